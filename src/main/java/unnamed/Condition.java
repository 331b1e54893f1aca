package unnamed;

/**
 * Where a group entry takes its value from: a sound file, or the sounds of another sound event.
 */
public enum Condition {
    FILE, EVENT;

    public static Condition parse(String name) {
        for(Condition condition : values()) {
            if(condition.name().equalsIgnoreCase(name)) {
                return condition;
            }
        }
        return null;
    }
}
