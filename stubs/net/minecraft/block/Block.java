// Stand-in for Minecraft's Block: a block kind with its properties; each starts at its lowest value.
package net.minecraft.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.state.Property;

public class Block {
    private final Property<?>[] properties;

    public Block(Property<?>... properties) {
        this.properties = properties;
    }

    public BlockState func_176223_P() {
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> property : properties) {
            values.put(property, property.func_177700_c().iterator().next());
        }
        return new BlockState(this, values);
    }
}
