package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * A team of the scoreboard: created (0), removed (1), changed (2), or players added to it (3) or taken out (4).
 * A created or changed team carries its names and its friendly flags, a created one and the changes of its
 * players carry the players' names.
 */
public class SessionInfoPacket extends Packet2 {

    private String name = "";
    private String displayName = "";
    private String prefix = "";
    private String suffix = "";
    private int flags;
    private int mode;
    private final Collection players = new ArrayList();

    public SessionInfoPacket() {
    }

    public SessionInfoPacket(ProfileSource team, int mode) {
        this.name = team.getName();
        this.mode = mode;
        if (mode == 0 || mode == 2) {
            this.displayName = team.getDisplayName();
            this.prefix = team.getPrefix();
            this.suffix = team.getSuffix();
            this.flags = (team.isEnabled() ? 1 : 0) | (team.isEmpty() ? 2 : 0);
        }
        if (mode == 0) {
            this.players.addAll(team.getAliases());
        }
    }

    public SessionInfoPacket(ProfileSource team, Collection players, int mode) {
        this.name = team.getName();
        this.mode = mode;
        this.players.addAll(players);
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.name = buf.readString(16);
        this.mode = buf.readByte();
        if (this.mode == 0 || this.mode == 2) {
            this.displayName = buf.readString(32);
            this.prefix = buf.readString(16);
            this.suffix = buf.readString(16);
            this.flags = buf.readByte();
        }
        if (this.mode == 0 || this.mode == 3 || this.mode == 4) {
            int count = buf.readShort();
            for (int i = 0; i < count; ++i) {
                this.players.add(buf.readString(40));
            }
        }
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeString(this.name);
        buf.writeByte(this.mode);
        if (this.mode == 0 || this.mode == 2) {
            buf.writeString(this.displayName);
            buf.writeString(this.prefix);
            buf.writeString(this.suffix);
            buf.writeByte(this.flags);
        }
        if (this.mode == 0 || this.mode == 3 || this.mode == 4) {
            buf.writeShort(this.players.size());
            for (Object player : this.players) {
                buf.writeString((String) player);
            }
        }
    }

    @Override
    public void processPacket(Callback handler) {
        ((PacketVisitor2) handler).handle(this);
    }

    public String getName() {
        return this.name;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getPrefix() {
        return this.prefix;
    }

    public String getSuffix() {
        return this.suffix;
    }

    public int getFlags() {
        return this.flags;
    }

    public int getMode() {
        return this.mode;
    }

    public Collection getPlayers() {
        return this.players;
    }
}
