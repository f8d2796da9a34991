/*
 * Writes a config file, constructs ArmorUnlocked, then checks the Config values read back and the
 * damage that the woven CombatRules returns through MixinHost.
 */
package com.solletor.armorunlocked;

import java.nio.file.Files;

import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.fml.loading.MixinHost;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ArmorUnlockedTest {
    static {
        MixinHost.start();
    }

    private static void load(String settings) throws Exception {
        // Overwrites the file, so no earlier test's settings carry over.
        Files.writeString(FMLPaths.CONFIGDIR.get().resolve("armorunlimited-server.toml"), "[general]\n" + settings);
        new ArmorUnlocked();
    }

    @Test
    public void loadingCorrectsAndFillsTheConfig() throws Exception {
        load("armorUsefulness = 150.0");
        assertEquals(100.0, Config.ARMOR_USEFULNESS.get(), 0);
        assertEquals(false, Config.EXPONENTIAL.get());
    }

    @Test
    public void combatRulesUseTheConfiguredShareOfTheExcess() throws Exception {
        load("armorUsefulness = 50.0\narmorToughnessUsefulness = 0.0");
        // Unwoven, these inputs give 2.0: effective armor max(6, 30 - 40/28) is capped at 20, so
        // 10 * (1 - 20/25).
        assertEquals(0.8f, MixinHost.getDamageAfterAbsorb(10, 30, 20), 1e-4f);
        load("armorUsefulness = 50.0\nexponentialDecrease = true");
        assertEquals(1.3065f, MixinHost.getDamageAfterAbsorb(10, 30, 20), 1e-4f);
    }
}
