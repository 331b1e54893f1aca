/*
 * Receives three notifications: a targeted text component, a move between two connection
 * protocols, and a clear.
 */
package unnamed;

public interface Callback {

    void onTarget(TextComponent component);

    void onMove(ConnectionProtocol from, ConnectionProtocol to);

    void onClear();

}
