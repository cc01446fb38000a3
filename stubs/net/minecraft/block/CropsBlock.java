// Stand-in for Minecraft's CropsBlock: a crop with an age of 0 to 7.
package net.minecraft.block;

import net.minecraft.state.IntegerProperty;

public class CropsBlock extends Block {
    private static final IntegerProperty AGE = new IntegerProperty("age", 0, 7);

    public CropsBlock() {
        super(AGE);
    }

    public IntegerProperty func_185524_e() {
        return AGE;
    }
}
