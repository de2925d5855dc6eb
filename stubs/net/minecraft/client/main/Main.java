// Stand-in for the Minecraft 1.8.9 client's main: makes the client, loads the mods through the loader
// stand-in, then reads commands from standard input, one a line, and prints what is drawn.
//   player X Y Z [PX PY PZ] [invisible]   adds a player (the first is the local player and the camera)
//   view N                                sets the perspective (0 first person)
//   tick                                  one client tick
//   key CODE [CHAR]                       a key, to the open screen, else to the key bindings
//   type TEXT                             each character to the open screen
//   click X Y                             a left click on the open screen
//   draw [TICKDELTA]                      one frame: the world, then the open screen
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1600;
import net.minecraft.class_327;
import net.minecraft.class_518;
import net.minecraft.class_536;
import net.minecraft.class_988;

import org.lwjgl.opengl.GL11;

public final class Main {
    public final class_1600 client = new class_1600();

    public Main() throws Exception {
        FabricLoader.getInstance().loadMods();
    }

    public static void main(String[] args) throws Exception {
        Main main = new Main();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().isEmpty()) continue;
            try {
                main.run(line.trim());
            } catch (RuntimeException e) {
                System.out.println("bad command \"" + line.trim() + "\": " + e);
            }
        }
    }

    public void run(String line) {
        String[] words = line.split("\\s+");
        switch (words[0]) {
            case "player":
                addPlayer(words);
                break;
            case "view":
                client.field_3823.field_949 = Integer.parseInt(words[1]);
                break;
            case "tick":
                client.tick();
                break;
            case "key":
                key(words.length > 2 ? words[2].charAt(0) : '\0', Integer.parseInt(words[1]));
                break;
            case "type":
                for (char c : line.substring(line.indexOf(' ') + 1).toCharArray()) key(c, 0);
                break;
            case "click":
                if (client.field_3816 != null) client.field_3816.handleClick(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                break;
            case "draw":
                draw(words.length > 1 ? Float.parseFloat(words[1]) : 1f);
                break;
            default:
                System.out.println("unknown command \"" + words[0] + "\"");
        }
    }

    private void addPlayer(String[] words) {
        class_988 player = client.field_10310 == null ? new class_518() : new class_988();
        player.field_3252 = Double.parseDouble(words[1]);
        player.field_3253 = Double.parseDouble(words[2]);
        player.field_3254 = Double.parseDouble(words[3]);
        boolean previous = words.length >= 7;
        player.field_3249 = previous ? Double.parseDouble(words[4]) : player.field_3252;
        player.field_3250 = previous ? Double.parseDouble(words[5]) : player.field_3253;
        player.field_3251 = previous ? Double.parseDouble(words[6]) : player.field_3254;
        player.invisible = words[words.length - 1].equals("invisible");
        if (client.field_10310 == null) client.field_10310 = (class_518) player;
        client.field_3803.field_4544.add(player);
    }

    private void key(char typedChar, int keyCode) {
        if (client.field_3816 != null) {
            client.field_3816.handleKey(typedChar, keyCode);
            return;
        }
        for (class_327 keyBinding : client.field_3823.keyBindings) {
            if (keyBinding.code == keyCode) keyBinding.press();
        }
    }

    private void draw(float tickDelta) {
        if (client.field_10310 != null) {
            GL11.vertices.clear();
            client.worldRenderer.method_9908(client.field_10310, new class_536(), tickDelta);
            System.out.printf("world: %d lines, width %.1f%n", GL11.vertices.size() / 2, GL11.lineWidth);
            for (int i = 0; i < GL11.vertices.size(); i += 2) {
                System.out.println("  line " + vertex(GL11.vertices.get(i)) + " to " + vertex(GL11.vertices.get(i + 1)));
            }
        }
        if (client.field_3816 == null) {
            System.out.println("screen: none (in game)");
        } else {
            System.out.println("screen: " + client.field_3816.getClass().getSimpleName());
            client.field_3816.method_1025(0, 0, tickDelta);
        }
    }

    private static String vertex(double[] v) {
        return String.format("(%.2f, %.2f, %.2f) rgba(%d, %d, %d, %d)", v[0], v[1], v[2],
                Math.round(v[3] * 255), Math.round(v[4] * 255), Math.round(v[5] * 255), Math.round(v[6] * 255));
    }
}
