/*
 * Runs the mod once outside the game. It constructs the mod, builds a world set to rain and
 * thunder, and places a row of plants, a player and three mobs. It then posts one
 * SleepFinishedTimeEvent on the Forge bus. Afterwards it prints each plant's state before and
 * after, which mobs are still alive, the world's weather fields and the chat lines the player
 * received.
 */
import com.mirerex.sleepchangeseverything.SleepChangesEverythingMod;

import java.util.Arrays;
import java.util.List;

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
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.SleepFinishedTimeEvent;

/** Plays Forge's part: constructs the mod, builds a small world, posts one sleep event and prints what changed. */
public class SleepExample {
    public static void main(String[] args) {
        System.setProperty("log4j2.level", "INFO");
        // Constructing the mod is all that ties it to MinecraftForge.EVENT_BUS here; the instance
        // is not kept.
        new SleepChangesEverythingMod();

        ServerWorld world = new ServerWorld();
        world.func_241113_a_(0, 6000, true, true);
        CropsBlock wheat = new CropsBlock();
        SaplingBlock sapling = new SaplingBlock(new Block());
        // The row holds saplings at stage 0 and 1, wheat at age 0 and at its top age 7, and one
        // stem, berry bush, nether wart and cocoa. The output should then show single growth
        // steps, a sapling becoming its tree block and the grown wheat left alone.
        List<BlockState> plants = Arrays.asList(sapling.func_176223_P(),
                sapling.func_176223_P().func_206870_a(SaplingBlock.STAGE, 1), wheat.func_176223_P(),
                wheat.func_176223_P().func_206870_a(wheat.func_185524_e(), 7), new StemBlock().func_176223_P(),
                new SweetBerryBushBlock().func_176223_P(), new NetherWartBlock().func_176223_P(),
                new CocoaBlock().func_176223_P());
        for (int x = 0; x < plants.size(); x++) {
            world.func_180501_a(new BlockPos(x, 63, 0), new Block().func_176223_P(), 3);
            world.func_180501_a(new BlockPos(x, 64, 0), plants.get(x), 3);
        }
        ServerPlayerEntity player = new ServerPlayerEntity(world);
        List<MobEntity> mobs = Arrays.asList(new MobEntity(new EntityType(EntityClassification.MONSTER), world),
                new MobEntity(new EntityType(EntityClassification.CREATURE), world),
                new VillagerEntity(new EntityType(EntityClassification.MISC), world));

        MinecraftForge.EVENT_BUS.post(new SleepFinishedTimeEvent(world));

        for (int x = 0; x < plants.size(); x++) {
            System.out.println("block at x=" + x + ": " + plants.get(x) + " -> " + world.func_180495_p(new BlockPos(x, 64, 0)));
        }
        // A mob counts as removed when the sleep handler has taken it out, which clears its alive
        // flag.
        mobs.forEach(mob -> System.out.println(mob + (mob.func_70089_S() ? " kept" : " removed")));
        System.out.println("weather: clear for " + world.clearWeatherTime + " ticks, rain time " + world.rainTime
                + ", raining " + world.raining + ", thundering " + world.thundering);
        player.messages.forEach(message -> System.out.println("chat: " + message.getColoredString()));
    }
}
