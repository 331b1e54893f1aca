package unnamed;

/**
 * Which chat messages the player sees.
 */
public enum ChatVisibility {
    FULL(0), SYSTEM(1), HIDDEN(2);

    private final int id;

    ChatVisibility(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public static ChatVisibility fromId(byte id) {
        for(ChatVisibility visibility : values()) {
            if(visibility.id == id) {
                return visibility;
            }
        }
        return FULL;
    }
}
