package unnamed;

import java.io.IOException;

/**
 * A player's score in an objective of the scoreboard (mode 0), or the removal of all of a player's scores (mode 1).
 */
public class ChannelPayload extends Packet2 {

    private String playerName = "";
    private String objective = "";
    private int value;
    private int mode;

    public ChannelPayload() {
    }

    public ChannelPayload(Counter counter, int mode) {
        this.playerName = counter.getPlayerName();
        this.objective = counter.getEntry().getName();
        this.value = counter.getCount();
        this.mode = mode;
    }

    public ChannelPayload(String playerName) {
        this.playerName = playerName;
        this.mode = 1;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.playerName = buf.readString(40);
        this.mode = buf.readByte();
        if (this.mode != 1) {
            this.objective = buf.readString(16);
            this.value = buf.readInt();
        }
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeString(this.playerName);
        buf.writeByte(this.mode);
        if (this.mode != 1) {
            buf.writeString(this.objective);
            buf.writeInt(this.value);
        }
    }

    @Override
    public void processPacket(Callback handler) {
        ((PacketVisitor2) handler).handle(this);
    }

    public String getPlayerName() {
        return this.playerName;
    }

    public String getObjective() {
        return this.objective;
    }

    public int getValue() {
        return this.value;
    }

    public int getMode() {
        return this.mode;
    }
}
