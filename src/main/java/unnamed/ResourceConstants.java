package unnamed;

/** The names shared by the built-in resource sources. */
public class ResourceConstants {
    /** The name under which the resources on the class path are listed. */
    public static final String defaultPackName = "Default";
}
