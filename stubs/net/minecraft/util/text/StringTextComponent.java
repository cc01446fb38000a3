// Stand-in for Minecraft's StringTextComponent: a text with its own colour, followed by its siblings.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.List;

public class StringTextComponent implements IFormattableTextComponent {
    private final String text;
    private final List<ITextComponent> siblings = new ArrayList<>();
    private TextFormatting color;

    public StringTextComponent(String text) {
        this.text = text;
    }

    @Override
    public IFormattableTextComponent func_230529_a_(ITextComponent sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public IFormattableTextComponent func_240699_a_(TextFormatting color) {
        this.color = color;
        return this;
    }

    @Override
    public String getString() {
        return render(false);
    }

    @Override
    public String getColoredString() {
        return render(true);
    }

    private String render(boolean colored) {
        StringBuilder out = new StringBuilder(colored && color != null ? color + text : text);
        // Siblings render with only their own colour; in Minecraft an uncoloured sibling takes on
        // its parent's style.
        siblings.forEach(sibling -> out.append(colored ? sibling.getColoredString() : sibling.getString()));
        return out.toString();
    }
}
