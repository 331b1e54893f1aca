/*
 * Callback with one handler for click packets and one for chat events.
 */
package unnamed;

public interface EventHandler extends Callback {
    void onClick(DataPacket p);

    void onChat(ChatEvent e);
}
