// Stand-in for Minecraft's ITextComponent: chat text, read plain or with its colours as § codes.
package net.minecraft.util.text;

public interface ITextComponent {
    String getString();

    String getColoredString();
}
