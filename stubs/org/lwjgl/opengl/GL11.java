// Stand-in for LWJGL's GL11, with only the calls the mod makes. There is no OpenGL context here: the
// state calls do nothing, and what is drawn is kept (the line width, each vertex with its colour).
package org.lwjgl.opengl;

import java.util.ArrayList;
import java.util.List;

public final class GL11 {
    public static final int GL_CURRENT_BIT = 0x1, GL_LINE_BIT = 0x4, GL_ENABLE_BIT = 0x2000, GL_COLOR_BUFFER_BIT = 0x4000;
    public static final int GL_LINES = 0x1, GL_LIGHTING = 0x0B50, GL_TEXTURE_2D = 0x0DE1, GL_BLEND = 0x0BE2;
    public static final int GL_SRC_ALPHA = 0x0302, GL_ONE_MINUS_SRC_ALPHA = 0x0303;

    /** Each vertex drawn: x, y, z, red, green, blue, alpha. */
    public static final List<double[]> vertices = new ArrayList<>();
    public static float lineWidth = 1f;
    private static float[] colour = {1f, 1f, 1f, 1f};

    private GL11() {}

    public static void glPushAttrib(int mask) {}

    public static void glPopAttrib() {}

    public static void glEnable(int cap) {}

    public static void glDisable(int cap) {}

    public static void glBlendFunc(int sourceFactor, int destinationFactor) {}

    public static void glBegin(int mode) {}

    public static void glEnd() {}

    public static void glLineWidth(float width) {
        lineWidth = width;
    }

    public static void glColor4f(float red, float green, float blue, float alpha) {
        colour = new float[] {red, green, blue, alpha};
    }

    public static void glVertex3d(double x, double y, double z) {
        vertices.add(new double[] {x, y, z, colour[0], colour[1], colour[2], colour[3]});
    }
}
