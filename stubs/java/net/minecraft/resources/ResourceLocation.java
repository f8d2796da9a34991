// Stand-in for Minecraft's resource location.
package net.minecraft.resources;

/**
 * Accepts any strings, unlike Minecraft, which rejects invalid characters.
 */
public record ResourceLocation(String namespace, String path) {
}
