package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.Date;

public class BannedPlayerEntry extends BaseRecord
{
    public BannedPlayerEntry(GameProfile profile, Date created, String source, Date expires, String reason)
    {
        super(profile, created, source, expires, reason);
    }
}
