/*
 * Callback taking a plugin, packet, channel number, text line and arguments.
 */
package unnamed;

public interface MessageHandler {
    void handle(Plugin instance, Packet3 currentHud, int channel, String line, Object[] sb);
}
