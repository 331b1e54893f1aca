package unnamed;

/** Which side of a card the lobby's card game shows: its face, or the back of the pile. */
public enum CardVisibility {
    FACE,
    PILE;

    public String getDisplayName() {
        return name().charAt(0) + name().substring(1).toLowerCase();
    }

    /** The side of this code, whatever its case, or null. */
    public static CardVisibility fromCode(String code) {
        for (CardVisibility visibility : values()) {
            if (visibility.name().equalsIgnoreCase(code)) {
                return visibility;
            }
        }
        return null;
    }
}
