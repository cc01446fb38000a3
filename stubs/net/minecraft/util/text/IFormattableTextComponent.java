// Stand-in for Minecraft's IFormattableTextComponent: text that takes siblings and a colour.
package net.minecraft.util.text;

public interface IFormattableTextComponent extends ITextComponent {
    /** append: adds a sibling; returns this. */
    IFormattableTextComponent func_230529_a_(ITextComponent sibling);

    /** mergeStyle: applies a colour; returns this. */
    IFormattableTextComponent func_240699_a_(TextFormatting color);
}
