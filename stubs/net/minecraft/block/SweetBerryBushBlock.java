// Stand-in for Minecraft's SweetBerryBushBlock: a plant with an age of 0 to 3.
package net.minecraft.block;

import net.minecraft.state.IntegerProperty;

public class SweetBerryBushBlock extends Block {
    public static final IntegerProperty field_220125_a = new IntegerProperty("age", 0, 3);

    public SweetBerryBushBlock() {
        super(field_220125_a);
    }
}
