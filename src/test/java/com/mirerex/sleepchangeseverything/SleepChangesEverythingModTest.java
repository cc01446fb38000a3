/*
 * Checks the mod's sleep handling end to end. Each test places plants and mobs near a player left
 * at the origin of a fresh ServerWorld. It then either posts a SleepFinishedTimeEvent on the Forge
 * bus, as the game would, or calls SleepWorldProcessor.apply directly and reads its Result counts.
 * Chat summaries are read back from the player's messages list. SceConfig.SPEC is static and
 * shared, so every test first gets a config with 16-block radii, and the mod is constructed only
 * once for the whole class.
 */
package com.mirerex.sleepchangeseverything;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.mirerex.sleepchangeseverything.config.SceConfig;
import com.mirerex.sleepchangeseverything.world.SleepWorldProcessor;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.CocoaBlock;
import net.minecraft.block.CropsBlock;
import net.minecraft.block.NetherWartBlock;
import net.minecraft.block.SaplingBlock;
import net.minecraft.block.StemBlock;
import net.minecraft.block.SweetBerryBushBlock;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.merchant.villager.VillagerEntity;
import net.minecraft.entity.passive.IronGolemEntity;
import net.minecraft.entity.passive.SnowGolemEntity;
import net.minecraft.entity.passive.TameableEntity;
import net.minecraft.entity.passive.horse.AbstractHorseEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.SleepFinishedTimeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SleepChangesEverythingModTest {
    private static final String FILE_NAME = "sleepchangeseverything-common.toml";
    private static final Path FILE = Paths.get("config", FILE_NAME);
    private static final EntityType MONSTER = new EntityType(EntityClassification.MONSTER);
    private static final EntityType CREATURE = new EntityType(EntityClassification.CREATURE);
    private static final Block LOG = new Block();
    private static final BlockState SAPLING = new SaplingBlock(LOG).func_176223_P();
    private static final CropsBlock WHEAT = new CropsBlock();

    static {
        // A static initializer cannot throw a checked exception, so a failed delete is rethrown
        // unchecked. Removing the old file first means settingsFileHoldsEveryKeyAndEditsTakeEffect
        // reads a file the mod writes afresh.
        try {
            Files.deleteIfExists(FILE);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The instance is not kept; building it is what lets the events posted in sleep() reach
        // the mod, and it happens once for all tests.
        new SleepChangesEverythingMod();
    }

    /**
     * JUnit makes a new instance for each test method, so each test starts with an empty world and
     * this single player at the origin.
     */
    private final ServerWorld world = new ServerWorld();
    private final ServerPlayerEntity player = new ServerPlayerEntity(world);

    /**
     * SPEC is static, so without this reset a setting from one test, or the file config loaded in
     * settingsFileHoldsEveryKeyAndEditsTakeEffect, would carry into the next.
     */
    @BeforeEach
    void smallRadii() {
        config();
    }

    /** Hands the spec a config with 16-block radii and the given key/value pairs; the rest take defaults. */
    private static void config(Object... keysAndValues) {
        CommentedConfig config = CommentedConfig.inMemory();
        config.set("general.effectRadiusBlocks", 16);
        config.set("general.mobDespawnRadiusBlocks", 16);
        // Arguments come as key, value pairs placed under general.; an odd count throws
        // ArrayIndexOutOfBoundsException. Each call builds a new config, so a later call drops the
        // keys an earlier one set.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            config.set("general." + keysAndValues[i], keysAndValues[i + 1]);
        }
        SceConfig.SPEC.setConfig(config);
    }

    private void put(int x, BlockState state) {
        world.func_180501_a(new BlockPos(x, 64, 0), state, 3);
    }

    private BlockState at(int x) {
        return world.func_180495_p(new BlockPos(x, 64, 0));
    }

    private MobEntity mob(EntityType type, double x) {
        MobEntity mob = new MobEntity(type, world);
        mob.setPosition(x, 64, 0);
        return mob;
    }

    /**
     * Posts on the Forge bus as the game would, so the mod's whole handler runs, including the
     * chat summary the tests read.
     */
    private void sleep() {
        MinecraftForge.EVENT_BUS.post(new SleepFinishedTimeEvent(world));
    }

    @Test
    void sleepEventGrowsDespawnsClearsWeatherAndReports() {
        // Rain and thunder are turned on so there is weather to clear; the sapling, wheat and
        // zombie at x 1 to 3 are inside both 16-block radii.
        world.func_241113_a_(0, 6000, true, true);
        put(1, SAPLING);
        put(2, WHEAT.func_176223_P());
        MobEntity zombie = mob(MONSTER, 3);
        sleep();
        assertEquals(1, at(1).func_177229_b(SaplingBlock.STAGE));
        assertEquals(1, at(2).func_177229_b(WHEAT.func_185524_e()));
        assertFalse(zombie.func_70089_S());
        // 24000 is the default clearWeatherTicks, which config() leaves unset.
        assertEquals(24000, world.clearWeatherTime);
        assertFalse(world.raining || world.thundering);
        assertEquals("[Sleep Changes Everything] Trees +1 | Crops +1 | Mobs despawned 1 | Weather stabilized",
                player.messages.get(0).getString());
    }

    @Test
    void settingsFileHoldsEveryKeyAndEditsTakeEffect() throws IOException {
        String written = new String(Files.readAllBytes(FILE), StandardCharsets.UTF_8);
        assertTrue(written.contains("[general]") && written.contains("#Range: 16 ~ 256")
                && written.contains("#Whether passive mobs should be despawned after sleep."), written);
        int at = 0;
        for (String key : new String[] {"effectRadiusBlocks = 96", "treeAttemptsPerPlayer = 220",
                "cropAttemptsPerPlayer = 320", "mobDespawnRadiusBlocks = 160", "clearWeatherTicks = 24000",
                "despawnHostile = true", "despawnPassive = false", "keepNamedOrTamed = true",
                "broadcastSummary = true", "logSummary = true"}) {
            // Searching from the previous match checks order as well as presence. -1 means not
            // found, and 0 also fails, so no key may open the file.
            at = written.indexOf(key, at);
            assertTrue(at > 0, key);
        }

        // Two edits are in range; effectRadiusBlocks = 1000 is outside it. Registering the spec
        // again makes it load the edited file.
        Files.write(FILE, written.replace("despawnPassive = false", "despawnPassive = true")
                .replace("cropAttemptsPerPlayer = 320", "cropAttemptsPerPlayer = 12")
                .replace("effectRadiusBlocks = 96", "effectRadiusBlocks = 1000").getBytes(StandardCharsets.UTF_8));
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SceConfig.SPEC, FILE_NAME);
        assertTrue(SceConfig.despawnPassive());
        assertEquals(12, SceConfig.cropAttemptsPerPlayer());
        // The in-range edits are read back, but the out-of-range 1000 is not taken and 96 is
        // returned.
        assertEquals(96, SceConfig.effectRadiusBlocks());
    }

    @Test
    void saplingsAdvanceAStageAndAStageOneSaplingBecomesATree() {
        put(1, SAPLING);
        put(2, SAPLING.func_206870_a(SaplingBlock.STAGE, 1));
        // Both count: the stage 0 sapling at x 1 moves to stage 1, and the stage 1 sapling at x 2
        // is replaced by LOG, the tree block SAPLING was built with.
        assertEquals(2, SleepWorldProcessor.apply(world).getTreesProgressed());
        assertEquals(1, at(1).func_177229_b(SaplingBlock.STAGE));
        assertEquals(LOG, at(2).func_177230_c());
    }

    @Test
    void saplingAttemptsAreCappedPerPlayer() {
        config("treeAttemptsPerPlayer", 10);
        for (int x = 1; x <= 12; x++) {
            put(x, SAPLING);
        }
        // There are twelve saplings but only ten attempts for the one player, so ten progress.
        assertEquals(10, SleepWorldProcessor.apply(world).getTreesProgressed());
    }

    @Test
    void eachCropKindAdvancesOneStepAndGrownOnesAreLeft() {
        put(1, WHEAT.func_176223_P());
        put(2, new StemBlock().func_176223_P());
        put(3, new SweetBerryBushBlock().func_176223_P());
        put(4, new NetherWartBlock().func_176223_P());
        // Cocoa starts one step up, at age 1 of 0 to 2, and is expected to reach 2.
        put(5, new CocoaBlock().func_176223_P().func_206870_a(CocoaBlock.field_176501_a, 1));
        // Wheat at age 7, its top value, is already grown: it stays at 7 and is not counted, so
        // five of the six plants progress.
        put(6, WHEAT.func_176223_P().func_206870_a(WHEAT.func_185524_e(), 7));
        assertEquals(5, SleepWorldProcessor.apply(world).getCropsProgressed());
        assertEquals(1, at(1).func_177229_b(WHEAT.func_185524_e()));
        assertEquals(1, at(2).func_177229_b(StemBlock.field_176484_a));
        assertEquals(1, at(3).func_177229_b(SweetBerryBushBlock.field_220125_a));
        assertEquals(1, at(4).func_177229_b(NetherWartBlock.field_176486_a));
        assertEquals(2, at(5).func_177229_b(CocoaBlock.field_176501_a));
        assertEquals(7, at(6).func_177229_b(WHEAT.func_185524_e()));
    }

    @Test
    void hostileMobsGoPassiveOnlyWhenSetAndEachIsCountedOnce() {
        // A second player at x 5 also has the mobs at x 3 in reach, yet the zombie is counted
        // once, not once per player. The cow is a CREATURE and stays while despawnPassive is at
        // its default false.
        new ServerPlayerEntity(world).setPosition(5, 64, 0);
        MobEntity zombie = mob(MONSTER, 3);
        MobEntity cow = mob(CREATURE, 3);
        assertEquals(1, SleepWorldProcessor.apply(world).getMobsDespawned());
        assertFalse(zombie.func_70089_S());
        assertTrue(cow.func_70089_S());
        config("despawnPassive", true);
        // The zombie has already left the world, so only the cow is counted now.
        assertEquals(1, SleepWorldProcessor.apply(world).getMobsDespawned());
        assertFalse(cow.func_70089_S());
    }

    @Test
    void summaryIsColouredAndSentOnlyWhenSet() {
        mob(MONSTER, 3);
        sleep();
        // The tag is §6 gold, tree and crop counts are §a green, the mob count is §e yellow, the
        // separators are §8 dark gray and the weather part is §b aqua.
        assertEquals("§6[Sleep Changes Everything] §aTrees +0§8 | §aCrops +0§8 | §eMobs despawned 1§8 | "
                + "§bWeather stabilized", player.messages.get(0).getColoredString());
        // With the only player spectating, the summary still reaches that player but reports the
        // weather unchanged.
        player.spectator = true;
        sleep();
        assertTrue(player.messages.get(1).getString().endsWith("| Weather unchanged"));
        config("broadcastSummary", false);
        sleep();
        // With broadcastSummary off, no third message is sent, so only the two earlier ones
        // remain.
        assertEquals(2, player.messages.size());
    }

    @Test
    void clientAndRemoteWorldsAreIgnored() {
        // An event carrying a world that is not a ServerWorld is ignored without error.
        MinecraftForge.EVENT_BUS.post(new SleepFinishedTimeEvent(new IWorld() { }));
        // With field_72995_K set, a sleep changes nothing: the same SAPLING state object remains,
        // the zombie lives and no chat is sent.
        world.field_72995_K = true;
        put(1, SAPLING);
        MobEntity zombie = mob(MONSTER, 3);
        sleep();
        assertEquals(SAPLING, at(1));
        assertTrue(zombie.func_70089_S() && player.messages.isEmpty());
    }

    @Test
    void withOnlyDeadOrSpectatingPlayersNothingChanges() {
        player.spectator = true;
        new ServerPlayerEntity(world).alive = false;
        // The world rains without thunder. The only players are a spectator and a dead one, so the
        // weather is left and no plant or mob is touched.
        world.func_241113_a_(0, 6000, true, false);
        put(1, SAPLING);
        MobEntity zombie = mob(MONSTER, 3);
        assertFalse(SleepWorldProcessor.apply(world).isWeatherStabilized());
        assertEquals(SAPLING, at(1));
        assertTrue(zombie.func_70089_S() && world.raining);
    }

    @Test
    void plantsAndMobsOutOfReachAreLeft() {
        // x 17 is one block past the 16-block radius set by config().
        put(17, SAPLING);
        put(2, SAPLING);
        // A log nine blocks above the sapling at x 2 raises that column's surface height to 74,
        // and the sapling below is then not grown.
        world.func_180501_a(new BlockPos(2, 73, 0), LOG.func_176223_P(), 3);
        MobEntity zombie = mob(MONSTER, 17);
        SleepWorldProcessor.Result result = SleepWorldProcessor.apply(world);
        // Summing both counts checks that neither sapling and not the zombie at x 17 was touched.
        assertEquals(0, result.getTreesProgressed() + result.getMobsDespawned());
        assertTrue(zombie.func_70089_S());
    }

    @Test
    void villagersGolemsTamedAndRidingMobsAreAlwaysKept() {
        // Both switches are set to remove as much as possible, so only the mod's fixed exceptions
        // can keep these mobs.
        config("despawnPassive", true, "keepNamedOrTamed", false);
        TameableEntity wolf = new TameableEntity(CREATURE, world);
        wolf.tamed = true;
        AbstractHorseEntity horse = new AbstractHorseEntity(CREATURE, world);
        horse.tame = true;
        // This MONSTER would otherwise go as hostile; it is kept because it rides the tamed horse.
        mob(MONSTER, 0).ridingEntity = horse;
        // The villager and golems get the CREATURE type, so with despawnPassive on, only their own
        // class keeps them.
        new VillagerEntity(CREATURE, world);
        new IronGolemEntity(CREATURE, world);
        new SnowGolemEntity(CREATURE, world);
        assertEquals(0, SleepWorldProcessor.apply(world).getMobsDespawned());
    }

    @Test
    void namedOrPersistentMobsAreKeptOnlyWhileSet() {
        // Three MONSTER mobs at the origin are kept by a custom name, the persistent flag and
        // preventDespawn in turn. With keepNamedOrTamed off, all three go.
        mob(MONSTER, 0).customName = "Bob";
        mob(MONSTER, 0).persistent = true;
        mob(MONSTER, 0).preventDespawn = true;
        assertEquals(0, SleepWorldProcessor.apply(world).getMobsDespawned());
        config("keepNamedOrTamed", false);
        assertEquals(3, SleepWorldProcessor.apply(world).getMobsDespawned());
    }

    @Test
    void miscMobsAndDisabledCategoriesAreNeverRemoved() {
        config("despawnPassive", true);
        // A MISC mob is kept even with despawnPassive on.
        mob(new EntityType(EntityClassification.MISC), 0);
        assertEquals(0, SleepWorldProcessor.apply(world).getMobsDespawned());
        // config() builds a new config each call, so this also returns despawnPassive to its
        // default false; both the monster and the creature are then kept.
        config("despawnHostile", false);
        mob(MONSTER, 0);
        mob(CREATURE, 0);
        assertEquals(0, SleepWorldProcessor.apply(world).getMobsDespawned());
    }
}
