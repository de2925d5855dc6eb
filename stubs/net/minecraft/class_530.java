// Stand-in for Minecraft 1.8.9's world renderer (intermediary class_530): entities are not drawn here,
// but the mods' TAIL injectors run at the end, as Mixin would have woven them in.
package net.minecraft;

import net.fabricmc.loader.api.FabricLoader;

public class class_530 {
    public void method_9908(class_864 cameraEntity, class_536 camera, float tickDelta) {
        FabricLoader.getInstance().runTail(this, "method_9908", cameraEntity, camera, tickDelta);
    }
}
