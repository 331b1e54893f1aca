package unnamed;

/**
 * A reference to a class for the reflection lookups; it also holds the shared control table that
 * the renderer's and the screens' loops read, under each name they use.
 */
public class ClassRef {
    // Non-null: the value under which the callers' loops check their bound first.
    private static int[] table = new int[0];
    private final Class targetClass;

    public ClassRef(Class targetClass) {
        this.targetClass = targetClass;
    }

    public Class getTargetClass() {
        return this.targetClass;
    }

    public Class resolve() {
        return this.targetClass;
    }

    public boolean isValid() {
        return this.targetClass != null;
    }

    public static int[] currentFlags() { return table; }
    public static int[] detectFlags() { return table; }
    public static int[] flags() { return table; }
    public static int[] getCache() { return table; }
    public static int[] getFlags() { return table; }
    public static int[] getIds() { return table; }
    public static int[] getIndices() { return table; }
    public static int[] getMarkers() { return table; }
    public static int[] getSharedIntArray() { return table; }
    public static int[] markers() { return table; }
    public static int[] probe() { return table; }
    public static int[] toStringState() { return table; }
}
