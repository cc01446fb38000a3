// Stand-in for Minecraft's CocoaBlock: a plant with an age of 0 to 2.
package net.minecraft.block;

import net.minecraft.state.IntegerProperty;

public class CocoaBlock extends Block {
    public static final IntegerProperty field_176501_a = new IntegerProperty("age", 0, 2);

    public CocoaBlock() {
        super(field_176501_a);
    }
}
