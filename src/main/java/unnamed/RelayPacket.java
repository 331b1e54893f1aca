package unnamed;

import java.io.IOException;

/**
 * Asks the server to send the player on to an entry of a lobby category: the category's title and the entry's
 * address.
 */
public class RelayPacket extends Packet2 {

    private String category;
    private String address;

    public RelayPacket() {
    }

    public RelayPacket(String category, ServerEntry4 entry, EntryListScreen screen) {
        this.category = category;
        this.address = entry.getAddress();
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.category = buf.readString(64);
        this.address = buf.readString(255);
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeString(this.category);
        buf.writeString(this.address);
    }
}
