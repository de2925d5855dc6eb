// Stand-in for the Legacy Fabric loader: the config folder, and loading the mods on the class path
// (each fabric.mod.json's mixin configs and client entrypoints). Mixin's TAIL injectors are not woven
// into the game's classes: they are kept here, and a target method runs them at its end.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    /** TAIL injectors by "target class#method": the mixin object and its handler. */
    private final Map<String, List<Object[]>> tailInjectors = new HashMap<>();

    private FabricLoader() {}

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** {@code <game dir>/config}, created when missing; the game dir is the property gameDir, else the working directory. */
    public Path getConfigDir() {
        Path dir = Paths.get(System.getProperty("gameDir", ".")).resolve("config");
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return dir;
    }

    /** Loads every mod on the class path: its mixins first, then its client entrypoints. */
    public void loadMods() throws Exception {
        tailInjectors.clear();
        ClassLoader classLoader = FabricLoader.class.getClassLoader();
        for (URL modJson : Collections.list(classLoader.getResources("fabric.mod.json"))) {
            JsonObject mod = readJson(modJson);
            for (JsonElement config : mod.getAsJsonArray("mixins")) {
                loadMixins(readJson(classLoader.getResource(config.getAsString())));
            }
            for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(entrypoint.getAsString()).newInstance()).onInitializeClient();
            }
            System.out.println("loaded mod " + mod.get("id").getAsString());
        }
    }

    private void loadMixins(JsonObject config) throws Exception {
        String pkg = config.get("package").getAsString();
        for (JsonElement name : config.getAsJsonArray("client")) {
            Class<?> mixin = Class.forName(pkg + "." + name.getAsString());
            Constructor<?> constructor = mixin.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object instance = constructor.newInstance();
            String target = mixinTarget(mixin);
            for (Method handler : mixin.getDeclaredMethods()) {
                Inject inject = handler.getAnnotation(Inject.class);
                if (inject == null || !inject.at()[0].value().equals("TAIL")) continue;
                handler.setAccessible(true);
                for (String method : inject.method()) {
                    tailInjectors.computeIfAbsent(target + "#" + method, k -> new ArrayList<>()).add(new Object[] {instance, handler});
                }
            }
        }
    }

    /** @Mixin is kept in the class file only, so its target is read from there. */
    private static String mixinTarget(Class<?> mixin) throws IOException {
        String[] target = new String[1];
        try (InputStream in = mixin.getResourceAsStream(mixin.getSimpleName() + ".class")) {
            new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                    if (!descriptor.equals("Lorg/spongepowered/asm/mixin/Mixin;")) return null;
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public AnnotationVisitor visitArray(String name) {
                            return this;
                        }

                        @Override
                        public void visit(String name, Object value) {
                            if (value instanceof Type) target[0] = ((Type) value).getClassName();
                        }
                    };
                }
            }, ClassReader.SKIP_CODE);
        }
        return target[0];
    }

    /** Runs the TAIL injectors of a target's method with its arguments and a CallbackInfo. */
    public void runTail(Object target, String method, Object... args) {
        Object[] handlerArgs = Arrays.copyOf(args, args.length + 1);
        handlerArgs[args.length] = new CallbackInfo(method, false);
        for (Object[] injector : tailInjectors.getOrDefault(target.getClass().getName() + "#" + method, Collections.emptyList())) {
            try {
                ((Method) injector[1]).invoke(injector[0], handlerArgs);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static JsonObject readJson(URL url) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }
}
