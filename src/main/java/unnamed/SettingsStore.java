package unnamed;

/**
 * The three texts of the lobby settings screen's slots, shared by the screen and the lobby client.
 */
public class SettingsStore {
    private static final SettingsStore INSTANCE = new SettingsStore();
    private String optionOne = "";
    private String optionTwo = "";
    private String optionThree = "";

    public static SettingsStore getInstance() {
        return INSTANCE;
    }

    public String getOptionOne() {
        return this.optionOne;
    }

    public void setOptionOne(String value) {
        this.optionOne = value;
    }

    public String getOptionTwo() {
        return this.optionTwo;
    }

    public void setOptionTwo(String value) {
        this.optionTwo = value;
    }

    public String getOptionThree() {
        return this.optionThree;
    }

    public void setOptionThree(String value) {
        this.optionThree = value;
    }
}
