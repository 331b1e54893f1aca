package unnamed;

/**
 * The steps of a player's login on the server.
 */
public enum ConnectionState2 {
    HELLO,
    KEY,
    AUTHENTICATING,
    READY_TO_ACCEPT,
    ACCEPTED
}
