package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.Iterator;

public class UserWhitelist extends JsonFileStore
{
    public UserWhitelist(File file)
    {
        super(file);
    }

    @Override
    protected ProfileBase createEntry(JsonObject obj)
    {
        return new ProfileWithLevel(obj);
    }

    public boolean containsProfile(GameProfile profile)
    {
        return contains(profile);
    }

    @Override
    public String[] getNames()
    {
        String[] names = new String[getEntries().size()];
        int i = 0;
        Iterator iterator = getEntries().values().iterator();

        while (iterator.hasNext())
        {
            names[i++] = ((GameProfile) ((ProfileBase) iterator.next()).getProfile()).getName();
        }

        return names;
    }

    public GameProfile getProfileByName(String name)
    {
        Iterator iterator = getEntries().values().iterator();

        while (iterator.hasNext())
        {
            GameProfile profile = (GameProfile) ((ProfileBase) iterator.next()).getProfile();

            if (name.equalsIgnoreCase(profile.getName()))
            {
                return profile;
            }
        }

        return null;
    }

    @Override
    protected String keyOf(Object object)
    {
        return ((GameProfile) object).getId().toString();
    }
}
