// Stand-in for Minecraft 1.8.9's local client player (intermediary class_518).
package net.minecraft;

public class class_518 extends class_988 {
}
