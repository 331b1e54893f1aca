package unnamed;

import com.mojang.authlib.GameProfile;

import java.io.File;

public class BannedPlayerList extends JsonFileStore
{
    public BannedPlayerList(File file)
    {
        super(file);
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
