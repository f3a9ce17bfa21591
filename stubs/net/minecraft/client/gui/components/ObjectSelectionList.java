// Stand-in of the game (Minecraft 1.21.1): a list of rows 220 wide, centred, row i's top at the
// list's y + 4 + i * itemHeight; rows that do not fit in its height are neither drawn nor clicked.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class ObjectSelectionList<E extends ObjectSelectionList.Entry<E>> extends AbstractWidget {
    private static final int ROW_WIDTH = 220;

    private final List<E> entries = new ArrayList<>();
    private final int itemHeight;

    protected ObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(0, y, width, height);
        this.itemHeight = itemHeight;
    }

    // Where the scroll bar is drawn; the stand-in draws none.
    protected abstract int getScrollbarPosition();

    protected void clearEntries() {
        entries.clear();
    }

    protected int addEntry(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    private int rowsShown() {
        return Math.min(entries.size(), height / itemHeight);
    }

    private int rowLeft() {
        return getX() + width / 2 - ROW_WIDTH / 2;
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        for (int i = 0; i < rowsShown(); i++) {
            // No row is shown as hovered: the start has no mouse pointer.
            entries.get(i).render(g, i, getY() + 4 + i * itemHeight, rowLeft(), ROW_WIDTH, itemHeight - 4,
                    mouseX, mouseY, false, partialTick);
        }
    }

    // Hands the click to the entry on the row under it.
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        double row = (mouseY - getY() - 4) / itemHeight;
        if (row < 0 || row >= rowsShown() || mouseX < rowLeft() || mouseX >= rowLeft() + ROW_WIDTH) return false;
        return entries.get((int) row).mouseClicked(mouseX, mouseY, button);
    }

    public abstract static class Entry<E extends Entry<E>> {
        public abstract void render(GuiGraphics g, int index, int top, int left, int width, int height,
                                    int mouseX, int mouseY, boolean hovering, float partialTick);

        public boolean mouseClicked(double mouseX, double mouseY, int button) {
            return false;
        }

        public abstract Component getNarration();
    }
}
