/*
 * Mod entry point. The constructor registers the config spec from Config as a common config under
 * a fixed file name, loads that same file into the spec straight away, and registers the instance
 * on the Forge event bus. A static network channel is also built with a single version string.
 */
package com.solletor.armorunlocked;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod(ArmorUnlocked.MOD_ID)
public class ArmorUnlocked {
    public static final String MOD_ID = "armorunlimited";

    public ArmorUnlocked() {
        String fileName = "armorunlimited-server.toml";
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SERVER_CONFIG, fileName);
        // Loading the file here binds it to the spec during construction, so Config values can be
        // read as soon as the constructor finishes.
        Config.loadConfig(Config.SERVER_CONFIG, FMLPaths.CONFIGDIR.get().resolve(fileName));

        MinecraftForge.EVENT_BUS.register(this);
    }

    //region Network registry
    private static final String PROTOCOL_VERSION = Integer.toString(1);
    /**
     * Both the client and the server accept only the exact string "1", so a peer reporting any
     * other protocol version is rejected.
     */
    public static final SimpleChannel NETWORK = NetworkRegistry.ChannelBuilder.named(new ResourceLocation(MOD_ID, "network"))
            .clientAcceptedVersions(PROTOCOL_VERSION::equals)
            .serverAcceptedVersions(PROTOCOL_VERSION::equals)
            .networkProtocolVersion(() -> PROTOCOL_VERSION)
            .simpleChannel();
    //endregion
}
