// Stand-in for Minecraft 1.8.9's screen (intermediary class_388) and the drawing it inherits: there is
// no window, so each drawing call prints what it would draw.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_388 {
    /** The client, the scaled window width, the buttons and the text renderer. */
    public class_1600 field_1229;
    public int field_1230;
    protected final List<class_356> field_1232 = new ArrayList<>();
    public TextRenderer field_1234;

    /** Builds the screen; called each time it is opened. */
    public void method_1044() {
    }

    /** A button was pressed. */
    protected void method_1027(class_356 button) {
    }

    /** Escape (key code 1) closes the screen. */
    protected void method_1024(char typedChar, int keyCode) {
        if (keyCode == 1) field_1229.method_2928(null);
    }

    /** A left click inside a button presses it. */
    protected void method_1026(int mouseX, int mouseY, int mouseButton) {
        if (mouseButton != 0) return;
        for (class_356 button : field_1232) {
            if (button.contains(mouseX, mouseY)) {
                method_1027(button);
                return;
            }
        }
    }

    public void method_1025(int mouseX, int mouseY, float tickDelta) {
        for (class_356 button : field_1232) {
            System.out.printf("  button %d at %d,%d %dx%d \"%s\"%n", button.field_1054, button.x, button.y, button.width, button.height, button.field_1053);
        }
    }

    /** The dark background behind the screen: nothing to print. */
    public void method_1043() {
    }

    public boolean method_1037() {
        return true;
    }

    public void method_990(TextRenderer textRenderer, String text, int centreX, int y, int colour) {
        System.out.printf("  text \"%s\" centred at %d,%d #%06X%n", text, centreX, y, colour);
    }

    public void method_993(TextRenderer textRenderer, String text, int x, int y, int colour) {
        System.out.printf("  text \"%s\" at %d,%d #%06X%n", text, x, y, colour);
    }

    public void method_988(int x1, int y1, int x2, int y2, int argb) {
        System.out.printf("  fill %d,%d to %d,%d #%08X%n", x1, y1, x2, y2, argb);
    }

    /** How the client hands a key and a left click to the screen. */
    public void handleKey(char typedChar, int keyCode) {
        method_1024(typedChar, keyCode);
    }

    public void handleClick(int mouseX, int mouseY) {
        method_1026(mouseX, mouseY, 0);
    }
}
