/*
 * Checks what the hitbox drawing emits at the end of the world renderer: how many lines, their
 * width, where their vertices lie relative to the camera, and their colours. Player commands add
 * players, the first being the local player and camera; each recorded vertex holds x, y, z, then
 * red, green, blue, alpha.
 */
package com.garridex.legacyhitbox;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.opengl.GL11;

class HitboxRenderTest {
    /**
     * Left open so tests can append keys; alpha 102 gives 0.4 and thickness 2.5 the line width.
     */
    private static final String ON = "{\"enabled\": true, \"alpha\": 102, \"thickness\": 2.5";

    @TempDir
    Path gameDir;

    @Test
    void anotherPlayersBoxIsDrawnAtItsInterpolatedPositionLessTheCamera() throws Exception {
        Session session = new Session(gameDir, ON + "}");
        String drawn = session.run("player 0 64 0 -1 64 0", "player 2 65 1 1 64 1", "draw 0.5");
        // Twelve lines is one box: in first person the local player is not drawn.
        assertTrue(drawn.contains("world: 12 lines, width 2.5"));
        // Camera x -0.5; the other player at 1.5, 64.5, 1: a 0.6 wide, 1.8 high box from 2.0, 0.5, 1.0.
        assertArrayEquals(new double[] {1.7, 0.5, 0.7, 2.3, 2.3, 1.3}, bounds(), 1e-6);
        // Default red 255 with green and blue 0 gives 1, 0, 0, and every vertex shares it.
        for (double[] v : GL11.vertices) assertArrayEquals(new double[] {1, 0, 0, 0.4}, colour(v), 1e-6);
    }

    @Test
    void theLocalPlayerIsDrawnOnlyInThirdPersonAndInvisibleOthersNever() throws Exception {
        Session session = new Session(gameDir, ON + "}");
        session.run("player 0 64 0", "player 5 64 5 invisible", "player 2 64 0");
        assertTrue(session.run("draw").contains("world: 12 lines"));
        // The invisible player at 5,64,5 would stretch these bounds, so only the player at 2 was
        // drawn.
        assertArrayEquals(new double[] {1.7, 0, -0.3, 2.3, 1.8, 0.3}, bounds(), 1e-6);
        // Third person adds the local player's box, doubling to 24 lines.
        assertTrue(session.run("view 1", "draw").contains("world: 24 lines"));
        assertArrayEquals(new double[] {-0.3, 0, -0.3, 2.3, 1.8, 0.3}, bounds(), 1e-6);
    }

    @Test
    void nothingIsDrawnWhenHitboxesAreOff() throws Exception {
        Session session = new Session(gameDir, "{\"enabled\": false}");
        assertTrue(session.run("player 0 64 0", "player 2 64 0", "view 1", "draw").contains("world: 0 lines"));
    }

    @Test
    void gradientModeColoursTopCornersTopAndBottomCornersBottom() throws Exception {
        Session session = new Session(gameDir, ON + ", \"gradientEnabled\": true, \"red\": 51, \"green\": 102, \"blue\": 153,"
                + " \"bottomRed\": 204, \"bottomGreen\": 255, \"bottomBlue\": 0}");
        session.run("player 0 64 0", "player 2 64 0", "draw");
        for (double[] v : GL11.vertices) {
            // Top vertices sit at y 1.8, bottom at 0: top 51, 102, 153 give 0.2, 0.4, 0.6; bottom
            // 204, 255, 0 give 0.8, 1, 0.
            double[] expected = v[1] > 1 ? new double[] {0.2, 0.4, 0.6, 0.4} : new double[] {0.8, 1, 0, 0.4};
            assertArrayEquals(expected, colour(v), 1e-6);
        }
    }

    /** Min x, y, z then max x, y, z of what was drawn. */
    private static double[] bounds() {
        // The minimums start at the largest double and maximums at its negative, not MIN_VALUE,
        // which is positive.
        double[] b = {Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
        for (double[] v : GL11.vertices) {
            for (int i = 0; i < 3; i++) {
                b[i] = Math.min(b[i], v[i]);
                b[i + 3] = Math.max(b[i + 3], v[i]);
            }
        }
        return b;
    }

    private static double[] colour(double[] vertex) {
        // Indexes 3 to 6 of a vertex are its colour.
        return new double[] {vertex[3], vertex[4], vertex[5], vertex[6]};
    }
}
