// Stand-in for Minecraft's IntegerProperty: whole values from a minimum to a maximum.
package net.minecraft.state;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IntegerProperty extends Property<Integer> {
    private final List<Integer> values = new ArrayList<>();

    public IntegerProperty(String name, int min, int max) {
        super(name);
        for (int value = min; value <= max; value++) {
            values.add(value);
        }
    }

    @Override
    public Collection<Integer> func_177700_c() {
        return values;
    }
}
