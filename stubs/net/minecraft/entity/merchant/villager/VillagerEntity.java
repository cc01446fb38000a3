// Stand-in for Minecraft's VillagerEntity.
package net.minecraft.entity.merchant.villager;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.world.World;

/**
 * Only a constructor; none of Minecraft's trading or professions.
 */
public class VillagerEntity extends MobEntity {
    public VillagerEntity(EntityType type, World world) {
        super(type, world);
    }
}
