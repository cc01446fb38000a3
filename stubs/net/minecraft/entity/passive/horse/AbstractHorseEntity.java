// Stand-in for Minecraft's AbstractHorseEntity: a mob that can be tamed.
package net.minecraft.entity.passive.horse;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.world.World;

public class AbstractHorseEntity extends MobEntity {
    public boolean tame;

    public AbstractHorseEntity(EntityType type, World world) {
        super(type, world);
    }

    public boolean func_110248_bS() {
        return tame;
    }
}
