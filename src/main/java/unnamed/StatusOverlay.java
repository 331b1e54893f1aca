package unnamed;

/**
 * The text that the screens and handlers check before their status work.
 */
public class StatusOverlay {
    private static String token = ""; // non-null: the handlers return after their action

    public static String getToken() {
        return token;
    }

    public static void setToken(String value) {
        token = value;
    }

    public static String getCurrentText() {
        return token;
    }
}
