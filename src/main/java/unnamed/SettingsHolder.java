package unnamed;

/**
 * A server's status as the status screen shows it: its description, players, version and icon.
 */
public class SettingsHolder {

    private TextComponent component;
    private PlayerSummary summary;
    private NamedValue namedValue;
    private String label;

    public TextComponent getComponent() {
        return this.component;
    }

    public void setComponent(TextComponent component) {
        this.component = component;
    }

    public TextComponent getDescription() {
        return this.component;
    }

    public void setDescription(TextComponent description) {
        this.component = description;
    }

    public PlayerSummary getSummary() {
        return this.summary;
    }

    public void setSummary(PlayerSummary summary) {
        this.summary = summary;
    }

    public PlayerSummary getPlayers() {
        return this.summary;
    }

    public PlayerSummary getFirst() {
        return this.summary;
    }

    public void add(PlayerSummary players) {
        this.summary = players;
    }

    public NamedValue getNamedValue() {
        return this.namedValue;
    }

    public void setNamedValue(NamedValue namedValue) {
        this.namedValue = namedValue;
    }

    public NamedValue getVersion() {
        return this.namedValue;
    }

    public void setVersion(NamedValue version) {
        this.namedValue = version;
    }

    /** The server's icon, as a data URL. */
    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getIconData() {
        return this.label;
    }

    public void add(String iconData) {
        this.label = iconData;
    }
}
