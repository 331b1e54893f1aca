package unnamed;

/**
 * The lobby's answer to a {@link ConnectPacket}.
 */
public enum ConnectionState {
    SUCCESS,
    SUCCESS_AND_BYPASS,
    WRONG_CODE,
    WRONG_PASSWORD,
    ALREADY_CONNECT,
    INTERNAL_ERROR,
    JUST_CALLBACK
}
