package com.garridex.legacyhitbox.mixin;

import com.garridex.legacyhitbox.HitboxConfig;
import com.garridex.legacyhitbox.HitboxRenderer;

import java.util.List;

import net.minecraft.class_1600;
import net.minecraft.class_530;
import net.minecraft.class_536;
import net.minecraft.class_864;
import net.minecraft.class_988;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_530.class)
public class WorldRendererMixin {

    @Inject(method = "method_9908", at = @At("TAIL"))
    private void afterRenderEntities(class_864 cameraEntity, class_536 camera, float tickDelta, CallbackInfo ci) {
        HitboxConfig cfg = HitboxConfig.getInstance();
        if (!cfg.enabled) return;

        class_1600 client = class_1600.method_2965();
        if (client.field_3803 == null) return;

        // The previous tick's position (field_3249..) blends toward the current one (field_3252..)
        // by tickDelta, so boxes follow the partial tick: 10 and 12 at tickDelta 0.25 give 10.5.
        double camX = cameraEntity.field_3249 + (cameraEntity.field_3252 - cameraEntity.field_3249) * tickDelta;
        double camY = cameraEntity.field_3250 + (cameraEntity.field_3253 - cameraEntity.field_3250) * tickDelta;
        double camZ = cameraEntity.field_3251 + (cameraEntity.field_3254 - cameraEntity.field_3251) * tickDelta;

        List<class_988> players = client.field_3803.field_4544;
        for (class_988 player : players) {
            // The local player (field_10310) is skipped in first person (field_949 == 0) only.
            if (player == client.field_10310 && client.field_3823.field_949 == 0) continue;
            // Invisible players (method_4446) are skipped, except the local player.
            if (player.method_4446() && player != client.field_10310) continue;
            HitboxRenderer.renderHitbox(player, tickDelta, camX, camY, camZ);
        }
    }
}
