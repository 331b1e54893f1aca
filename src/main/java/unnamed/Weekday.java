package unnamed;

public enum Weekday {
    LUNDI(1),
    MARDI(2),
    MERCREDI(3),
    JEUDI(4),
    VENDREDI(5),
    SAMEDI(6),
    DIMANCHE(0);

    /** The day as {@link java.util.Date#getDay()} numbers it: 0 is Sunday. */
    private final int dayIndex;

    Weekday(int dayIndex) {
        this.dayIndex = dayIndex;
    }

    public int getDayIndex() {
        return dayIndex;
    }

    public String getName() {
        return getDisplayName();
    }

    public String getDisplayName() {
        return name().charAt(0) + name().substring(1).toLowerCase();
    }

    public static Weekday fromIndex(int dayIndex) {
        for (Weekday day : values()) {
            if (day.dayIndex == dayIndex) {
                return day;
            }
        }
        return null;
    }
}
