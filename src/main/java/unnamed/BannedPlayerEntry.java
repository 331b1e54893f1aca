package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.util.Date;
import java.util.UUID;

public class BannedPlayerEntry extends BaseRecord
{
    public BannedPlayerEntry(GameProfile profile, Date created, String source, Date expires, String reason)
    {
        super(profile, created, source, expires, reason);
    }

    public BannedPlayerEntry(JsonObject json)
    {
        super(parseProfile(json), json);
    }

    @Override
    protected void writeToJson(JsonObject json)
    {
        GameProfile profile = (GameProfile) this.getProfile();
        json.addProperty("uuid", profile.getId() == null ? "" : profile.getId().toString());
        json.addProperty("name", profile.getName());
        super.writeToJson(json);
    }

    private static GameProfile parseProfile(JsonObject json)
    {
        try
        {
            return new GameProfile(UUID.fromString(json.get("uuid").getAsString()), json.get("name").getAsString());
        }
        catch (RuntimeException e)
        {
            return null;
        }
    }
}
