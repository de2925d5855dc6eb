/*
 * Starts a client on a temporary game dir after writing its config file, then feeds it commands,
 * capturing everything printed while they run.
 */
package com.garridex.legacyhitbox;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

/** The stand-in client started on a game dir whose config holds the given JSON; runs commands and returns what they print. */
final class Session {
    final Main main;
    final Path configFile;

    Session(Path gameDir, String savedConfig) throws Exception {
        // Set before Main is built, since the loader's config folder is read from this property.
        System.setProperty("gameDir", gameDir.toString());
        configFile = gameDir.resolve("config").resolve("legacyhitbox.json");
        Files.createDirectories(configFile.getParent());
        Files.write(configFile, savedConfig.getBytes(StandardCharsets.UTF_8));
        main = new Main();
    }

    String run(String... lines) throws UnsupportedEncodingException {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            for (String line : lines) main.run(line);
        } finally {
            System.setOut(out);
        }
        // Holds only this call's output, since each run gets a new buffer.
        return printed.toString("UTF-8");
    }
}
