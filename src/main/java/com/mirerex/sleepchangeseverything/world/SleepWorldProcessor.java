/*
 * Applies the after-sleep world changes to one ServerWorld and returns their counts. apply
 * collects eligible players, then for each one scans nearby surface columns, shuffles the sapling
 * and crop positions it finds and advances up to a configured number of each. It then despawns
 * mobs near all players in one pass and sets clear weather. Targets are rescanned per player, so
 * where two players' areas overlap the same block can be advanced once for each of them. The
 * world's random source is used both for shuffling and for sapling growth.
 */
package com.mirerex.sleepchangeseverything.world;

import com.mirerex.sleepchangeseverything.config.SceConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.CocoaBlock;
import net.minecraft.block.CropsBlock;
import net.minecraft.block.NetherWartBlock;
import net.minecraft.block.SaplingBlock;
import net.minecraft.block.StemBlock;
import net.minecraft.block.SweetBerryBushBlock;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.merchant.villager.VillagerEntity;
import net.minecraft.entity.passive.IronGolemEntity;
import net.minecraft.entity.passive.SnowGolemEntity;
import net.minecraft.entity.passive.TameableEntity;
import net.minecraft.entity.passive.horse.AbstractHorseEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.state.IntegerProperty;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.server.ServerWorld;

public final class SleepWorldProcessor {
    /**
     * Only the surface block of each column and up to 8 blocks below it are checked, so buried
     * saplings or crops are not found.
     */
    private static final int SURFACE_SCAN_DEPTH = 8;

    private SleepWorldProcessor() {
    }

    public static Result apply(ServerWorld world) {
        List<ServerPlayerEntity> players = collectTargetPlayers(world);
        // With no eligible players nothing changes, not even the weather, and the result says so.
        if (players.isEmpty()) {
            return new Result(0, 0, 0, false);
        }

        int treesProgressed = 0;
        int cropsProgressed = 0;
        // Totals add up across players, e.g. two players each advancing 5 crops give 10, even if
        // some are the same block advanced twice.
        for (ServerPlayerEntity player : players) {
            GrowthTargets targets = scanGrowthTargetsAroundPlayer(
                    world,
                    player,
                    SceConfig.effectRadiusBlocks()
            );
            treesProgressed += progressTreesFromTargets(
                    world,
                    targets.saplings,
                    SceConfig.treeAttemptsPerPlayer()
            );
            cropsProgressed += progressCropsFromTargets(
                    world,
                    targets.crops,
                    SceConfig.cropAttemptsPerPlayer()
            );
        }

        // Despawning runs once over all players after growth, and a shared id set counts each mob
        // in overlapping boxes only once.
        int mobsDespawned = despawnMobsAroundPlayers(world, players);
        stabilizeWeather(world);
        // Weather is reported as stabilized whenever any player was eligible, since
        // stabilizeWeather has no failure path.
        return new Result(treesProgressed, cropsProgressed, mobsDespawned, true);
    }

    private static List<ServerPlayerEntity> collectTargetPlayers(ServerWorld world) {
        List<ServerPlayerEntity> players = new ArrayList<>();
        for (ServerPlayerEntity player : world.func_217369_A()) {
            // Null entries and players failing either status check are skipped, so they neither
            // drive growth scans nor anchor despawn boxes.
            if (player == null || !player.func_70089_S() || player.func_175149_v()) {
                continue;
            }
            players.add(player);
        }
        return players;
    }

    private static boolean tryAdvanceSapling(ServerWorld world, BlockPos pos) {
        // Heights 0 to 255 and the world's position check are tested again before reading the
        // block, because the target list was built earlier and the block may have changed since.
        if (pos.func_177956_o() < 0 || pos.func_177956_o() > 255 || !world.func_195588_v(pos)) {
            return false;
        }

        BlockState state = world.func_180495_p(pos);
        Block block = state.func_177230_c();
        if (!(block instanceof SaplingBlock)) {
            return false;
        }

        SaplingBlock sapling = (SaplingBlock) block;
        // A true return means the sapling's growth method was called with the world random, not
        // that a tree formed, so the count is growth calls on saplings still present.
        sapling.func_226942_a_(world, pos, state, world.field_73012_v);
        return true;
    }

