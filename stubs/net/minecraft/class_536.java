// Stand-in for Minecraft 1.8.9's camera (intermediary class_536): nothing of it is used.
package net.minecraft;

public class class_536 {
}
