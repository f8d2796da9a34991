// Stand-in for Forge's network channel: it opens no connections.
package net.minecraftforge.network.simple;

public class SimpleChannel {
}
