// Stand-in for Minecraft's IWorld: any world an event can carry.
package net.minecraft.world;

public interface IWorld {
}
