// Stand-in of the game (Minecraft 1.21.1 with NeoForge 21.1): the start. It loads the mod named by
// its argument as NeoForge's loader does, starts the server with one player at permission level 4,
// and reads that player's actions from standard input, one a line, printing the open screen after
// each.
package net.minecraft.client.main;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public class Main {
    private static final Minecraft CLIENT = Minecraft.getInstance();
    private static CommandDispatcher<CommandSourceStack> dispatcher;
    private static ServerPlayer player;

    /**
     * This main takes the mod's class name and reads action lines from standard input. The game's
     * Main.main instead parses launch options and starts the client.
     */
    public static void main(String[] args) throws Exception {
        start(args[0]);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) System.out.print(run(line));
    }

    public static void start(String modClass) throws Exception {
        Class<?> mod = Class.forName(modClass);
        String id = mod.getAnnotation(Mod.class).value();
        ModList.get().add(id, id);
        try (InputStream lang = mod.getResourceAsStream("/assets/" + id + "/lang/en_us.json")) {
            if (lang != null) {
                Reader reader = new InputStreamReader(lang, StandardCharsets.UTF_8);
                Component.LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(reader,
                        new TypeToken<Map<String, String>>() { }.getType()));
            }
        }
        IEventBus modBus = BusBuilder.builder().build();
        mod.getConstructor(IEventBus.class).newInstance(modBus);
        modBus.post(new RegisterPayloadHandlersEvent());

        dispatcher = new CommandDispatcher<>();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        // The server player is also set as the client's player, so both sides share one object. In
        // the game, client and server players are separate instances.
        player = new ServerPlayer(4);
        CLIENT.player = player;
    }

    // Does one action, and the work it queued, and gives back what it printed.
    public static String run(String line) {
        String[] words = line.trim().split(" ", 2);
        String rest = words.length > 1 ? words[1].trim() : "";
        StringBuilder out = new StringBuilder();
        Screen screen = CLIENT.screen;
        switch (words[0]) {
            case "console" -> command(rest, null, out);
            case "op" -> player.permissionLevel = Integer.parseInt(rest);
            case "give" -> give(rest.split(" "), out);
            case "tick" -> {
                for (int i = rest.isEmpty() ? 1 : Integer.parseInt(rest); i > 0; i--) {
                    player.tickCount++;
                    NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
                }
            }
            case "inv" -> inventory(out);
            case "click" -> {
                String[] at = rest.split(" ");
                if (screen != null) screen.mouseClicked(Double.parseDouble(at[0]), Double.parseDouble(at[1]), 0);
            }
            case "type" -> {
                if (screen != null && screen.getFocused() instanceof EditBox box) box.setValue(rest);
            }
            case "esc" -> {
                if (screen != null) screen.onClose();
            }
            default -> {
                if (line.startsWith("/")) command(line.trim().substring(1), player, out);
                else out.append("Unknown action: ").append(line).append('\n');
            }
        }
        // Queued client work runs to completion right after each action, so its results appear in
        // the printed screen. The game runs such work on its main thread as frames pass.
        CLIENT.runAllTasks();
        printScreen(out);
        return out.toString();
    }

    private static void command(String command, ServerPlayer source, StringBuilder out) {
        try {
            dispatcher.execute(command, new CommandSourceStack(source));
        } catch (CommandSyntaxException e) {
            out.append(e.getMessage()).append('\n');
        }
    }

    // Puts a stack in the first empty slot.
    private static void give(String[] args, StringBuilder out) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(args[0]));
        List<ItemStack> items = player.getInventory().items;
        int slot = items.indexOf(ItemStack.EMPTY);
        if (item == null || slot < 0) {
            out.append(item == null ? "Unknown item: " + args[0] : "The inventory is full").append('\n');
            return;
        }
        items.set(slot, new ItemStack(item, args.length > 1 ? Integer.parseInt(args[1]) : 1));
    }

    private static void inventory(StringBuilder out) {
        List<ItemStack> items = player.getInventory().items;
        for (int slot = 0; slot < items.size(); slot++) {
            ItemStack stack = items.get(slot);
            if (stack.isEmpty()) continue;
            out.append("slot ").append(slot).append(": ").append(BuiltInRegistries.ITEM.getKey(stack.getItem()))
                    .append(" x").append(stack.getCount());
            FoodProperties food = stack.get(DataComponents.FOOD);
            if (food != null) {
                out.append(", nutrition ").append(food.nutrition()).append(", saturation ").append(food.saturation())
                        .append(", effects ").append(food.effects().stream().map(e -> {
                            var effect = e.effectSupplier().get();
                            return effect.getEffect().getKey().location() + " " + effect.getDuration() + " "
                                    + effect.getAmplifier() + " " + e.probability();
                        }).collect(Collectors.joining(", ", "[", "]")));
            }
            if (stack.has(DataComponents.CUSTOM_DATA)) out.append(", data ").append(stack.get(DataComponents.CUSTOM_DATA));
            out.append('\n');
        }
    }

    // The title, then each thing drawn, by row and then by column.
    private static void printScreen(StringBuilder out) {
        Screen screen = CLIENT.screen;
        if (screen == null) {
            out.append("No screen open\n");
            return;
        }
        GuiGraphics g = new GuiGraphics();
        screen.render(g, -1, -1, 0);
        out.append("== ").append(screen.getTitle().getString()).append(" ==\n");
        g.drawn.stream().sorted(Comparator.comparingInt(GuiGraphics.Drawn::y).thenComparingInt(GuiGraphics.Drawn::x))
                .forEach(d -> out.append(d.x()).append(',').append(d.y()).append(' ').append(d.text()).append('\n'));
    }
}
