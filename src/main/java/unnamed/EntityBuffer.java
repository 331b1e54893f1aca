package unnamed;

/** The shared entity array that the waypoint code tests before a branch; it is empty (null) until set. */
public class EntityBuffer {
    private static Entity[] entities;

    public static Entity[] get() {
        return entities;
    }

    public static void set(Entity[] value) {
        entities = value;
    }
}
