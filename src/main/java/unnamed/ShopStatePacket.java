/*
 * Exchanges shop state tagged by a ShopStateType. An outgoing message carries the session name,
 * the username, the type id and, for SELECTION, MONEY or PB, one int. An incoming message carries
 * a type id and a text string, and, for INVENTORY or UPDATE, item maps and extra fields. Because
 * the two layouts differ, readFrom does not read what writeTo writes. Received packets go to the
 * ScoreboardHandler singleton, and fields the type does not use keep their defaults.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class ShopStatePacket extends Packet2 {

    private TradeSession session;
    private ShopStateType type;
    private int selection, money, pb;
    private String text;

    //INVENTORY AND UPDATE TYPE DATA
    private Map inventory;
    private Map inventoryExtra;
    private boolean updated, closed;
    private String title, subtitle;

    //UPDATED TYPE DATA
    private int level, exp, maxExp, count;
    private long timestamp;

    public ShopStatePacket() {
    }

    public ShopStatePacket(ShopStateType type, TradeSession session) {
        this.type = type;
        this.session = session;
    }

    /**
     * The data goes only into the field matching the type. For example, (MONEY, session, 50) sets
     * money to 50 and leaves selection and pb at 0; other types drop it.
     */
    public ShopStatePacket(ShopStateType type, TradeSession session, int data) {
        this.type = type;
        this.session = session;
        if (type == ShopStateType.MONEY)
            this.money = data;
        if (type == ShopStateType.SELECTION)
            this.selection = data;
        if (type == ShopStateType.PB)
            this.pb = data;
    }

    public void readFrom(PacketBuffer buffer) throws IOException {
        // Types other than INVENTORY and UPDATE carry only this id and the text string.
        this.type = ShopStateType.byId(buffer.readInt());
        this.text = buffer.readString(99999);
        if (this.type == ShopStateType.INVENTORY) {
            // An INVENTORY message carries a title, a subtitle, then the main and extra item maps.
            this.title = buffer.readString(99999);
            this.subtitle = buffer.readString(99999);
            this.inventory = readEntryMap(buffer);
            this.inventoryExtra = readEntryMap(buffer);
        } else if (this.type == ShopStateType.UPDATE) {
            // An UPDATE message carries four ints, the two item maps, two booleans and a long, in
            // that order.
            this.level = buffer.readInt();
            this.exp = buffer.readInt();
            this.maxExp = buffer.readInt();
            this.count = buffer.readInt();
            this.inventory = readEntryMap(buffer);
            this.inventoryExtra = readEntryMap(buffer);
            this.updated = buffer.readBoolean();
            this.closed = buffer.readBoolean();
            this.timestamp = buffer.readLong();
        }
    }

    public void writeTo(PacketBuffer buffer) throws IOException {
        // Requires a session, which only the typed constructors set.
        buffer.writeString(session.getSessionName());
        buffer.writeString(Minecraft.getMinecraft().session.getUsername());

        buffer.writeInt(this.type.getId());
        if (this.type == ShopStateType.SELECTION)
            buffer.writeInt(this.selection);
        if (this.type == ShopStateType.MONEY)
            buffer.writeInt(this.money);
        if (this.type == ShopStateType.PB)
            buffer.writeInt(this.pb);
    }

    /**
     * Reads an int count and then entries, each an item stack followed by an enabled boolean.
     * Entries are keyed by their Integer index, starting at 0.
     */
    private Map readEntryMap(PacketBuffer buffer) {
        Map map = Maps.newHashMap();
        int count = buffer.readInt();
        String[] flags = TradeSession.getStringTable();
        // without flags, the first entry is read before the count is checked
        for (int i = 0; (flags == null && i == 0) || i < count; i++) {
            ItemEntry entry = null;
            try {
                entry = new ItemEntry(buffer.readItemStack());
                entry.setEnabled(buffer.readBoolean());
            } catch (IOException e) {
                // A failed item read is printed, and a null entry is stored under that index
                // before the loop moves on.
                e.printStackTrace();
            }
            map.put(i, entry);
        }

        return map;
    }

    /**
     * Reads an int count and then that many ints; a count of zero or less gives an empty list.
     */
    private List readIntList(PacketBuffer buffer) {
        List list = Lists.newArrayList();
        int count = buffer.readInt();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                list.add(buffer.readInt());
            }
        }

        return list;
    }

    @Override
    public void handle(Callback handler) {
        ScoreboardHandler.getInstance().handlePacket(this);
    }

    public ShopStateType getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public TradeSession getSession() {
        return session;
    }

    public int getMoney() {
        return money;
    }

    public int getSelection() {
        return selection;
    }

    public int getPb() {
        return pb;
    }

    public Map getInventory() {
        return inventory;
    }

    public Map getInventoryExtra() {
        return inventoryExtra;
    }

    public boolean isUpdated() {
        return updated;
    }

    public boolean isClosed() {
        return closed;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getLevel() {
        return level;
    }

    public int getExp() {
        return exp;
    }

    public int getMaxExp() {
        return maxExp;
    }

    public int getCount() {
        return count;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
