package unnamed;

import java.util.Date;

public class BannedIpEntry extends BaseRecord
{
    public BannedIpEntry(String address, Date created, String source, Date expires, String reason)
    {
        super(address, created, source, expires, reason);
    }
}
