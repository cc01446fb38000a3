// Stand-in for Minecraft's IronGolemEntity.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.world.World;

/**
 * Only a constructor; none of Minecraft's golem behaviour.
 */
public class IronGolemEntity extends MobEntity {
    public IronGolemEntity(EntityType type, World world) {
        super(type, world);
    }
}
