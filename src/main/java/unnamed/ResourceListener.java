package unnamed;

/**
 * Handles the packets of a connection that is logging in or asking for the server status.
 */
public interface ResourceListener extends Callback {
    void onTarget(TextComponent component);

    void onMove(ConnectionProtocol from, ConnectionProtocol to);

    void onClear();

    void onApply(PingPacket packet);

    void onPrepare(WorldTimePacket packet);
}
