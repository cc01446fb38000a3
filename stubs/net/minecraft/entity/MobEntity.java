// Stand-in for Minecraft's MobEntity: a mob that may be persistent or kept for a reason of its own.
package net.minecraft.entity;

import net.minecraft.world.World;

public class MobEntity extends Entity {
    public boolean persistent;
    public boolean preventDespawn;

    public MobEntity(EntityType type, World world) {
        super(type, world);
    }

    public boolean func_104002_bU() {
        return persistent;
    }

    public boolean func_213392_I() {
        return preventDespawn;
    }
}
