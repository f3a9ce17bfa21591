/*
 * Edits one food item's modification: a nutrition value, a saturation value, effects to add, and
 * original effects to remove. Effect changes are made directly on `mod`, which is the object
 * passed in, or a new one when null was given. The custom-entry delete buttons and
 * AddEffectScreen, through addEffect, change the add list and then call rebuild, which clears
 * every widget and runs init again. init keeps what the two text boxes held and refills the effect
 * list from `mod` and the item's own food properties. Save parses the boxes into `mod` and sends
 * an UpdateModificationPacket to the server; Back only switches screens.
 */
package com.valmeren.foodbuffmod.client;

import com.valmeren.foodbuffmod.FoodBuffModification;
import com.valmeren.foodbuffmod.ForgeEvents;
import com.valmeren.foodbuffmod.network.UpdateModificationPacket;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

public class EditFoodScreen extends Screen {
    private final ResourceLocation foodId;
    private final Screen parent;
    private FoodBuffModification mod;
    private EditBox nutBox, satBox;
    private EffectList list;

    public EditFoodScreen(ResourceLocation id, FoodBuffModification modification, Screen parentScreen) {
        super(Component.translatable("foodmod.gui.edit.title", id.toString()));
        this.foodId = id;
        this.parent = parentScreen;
        // With no existing modification a fresh instance is used, so the getters below can be
        // called without null checks.
        this.mod = modification != null ? modification : new FoodBuffModification();
    }

    @Override
    protected void init() {
        int x = this.width / 2 - 100, y = 20;

        // Поля редактирования
        // On a later init (after an effect is added or removed), what the boxes held is kept.
        String nut = nutBox != null ? nutBox.getValue() : null, sat = satBox != null ? satBox.getValue() : null;
        addRenderableWidget(nutBox = new EditBox(font, x + 100, y, 80, 20, Component.translatable("foodmod.gui.edit.nutrition")));
        // The text is chosen in this order: what the box held before a rebuild, then the stored
        // override, then the item's own value.
        nutBox.setValue(nut != null ? nut : mod.getNutrition() != null ? mod.getNutrition().toString() : getDefaultNutrition());
        y += 25;

        addRenderableWidget(satBox = new EditBox(font, x + 100, y, 80, 20, Component.translatable("foodmod.gui.edit.saturation")));
        satBox.setValue(sat != null ? sat : mod.getSaturationModifier() != null ? mod.getSaturationModifier().toString() : getDefaultSaturation());
        y += 30;

        // Кнопка добавления эффекта
        addRenderableWidget(Button.builder(Component.translatable("foodmod.gui.edit.add_effect"), b -> {
            Minecraft.getInstance().setScreen(new AddEffectScreen(this));
        }).bounds(x, y, 100, 20).build());

        // The list starts 30 pixels below the add button with 25-pixel rows, and its height leaves
        // room for the Save and Back buttons at the bottom.
        list = new EffectList(minecraft, width - 40, height - y - 65, y + 30, 25);
        list.setX(20);
        addRenderableWidget(list);
        populateList();

        // Кнопки сохранения/возврата
        addRenderableWidget(Button.builder(Component.translatable("foodmod.gui.save"), b -> {
            // Save runs before the switch, so the packet is built from the boxes as they are now.
            save();
            Minecraft.getInstance().setScreen(parent);
        }).bounds(width / 2 - 105, height - 25, 100, 20).build());

        addRenderableWidget(Button.builder(Component.translatable("foodmod.gui.back"), b -> {
            Minecraft.getInstance().setScreen(parent);
        }).bounds(width / 2 + 5, height - 25, 100, 20).build());
    }

    /**
     * The value is read from the item's default food component; an item with none gives "0".
     */
    private String getDefaultNutrition() {
        ItemStack s = new ItemStack(BuiltInRegistries.ITEM.get(foodId));
        FoodProperties f = s.get(DataComponents.FOOD);
        return f != null ? String.valueOf(f.nutrition()) : "0";
    }

