package unnamed;

/**
 * A shader option that is set to one exact value in the source: its name, its description, that value (its only
 * choice and its default) and the file it comes from. The regex form matches the lines that set it.
 */
public class ExactRuleFinder extends ChoiceSetting {

    public ExactRuleFinder(String name, String description, String value, String path) {
        super(name, description, value, new String[] { value }, value, path);
    }

    /** The option's name, as the pattern that finds its line must match it. */
    public String getRegex() {
        return this.getName();
    }

    /** The value the option is set to. */
    public String getTarget() {
        return this.getCurrentValue();
    }
}
