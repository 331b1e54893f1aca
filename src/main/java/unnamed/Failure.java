package unnamed;

import java.io.IOException;

/**
 * The server ends a game session: the reason shown to the player.
 */
public class Failure extends Packet2 {

    private TextComponent reason;

    public Failure() {
    }

    public Failure(TextComponent reason) {
        this.reason = reason;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.reason = NodeJsonAdapter.fromJson(buf.readString(32767));
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeString(NodeJsonAdapter.toJson(this.reason));
    }

    @Override
    public void processPacket(Callback handler) {
        handler.onTarget(this.reason);
    }
}
