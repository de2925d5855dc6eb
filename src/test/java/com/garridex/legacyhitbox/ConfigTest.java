/*
 * Checks how the config file is read when a client starts and when load runs again: values are
 * taken, clamped to their ranges, and kept whenever a key, the content or the whole file is
 * missing or unreadable. Each test writes the file through Session and reads the single
 * HitboxConfig instance.
 */
package com.garridex.legacyhitbox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.class_327;

class ConfigTest {
    @TempDir
    Path gameDir;

    @Test
    void loadingTheModReadsTheSavedConfigAndRegistersHAndTheTickHandler() throws Exception {
        Session session = new Session(gameDir, "{\"enabled\": true, \"red\": 12}");
        HitboxConfig cfg = HitboxConfig.getInstance();
        assertTrue(cfg.enabled);
        assertEquals(12, cfg.red);
        // The mod's only key binding, code 35, is the first in the options' list.
        class_327 key = session.main.client.field_3823.keyBindings.get(0);
        assertEquals("key.legacyhitbox.openConfig", key.name);
        assertEquals(35, key.code);
        assertEquals(1, session.main.client.endTickHandlers.size());
    }

    @Test
    void outOfRangeValuesAreClamped() throws Exception {
        // Clamping: 300 and 999 fall to 255, -4 rises to 0, thickness 9 falls to 5 and 0.1 below
        // rises to 0.5.
        new Session(gameDir, "{\"red\": 300, \"bottomBlue\": -4, \"alpha\": 999, \"thickness\": 9.0}");
        HitboxConfig cfg = HitboxConfig.getInstance();
        assertEquals(255, cfg.red);
        assertEquals(0, cfg.bottomBlue);
        assertEquals(255, cfg.alpha);
        assertEquals(5.0f, cfg.thickness);
        write("{\"thickness\": 0.1}");
        cfg.load();
        assertEquals(0.5f, cfg.thickness);
    }

    @Test
    void missingKeysAnEmptyFileAndBrokenJsonKeepTheDefaults() throws Exception {
        new Session(gameDir, "{\"green\": 7}");
        HitboxConfig cfg = HitboxConfig.getInstance();
        assertEquals(7, cfg.green);
        assertEquals(255, cfg.red);
        assertEquals(255, cfg.bottomBlue);
        assertEquals(180, cfg.alpha);
        assertEquals(1.5f, cfg.thickness);
        // An empty file changes nothing: green stays the 7 loaded before, not a default.
        write("");
        cfg.load();
        assertEquals(7, cfg.green);
        assertEquals(180, cfg.alpha);
        // The JSON lacks its closing brace, so a new client's load fails and green keeps 7.
        new Session(gameDir, "{\"green\": 8");
        assertEquals(7, cfg.green);
    }

    @Test
    void aMissingFileKeepsTheValuesAndWritesNothing() throws Exception {
        Session session = new Session(gameDir, "{\"blue\": 9}");
        // Deleting the file and loading keeps blue 9, and load does not write the file back.
        Files.delete(session.configFile);
        HitboxConfig.getInstance().load();
        assertEquals(9, HitboxConfig.getInstance().blue);
        assertFalse(Files.exists(session.configFile));
    }

    private void write(String json) throws Exception {
        Files.write(gameDir.resolve("config").resolve("legacyhitbox.json"), json.getBytes(StandardCharsets.UTF_8));
    }
}
