// Stand-in for Minecraft 1.8.9's button (intermediary class_356).
package net.minecraft;

public class class_356 {
    public final int field_1054;
    public final int x, y, width, height;
    public String field_1053;

    public class_356(int id, int x, int y, int width, int height, String label) {
        this.field_1054 = id;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.field_1053 = label;
    }

    /**
     * Hits by position only; the game's button also needs to be enabled and visible.
     */
    public boolean contains(int mouseX, int mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }
}
