// Stand-in of the game (Minecraft 1.21.1): not a renderer; it records what is drawn and where.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public record Drawn(int x, int y, String text) {
    }

    public final List<Drawn> drawn = new ArrayList<>();

    public void drawString(Font font, String text, int x, int y, int colour) {
        drawn.add(new Drawn(x, y, text));
    }

    public void drawString(Font font, Component text, int x, int y, int colour) {
        drawString(font, text.getString(), x, y, colour);
    }

    public void fill(int x1, int y1, int x2, int y2, int colour) {
        drawn.add(new Drawn(x1, y1, "fill to " + x2 + "," + y2));
    }
}
