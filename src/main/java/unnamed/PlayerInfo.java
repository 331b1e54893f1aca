package unnamed;

/**
 * A player of a lobby board game: name, and whether it is this player's turn and the player is shown.
 */
public class PlayerInfo {
    private static String defaultName = "";
    private String name;
    private boolean enabled;
    private boolean visible;

    public static String getDefaultName() {
        return defaultName;
    }

    public static void setDefaultName(String name) {
        defaultName = name;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
