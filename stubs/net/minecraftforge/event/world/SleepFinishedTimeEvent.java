// Stand-in for Forge's SleepFinishedTimeEvent: posted when the players of a world have slept.
package net.minecraftforge.event.world;

import net.minecraft.world.IWorld;
import net.minecraftforge.eventbus.api.Event;

public class SleepFinishedTimeEvent extends Event {
    private final IWorld world;

    public SleepFinishedTimeEvent(IWorld world) {
        this.world = world;
    }

    public IWorld getWorld() {
        return world;
    }
}
