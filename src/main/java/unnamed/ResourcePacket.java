package unnamed;

import java.io.IOException;

/**
 * Data on a named channel from the server to the client, such as the name of the server's software.
 */
public class ResourcePacket extends Packet2 {

    private String channel;
    private byte[] data;

    public ResourcePacket() {
    }

    public ResourcePacket(String channel, byte[] data) {
        this.channel = channel;
        this.data = data;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.channel = buf.readString(20);
        this.data = readByteArray(buf);
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeString(this.channel);
        writeByteArray(buf, this.data);
    }
}
