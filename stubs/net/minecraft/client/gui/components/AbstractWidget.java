// Stand-in of the game (Minecraft 1.21.1): a widget of a screen, with its place and size.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

public abstract class AbstractWidget {
    private int x;
    private int y;
    protected int width;
    protected int height;

    protected AbstractWidget(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public abstract void render(GuiGraphics g, int mouseX, int mouseY, float partialTick);

    /**
     * Always false here. The game's widget, when active and visible, handles a valid click itself
     * and returns true.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return false;
    }
}
