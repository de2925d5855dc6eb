// Stand-in for Minecraft 1.8.9's text field (intermediary class_367): focus, a rule, typing and
// backspace at the end of the text; drawing prints the field.
package net.minecraft;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

public class class_367 {
    public final int id, x, y, width, height;
    private String text = "";
    private int maxLength = 32;
    private Predicate<String> rule = Predicates.alwaysTrue();
    private boolean focused;

    public class_367(int id, TextRenderer textRenderer, int x, int y, int width, int height) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void method_938(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_9457(Predicate<String> rule) {
        this.rule = rule;
    }

    public void method_922(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public String method_924() {
        return text;
    }

    public void method_937() {
        System.out.printf("  field %d at %d,%d %dx%d [%s]%s%n", id, x, y, width, height, text, focused ? " focused" : "");
    }

    /** Backspace (14) deletes the last character; a typed character is added when the rule takes the new text. */
    public void method_917(char typedChar, int keyCode) {
        if (!focused) return;
        if (keyCode == 14) {
            if (!text.isEmpty()) text = text.substring(0, text.length() - 1);
        } else if (!Character.isISOControl(typedChar)) {
            String next = text + typedChar;
            if (next.length() <= maxLength && rule.apply(next)) text = next;
        }
    }

    public void method_920(int mouseX, int mouseY, int button) {
        focused = mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }
}