    private static int progressTreesFromTargets(ServerWorld world, List<BlockPos> targets, int limitFromConfig) {
        if (targets.isEmpty() || limitFromConfig <= 0) {
            return 0;
        }

        // Shuffling in place picks a random subset when there are more targets than attempts, e.g.
        // 500 saplings with a limit of 220 tries 220 random ones, while 50 saplings are all tried.
        Collections.shuffle(targets, world.field_73012_v);
        int limit = Math.min(limitFromConfig, targets.size());
        int progressed = 0;

        for (int i = 0; i < limit; i++) {
            BlockPos pos = targets.get(i);
            if (tryAdvanceSapling(world, pos)) {
                progressed++;
            }
        }
        return progressed;
    }

    /**
     * Uses the same selection as progressTreesFromTargets with the crop limit, and each chosen
     * block grows at most one stage.
     */
    private static int progressCropsFromTargets(ServerWorld world, List<BlockPos> targets, int limitFromConfig) {
        if (targets.isEmpty() || limitFromConfig <= 0) {
            return 0;
        }

        Collections.shuffle(targets, world.field_73012_v);
        int limit = Math.min(limitFromConfig, targets.size());
        int progressed = 0;

        for (int i = 0; i < limit; i++) {
            BlockPos pos = targets.get(i);
            if (tryGrowCrop(world, pos)) {
                progressed++;
            }
        }
        return progressed;
    }

    private static boolean tryGrowCrop(ServerWorld world, BlockPos pos) {
        if (pos.func_177956_o() < 0 || pos.func_177956_o() > 255 || !world.func_195588_v(pos)) {
            return false;
        }

        BlockState state = world.func_180495_p(pos);
        Block block = state.func_177230_c();

        // The max comes from the allowed values of the age property the crop block supplies; a
        // crop already at max is left unchanged and not counted.
        if (block instanceof CropsBlock) {
            CropsBlock crops = (CropsBlock) block;
            IntegerProperty age = crops.func_185524_e();
            int current = state.func_177229_b(age);
            int max = maxValue(age);
            if (current < max) {
                // Flag 2 sends the new state to clients.
                world.func_180501_a(pos, state.func_206870_a(age, current + 1), 2);
                return true;
            }
            return false;
        }

        // The other growable kinds are matched by class and must carry the expected age property
        // in this state before it is read.
        if (block instanceof StemBlock && state.func_235901_b_(StemBlock.field_176484_a)) {
            return increaseIntegerProperty(world, pos, state, StemBlock.field_176484_a);
        }
        if (block instanceof SweetBerryBushBlock && state.func_235901_b_(SweetBerryBushBlock.field_220125_a)) {
            return increaseIntegerProperty(world, pos, state, SweetBerryBushBlock.field_220125_a);
        }
        if (block instanceof NetherWartBlock && state.func_235901_b_(NetherWartBlock.field_176486_a)) {
            return increaseIntegerProperty(world, pos, state, NetherWartBlock.field_176486_a);
        }
        if (block instanceof CocoaBlock && state.func_235901_b_(CocoaBlock.field_176501_a)) {
            return increaseIntegerProperty(world, pos, state, CocoaBlock.field_176501_a);
        }

        return false;
    }

    /**
     * Raises the property by one step when below its max; at max it returns false, so fully grown
     * blocks are not counted.
     */
    private static boolean increaseIntegerProperty(ServerWorld world, BlockPos pos, BlockState state, IntegerProperty property) {
        int current = state.func_177229_b(property);
        int max = maxValue(property);
        if (current >= max) {
            return false;
        }
        world.func_180501_a(pos, state.func_206870_a(property, current + 1), 2);
        return true;
    }

    /**
     * Scans the property's allowed values for the highest one, e.g. 7 for ages 0 to 7; an empty
     * set yields 0.
     */
    private static int maxValue(IntegerProperty property) {
        int max = Integer.MIN_VALUE;
        for (Integer value : property.func_177700_c()) {
            if (value != null && value > max) {
                max = value;
            }
        }
        return max == Integer.MIN_VALUE ? 0 : max;
    }

