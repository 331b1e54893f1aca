package unnamed;

import com.mojang.authlib.GameProfile;
import java.util.UUID;

/**
 * The player's sign-in: name, player id, access token and the kind of account.
 */
public class SessionProfile {

    public final String username;
    private final String playerId;
    private final String token;
    private final String type;

    public SessionProfile(String username, String playerId, String token, String type) {
        this.username = username;
        this.playerId = playerId;
        this.token = token;
        this.type = type;
    }

    public String getUsername() {
        return this.username;
    }

    public String getName() {
        return this.username;
    }

    public String getPlayerId() {
        return this.playerId;
    }

    public String getId() {
        return this.playerId;
    }

    public String getToken() {
        return this.token;
    }

    /** The profile of the player: the id is taken from the player id where that is an undashed UUID. */
    public GameProfile toGameProfile() {
        UUID id;
        try {
            id = UUID.fromString(this.playerId.replaceFirst("(\\w{8})(\\w{4})(\\w{4})(\\w{4})(\\w{12})", "$1-$2-$3-$4-$5"));
        } catch (IllegalArgumentException e) {
            id = null;
        }
        return new GameProfile(id, this.username);
    }
}
