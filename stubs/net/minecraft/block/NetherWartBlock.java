// Stand-in for Minecraft's NetherWartBlock: a plant with an age of 0 to 3.
package net.minecraft.block;

import net.minecraft.state.IntegerProperty;

public class NetherWartBlock extends Block {
    public static final IntegerProperty field_176486_a = new IntegerProperty("age", 0, 3);

    public NetherWartBlock() {
        super(field_176486_a);
    }
}
