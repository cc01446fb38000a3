// Stand-in for Minecraft's TameableEntity: a mob that can be tamed.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.world.World;

public class TameableEntity extends MobEntity {
    public boolean tamed;

    public TameableEntity(EntityType type, World world) {
        super(type, world);
    }

    public boolean func_70909_n() {
        return tamed;
    }
}
