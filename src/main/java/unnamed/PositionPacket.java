package unnamed;

import de.datasecs.hydra.shared.protocol.packets.Packet;
import de.datasecs.hydra.shared.protocol.packets.PacketId;

import io.netty.buffer.ByteBuf;

// a lobby packet that the protocol registers and no file reads or sends: it carries no data
@PacketId(4)
public class PositionPacket extends Packet {

    @Override
    public void read(final ByteBuf buf) {
    }

    @Override
    public void write(final ByteBuf buf) {
    }
}
