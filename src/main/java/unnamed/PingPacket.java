package unnamed;

import java.io.IOException;

/**
 * The client asks a server for its status; it carries no data.
 */
public class PingPacket extends Packet2 {

    public PingPacket() {
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
    }

    @Override
    public void processPacket(Callback handler) {
        ((ResourceListener) handler).onApply(this);
    }
}