    private String getDefaultSaturation() {
        ItemStack s = new ItemStack(BuiltInRegistries.ITEM.get(foodId));
        FoodProperties f = s.get(DataComponents.FOOD);
        return f != null ? String.valueOf(f.saturation()) : "0.6";
    }

    private void populateList() {
        list.clearEffectEntries();
        // Добавляем уже добавленные кастомные эффекты
        for (FoodBuffModification.EffectEntry e : mod.getAddEffects()) {
            list.addEffectEntry(new CustomEntry(e));
        }
        // Добавляем оригинальные эффекты
        ItemStack s = new ItemStack(BuiltInRegistries.ITEM.get(foodId));
        FoodProperties orig = s.get(DataComponents.FOOD);
        if (orig != null) {
            orig = ForgeEvents.normalizeProbabilities(orig);
            for (FoodProperties.PossibleEffect pe : orig.effects()) {
                // The id is the effect's namespaced registry key as a string, such as
                // "minecraft:hunger", the same form `getRemoveEffects` holds, so the contains
                // check sets each row's removed state.
                String eid = pe.effectSupplier().get().getEffect().getKey().location().toString();
                list.addEffectEntry(new OriginalEntry(pe, eid, mod.getRemoveEffects().contains(eid)));
            }
        }
    }

    /**
     * Whole seconds are kept and leftover ticks are dropped: 600 ticks gives "00:30", 1250 ticks
     * gives 62 s and "01:02", and minutes have no upper limit, so 72000 ticks gives "60:00".
     */
    private static String formatDuration(int ticks) {
        int totalSeconds = ticks / 20;
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * AddEffectScreen calls this before it switches back here; rebuild makes the new entry show in
     * the list.
     */
    public void addEffect(FoodBuffModification.EffectEntry e) {
        mod.getAddEffects().add(e);
        rebuild();
    }

    private void rebuild() {
        // init reads the old boxes' text before it replaces `nutBox` and `satBox`, so typed values
        // survive the rebuild.
        clearWidgets();
        init();
    }

    private void save() {
        // Blank or non-numeric text becomes null, which means no override for that value.
        try { mod.setNutrition(Integer.parseInt(nutBox.getValue())); }
        catch (Exception ex) { mod.setNutrition(null); }

        try { mod.setSaturationModifier(Float.parseFloat(satBox.getValue())); }
        catch (Exception ex) { mod.setSaturationModifier(null); }

        // The modification counts as empty only when both values are null and neither effect list
        // has entries.
        boolean empty = mod.getNutrition() == null && mod.getSaturationModifier() == null &&
                mod.getAddEffects().isEmpty() && mod.getRemoveEffects().isEmpty();

        // An empty modification is sent as an absent value together with a true flag.
        PacketDistributor.sendToServer(new UpdateModificationPacket(foodId, empty ? Optional.empty() : Optional.of(mod), empty));
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float pt) {
        super.render(g, mx, my, pt);
        // The labels sit two pixels below the tops of the boxes at y=20 and y=45.
        g.drawString(font, Component.translatable("foodmod.gui.edit.nutrition"), width / 2 - 100, 22, 0xFFFFFF);
        g.drawString(font, Component.translatable("foodmod.gui.edit.saturation"), width / 2 - 100, 47, 0xFFFFFF);
    }

    @Override
    public void onClose() {
        Minecraft.getInstance().setScreen(parent);
    }

    class EffectList extends ObjectSelectionList<EffectEntry> {
        public EffectList(Minecraft mc, int w, int h, int y0, int ih) {
            super(mc, w, h, y0, ih);
        }

        @Override
        protected int getScrollbarPosition() {
            // Puts the scrollbar at the list's right edge, six pixels in.
            return getX() + width - 6;
        }

        public void clearEffectEntries() {
            super.clearEntries();
        }

        public void addEffectEntry(EffectEntry e) {
            super.addEntry(e);
        }
    }

    /**
     * Base for list rows that each draw a line of text and one action button. The button is moved
     * to the row's current position on every render, because rows move as the list scrolls.
     */
    abstract class EffectEntry extends ObjectSelectionList.Entry<EffectEntry> {
        protected Button btn;

        @Override
        public void render(GuiGraphics g, int i, int top, int left, int w, int h, int mx, int my, boolean hover, float pt) {
            renderText(g, left, top);
            btn.setX(left + w - 45);
            btn.setY(top);
            btn.render(g, mx, my, pt);
        }

        protected abstract void renderText(GuiGraphics g, int x, int y);

        @Override
        public boolean mouseClicked(double mx, double my, int b) {
            // Clicks go only to the row's button, so clicking elsewhere on a row does nothing.
            return btn.mouseClicked(mx, my, b);
        }
    }

    class CustomEntry extends EffectEntry {
        final FoodBuffModification.EffectEntry entry;

        CustomEntry(FoodBuffModification.EffectEntry e) {
            entry = e;
            // Removes this entry from the add list and rebuilds the screen, which drops the row.
            btn = Button.builder(Component.literal("\u2716"), b -> {
                mod.getAddEffects().remove(entry);
                rebuild();
            }).bounds(0, 0, 20, 20).build();
        }

        @Override
        protected void renderText(GuiGraphics g, int x, int y) {
            MobEffect eff = BuiltInRegistries.MOB_EFFECT.get(ResourceLocation.parse(entry.getEffectId()));
            // An id not found in the registry is shown as the raw id string.
            String name = eff != null ? eff.getDisplayName().getString() : entry.getEffectId();
            // A stored amplifier of 0 is shown as level 1.
            int displayAmp = entry.getAmplifier() + 1;
            String durationStr = formatDuration(entry.getDuration());
            // The "§e" formatting code shows the line in yellow, after a "+ " prefix.
            g.drawString(font, "§e+ " + Component.translatable("foodmod.gui.edit.effect_line", name, displayAmp, durationStr).getString(), x + 5, y + 2, 0xFFFFFF);
        }

        @Override
        public Component getNarration() {
            return Component.literal("custom");
        }
    }

    class OriginalEntry extends EffectEntry {
        final FoodProperties.PossibleEffect pe;
        final String id;
        boolean removed;

        OriginalEntry(FoodProperties.PossibleEffect p, String id, boolean rem) {
            pe = p; this.id = id; this.removed = rem;
            btn = Button.builder(rem ? Component.translatable("foodmod.gui.edit.restore_effect") : Component.translatable("foodmod.gui.edit.remove_effect"), b -> {
                // The toggle changes `removed` and the button label in place without a rebuild, so
                // the next render draws the row crossed out or plain.
                if (removed) mod.getRemoveEffects().remove(id);
                else mod.getRemoveEffects().add(id);
                removed = !removed;
                b.setMessage(removed ? Component.translatable("foodmod.gui.edit.restore_effect") : Component.translatable("foodmod.gui.edit.remove_effect"));
            }).bounds(0, 0, 40, 20).build();
        }

        @Override
        protected void renderText(GuiGraphics g, int x, int y) {
            MobEffectInstance inst = pe.effectSupplier().get();
            String name = inst.getEffect().value().getDisplayName().getString();
            int displayAmp = inst.getAmplifier() + 1;
            String durationStr = formatDuration(inst.getDuration());
            String line = Component.translatable("foodmod.gui.edit.effect_line", name, displayAmp, durationStr).getString();
            // "§7" makes the text gray, "§m" strikes it through, and "§r" resets the formatting.
            if (removed) line = "§7§m" + line + "§r";
            g.drawString(font, line, x + 5, y + 2, 0xFFFFFF);
        }

        @Override
        public Component getNarration() {
            return Component.literal(id);
        }
    }
}
