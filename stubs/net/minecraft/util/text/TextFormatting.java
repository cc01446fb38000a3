// Stand-in for Minecraft's TextFormatting: the colours the mod uses, shown as § codes.
package net.minecraft.util.text;

public enum TextFormatting {
    DARK_GRAY('8'), GREEN('a'), AQUA('b'), GOLD('6'), YELLOW('e');

    private final char code;

    TextFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
