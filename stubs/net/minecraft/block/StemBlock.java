// Stand-in for Minecraft's StemBlock: a plant with an age of 0 to 7.
package net.minecraft.block;

import net.minecraft.state.IntegerProperty;

public class StemBlock extends Block {
    public static final IntegerProperty field_176484_a = new IntegerProperty("age", 0, 7);

    public StemBlock() {
        super(field_176484_a);
    }
}
