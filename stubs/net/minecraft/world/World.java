// Stand-in for Minecraft's World: blocks by position, the entities in it, and the reads the mod makes.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.gen.Heightmap;

public abstract class World implements IWorld {
    private static final BlockState AIR = new Block().func_176223_P();

    public boolean field_72995_K;
    public final Random field_73012_v = new Random();
    protected final List<Entity> entities = new ArrayList<>();
    private final RegistryKey<World> dimension = new RegistryKey<>(new ResourceLocation("minecraft:overworld"));
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    /** For each column, the y just above its highest block. */
    private final Map<BlockPos, Integer> surface = new HashMap<>();
    private int lastEntityId;

    public RegistryKey<World> func_234923_W_() {
        return dimension;
    }

    /** isBlockLoaded: every chunk is loaded, from y 0 to 255. */
    public boolean func_195588_v(BlockPos pos) {
        return pos.func_177956_o() >= 0 && pos.func_177956_o() <= 255;
    }

    public BlockState func_180495_p(BlockPos pos) {
        return blocks.getOrDefault(pos, AIR);
    }

    public boolean func_180501_a(BlockPos pos, BlockState state, int flags) {
        surface.merge(new BlockPos(pos.func_177958_n(), 0, pos.func_177952_p()), pos.func_177956_o() + 1, Math::max);
        return blocks.put(pos.func_185334_h(), state) != state;
    }

    /** getHeight: for WORLD_SURFACE, the y just above the column's highest block, 0 in an empty column. */
    public int func_201676_a(Heightmap.Type type, int x, int z) {
        return surface.getOrDefault(new BlockPos(x, 0, z), 0);
    }

    /** getEntitiesWithinAABB: entities of that class whose position is in the box and that pass the filter. */
    public <T extends Entity> List<T> func_175647_a(Class<? extends T> type, AxisAlignedBB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity)
                    && box.contains(entity.func_226277_ct_(), entity.getPosY(), entity.func_226281_cx_())
                    && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /** Adds the entity and returns its id, unique in this world. */
    public int addEntity(Entity entity) {
        entities.add(entity);
        return ++lastEntityId;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }
}
