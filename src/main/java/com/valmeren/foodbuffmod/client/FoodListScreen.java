/*
 * Lists every food item so one can be chosen for editing, with filters for mod namespace, for
 * modified items and for search text. Each init sends a RequestFoodListPacket to the server; the
 * reply arrives through onDataReceived, which stores the modifications map and rebuilds `all` with
 * one FoodEntry per food item. applyFilter then copies the entries that match the current tab and
 * search text into the visible list. The tab buttons wrap across rows and set `listYOffset`, so
 * buildTabButtons must run before initFoodList.
 */
package com.valmeren.foodbuffmod.client;

import com.valmeren.foodbuffmod.FoodBuffModification;
import com.valmeren.foodbuffmod.network.RequestFoodListPacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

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
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.network.PacketDistributor;

public class FoodListScreen extends Screen {

    private static final String MODIFIED_TAG = "modified"; // "Все" и "Изменённые" обрабатываем как namespace-строки

    private EditBox search;
    private FoodList list;
    /**
     * Stays as a field, so the chosen tab survives a re-init.
     */
    private String currentNamespace = "all";
    /**
     * Empty until the server reply arrives.
     */
    private Map<ResourceLocation, FoodBuffModification> mods = Map.of();
    private List<FoodEntry> all = new ArrayList<>();
    private int listYOffset = 67; // начальное смещение (после табов), будет обновлено

    public FoodListScreen() {
        super(Component.translatable("foodmod.gui.list.title"));
    }

    @Override
    protected void init() {
        // init runs again when this screen is shown after the edit screen, so returning here sends
        // a new request and fetches fresh data.
        PacketDistributor.sendToServer(new RequestFoodListPacket());

        // Поле поиска
        search = new EditBox(font, (width - 200) / 2, 20, 200, 20,
                Component.translatable("foodmod.gui.search"));
        // The list is filtered again on every change to the search text.
        search.setResponder(s -> applyFilter());
        addRenderableWidget(search);

        // Вкладки-кнопки
        buildTabButtons();

        // Список
        initFoodList();

        // Кнопка "Готово"
        addRenderableWidget(Button.builder(Component.translatable("foodmod.gui.done"), b -> onClose())
                .bounds((width - 200) / 2, height - 25, 200, 20).build());

        // Если данные уже пришли, заполняем list
        if (!mods.isEmpty()) {
            // If no data has arrived yet, the list stays empty until onDataReceived fills it.
            rebuildEntries();
        }
    }

    @SuppressWarnings("DataFlowIssue")
    private void buildTabButtons() {
        // Собираем все namespace'ы, где есть еда
        Set<String> namespaces = new HashSet<>();
        // Only namespaces that own at least one food item get a tab; sorting gives them a fixed
        // alphabetical order.
        for (Item item : BuiltInRegistries.ITEM) {
            ItemStack s = new ItemStack(item);
            if (s.has(DataComponents.FOOD)) namespaces.add(BuiltInRegistries.ITEM.getKey(item).getNamespace());
        }
        List<String> sorted = new ArrayList<>(namespaces);
        Collections.sort(sorted);

        int x = 20;
        int y = 42; // прямо под поиском
        int btnHeight = 20;
        int spacing = 5;
        int maxX = width - 20;

        // Кнопка "Все"
        Component allTitle = Component.translatable("foodmod.gui.filter.all");
        // Each button is as wide as its label plus 10 pixels.
        int allWidth = font.width(allTitle) + 10;
        Button allBtn = Button.builder(allTitle, b -> setNamespace("all"))
                .bounds(x, y, allWidth, btnHeight).build();
        addRenderableWidget(allBtn);
        x += allWidth + spacing;

        // Кнопка "Изменённые"
        Component modifiedTitle = Component.translatable("foodmod.gui.filter.modified");
        int modifiedWidth = font.width(modifiedTitle) + 10;
        // A button that would end past `maxX` starts a new row 25 pixels lower: with a width of
        // 400, `maxX` is 380, so a 40-pixel button at x=350 wraps.
        if (x + modifiedWidth > maxX) {
            x = 20;
            y += btnHeight + spacing;
        }
        Button modifiedBtn = Button.builder(modifiedTitle, b -> setNamespace(MODIFIED_TAG))
                .bounds(x, y, modifiedWidth, btnHeight).build();
        addRenderableWidget(modifiedBtn);
        x += modifiedWidth + spacing;

        // Кнопки для каждого мода
        for (String ns : sorted) {
            Component displayName = getModDisplayName(ns);
            int btnWidth = font.width(displayName) + 10;

            if (x + btnWidth > maxX) {
                x = 20;
                y += btnHeight + spacing;
            }

            Button nsBtn = Button.builder(displayName, b -> setNamespace(ns))
                    .bounds(x, y, btnWidth, btnHeight).build();
            addRenderableWidget(nsBtn);

            x += btnWidth + spacing;
        }

        // Обновляем смещение списка (добавляем небольшой отступ)
        listYOffset = y + btnHeight + 10;
    }

