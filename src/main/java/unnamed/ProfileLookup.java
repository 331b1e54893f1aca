package unnamed;

/**
 * The game modes of the lobby's servers; a server's status names its mode.
 */
public enum ProfileLookup {
    AUCUN, CROSSPLAY_MINAGE, CROSSPLAY_PVP, FACTION, FACTION_CHEAT, HCF;

    /** The mode a server name or status text stands for, or null. */
    public static ProfileLookup lookup(String name) {
        if(name == null) {
            return null;
        }
        String key = name.trim().replace(' ', '_').replace('-', '_');
        for(ProfileLookup mode : values()) {
            if(mode.name().equalsIgnoreCase(key)) {
                return mode;
            }
        }
        return null;
    }

    /** The display name of the mode a text names, else the text itself. */
    public static String resolve(String name) {
        ProfileLookup mode = lookup(name);
        return mode == null ? name : mode.getDisplayName();
    }

    public String getName() {
        return this.getDisplayName();
    }

    public String getDisplayName() {
        StringBuilder builder = new StringBuilder();
        for(String word : this.name().split("_")) {
            if(builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(word.charAt(0)).append(word.substring(1).toLowerCase());
        }
        return builder.toString();
    }

    public boolean isHardcore() {
        return this == HCF;
    }

    /** A mode played in an area of the map, which the presence names. */
    public boolean hasArea() {
        return this != AUCUN && this != CROSSPLAY_MINAGE;
    }
}
