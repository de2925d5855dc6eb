package com.garridex.legacyhitbox;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Persists all hitbox configuration to {@code <configdir>/legacyhitbox.json}.
 * Uses a simple public-field POJO pattern with GSON for serialization.
 */
public class HitboxConfig {

    /**
     * One eager instance; the screen and the mod entry point both change this object, and save()
     * writes whatever it holds at that moment.
     */
    private static final HitboxConfig INSTANCE = new HitboxConfig();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    // --- Hitbox toggle ---
    public boolean enabled = false;

    // --- Solid-color mode ---
    public int red   = 255;
    public int green = 0;
    public int blue  = 0;

    // --- Gradient mode (used when gradientEnabled == true) ---
    public boolean gradientEnabled = false;
    /** Bottom color - top color reuses red/green/blue above. */
    public int bottomRed   = 0;
    public int bottomGreen = 0;
    public int bottomBlue  = 255;

    // --- Shared ---
    public int   alpha     = 180;
    public float thickness = 1.5f;

    // -------------------------------------------------------------------------

    private HitboxConfig() {}

    public static HitboxConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Loads config from disk. Silently keeps defaults if the file does not
     * exist or cannot be read or parsed. Always clamps values to valid ranges after
     * deserialization (guards against hand-edited files).
     */
    public void load() {
        Path configFile = FabricLoader.getInstance().getConfigDir().resolve("legacyhitbox.json");
        // A missing file keeps the field defaults. No file is created until save() runs.
        if (!Files.exists(configFile)) return;

        try (Reader reader = new FileReader(configFile.toFile())) {
            // Gson fills absent keys through the private no-arg constructor, so missing entries
            // keep their defaults. An empty file gives null, which also keeps the defaults.
            HitboxConfig loaded = GSON.fromJson(reader, HitboxConfig.class);
            if (loaded != null) {
                // Values are copied into this object field by field, so the reference from
                // getInstance() stays the same after loading.
                enabled         = loaded.enabled;
                gradientEnabled = loaded.gradientEnabled;
                // Channels are clamped to 0..255 because the screen packs each into one byte of an
                // ARGB int.
                red        = clamp(loaded.red,   0, 255);
                green      = clamp(loaded.green, 0, 255);
                blue       = clamp(loaded.blue,  0, 255);
                alpha      = clamp(loaded.alpha, 0, 255);
                bottomRed   = clamp(loaded.bottomRed,   0, 255);
                bottomGreen = clamp(loaded.bottomGreen, 0, 255);
                bottomBlue  = clamp(loaded.bottomBlue,  0, 255);
                // This is the same 0.5..5.0 range that the screen's thickness field enforces.
                thickness  = Math.max(0.5f, Math.min(5.0f, loaded.thickness));
            }
        } catch (IOException | JsonParseException e) {
            // Keep defaults on any read or parse error
        }
    }

    /**
     * Writes current state to disk as pretty-printed JSON.
     */
    public void save() {
        Path configFile = FabricLoader.getInstance().getConfigDir().resolve("legacyhitbox.json");
        try (Writer writer = new FileWriter(configFile.toFile())) {
            // Gson skips static fields, so INSTANCE and GSON are not written to the file.
            GSON.toJson(this, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
