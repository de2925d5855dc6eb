// Stand-in for Legacy Fabric API's key binding helper: adds the binding to the client's options, where
// key presses reach it.
package net.legacyfabric.fabric.api.client.keybinding.v1;

import net.minecraft.class_1600;
import net.minecraft.class_327;

public final class KeyBindingHelper {
    private KeyBindingHelper() {}

    public static class_327 registerKeyBinding(class_327 keyBinding) {
        class_1600.method_2965().field_3823.keyBindings.add(keyBinding);
        return keyBinding;
    }
}