    private Component getModDisplayName(String namespace) {
        // A loaded mod's display name is used first, then the translated name for "minecraft",
        // then the raw namespace.
        Optional<? extends ModContainer> modContainer = ModList.get().getModContainerById(namespace);
        if (modContainer.isPresent()) {
            return Component.literal(modContainer.get().getModInfo().getDisplayName());
        }
        if ("minecraft".equals(namespace)) {
            return Component.translatable("menu.mod.minecraft");
        }
        return Component.literal(namespace);
    }

    private void initFoodList() {
        // With a height of 240 and an offset of 67, the list gets 143 pixels; anything below 50 is
        // raised to 50.
        int listHeight = height - listYOffset - 30; // 30 = отступ до кнопки "Готово"
        if (listHeight < 50) listHeight = 50; // минимальная высота
        list = new FoodList(minecraft, width - 40, listHeight, listYOffset, 24);
        list.setX(20);
        addRenderableWidget(list);
    }

    private void setNamespace(String ns) {
        currentNamespace = ns;
        applyFilter();
    }

    public void onDataReceived(Map<ResourceLocation, FoodBuffModification> receivedMods) {
        // Replaces the whole map and rebuilds the entries without needing another init.
        this.mods = receivedMods;
        rebuildEntries();
    }

    private void rebuildEntries() {
        all.clear();
        for (Item item : BuiltInRegistries.ITEM) {
            ItemStack s = new ItemStack(item);
            if (s.has(DataComponents.FOOD))
                all.add(new FoodEntry(BuiltInRegistries.ITEM.getKey(item), mods.get(BuiltInRegistries.ITEM.getKey(item))));
        }
        applyFilter();
    }

    private boolean isModified(FoodBuffModification mod) {
        // Only added or removed effects count here, so a modification that changes just nutrition
        // or saturation does not appear under the modified tab.
        if (mod == null) return false;
        return !mod.getAddEffects().isEmpty() || !mod.getRemoveEffects().isEmpty();
    }

    private void applyFilter() {
        list.clearFoodEntries();
        String query = search.getValue().toLowerCase().trim();
        for (FoodEntry e : all) {
            // The tab check comes first; "all" keeps every namespace.
            if (MODIFIED_TAG.equals(currentNamespace)) {
                if (!isModified(e.mod)) continue;
            } else if (!"all".equals(currentNamespace) && !e.id.getNamespace().equals(currentNamespace)) {
                continue;
            }
            if (!query.isEmpty()) {
                String name = new ItemStack(BuiltInRegistries.ITEM.get(e.id)).getHoverName().getString().toLowerCase();
                // Matches either the display name or the full id, so "bread" finds
                // "minecraft:bread" under either.
                if (!name.contains(query) && !e.id.toString().toLowerCase().contains(query)) continue;
            }
            list.addFoodEntry(e);
        }
    }

    // Внутренний класс списка
    class FoodList extends ObjectSelectionList<FoodEntry> {
        public FoodList(Minecraft mc, int w, int h, int y0, int ih) {
            super(mc, w, h, y0, ih);
        }

        @Override
        protected int getScrollbarPosition() {
            return getX() + width - 6;
        }

        public void clearFoodEntries() {
            super.clearEntries();
        }

        public void addFoodEntry(FoodEntry e) {
            super.addEntry(e);
        }
    }

    // Внутренний класс записи
    class FoodEntry extends ObjectSelectionList.Entry<FoodEntry> {
        final ResourceLocation id;
        final FoodBuffModification mod;
        final Button editBtn;

        FoodEntry(ResourceLocation id, FoodBuffModification mod) {
            this.id = id;
            this.mod = mod;
            editBtn = Button.builder(Component.translatable("foodmod.gui.edit"), b -> {
                // The stored modification may be null; EditFoodScreen then starts from a new one.
                Minecraft.getInstance().setScreen(new EditFoodScreen(id, mod, FoodListScreen.this));
            }).bounds(0, 0, 20, 20).build();
        }

        @Override
        public void render(GuiGraphics g, int i, int top, int left, int w, int h,
                           int mx, int my, boolean hover, float pt) {
            ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(id));
            String name = stack.getHoverName().getString();

            // Uses the same test as isModified: only effect changes mark the item.
            boolean isModified = mod != null && (!mod.getAddEffects().isEmpty() || !mod.getRemoveEffects().isEmpty());
            if (isModified) {
                name += " " + "§a[" + Component.translatable("foodmod.gui.modified").getString() + "]";
            }

            FoodProperties fp = stack.get(DataComponents.FOOD);
            // This tag reflects the item's default food component, not the stored modification.
            if (fp != null && !fp.effects().isEmpty()) {
                name += " " + "§e[" + Component.translatable("foodmod.gui.has_effects").getString() + "]";
            }

            g.drawString(font, name, left + 5, top + 2, 0xFFFFFF);
            // The button sits 25 pixels in from the row's right edge and is redrawn there on every
            // frame as the list scrolls.
            editBtn.setX(left + w - 25);
            editBtn.setY(top);
            editBtn.render(g, mx, my, pt);
        }

        @Override
        public boolean mouseClicked(double mx, double my, int btn) {
            // The button's result is ignored, so the click also reaches the list's normal row
            // handling.
            editBtn.mouseClicked(mx, my, btn);
            return super.mouseClicked(mx, my, btn);
        }

        @Override
        public Component getNarration() {
            return Component.literal(id.toString());
        }
    }
}
