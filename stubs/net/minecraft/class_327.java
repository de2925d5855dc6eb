// Stand-in for Minecraft 1.8.9's key binding (intermediary class_327): counts presses of its key.
package net.minecraft;

public class class_327 {
    public final String name;
    public final int code;
    public final String category;
    private int presses;

    public class_327(String name, int code, String category) {
        this.name = name;
        this.code = code;
        this.category = category;
    }

    public void press() {
        presses++;
    }

    /** True once for each press not yet taken. */
    public boolean method_841() {
        if (presses == 0) return false;
        presses--;
        return true;
    }
}
