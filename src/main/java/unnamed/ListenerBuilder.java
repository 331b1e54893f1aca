/*
 * Collects an event name and a property map through chained calls. register then wraps the builder
 * in a MapDataPacket and sends it through the client instance's net handler.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Fluent builder for a named property map.
 * - putProperty: properties with lowercase keys, first-put wins (putIfAbsent)
 */
public class ListenerBuilder {
    private Map properties = new HashMap();
    private String name;
    private static int flag;

    public ListenerBuilder setName(String eventName) {
        this.name = eventName;
        return this;
    }

    public ListenerBuilder putProperty(String key, Object value) {
        this.properties.putIfAbsent(key.toLowerCase(), value);
        return this;
    }

    public ListenerBuilder register() {
        Minecraft.getInstance().getNetHandler().sendPacket(new MapDataPacket(this.name, this));
        return this;
    }

    /**
     * This returns the live map, so changes made through it affect what later register calls send.
     */
    public Map getProperties() {
        return this.properties;
    }

    public String getName() {
        return this.name;
    }

    static {
        // flag starts at 0, so computeFlagCheck returns 92 here and flag is set to 80 when the
        // class loads.
        if (computeFlagCheck() != 0)
            setFlag(80);
    }

    public static void setFlag(int i) {
        flag = i;
    }

    public static int getFlag() {
        return flag;
    }

    /**
     * Returns 92 only while flag is 0, and 0 otherwise.
     */
    public static int computeFlagCheck() {
        if (getFlag() == 0)
            return 92;
        return 0;
    }
}
