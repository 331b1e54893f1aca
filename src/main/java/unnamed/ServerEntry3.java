package unnamed;

/**
 * A saved server of the server list, with what the last ping of it told.
 */
public class ServerEntry3 {
    public String name;
    public String address;
    public String label;
    public String subtitle;
    public String description;
    public String defaultValue;
    public String statusText;
    public int protocolVersion;
    public long lastPing;
    public long pingMillis;
    public boolean selected;
    private String iconData;

    public ServerEntry3(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public static ServerEntry3 fromNbt(NBTTagCompound tag) {
        ServerEntry3 entry = new ServerEntry3(tag.getString("name"), tag.getString("ip"));
        if(tag.hasKey("icon")) {
            entry.setIconData(tag.getString("icon"));
        }
        return entry;
    }

    public NBTTagCompound toNbt() {
        NBTTagCompound tag = new NBTTagCompound();
        tag.setString("name", this.name);
        tag.setString("ip", this.address);
        if(this.iconData != null) {
            tag.setString("icon", this.iconData);
        }
        return tag;
    }

    public String getIconData() {
        return this.iconData;
    }

    public void setIconData(String iconData) {
        this.iconData = iconData;
    }
}
