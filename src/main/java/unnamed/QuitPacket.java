/*
 * Hydra packet with id 1 that carries a PlayerEventType action. When writing, it sends the
 * action's name, followed by the lobby name only for JOIN. When reading, it parses the action and,
 * only for UPDATE, a lobby name and four ints.
 */
package unnamed;

import de.datasecs.hydra.shared.protocol.packets.Packet;
import de.datasecs.hydra.shared.protocol.packets.PacketId;

import io.netty.buffer.ByteBuf;

@PacketId(1)
public class QuitPacket extends Packet {

    private PlayerEventType action;
    private String lobbyName;
    private int onlinePlayers;
    private int maxPlayers;
    private int sequence;
    private int revision;

    public QuitPacket() {
    }

    public QuitPacket(final PlayerEventType action) {
        this.action = action;
    }

    /**
     * The only constructor that sets lobbyName, which write needs for JOIN.
     */
    public QuitPacket(final String lobbyName) {
        this.action = PlayerEventType.JOIN;
        this.lobbyName = lobbyName;
    }

    @Override
    public void read(final ByteBuf buf) {
        // valueOf throws an IllegalArgumentException when the received name matches no constant.
        this.action = PlayerEventType.valueOf(readString(buf));
        if (this.action == PlayerEventType.UPDATE) {
            // Fields must be read in the exact order the sender wrote them; the getters stay at
            // their defaults unless the action is UPDATE.
            this.lobbyName = readString(buf);
            this.onlinePlayers = readInt(buf);
            this.maxPlayers = readInt(buf);
            this.sequence = readInt(buf);
            this.revision = readInt(buf);
        }
    }

    @Override
    public void write(final ByteBuf buf) {
        writeString(buf, this.action.toString());
        if (this.action == PlayerEventType.JOIN) {
            // A JOIN packet built without a lobby name throws a NullPointerException here.
            writeString(buf, this.lobbyName.toString());
        }
    }

    public PlayerEventType getAction() {
        return this.action;
    }

    public String getLobbyName() {
        return this.lobbyName;
    }

    public int getOnlinePlayers() {
        return this.onlinePlayers;
    }

    public int getMaxPlayers() {
        return this.maxPlayers;
    }

    public int getSequence() {
        return this.sequence;
    }

    public int getRevision() {
        return this.revision;
    }
}
