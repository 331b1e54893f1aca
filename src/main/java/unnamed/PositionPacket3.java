package unnamed;

import de.datasecs.hydra.shared.protocol.packets.Packet;
import de.datasecs.hydra.shared.protocol.packets.PacketId;

import io.netty.buffer.ByteBuf;

// the lobby's reset order: it carries no data
@PacketId(3)
public class PositionPacket3 extends Packet {

    @Override
    public void read(final ByteBuf buf) {
    }

    @Override
    public void write(final ByteBuf buf) {
    }
}
