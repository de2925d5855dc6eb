// Stand-in for Legacy Fabric API's client tick events: END_CLIENT_TICK handlers run at the end of each
// tick of the client.
package net.legacyfabric.fabric.api.client.event.lifecycle.v1;

import net.minecraft.class_1600;

public final class ClientTickEvents {
    public static final EndTickEvent END_CLIENT_TICK = new EndTickEvent();

    private ClientTickEvents() {}

    public interface EndTick {
        void onEndTick(class_1600 client);
    }

    public static final class EndTickEvent {
        public void register(EndTick handler) {
            class_1600.method_2965().endTickHandlers.add(handler);
        }
    }
}
