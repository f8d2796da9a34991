// Stand-in for Forge's event bus: it posts no events, so registering keeps nothing.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    void register(Object target);
}
