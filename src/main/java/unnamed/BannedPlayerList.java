package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.io.File;

public class BannedPlayerList extends JsonFileStore
{
    public BannedPlayerList(File file)
    {
        super(file);
    }

    @Override
    protected ProfileBase createEntry(JsonObject obj)
    {
        return new BannedPlayerEntry(obj);
    }

    public boolean containsProfile(GameProfile profile)
    {
        return contains(profile);
    }

    @Override
    protected String keyOf(Object object)
    {
        return ((GameProfile) object).getId().toString();
    }
}
