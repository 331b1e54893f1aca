package unnamed;

/**
 * A server the search list offers: its name, address and game version.
 */
public class ServerEntry {
    private static int code;
    private final String name;
    private final String ip;
    private final String version;

    public ServerEntry(String name, String ip, String version) {
        this.name = name;
        this.ip = ip;
        this.version = version;
    }

    public static int getCode() {
        return code;
    }

    public String getName() {
        return this.name;
    }

    public String getIp() {
        return this.ip;
    }

    public String getVersion() {
        return this.version;
    }
}
