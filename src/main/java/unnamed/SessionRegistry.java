package unnamed;

/**
 * Holds the session id whose presence the entries' loops check to choose their paths.
 */
public class SessionRegistry {

    private static String sessionId = "";

    public static String getSessionId() {
        return sessionId;
    }

    public static void setSessionId(String value) {
        sessionId = value;
    }
}
