package unnamed;

/** The game modes: what a player may do, and the abilities each mode grants. */
public enum GameType {
    NOT_SET(-1, ""),
    SURVIVAL(0, "survival"),
    CREATIVE(1, "creative"),
    ADVENTURE(2, "adventure");

    private final int id;
    private final String name;

    GameType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    /** Sets the abilities that this mode grants. */
    public void configureCapabilities(PlayerAbilities abilities) {
        if (this == CREATIVE) {
            abilities.allowFlying = true;
            abilities.isCreativeMode = true;
            abilities.disableDamage = true;
        } else {
            abilities.allowFlying = false;
            abilities.isCreativeMode = false;
            abilities.disableDamage = false;
            abilities.isFlying = false;
        }
        abilities.allowEdit = !this.isAdventure();
    }

    public void applyTo(PlayerAbilities abilities) {
        this.configureCapabilities(abilities);
    }

    public boolean isAdventure() {
        return this == ADVENTURE;
    }

    public boolean isAdventureMode() {
        return this.isAdventure();
    }

    public boolean isCreative() {
        return this == CREATIVE;
    }

    public boolean isSurvivalOrAdventure() {
        return this == SURVIVAL || this == ADVENTURE;
    }

    /** The mode with this id, survival for an unknown one. */
    public static GameType fromId(int id) {
        for (GameType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return SURVIVAL;
    }

    public static GameType byId(int id) {
        return fromId(id);
    }

    /** The mode with this name, survival for an unknown one. */
    public static GameType fromName(String name) {
        for (GameType type : values()) {
            if (type.name.equals(name)) {
                return type;
            }
        }
        return SURVIVAL;
    }
}
