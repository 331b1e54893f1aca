package unnamed;

import de.datasecs.hydra.shared.protocol.packets.Packet;
import de.datasecs.hydra.shared.protocol.packets.PacketId;

import io.netty.buffer.ByteBuf;

@PacketId(2)
public class StringPacket extends Packet {

    private String text;

    public StringPacket() {
    }

    public StringPacket(final String text) {
        this.text = text;
    }

    @Override
    public void read(final ByteBuf buf) {
        this.text = readString(buf);
    }

    @Override
    public void write(final ByteBuf buf) {
        writeString(buf, this.text);
    }

    public String getText() {
        return text;
    }
}
