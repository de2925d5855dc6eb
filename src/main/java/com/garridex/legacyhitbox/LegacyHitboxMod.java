package com.garridex.legacyhitbox;

import com.garridex.legacyhitbox.gui.HitboxConfigScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.legacyfabric.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.legacyfabric.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_327;

/**
 * Client-side mod entry point. Loads config from disk, registers the H key
 * as the config screen shortcut, and opens the in-game config when pressed.
 */
@Environment(EnvType.CLIENT)
public class LegacyHitboxMod implements ClientModInitializer {

    public static final String MOD_ID = "legacyhitbox";

    /** H key (LWJGL key code 35) - opens the in-game config screen. */
    private static class_327 openConfigKey;

    @Override
    public void onInitializeClient() {
        // Loading runs before the key and tick handler are registered, so the first screen opened
        // already shows the saved values.
        HitboxConfig.getInstance().load();

        openConfigKey = KeyBindingHelper.registerKeyBinding(
                new class_327("key.legacyhitbox.openConfig", 35, "category.legacyhitbox")
        );

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Use a while-loop to drain all pending presses.
            while (openConfigKey.method_841()) {
                // Each iteration builds a new screen whose fields are refilled from the current
                // config. The screen open now (client.field_3816) becomes its parent and is
                // reopened when Done is pressed.
                client.method_2928(
                        new HitboxConfigScreen(client.field_3816)
                );
            }
        });
    }
}
