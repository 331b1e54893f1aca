package unnamed;

/**
 * Holds the state text whose absence the profiles' hash counts in {@link StateCounter}.
 */
public class StateHolder {

    private static String state = ""; // non-null: the profile hash bumps no counter

    public static String getState() {
        return state;
    }
}
