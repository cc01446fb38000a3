// Stand-in for Minecraft's Heightmap: only the type the mod reads.
package net.minecraft.world.gen;

public class Heightmap {
    public enum Type {
        WORLD_SURFACE
    }
}
