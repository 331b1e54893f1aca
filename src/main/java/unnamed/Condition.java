package unnamed;

/**
 * Where a group entry takes its value from.
 */
public enum Condition {
    FILE;

    public static Condition parse(String name) {
        for(Condition condition : values()) {
            if(condition.name().equalsIgnoreCase(name)) {
                return condition;
            }
        }
        return null;
    }
}
