// Stand-in for Minecraft 1.8.9's player (intermediary class_988), with a player's 0.6 x 1.8 box.
package net.minecraft;

public class class_988 extends class_864 {
    public class_988() {
        field_3206 = 0.6f;
        field_3207 = 1.8f;
    }
}
