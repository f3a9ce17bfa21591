// Stand-in of the game (Minecraft 1.21.1): a button, drawn as [label], that runs its action on a
// left click.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final Consumer<Button> onPress;
    private Component message;

    private Button(Component message, Consumer<Button> onPress, int x, int y, int width, int height) {
        super(x, y, width, height);
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder builder(Component message, Consumer<Button> onPress) {
        return new Builder(message, onPress);
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.drawString(Minecraft.getInstance().font, "[" + message.getString() + "]", getX(), getY(), 0xFFFFFF);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Unlike the game's button, this one takes clicks while inactive or hidden and plays no
        // sound.
        if (button != 0 || !isMouseOver(mouseX, mouseY)) return false;
        onPress.accept(this);
        return true;
    }

    public static class Builder {
        private final Component message;
        private final Consumer<Button> onPress;
        /**
         * Unset bounds stay 0 here, while the game's builder defaults to 150 by 20.
         */
        private int x, y, width, height;

        private Builder(Component message, Consumer<Button> onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder bounds(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public Button build() {
            return new Button(message, onPress, x, y, width, height);
        }
    }
}
