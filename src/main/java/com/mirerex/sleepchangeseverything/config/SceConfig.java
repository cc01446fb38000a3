/*
 * Defines every setting of the mod in one Forge config spec and exposes each as a static getter.
 * The static block adds all values under a "general" section on a shared builder and then builds
 * SPEC, which the mod constructor registers. Integer settings carry a default and an inclusive
 * range that Forge enforces, and booleans carry only a default. The getters read the loaded value
 * on each call, so they are meant to be called once the config has loaded.
 */
package com.mirerex.sleepchangeseverything.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class SceConfig {
    /**
     * The builder is used only in the static initializer, and every define call sits between push
     * and pop so that each key lands under general.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    private static final ForgeConfigSpec.IntValue EFFECT_RADIUS_BLOCKS;
    private static final ForgeConfigSpec.IntValue TREE_ATTEMPTS_PER_PLAYER;
    private static final ForgeConfigSpec.IntValue CROP_ATTEMPTS_PER_PLAYER;

    private static final ForgeConfigSpec.IntValue MOB_DESPAWN_RADIUS_BLOCKS;
    private static final ForgeConfigSpec.IntValue CLEAR_WEATHER_TICKS;

    private static final ForgeConfigSpec.BooleanValue DESPAWN_HOSTILE;
    private static final ForgeConfigSpec.BooleanValue DESPAWN_PASSIVE;
    private static final ForgeConfigSpec.BooleanValue KEEP_NAMED_OR_TAMED;

    private static final ForgeConfigSpec.BooleanValue BROADCAST_SUMMARY;
    private static final ForgeConfigSpec.BooleanValue LOG_SUMMARY;

    /**
     * Built once when the class loads, after every value below has been defined on the builder.
     */
    public static final ForgeConfigSpec SPEC;

    static {
        BUILDER.comment("Sleep Changes Everything - world update settings").push("general");

        // The default is 96 within 16 to 256. The growth scan covers a square of 2*radius+1
        // columns per side, so 96 means 193*193 = 37249 columns per player.
        EFFECT_RADIUS_BLOCKS = BUILDER
                .comment("Radius around each player where tree/crop updates are applied after sleep.")
                .defineInRange("effectRadiusBlocks", 96, 16, 256);
        // The attempt counts cap how many shuffled targets are tried per player; when fewer
        // targets are found, only that many are tried.
        TREE_ATTEMPTS_PER_PLAYER = BUILDER
                .comment("Random sapling growth attempts per player after sleep.")
                .defineInRange("treeAttemptsPerPlayer", 220, 10, 5000);
        CROP_ATTEMPTS_PER_PLAYER = BUILDER
                .comment("Random crop growth attempts per player after sleep.")
                .defineInRange("cropAttemptsPerPlayer", 320, 10, 8000);

        // This radius is separate from the growth radius. The default of 160 gives a despawn box
        // 320 blocks wide in x and z around each player.
        MOB_DESPAWN_RADIUS_BLOCKS = BUILDER
                .comment("Radius around each player where mobs may be despawned after sleep.")
                .defineInRange("mobDespawnRadiusBlocks", 160, 16, 512);
        // Ticks of clear weather, where 24000 ticks is one in-game day; 0 is allowed.
        CLEAR_WEATHER_TICKS = BUILDER
                .comment("How long clear weather should last after sleep.")
                .defineInRange("clearWeatherTicks", 24000, 0, 72000);

        DESPAWN_HOSTILE = BUILDER
                .comment("Whether hostile mobs should be despawned after sleep.")
                .define("despawnHostile", true);
        DESPAWN_PASSIVE = BUILDER
                .comment("Whether passive mobs should be despawned after sleep.")
                .define("despawnPassive", false);
        // The name and persistence checks in shouldDespawn run only when this is true; tamed pets,
        // tamed horses, villagers and golems are kept regardless.
        KEEP_NAMED_OR_TAMED = BUILDER
                .comment("Keep named, persistent or tamed mobs safe from despawn.")
                .define("keepNamedOrTamed", true);

        // The broadcast and log flags gate only the reporting; the world changes happen either
        // way.
        BROADCAST_SUMMARY = BUILDER
                .comment("Broadcast a short summary message to players in the world after sleep.")
                .define("broadcastSummary", true);
        LOG_SUMMARY = BUILDER
                .comment("Log summary details to server console after sleep.")
                .define("logSummary", true);

        BUILDER.pop();
        SPEC = BUILDER.build();
    }

    private SceConfig() {
    }

    /**
     * None of the getters cache their value, so each sleep event uses the config as loaded at that
     * moment.
     */
    public static int effectRadiusBlocks() {
        return EFFECT_RADIUS_BLOCKS.get();
    }

    public static int treeAttemptsPerPlayer() {
        return TREE_ATTEMPTS_PER_PLAYER.get();
    }

    public static int cropAttemptsPerPlayer() {
        return CROP_ATTEMPTS_PER_PLAYER.get();
    }

    public static int mobDespawnRadiusBlocks() {
        return MOB_DESPAWN_RADIUS_BLOCKS.get();
    }

    public static int clearWeatherTicks() {
        return CLEAR_WEATHER_TICKS.get();
    }

    public static boolean despawnHostile() {
        return DESPAWN_HOSTILE.get();
    }

    public static boolean despawnPassive() {
        return DESPAWN_PASSIVE.get();
    }

    public static boolean keepNamedOrTamed() {
        return KEEP_NAMED_OR_TAMED.get();
    }

    public static boolean broadcastSummary() {
        return BROADCAST_SUMMARY.get();
    }

    public static boolean logSummary() {
        return LOG_SUMMARY.get();
    }
}
