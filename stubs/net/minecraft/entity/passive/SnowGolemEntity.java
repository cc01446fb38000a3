// Stand-in for Minecraft's SnowGolemEntity.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.world.World;

/**
 * Only a constructor; none of Minecraft's golem behaviour.
 */
public class SnowGolemEntity extends MobEntity {
    public SnowGolemEntity(EntityType type, World world) {
        super(type, world);
    }
}
