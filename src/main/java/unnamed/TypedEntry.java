package unnamed;

/**
 * One value of a typed value store: its type code, id, value and whether it changed since it was last sent.
 */
public class TypedEntry {
    private final int type;
    private final int id;
    private Object value;
    private boolean dirty = true;

    public TypedEntry(int type, int id, Object value) {
        this.type = type;
        this.id = id;
        this.value = value;
    }

    public static void markDirty(TypedEntry entry, boolean dirty) {
        entry.dirty = dirty;
    }

    public int getType() {
        return this.type;
    }

    public int getId() {
        return this.id;
    }

    public Object getValue() {
        return this.value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public boolean isDirty() {
        return this.dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
}
