package unnamed;

/**
 * Which items a filtered list shows; the token is the search text typed last.
 */
public enum FilterType {
    ALL, AVERIUM, PURE;

    private static String token = "";
    private static String marker = "";

    public static String getToken() {
        return token;
    }

    public static void setToken(String value) {
        token = value;
    }

    public static String getMarker() {
        return marker;
    }
}
