// Stand-in for the Minecraft 1.8.9 client (intermediary class_1600): its open screen, world, local
// player, options, world renderer, and the tick that runs the end-of-tick handlers.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.legacyfabric.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_1600 {
    private static class_1600 instance;

    public class_388 field_3816;
    public class_478 field_3803 = new class_478();
    public class_518 field_10310;
    public final GameOptions field_3823 = new GameOptions();
    public final class_530 worldRenderer = new class_530();
    public final TextRenderer textRenderer = new TextRenderer();
    /** Scaled window width; the scaled window is 427x240. */
    public final int width = 427;
    public final List<ClientTickEvents.EndTick> endTickHandlers = new ArrayList<>();

    public class_1600() {
        instance = this;
    }

    public static class_1600 method_2965() {
        return instance;
    }

    /** Opens a screen; null returns to the game. */
    public void method_2928(class_388 screen) {
        field_3816 = screen;
        if (screen == null) return;
        screen.field_1229 = this;
        screen.field_1234 = textRenderer;
        screen.field_1230 = width;
        screen.method_1044();
    }

    public void tick() {
        for (ClientTickEvents.EndTick handler : endTickHandlers) handler.onEndTick(this);
    }
}
