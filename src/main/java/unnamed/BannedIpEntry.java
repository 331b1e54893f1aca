package unnamed;

import com.google.gson.JsonObject;

import java.util.Date;

public class BannedIpEntry extends BaseRecord
{
    public BannedIpEntry(String address, Date created, String source, Date expires, String reason)
    {
        super(address, created, source, expires, reason);
    }

    public BannedIpEntry(JsonObject json)
    {
        super(json.has("ip") ? json.get("ip").getAsString() : null, json);
    }

    @Override
    protected void writeToJson(JsonObject json)
    {
        json.addProperty("ip", (String) this.getProfile());
        super.writeToJson(json);
    }
}
