// Stand-in for Minecraft 1.8.9's game options: the perspective and the key bindings.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class GameOptions {
    /** Perspective: 0 first person, 1 and 2 third person. */
    public int field_949;
    public final List<class_327> keyBindings = new ArrayList<>();
}