    /**
     * Visits every column in a square of side 2*radius+1 centered on the player's block x and z,
     * whatever height the player is at.
     */
    private static GrowthTargets scanGrowthTargetsAroundPlayer(ServerWorld world, ServerPlayerEntity player, int radius) {
        List<BlockPos> saplings = new ArrayList<>();
        List<BlockPos> crops = new ArrayList<>();

        int centerX = player.func_233580_cy_().func_177958_n();
        int centerZ = player.func_233580_cy_().func_177952_p();

        // One mutable position is reused for every block read in the scan.
        BlockPos.Mutable mutable = new BlockPos.Mutable();
        for (int dx = -radius; dx <= radius; dx++) {
            int x = centerX + dx;
            for (int dz = -radius; dz <= radius; dz++) {
                int z = centerZ + dz;
                // The scan starts at the world-surface heightmap height and goes down at most
                // SURFACE_SCAN_DEPTH blocks, never below 0.
                int topY = world.func_201676_a(Heightmap.Type.WORLD_SURFACE, x, z);
                int minY = Math.max(0, topY - SURFACE_SCAN_DEPTH);

                // Scan down from the surface; the first sapling or growable crop in the column is taken
                for (int y = topY; y >= minY; y--) {
                    mutable.func_181079_c(x, y, z);
                    // The column stops at the first position that fails the world's position
                    // check.
                    if (!world.func_195588_v(mutable)) {
                        break;
                    }

                    BlockState state = world.func_180495_p(mutable);
                    // Each column yields at most one target, the first sapling or growable crop
                    // from the top, and saplings are tested first.
                    if (isSaplingState(state)) {
                        saplings.add(mutable.func_185334_h());
                        break;
                    }
                    if (isGrowableCropState(state)) {
                        crops.add(mutable.func_185334_h());
                        break;
                    }
                }
            }
        }

        return new GrowthTargets(saplings, crops);
    }

    private static boolean isSaplingState(BlockState state) {
        return state.func_177230_c() instanceof SaplingBlock;
    }

    /**
     * Mirrors the type checks of tryGrowCrop but only tests age below max, so fully grown crops
     * are never collected as targets.
     */
    private static boolean isGrowableCropState(BlockState state) {
        Block block = state.func_177230_c();

        if (block instanceof CropsBlock) {
            CropsBlock crops = (CropsBlock) block;
            IntegerProperty age = crops.func_185524_e();
            return state.func_177229_b(age) < maxValue(age);
        }
        if (block instanceof StemBlock && state.func_235901_b_(StemBlock.field_176484_a)) {
            return state.func_177229_b(StemBlock.field_176484_a) < maxValue(StemBlock.field_176484_a);
        }
        if (block instanceof SweetBerryBushBlock && state.func_235901_b_(SweetBerryBushBlock.field_220125_a)) {
            return state.func_177229_b(SweetBerryBushBlock.field_220125_a) < maxValue(SweetBerryBushBlock.field_220125_a);
        }
        if (block instanceof NetherWartBlock && state.func_235901_b_(NetherWartBlock.field_176486_a)) {
            return state.func_177229_b(NetherWartBlock.field_176486_a) < maxValue(NetherWartBlock.field_176486_a);
        }
        if (block instanceof CocoaBlock && state.func_235901_b_(CocoaBlock.field_176501_a)) {
            return state.func_177229_b(CocoaBlock.field_176501_a) < maxValue(CocoaBlock.field_176501_a);
        }
        return false;
    }

