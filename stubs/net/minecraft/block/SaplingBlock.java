// Stand-in for Minecraft's SaplingBlock: stage 0 goes to 1; a stage-1 sapling becomes its tree block.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.state.IntegerProperty;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;

public class SaplingBlock extends Block {
    public static final IntegerProperty STAGE = new IntegerProperty("stage", 0, 1);
    private final Block tree;

    public SaplingBlock(Block tree) {
        super(STAGE);
        this.tree = tree;
    }

    public void func_226942_a_(ServerWorld world, BlockPos pos, BlockState state, Random rand) {
        if (state.func_177229_b(STAGE) == 0) {
            world.func_180501_a(pos, state.func_206870_a(STAGE, 1), 4);
        } else {
            // Always sets one tree block, unlike Minecraft's tree growth, which can fail.
            world.func_180501_a(pos, tree.func_176223_P(), 4);
        }
    }
}
