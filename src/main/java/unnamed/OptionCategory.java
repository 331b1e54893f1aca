package unnamed;

/**
 * The sound categories, each with its own volume in {@link GameSettings}; category 9 (the lobby's fight music, which the
 * main menu turns up) fades instead of stopping.
 */
public enum OptionCategory {
    MASTER("master", 0), MUSIC("music", 1), RECORDS("record", 2), WEATHER("weather", 3), BLOCKS("block", 4), MOBS("hostile", 5),
    ANIMALS("neutral", 6), PLAYERS("player", 7), AMBIENT("ambient", 8), AVERFIGHT("averfight", 9);

    private final String name;
    private final int id;

    OptionCategory(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public int getId() {
        return this.id;
    }

    public static OptionCategory parse(String name) {
        for(OptionCategory category : values()) {
            if(category.name.equals(name)) {
                return category;
            }
        }
        return null;
    }
}
