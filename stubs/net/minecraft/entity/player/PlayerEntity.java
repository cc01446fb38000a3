// Stand-in for Minecraft's PlayerEntity: a player, maybe a spectator.
package net.minecraft.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.world.World;

public class PlayerEntity extends Entity {
    /**
     * Set directly here; Minecraft derives spectator status from game mode.
     */
    public boolean spectator;

    public PlayerEntity(World world) {
        super(new EntityType(EntityClassification.MISC), world);
    }

    public boolean func_175149_v() {
        return spectator;
    }
}
