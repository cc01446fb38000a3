/*
 * Registers the mod's common config and listens for Forge's sleep-finished event. On a server
 * world it runs the after-sleep world update once per event and reports the counts that come back.
 * The constructor registers the config spec and puts this instance on the event bus. The handler
 * leaves all world changes to SleepWorldProcessor.apply and only formats its Result, as a console
 * line and a colored chat line to each player in that world, each gated by its own config flag.
 */
package com.mirerex.sleepchangeseverything;

import com.mirerex.sleepchangeseverything.config.SceConfig;
import com.mirerex.sleepchangeseverything.world.SleepWorldProcessor;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.SleepFinishedTimeEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("sleepchangeseverything")
public class SleepChangesEverythingMod {
    public static final String MOD_ID = "sleepchangeseverything";
    public static final Logger LOGGER = LogManager.getLogger();

    public SleepChangesEverythingMod() {
        // The spec is registered as COMMON, so one file named sleepchangeseverything-common.toml
        // holds every setting that the SceConfig getters read.
        ModLoadingContext.get().registerConfig(
                ModConfig.Type.COMMON,
                SceConfig.SPEC,
                "sleepchangeseverything-common.toml"
        );
        // Registering the instance rather than the class is what lets the non-static
        // @SubscribeEvent method receive events.
        MinecraftForge.EVENT_BUS.register(this);
        LOGGER.info("SleepChangesEverything initialized.");
    }

    @SubscribeEvent
    public void onSleepFinished(SleepFinishedTimeEvent event) {
        // Only a ServerWorld can be handed to SleepWorldProcessor, so other worlds are ignored;
        // the flag check below is a second early return.
        if (!(event.getWorld() instanceof ServerWorld)) {
            return;
        }

        ServerWorld world = (ServerWorld) event.getWorld();
        if (world.field_72995_K) {
            return;
        }

        // When no eligible player is present, apply changes nothing and returns zero counts with
        // weather reported as unchanged.
        SleepWorldProcessor.Result result = SleepWorldProcessor.apply(world);
        if (SceConfig.logSummary()) {
            LOGGER.info(
                    "Sleep world update in {}: trees progressed={}, crops progressed={}, mobs despawned={}, weather stabilized={}",
                    world.func_234923_W_().func_240901_a_(),
                    result.getTreesProgressed(),
                    result.getCropsProgressed(),
                    result.getMobsDespawned(),
                    result.isWeatherStabilized()
            );
        }

        if (SceConfig.broadcastSummary()) {
            // Builds one message from styled parts, e.g. counts 3, 12 and 5 with weather
            // stabilized give "[Sleep Changes Everything] Trees +3 | Crops +12 | Mobs despawned 5
            // | Weather stabilized".
            IFormattableTextComponent message = new StringTextComponent("")
                    .func_230529_a_(new StringTextComponent("[Sleep Changes Everything] ").func_240699_a_(TextFormatting.GOLD))
                    .func_230529_a_(new StringTextComponent("Trees +" + result.getTreesProgressed()).func_240699_a_(TextFormatting.GREEN))
                    .func_230529_a_(new StringTextComponent(" | ").func_240699_a_(TextFormatting.DARK_GRAY))
                    .func_230529_a_(new StringTextComponent("Crops +" + result.getCropsProgressed()).func_240699_a_(TextFormatting.GREEN))
                    .func_230529_a_(new StringTextComponent(" | ").func_240699_a_(TextFormatting.DARK_GRAY))
                    .func_230529_a_(new StringTextComponent("Mobs despawned " + result.getMobsDespawned()).func_240699_a_(TextFormatting.YELLOW))
                    .func_230529_a_(new StringTextComponent(" | ").func_240699_a_(TextFormatting.DARK_GRAY))
                    .func_230529_a_(new StringTextComponent(result.isWeatherStabilized() ? "Weather stabilized" : "Weather unchanged").func_240699_a_(TextFormatting.AQUA));
            // The same message object goes to each player of this world only, so players in other
            // worlds never see it.
            for (ServerPlayerEntity player : world.func_217369_A()) {
                player.func_145747_a(message, player.func_110124_au());
            }
        }
    }
}
