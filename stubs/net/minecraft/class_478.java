// Stand-in for Minecraft 1.8.9's client world (intermediary class_478).
package net.minecraft;

public class class_478 extends class_1150 {
}
