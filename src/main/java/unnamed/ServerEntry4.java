package unnamed;

public class ServerEntry4 {

    private ItemStack serverInfo;
    private double ping;
    private boolean online;
    private String address;
    private static String label;
    private static final String[] TEXTS;

    static {
        String[] decoded = new String[4];
        int count = 0;
        setLabel((String) null);
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0012';
        int index = -1;
        outer:
        while (true) {
            int key = 80;
            index++;
            String chunk = packed.substring(index, index + chunkLength);
            boolean secondPart = false;
            while (true) {
                String text = decode(key, toChars(chunk));
                decoded[count++] = text;
                if (secondPart) {
                    if ((index += chunkLength) >= packedLength) {
                        break outer;
                    }
                    chunkLength = packed.charAt(index);
                } else {
                    if ((index += chunkLength) < packedLength) {
                        chunkLength = packed.charAt(index);
                        continue outer;
                    }
                    packed = "";
                    packedLength = "".length();
                    chunkLength = '\u0005';
                    index = -1;
                }
                key = 62;
                index++;
                chunk = packed.substring(index, index + chunkLength);
                secondPart = true;
            }
        }
        TEXTS = decoded;
    }

    public ServerEntry4(ItemStack serverInfo, double ping, boolean online, String address) {
        this.serverInfo = serverInfo;
        this.ping = ping;
        this.online = online;
        this.address = address;
    }

    public ItemStack getServerInfo() {
        return serverInfo;
    }

    public double getPing() {
        return ping;
    }

    public boolean isOnline() {
        return online;
    }

    public String getAddress() {
        return address;
    }

    public void setServerInfo(ItemStack serverInfo) {
        this.serverInfo = serverInfo;
    }

    public void setPing(double ping) {
        this.ping = ping;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ServerEntry4)) return false;
        final ServerEntry4 other = (ServerEntry4) o;
        if (!other.canEqual((Object) this)) return false;
        if (Double.compare(this.getPing(), other.getPing()) != 0) return false;
        if (this.isOnline() != other.isOnline()) return false;
        final Object this$serverInfo = this.getServerInfo();
        final Object other$serverInfo = other.getServerInfo();
        if (this$serverInfo == null ? other$serverInfo != null : !this$serverInfo.equals(other$serverInfo)) return false;
        final Object this$address = this.getAddress();
        final Object other$address = other.getAddress();
        if (this$address == null ? other$address != null : !this$address.equals(other$address)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof ServerEntry4;
    }

    @Override
    public int hashCode() {
        final long $ping = Double.doubleToLongBits(this.getPing());
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + (int) ($ping >>> 32 ^ $ping);
        result = result * PRIME + (this.isOnline() ? 79 : 97);
        final Object $serverInfo = this.getServerInfo();
        result = result * PRIME + ($serverInfo == null ? 43 : $serverInfo.hashCode());
        final Object $address = this.getAddress();
        result = result * PRIME + ($address == null ? 43 : $address.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return TEXTS[0] + this.getServerInfo() + TEXTS[1] + this.getPing() + TEXTS[3] + this.isOnline() + TEXTS[2] + this.getAddress() + "";
    }

    public static void setLabel(String label) {
        ServerEntry4.label = label;
    }

    public static String getLabel() {
        return label;
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x78;
        }
        return chars;
    }

    // Reverses the XOR encoding of a string constant.
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 106;
                    break;
                case 1:
                    mask = 14;
                    break;
                case 2:
                    mask = 59;
                    break;
                case 3:
                    mask = 65;
                    break;
                case 4:
                    mask = 117;
                    break;
                case 5:
                    mask = 57;
                    break;
                default:
                    mask = 120;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
