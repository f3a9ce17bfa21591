// Stand-in of the game (Minecraft 1.21.1): the client, its open screen and its main thread's
// queued work.
package net.minecraft.client;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    public Screen screen;
    // The player at this client
    public Player player;
    private final Deque<Runnable> tasks = new ArrayDeque<>();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    // Opens the screen at the window's GUI size, 480 x 270; null closes it.
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, 480, 270);
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    // Runs the queued work in order, and the work that it queues, until nothing is queued.
    public void runAllTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }
}
