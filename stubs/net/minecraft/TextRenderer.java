// Stand-in for Minecraft 1.8.9's text renderer: screens pass it along; there is no font to draw with.
package net.minecraft;

public class TextRenderer {
}
