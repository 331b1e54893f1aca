package unnamed;

/**
 * The text that the screens and handlers check before their status work; unset (null), they carry on.
 */
public class StatusOverlay {
    private static String token;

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
