package com.garridex.legacyhitbox;

import net.minecraft.class_988;

import org.lwjgl.opengl.GL11;

/**
 * Draws one player's hitbox as its 12 edges, relative to the camera, in the colours that
 * {@link HitboxConfig} holds: one solid colour, or top colour above and bottom colour below.
 */
public class HitboxRenderer {

    private HitboxRenderer() {}

    public static void renderHitbox(class_988 player, float tickDelta, double camX, double camY, double camZ) {
        HitboxConfig cfg = HitboxConfig.getInstance();

        // The same blend as the camera's, so a box stands still relative to a camera that moves
        // with it.
        double x = player.field_3249 + (player.field_3252 - player.field_3249) * tickDelta - camX;
        double y = player.field_3250 + (player.field_3253 - player.field_3250) * tickDelta - camY;
        double z = player.field_3251 + (player.field_3254 - player.field_3251) * tickDelta - camZ;
        // field_3206 is the full width, centred on the position; field_3207 rises from the feet.
        double half = player.field_3206 / 2.0;
        double minY = y, maxY = y + player.field_3207;

        float a = cfg.alpha / 255f;
        float[] top = {cfg.red / 255f, cfg.green / 255f, cfg.blue / 255f, a};
        float[] bottom = cfg.gradientEnabled
                ? new float[] {cfg.bottomRed / 255f, cfg.bottomGreen / 255f, cfg.bottomBlue / 255f, a}
                : top;

        // Everything changed below is put back by glPopAttrib.
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_LINE_BIT | GL11.GL_CURRENT_BIT | GL11.GL_COLOR_BUFFER_BIT);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glLineWidth(cfg.thickness);

        GL11.glBegin(GL11.GL_LINES);
        // Going round the four x/z corners, each corner gives the bottom and top edges to the
        // next corner and its own vertical edge: 12 edges in all.
        double[][] corners = {{x - half, z - half}, {x + half, z - half}, {x + half, z + half}, {x - half, z + half}};
        for (int i = 0; i < 4; i++) {
            double[] c = corners[i], next = corners[(i + 1) % 4];
            vertex(c[0], minY, c[1], bottom);
            vertex(next[0], minY, next[1], bottom);
            vertex(c[0], maxY, c[1], top);
            vertex(next[0], maxY, next[1], top);
            vertex(c[0], minY, c[1], bottom);
            vertex(c[0], maxY, c[1], top);
        }
        GL11.glEnd();

        GL11.glPopAttrib();
    }

    private static void vertex(double x, double y, double z, float[] rgba) {
        GL11.glColor4f(rgba[0], rgba[1], rgba[2], rgba[3]);
        GL11.glVertex3d(x, y, z);
    }
}
