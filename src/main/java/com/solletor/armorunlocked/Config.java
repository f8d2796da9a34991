/*
 * Declares three settings in a static initializer, all in the general section, then builds the
 * spec that ArmorUnlocked registers and loads. The value handles and SERVER_CONFIG are filled when
 * the class initializes, which happens before ArmorUnlocked reads SERVER_CONFIG. loadConfig reads
 * a file into a night-config object set to autosave in replace mode, then attaches it to the given
 * spec, so values read from the handles come from that file.
 */
package com.solletor.armorunlocked;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;

import java.nio.file.Path;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class Config {
    public static final String CATEGORY_GENERAL = "general";

    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static ForgeConfigSpec SERVER_CONFIG;

    public static ForgeConfigSpec.BooleanValue EXPONENTIAL;
    public static ForgeConfigSpec.DoubleValue ARMOR_USEFULNESS;
    public static ForgeConfigSpec.DoubleValue TOUGHNESS_USEFULNESS;

    static {
        // Every value defined between this push and the pop below is stored under the general key
        // in the file.
        BUILDER.comment("General settings").push(CATEGORY_GENERAL);

        // Stored as a percentage from 0 to 100 that CombatRulesMixin divides by 100, so the
        // default of 100 leaves armor above 20 at full weight.
        ARMOR_USEFULNESS = BUILDER
                .comment("Armor usefulness percentage after 20 points",
                        "Defines how useful the armor after 20 points",
                        "0 means more armor is completely ineffective, 100 means fully effective")
                .defineInRange("armorUsefulness", 100.0D, 0, 100D);

        TOUGHNESS_USEFULNESS = BUILDER
                .comment("Armor toughness usefulness percentage after 12 points",
                        "Controls how effective armor toughness by reducing from percentage",
                        "0 means more armor toughness is completely ineffective, 100 means fully effective")
                .defineInRange("armorToughnessUsefulness", 100.0D, 0, 100D);

        // Switches both overflow adjustments in CombatRulesMixin from multiplying by the fraction
        // to raising to it as a power.
        EXPONENTIAL = BUILDER
                .comment("Changes way overflow armor calculated",
                        "If enabled instead of linear decrease it will be exponential decrease for more armor values")
                .define("exponentialDecrease", false);

        BUILDER.pop();

        SERVER_CONFIG = BUILDER.build();
    }

    public static void loadConfig(ForgeConfigSpec spec, Path path) {
        final CommentedFileConfig configData = CommentedFileConfig.builder(path)
                .sync()
                .autosave()
                .writingMode(WritingMode.REPLACE)
                .build();

        configData.load();
        // After this call, values read from the spec come from configData, and changes are written
        // back through autosave.
        spec.setConfig(configData);
    }
}
