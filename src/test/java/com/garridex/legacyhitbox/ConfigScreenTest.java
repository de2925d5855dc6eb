/*
 * Drives the config screen by command: each test starts a client with an empty config, opens the
 * screen with key 35 and a tick, then clicks, types and presses keys. Results are read from the
 * shared HitboxConfig, the saved file, or what draw prints; key 14 is backspace and key 1 escape.
 */
package com.garridex.legacyhitbox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garridex.legacyhitbox.gui.HitboxConfigScreen;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.class_1600;

/** Solid layout: red field at 223,60, green 223,80, thickness 223,160; Toggle 108,40, Mode 223,40, Done 113,184. */
class ConfigScreenTest {
    /**
     * Each click lands a few pixels inside its target's top-left corner, e.g. 230,65 falls in the
     * 60x18 red field spanning 223..282 by 60..77.
     */
    private static final String CLICK_RED = "click 230 65", CLICK_GREEN = "click 230 85", CLICK_THICKNESS = "click 230 165";
    private static final String TOGGLE = "click 150 45", MODE = "click 250 45", DONE = "click 150 190";

    @TempDir
    Path gameDir;
    private Session session;
    private class_1600 client;

    @BeforeEach
    void openScreen() throws Exception {
        session = new Session(gameDir, "{}");
        client = session.main.client;
        // The tick lets the mod's end-tick handler take the key 35 press and open the screen.
        session.run("key 35", "tick");
    }

    @Test
    void eachHPressOpensAScreenWhoseParentIsTheOpenOne() throws Exception {
        HitboxConfigScreen first = (HitboxConfigScreen) client.field_3816;
        // Two presses queued before one tick open two screens: the second Done returns to the
        // first, and only the third reaches the game.
        session.run(DONE, "key 35", "key 35", "tick");
        assertNotSame(first, client.field_3816);
        session.run(DONE);
        assertTrue(client.field_3816 instanceof HitboxConfigScreen);
        session.run(DONE);
        assertNull(client.field_3816);
    }

    @Test
    void solidScreenShowsTheConfigAndASwatchOfTheTypedColour() throws Exception {
        String drawn = session.run(CLICK_GREEN, "type 5", "draw");
        assertTrue(drawn.contains("screen: HitboxConfigScreen"));
        for (String part : new String[] {"\"Hitbox Config\"", "\"Red:\"", "\"Green:\"", "\"Blue:\"", "\"Alpha:\"", "\"Thickness:\"",
                "[255]", "[05] focused", "[180]", "[1.5]", "\"Hitboxes: OFF\"", "\"Solid Color\"", "\"Done\""}) {
            assertTrue(drawn.contains(part), part);
        }
        // The swatch is ARGB from the field text, not the config: B4 is alpha 180, FF red 255, 05
        // the typed green, 00 blue.
        assertTrue(drawn.contains("fill 203,143 to 223,157 #B4FF0500"));
    }

    @Test
    void toggleFlipsEnabledInPlaceAndKeepsTypedText() throws Exception {
        // Toggle flips enabled from its OFF default but applies no field: green stays 0 while its
        // text keeps 09.
        String drawn = session.run(CLICK_GREEN, "type 9", TOGGLE, "draw");
        assertTrue(HitboxConfig.getInstance().enabled);
        assertTrue(drawn.contains("\"Hitboxes: ON\""));
        assertTrue(drawn.contains("[09]"));
        assertEquals(0, HitboxConfig.getInstance().green);
    }

    @Test
    void modeAppliesTypedTextAndSwitchesToTheGradientLayoutAndBack() throws Exception {
        // Mode first applies the typed green 9, then rebuilds the screen in the gradient layout.
        String drawn = session.run(CLICK_GREEN, "type 9", MODE, "draw");
        HitboxConfig cfg = HitboxConfig.getInstance();
        assertTrue(cfg.gradientEnabled);
        assertEquals(9, cfg.green);
        assertTrue(drawn.contains("\"Top Color\"") && drawn.contains("\"Bottom Color\"") && drawn.contains("\"Gradient\""));
        // Swatch rows at 164..183: first the top colour, last the bottom one.
        assertTrue(drawn.contains("fill 183,164 to 243,165 #B4FF0900"));
        // The last row is the default bottom colour, blue 255; the thickness field moves down to
        // 187.
        assertTrue(drawn.contains("fill 183,183 to 243,184 #B40000FF"));
        assertTrue(drawn.contains("field 107 at 223,187 60x18 [1.5]"));

        // Top green 148,100; bottom red 268,80; Mode and Done at 211.
        session.run("click 150 105", "type 3", "click 270 85", "key 14", "type 77", MODE);
        assertEquals(93, cfg.green);
        assertEquals(77, cfg.bottomRed);
        assertFalse(cfg.gradientEnabled);
        assertTrue(session.run("draw").contains("field 101 at 223,80 60x18 [93]"));
    }

    @Test
    void fieldsTakeOnlyWhatTheirRuleAccepts() throws Exception {
        // Typing before any click is dropped since no field has focus; in red, 255 is erased and
        // of 2a56 only 2 and 5 get in, as a and the resulting 256 are refused.
        session.run("type 7", CLICK_RED, "key 14", "key 14", "key 14", "type 2a56");
        // Only four fives fit after 1.5, and the later 5 is refused too.
        session.run(CLICK_THICKNESS, "type 55555", "type 5");
        String drawn = session.run("draw");
        assertTrue(drawn.contains("field 100 at 223,60 60x18 [25]\n"));
        assertTrue(drawn.contains("[1.55555] focused"));
        // Six backspaces leave 1, and the 0 that would make 10 is refused.
        session.run("key 14", "key 14", "key 14", "key 14", "key 14", "key 14", "type 0");
        assertTrue(session.run("draw").contains("field 104 at 223,160 60x18 [1] focused"));
    }

    @Test
    void doneAppliesTheFieldsWritesTheFileAndReturnsToTheGame() throws Exception {
        session.run(CLICK_RED, "key 14", "key 14", "key 14", CLICK_GREEN, "type 4", CLICK_THICKNESS, "key 14", "key 14", DONE);
        assertNull(client.field_3816);
        String saved = new String(Files.readAllBytes(session.configFile), StandardCharsets.UTF_8);
        assertTrue(saved.contains("\n  \"green\": 4,\n"), saved);
        HitboxConfig cfg = HitboxConfig.getInstance();
        // Setting red to 1 and reloading shows the file holds red 255, so the emptied red field
        // kept its old value.
        cfg.red = 1;
        cfg.load();
        assertEquals(255, cfg.red);
        assertEquals(4, cfg.green);
        assertEquals(1.0f, cfg.thickness);
    }

    @Test
    void escapeClosesWithoutApplyingTheFields() throws Exception {
        // Escape closes through the base screen's key handling, so the typed 9 is never applied.
        session.run(CLICK_GREEN, "type 9", "key 1");
        assertNull(client.field_3816);
        assertEquals(0, HitboxConfig.getInstance().green);
        assertFalse(session.run("draw").contains("HitboxConfigScreen"));
    }
}