    private static int despawnMobsAroundPlayers(ServerWorld world, List<ServerPlayerEntity> players) {
        boolean despawnHostile = SceConfig.despawnHostile();
        boolean despawnPassive = SceConfig.despawnPassive();
        // When both categories are off, returns 0 without querying any entities.
        if (!despawnHostile && !despawnPassive) {
            return 0;
        }

        int radius = SceConfig.mobDespawnRadiusBlocks();
        Set<Integer> processedIds = new HashSet<>();
        int removed = 0;

        for (ServerPlayerEntity player : players) {
            // The box spans heights 0 to 256 and radius blocks each way in x and z, e.g. a player
            // at x=100 with radius 160 covers x from -60 to 260.
            AxisAlignedBB box = new AxisAlignedBB(
                    player.func_226277_ct_() - radius,
                    0,
                    player.func_226281_cx_() - radius,
                    player.func_226277_ct_() + radius,
                    256,
                    player.func_226281_cx_() + radius
            );

            List<MobEntity> mobs = world.func_175647_a(
                    MobEntity.class,
                    box,
                    mob -> shouldDespawn(mob, despawnHostile, despawnPassive)
            );

            for (MobEntity mob : mobs) {
                // Skips mobs that failed the status check or were already removed for an earlier
                // player, since add returns false for an id already seen.
                if (!mob.func_70089_S() || !processedIds.add(mob.func_145782_y())) {
                    continue;
                }
                mob.func_70106_y();
                removed++;
            }
        }

        return removed;
    }

    /**
     * Checks run in order: status and riding checks, always-kept types, tamed pets and horses, the
     * optional name and persistence keep, and last the category test.
     */
    private static boolean shouldDespawn(MobEntity mob, boolean despawnHostile, boolean despawnPassive) {
        if (mob == null || !mob.func_70089_S()) {
            return false;
        }
        if (mob.func_184218_aH() || mob.func_184187_bx() != null) {
            return false;
        }
        // Villagers, iron golems and snow golems are never despawned, whatever the flags say.
        if (mob instanceof VillagerEntity || mob instanceof IronGolemEntity || mob instanceof SnowGolemEntity) {
            return false;
        }
        if (mob instanceof TameableEntity && ((TameableEntity) mob).func_70909_n()) {
            return false;
        }
        if (mob instanceof AbstractHorseEntity && ((AbstractHorseEntity) mob).func_110248_bS()) {
            return false;
        }
        if (SceConfig.keepNamedOrTamed() && (mob.func_145818_k_() || mob.func_104002_bU() || mob.func_213392_I())) {
            return false;
        }

        // The category comes from the mob's entity type. MONSTER counts as hostile and the four
        // creature and ambient kinds as passive; any other category is never despawned.
        EntityClassification category = mob.func_200600_R().func_220339_d();
        boolean hostile = category == EntityClassification.MONSTER;
        boolean passive = category == EntityClassification.CREATURE
                || category == EntityClassification.AMBIENT
                || category == EntityClassification.WATER_CREATURE
                || category == EntityClassification.WATER_AMBIENT;

        if (hostile && despawnHostile) {
            return true;
        }
        if (passive && despawnPassive) {
            return true;
        }
        return false;
    }

    private static void stabilizeWeather(ServerWorld world) {
        // Passes the configured clear-weather tick count together with 0 and two false flags.
        world.func_241113_a_(SceConfig.clearWeatherTicks(), 0, false, false);
    }

    /**
     * Immutable summary of one apply call, which the event handler reads for logging and chat.
     */
    public static final class Result {
        private final int treesProgressed;
        private final int cropsProgressed;
        private final int mobsDespawned;
        private final boolean weatherStabilized;

        public Result(int treesProgressed, int cropsProgressed, int mobsDespawned, boolean weatherStabilized) {
            this.treesProgressed = treesProgressed;
            this.cropsProgressed = cropsProgressed;
            this.mobsDespawned = mobsDespawned;
            this.weatherStabilized = weatherStabilized;
        }

        public int getTreesProgressed() {
            return treesProgressed;
        }

        public int getCropsProgressed() {
            return cropsProgressed;
        }

        public int getMobsDespawned() {
            return mobsDespawned;
        }

        public boolean isWeatherStabilized() {
            return weatherStabilized;
        }
    }

    /**
     * Holds the scan output for one player; the lists must be mutable because the progress methods
     * shuffle them in place.
     */
    private static final class GrowthTargets {
        private final List<BlockPos> saplings;
        private final List<BlockPos> crops;

        private GrowthTargets(List<BlockPos> saplings, List<BlockPos> crops) {
            this.saplings = saplings;
            this.crops = crops;
        }
    }
}
