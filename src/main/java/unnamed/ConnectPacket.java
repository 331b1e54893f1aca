/*
 * Hydra packet registered under id 0. Sending writes name, token, then version. Receiving reads
 * the name of a ConnectionState constant, followed by a name.
 */
package unnamed;

import de.datasecs.hydra.shared.protocol.packets.Packet;
import de.datasecs.hydra.shared.protocol.packets.PacketId;

import io.netty.buffer.ByteBuf;

@PacketId(0)
public class ConnectPacket extends Packet {

    private ConnectionState type;
    private String name;
    private String token;
    private int version;

    public ConnectPacket() { }

    public ConnectPacket(final String name, final String token, final int version) {
        this.name = name;
        this.token = token;
        this.version = version;
    }

    @Override
    public void read(final ByteBuf buf) {
        // Enum.valueOf throws IllegalArgumentException when the string names no constant. Token
        // and version stay unset on an instance filled by read.
        this.type = ConnectionState.valueOf(this.readString(buf));
        this.name = this.readString(buf);
    }

    @Override
    public void write(final ByteBuf buf) {
        this.writeString(buf, this.name);
        this.writeString(buf, this.token);
        this.writeInt(buf, this.version);
    }

    public ConnectionState getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
