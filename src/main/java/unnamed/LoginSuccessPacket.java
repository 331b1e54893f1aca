package unnamed;

import com.mojang.authlib.GameProfile;
import java.io.IOException;
import java.util.UUID;

/**
 * The server accepts the login: the player's profile, id and name.
 */
public class LoginSuccessPacket extends Packet2 {

    private GameProfile profile;

    public LoginSuccessPacket() {
    }

    public LoginSuccessPacket(GameProfile profile) {
        this.profile = profile;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        String id = buf.readString(36);
        String name = buf.readString(16);
        this.profile = new GameProfile(id.isEmpty() ? null : UUID.fromString(id), name);
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        UUID id = this.profile.getId();
        buf.writeString(id == null ? "" : id.toString());
        buf.writeString(this.profile.getName());
    }

    @Override
    public void processPacket(Callback handler) {
        ((PacketHandler5) handler).handleLoginSuccess(this);
    }

    /** Handled as it comes in: the connection is in the play state before the next packet is read. */
    @Override
    public boolean hasPriority() {
        return true;
    }
}
