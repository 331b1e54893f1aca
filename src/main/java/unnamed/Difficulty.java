package unnamed;

/** The four difficulty levels, by id 0 to 3. */
public enum Difficulty {
    PEACEFUL(0),
    EASY(1),
    NORMAL(2),
    HARD(3);

    private final int id;

    Difficulty(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    /** The level with this id, wrapping an id past hard round to peaceful. */
    public static Difficulty fromId(int id) {
        return values()[(id % values().length + values().length) % values().length];
    }

    public static Difficulty byId(int id) {
        return fromId(id);
    }
}
