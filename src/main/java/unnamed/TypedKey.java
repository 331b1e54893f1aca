package unnamed;

/**
 * What a chat text shows when the mouse is over it: the kind of thing, and the text that describes it.
 */
public class TypedKey {
    private final HoverAction action;
    private final TextComponent value;

    public TypedKey(HoverAction action, TextComponent value) {
        this.action = action;
        this.value = value;
    }

    public HoverAction getAction() {
        return this.action;
    }

    public TextComponent getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof TypedKey)) {
            return false;
        }
        TypedKey key = (TypedKey)other;
        return this.action == key.action && (this.value == null ? key.value == null : this.value.equals(key.value));
    }

    @Override
    public int hashCode() {
        return 31 * (this.action == null ? 0 : this.action.hashCode()) + (this.value == null ? 0 : this.value.hashCode());
    }
}
