package unnamed;

import com.google.gson.JsonObject;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.SocketAddress;

public class BannedIpList extends JsonFileStore
{
    public BannedIpList(File file)
    {
        super(file);
    }

    @Override
    protected ProfileBase createEntry(JsonObject obj)
    {
        return new BannedIpEntry(obj);
    }

    public boolean isBanned(SocketAddress address)
    {
        return contains(addressOf(address));
    }

    public BannedIpEntry getBanEntry(SocketAddress address)
    {
        return (BannedIpEntry) get(addressOf(address));
    }

    private static String addressOf(SocketAddress address)
    {
        return address instanceof InetSocketAddress ? ((InetSocketAddress) address).getAddress().getHostAddress() : String.valueOf(address);
    }
}
