package unnamed;

import java.io.IOException;
import java.util.HashMap;

public class JsonStore extends Packet2 {

    private HashMap values = new HashMap();
    private String name;

    private static String sharedKey;

    private final static String[] keys;

    static {
        String[] decoded = new String[3];
        int index = 0;
        setSharedKey(null);
        String packed = "";
        int length = packed.length();
        char chunk = '\u0005';
        int offset = -1;
        // each chunk is preceded by its length
        while (true) {
            offset++;
            decoded[index++] = decrypt(21, toChars(packed.substring(offset, offset + chunk)));
            if ((offset += chunk) >= length)
                break;
            chunk = packed.charAt(offset);
        }
        keys = decoded;
    }

    public JsonStore() {
    }

    @Override
    public void readFrom(PacketBuffer buffer) throws IOException {
        this.name = buffer.readString(64);
        String flag = getSharedKey();
        int count = buffer.readInt();
        // with a shared key set, the first entry is read before the count is checked
        for (int i = 0; (flag != null && i == 0) || i < count; i++) {
            String key = buffer.readString(64);
            Object value = GsonRegistry.getInstance().getGson().fromJson(buffer.readString(999999), Object.class);
            this.values.put(key, value);
        }

        GsonRegistry.getInstance().getGson().toJson(this.values);
        if (Obfuscation.getCounter() != 0)
            setSharedKey("");
    }

    @Override
    public void writeTo(PacketBuffer buffer) throws IOException {
    }

    public ItemStack getItem(String field) {
        field = field.toLowerCase();
        String flag = getSharedKey();
        ItemStack item = new ItemStack(Item2.getItemById((int)this.getDouble(field + keys[1])), (int)this.getDouble(field + keys[2]), (int)this.getDouble(field + keys[0]));
        if (flag != null) {
            int counter = Obfuscation.getCounter();
            counter++;
            Obfuscation.setCounter(counter);
        }
        return item;
    }

    public Object get(String field){
        return this.values.get(field.toLowerCase());
    }

    public String getString(String field) {
        return (String) this.values.get(field.toLowerCase());
    }

    public double getDouble(String field){
        return (double) this.values.get(field.toLowerCase());
    }

    @Override
    public void handle(Callback handler) {
        if (GsonRegistry.getInstance().getCommands().containsKey(name.toLowerCase())) {
            ((ActionHandler3) GsonRegistry.getInstance().getCommands().get(name.toLowerCase())).handle(this);
        }
    }

    public HashMap getMap() {
        return values;
    }

    public String getName() {
        return name;
    }

    public static void setSharedKey(String sharedKey) {
        JsonStore.sharedKey = sharedKey;
    }

    public static String getSharedKey() {
        return sharedKey;
    }

    private static char[] toChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x46;
        }
        return chars;
    }

    private static String decrypt(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 83;
                    break;
                case 1:
                    mask = 85;
                    break;
                case 2:
                    mask = 127;
                    break;
                case 3:
                    mask = 116;
                    break;
                case 4:
                    mask = 24;
                    break;
                case 5:
                    mask = 76;
                    break;
                default:
                    mask = 70;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
