package unnamed;

/** Whether a server's resource pack is used: the player is asked, or it is always taken, or never. */
public enum ServerResourceMode {
    ENABLED("Enabled"),
    DISABLED("Disabled"),
    PROMPT("Prompt");

    private final String displayName;

    ServerResourceMode(String displayName) {
        this.displayName = displayName;
    }

    public TextComponent getDisplayName() {
        return new NamedCopyable(this.displayName);
    }
}
