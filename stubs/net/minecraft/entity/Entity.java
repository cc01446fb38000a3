// Stand-in for Minecraft's Entity: an entity with an id, a type and a position in its world.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Entity {
    public boolean alive = true;
    public Entity ridingEntity;
    public String customName;
    private final EntityType type;
    private final World world;
    private final int id;
    private final UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;

    /** Creates the entity and adds it to the world. */
    public Entity(EntityType type, World world) {
        this.type = type;
        this.world = world;
        // Unlike Minecraft, the constructor adds the entity to its world, with a per-world rather
        // than global id.
        this.id = world.addEntity(this);
    }

    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public boolean func_70089_S() {
        return alive;
    }

    public int func_145782_y() {
        return id;
    }

    /** remove: the entity dies and leaves its world. */
    public void func_70106_y() {
        alive = false;
        // Minecraft only flags removal; this stub also drops it from the world's list.
        world.removeEntity(this);
    }

    public boolean func_184218_aH() {
        return ridingEntity != null;
    }

    public Entity func_184187_bx() {
        return ridingEntity;
    }

    public boolean func_145818_k_() {
        return customName != null;
    }

    public EntityType func_200600_R() {
        return type;
    }

    public double func_226277_ct_() {
        return x;
    }

    public double getPosY() {
        return y;
    }

    public double func_226281_cx_() {
        return z;
    }

    public BlockPos func_233580_cy_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public UUID func_110124_au() {
        return uuid;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "#" + id + " (" + type.func_220339_d() + ")";
    }
}
