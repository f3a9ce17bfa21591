/*
 * Lets the user pick one mob effect and enter a duration and level for it, then hands the result
 * back to the EditFoodScreen that opened it. The category buttons change `cat` and refill the list
 * from the effect registry, keeping only that category and sorting by display name. Clicking a row
 * stores its effect in the shared `selected` field, which the row highlight and the add button
 * both read. On add, seconds become ticks and the 1-based level becomes a 0-based amplifier before
 * the entry goes to the parent.
 */
package com.valmeren.foodbuffmod.client;

import com.valmeren.foodbuffmod.FoodBuffModification;

import java.util.Comparator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class AddEffectScreen extends Screen {
    private final EditFoodScreen parent;
    private EditBox durBox;
    private EditBox ampBox;
    private EffectList list;
    private MobEffect selected;
    private MobEffectCategory cat = MobEffectCategory.BENEFICIAL;

    public AddEffectScreen(EditFoodScreen parentScreen) {
        super(Component.translatable("foodmod.gui.add.title"));
        this.parent = parentScreen;
    }

    @Override
    protected void init() {
        // у верхней части оставляем место для табов
        int tabY = 10;
        int tabX = 20;
        addRenderableWidget(Button.builder(Component.translatable("foodmod.gui.add.beneficial"), b -> setCat(MobEffectCategory.BENEFICIAL))
                .bounds(tabX, tabY, 60, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("foodmod.gui.add.harmful"), b -> setCat(MobEffectCategory.HARMFUL))
                .bounds(tabX + 65, tabY, 60, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("foodmod.gui.add.neutral"), b -> setCat(MobEffectCategory.NEUTRAL))
                .bounds(tabX + 130, tabY, 60, 20).build());

        // The list starts at y=35, below the tabs, with 20-pixel rows, and its height is the
        // screen height minus 55.
        list = new EffectList(minecraft, 200, height - 55, 35, 20); // отступ от табов
        list.setX(20);
        addRenderableWidget(list);
        // This must come after `list` is assigned, because refreshList clears and fills it.
        refreshList();

        // поля ввода
        int rx = 240;
        int y = 40;
        this.durBox = new EditBox(this.font, rx + 60, y, 80, 20, Component.translatable("foodmod.gui.add.duration"));
        this.durBox.setValue("30");
        addRenderableWidget(this.durBox);
        this.ampBox = new EditBox(this.font, rx + 60, y + 25, 80, 20, Component.translatable("foodmod.gui.add.amplifier"));
        this.ampBox.setValue("1");
        addRenderableWidget(this.ampBox);
        addRenderableWidget(Button.builder(Component.translatable("foodmod.gui.add.button"), b -> {
            // With no effect chosen, or with text that is not an integer, the click does nothing
            // and the screen stays open.
            if (selected == null) return;
            try {
                int userSec = Integer.parseInt(durBox.getValue());
                // Duration is entered in seconds and stored in ticks at 20 per second, so the
                // default "30" becomes 600.
                int durationTicks = userSec * 20;
                int userAmp = Integer.parseInt(ampBox.getValue());
                // The entered level counts from 1 and the stored amplifier counts from 0, so "1"
                // becomes 0; "0" or a negative number is raised to 0.
                int storageAmp = userAmp - 1;
                if (storageAmp < 0) storageAmp = 0; // защита от 0
                // The effect is stored by its registry key string. addEffect appends it and
                // rebuilds the parent before this screen switches back.
                parent.addEffect(new FoodBuffModification.EffectEntry(
                        BuiltInRegistries.MOB_EFFECT.getKey(selected).toString(),
                        durationTicks, storageAmp));
                onClose();
            } catch (NumberFormatException ignored) {}
        }).bounds(rx, y + 60, 80, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("foodmod.gui.cancel"), b -> onClose())
                .bounds(rx + 90, y + 60, 80, 20).build());
    }

    /**
     * Switching category rebuilds the list and clears the selection.
     */
    private void setCat(MobEffectCategory c) { this.cat = c; refreshList(); }

    private void refreshList() {
        this.list.clearEntries();
        BuiltInRegistries.MOB_EFFECT.stream()
                .filter(e -> e.getCategory() == this.cat)
                .sorted(Comparator.comparing(e -> e.getDisplayName().getString()))
                .forEach(e -> this.list.addEntry(new EffectEntry(e)));
        // Resetting `selected` stops an effect from a category that is no longer shown from being
        // added.
        selected = null;
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float pt) {
        super.render(g, mx, my, pt);
        // The labels sit left of the boxes at x=300, two pixels below their tops at y=40 and y=65.
        g.drawString(this.font, Component.translatable("foodmod.gui.add.duration"), 240, 42, 0xFFFFFF);
        g.drawString(this.font, Component.translatable("foodmod.gui.add.amplifier"), 240, 67, 0xFFFFFF);
    }

    /**
     * Both Cancel and add return to the parent screen and do not close the GUI.
     */
    @Override
    public void onClose() { Minecraft.getInstance().setScreen(this.parent); }

    // --- Inner classes ---
    class EffectList extends ObjectSelectionList<EffectEntry> {
        public EffectList(Minecraft mc, int w, int h, int y0, int ih) {
            super(mc, w, h, y0, ih);
        }

        @Override
        public void clearEntries() {
            super.clearEntries();
        }

        @Override
        public int addEntry(EffectEntry e) {
            super.addEntry(e);
            return 0;
        }
        /**
         * The position is the list width plus 15 and does not add the list's x offset.
         */
        protected int getScrollbarPosition() { return width + 15; }
    }

    class EffectEntry extends ObjectSelectionList.Entry<EffectEntry> {
        final MobEffect effect;

        EffectEntry(MobEffect e) {
            effect = e;
        }

        @Override
        public void render(GuiGraphics g, int i, int top, int left, int w, int h, int mx, int my, boolean hover, float pt) {
            g.drawString(font, effect.getDisplayName().getString(), left + 15, top + 2, 0xFFFFFF);
            // The highlight is drawn over the row whose effect is the same instance as `selected`.
            if (selected == effect) g.fill(left, top, left + w, top + h, 0x40FFFFFF);
        }

        public boolean mouseClicked(double mx, double my, int b) {
            // Every click on a row selects it and consumes the click.
            selected = effect;
            return true;
        }

        public Component getNarration() {
            return effect.getDisplayName();
        }
    }
}
