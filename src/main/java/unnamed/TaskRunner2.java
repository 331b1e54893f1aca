package unnamed;

/**
 * One side's entry of a connection profile, read from the text the record list sends; parse gives null
 * where the text is absent or blank, which makes the loader skip the record.
 */
public class TaskRunner2 {

    private final String value;

    private TaskRunner2(String value) {
        this.value = value;
    }

    public static TaskRunner2 parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        return new TaskRunner2(text.trim());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TaskRunner2 && ((TaskRunner2) o).value.equals(this.value);
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return this.value;
    }
}
