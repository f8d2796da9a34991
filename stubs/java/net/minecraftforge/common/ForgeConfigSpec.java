// Stand-in for Forge's config spec: night-config's spec checks and corrects the values.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.ConfigSpec;
import com.electronwill.nightconfig.core.file.FileConfig;

import java.util.function.Supplier;

public class ForgeConfigSpec extends ConfigSpec {
    private CommentedConfig config;

    public void setConfig(CommentedConfig config) {
        this.config = config;
        correct(config);
        ((FileConfig) config).save();
    }

    public interface DoubleValue extends Supplier<Double> {
    }

    public interface BooleanValue extends Supplier<Boolean> {
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private String path = "";

        /**
         * Comments are dropped here, whereas Forge attaches them to the next defined value and
         * writes them into the file.
         */
        public Builder comment(String... comment) {
            return this;
        }

        public void push(String name) {
            path += name + ".";
        }

        public void pop() {
            path = path.substring(0, path.lastIndexOf('.', path.length() - 2) + 1);
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            String key = path + name;
            spec.defineInRange(key, defaultValue, min, max);
            return () -> spec.config.get(key);
        }

        public BooleanValue define(String name, boolean defaultValue) {
            String key = path + name;
            spec.define(key, defaultValue);
            return () -> spec.config.get(key);
        }

        public ForgeConfigSpec build() {
            return spec;
        }
    }
}
