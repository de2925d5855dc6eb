// Stand-in for Minecraft 1.8.9's world (intermediary class_1150): its list of players.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1150 {
    public final List<class_988> field_4544 = new ArrayList<>();
}
