package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

public class TradeSession {

    private String sessionName;
    private String localPlayerName;
    private String initiatorName;
    private String recipientName;
    /**
     * Never set by the constructor, so this stays null until setInitiatorSlots is called; the same
     * holds for recipientSlots.
     */
    private Map initiatorSlots;
    private Map recipientSlots;
    private List initiatorItems;
    private List recipientItems;
    private boolean initiatorAccepted;
    private boolean recipientAccepted;
    private int initiatorMoney;
    private int recipientMoney;
    private int initiatorPb;
    private int recipientPb;
    private long startTime;
    /**
     * Static, so all sessions share this one array.
     */
    private static String[] stringTable;

    public TradeSession(String s, String s1, String s2) {
        sessionName = s;
        // Needs an active Minecraft session at construction. A later rename of the session user
        // doesn't update this field.
        localPlayerName = Minecraft.getInstance().getSession().getUsername();
        initiatorName = s1;
        recipientName = s2;
        // Part of equals and hashCode, so two otherwise identical sessions created in different
        // milliseconds are unequal.
        startTime = System.currentTimeMillis();
        initiatorItems = Lists.newArrayList();
        recipientItems = Lists.newArrayList();
        initiatorAccepted = false;
        recipientAccepted = false;
        initiatorMoney = 0;
        recipientMoney = 0;
        initiatorPb = 0;
        recipientPb = 0;
    }

    public List getLocalItems() {
        // If the initiator name matches the local name ignoring case, the local side is the
        // initiator. Otherwise it is the recipient, even when recipientName doesn't match either.
        // Example: local "Steve" with initiator "steve" picks the initiator fields.
        if(initiatorName.equalsIgnoreCase(localPlayerName)) {
            return initiatorItems;
        } else {
            return recipientItems;
        }
    }

    public List getRemoteItems() {
        // The mirror of getLocalItems: the same test, with the branches swapped.
        if(initiatorName.equalsIgnoreCase(localPlayerName)) {
            return recipientItems;
        } else {
            return initiatorItems;
        }
    }

    public boolean isRemoteAccepted() {
        // Reports the other side's flag. Combined with isLocalAccepted, this lets a screen show
        // both parties' acceptance.
        if(initiatorName.equalsIgnoreCase(localPlayerName)) {
            return recipientAccepted;
        } else {
            return initiatorAccepted;
        }
    }

    public String getLocalName() {
        if(initiatorName.equalsIgnoreCase(localPlayerName)) {
            // Returns the stored initiatorName spelling, which can differ in case from
            // localPlayerName, for example "steve" against "Steve".
            return initiatorName;
        } else {
            return recipientName;
        }
    }

    public String getRemoteName() {
        if(initiatorName.equalsIgnoreCase(localPlayerName)) {
            return recipientName;
        } else {
            return initiatorName;
        }
    }

    public boolean isLocalAccepted() {
        if(initiatorName.equalsIgnoreCase(localPlayerName)) {
            return initiatorAccepted;
        } else {
            return recipientAccepted;
        }
    }

    public int getLocalMoney() {
        if(initiatorName.equalsIgnoreCase(localPlayerName)) {
            return initiatorMoney;
        } else {
            return recipientMoney;
        }
    }

    public int getLocalPb() {
        if(initiatorName.equalsIgnoreCase(localPlayerName)) {
            return initiatorPb;
        } else {
            return recipientPb;
        }
    }

    public int getRemotePb() {
        if(initiatorName.equalsIgnoreCase(localPlayerName)) {
            return recipientPb;
        } else {
            return initiatorPb;
        }
    }

    public int getRemoteMoney() {
        if(initiatorName.equalsIgnoreCase(localPlayerName)) {
            return recipientMoney;
        } else {
            return initiatorMoney;
        }
    }

    public Map getLocalSlots() {
        // Can return null before the slot maps are set, because the constructor leaves them
        // unassigned.
        if(initiatorName.equalsIgnoreCase(localPlayerName)) {
            return initiatorSlots;
        } else {
            return recipientSlots;
        }
    }

    public Map getRemoteSlots() {
        if(initiatorName.equalsIgnoreCase(localPlayerName)) {
            return recipientSlots;
        } else {
            return initiatorSlots;
        }
    }

    public void sendSelection(int i) {
        // Once both sides have accepted, selection changes are dropped with no packet sent, and no
        // error is raised.
        if(isBothAccepted()) {
            return;
        } else {
            ShopStatePacket shopstatepacket = new ShopStatePacket(ShopStateType.SELECTION, this, i);
            Minecraft.getInstance().getConnection().send(shopstatepacket);
            return;
        }
    }

    public void sendMoney(int i) {
        // Follows the same rule as sendSelection: nothing is sent after both sides have accepted.
        if(isBothAccepted()) {
            return;
        } else {
            ShopStatePacket shopstatepacket = new ShopStatePacket(ShopStateType.MONEY, this, i);
            Minecraft.getInstance().getConnection().send(shopstatepacket);
            return;
        }
    }

    public void sendPb(int i) {
        // Gated by the same both-accepted check as sendSelection and sendMoney.
        if(isBothAccepted()) {
            return;
        } else {
            ShopStatePacket shopstatepacket = new ShopStatePacket(ShopStateType.PB, this, i);
            Minecraft.getInstance().getConnection().send(shopstatepacket);
            return;
        }
    }

    public void accept() {
        // Not gated by isBothAccepted and sets no flag here. The acceptance fields change only
        // through setInitiatorAccepted and setRecipientAccepted.
        ShopStatePacket shopstatepacket = new ShopStatePacket(ShopStateType.ACCEPT, this);
        Minecraft.getInstance().getConnection().send(shopstatepacket);
    }

    public boolean isBothAccepted() {
        if(initiatorAccepted && recipientAccepted) {
            return true;
        } else {
            return false;
        }
    }

    public void close() {
        // Sends the CLOSE state but leaves this object's fields as they are.
        ShopStatePacket shopstatepacket = new ShopStatePacket(ShopStateType.CLOSE, this);
        Minecraft.getInstance().getConnection().send(shopstatepacket);
    }

    public String getSessionName() {
        return sessionName;
    }

    public String getLocalPlayerName() {
        return localPlayerName;
    }

    public String getInitiatorName() {
        return initiatorName;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public Map getInitiatorSlots() {
        return initiatorSlots;
    }

    public Map getRecipientSlots() {
        return recipientSlots;
    }

    public List getInitiatorItems() {
        return initiatorItems;
    }

    public List getRecipientItems() {
        return recipientItems;
    }

    public boolean isInitiatorAccepted() {
        return initiatorAccepted;
    }

    public boolean isRecipientAccepted() {
        return recipientAccepted;
    }

    public int getInitiatorMoney() {
        return initiatorMoney;
    }

    public int getRecipientMoney() {
        return recipientMoney;
    }

    public int getInitiatorPb() {
        return initiatorPb;
    }

    public int getRecipientPb() {
        return recipientPb;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setSessionName(String s) {
        sessionName = s;
    }

    public void setLocalPlayerName(String s) {
        localPlayerName = s;
    }

    public void setInitiatorName(String s) {
        // Also feeds the local/remote test, so renaming the initiator can swap which fields count
        // as local.
        initiatorName = s;
    }

    public void setRecipientName(String s) {
        recipientName = s;
    }

    public void setInitiatorSlots(Map map) {
        initiatorSlots = map;
    }

    public void setRecipientSlots(Map map) {
        recipientSlots = map;
    }

    public void setInitiatorItems(List list) {
        initiatorItems = list;
    }

    public void setRecipientItems(List list) {
        recipientItems = list;
    }

    public void setInitiatorAccepted(boolean flag) {
        initiatorAccepted = flag;
    }

    public void setRecipientAccepted(boolean flag) {
        recipientAccepted = flag;
    }

    public void setInitiatorMoney(int i) {
        initiatorMoney = i;
    }

    public void setRecipientMoney(int i) {
        recipientMoney = i;
    }

    public void setInitiatorPb(int i) {
        initiatorPb = i;
    }

    public void setRecipientPb(int i) {
        recipientPb = i;
    }

    public void setStartTime(long l) {
        startTime = l;
    }

    @Override
    public boolean equals(Object obj) {
        // Primitive fields are compared first and the nullable references after, so cheap
        // mismatches exit early.
        if(obj == this) {
            return true;
        }
        if(!(obj instanceof TradeSession)) {
            return false;
        }
        TradeSession tradesession = (TradeSession)obj;
        // Asking the other object's canEqual keeps equals symmetric when a subclass overrides
        // canEqual.
        if(!tradesession.canEqual(this)) {
            return false;
        }
        if(isInitiatorAccepted() != tradesession.isInitiatorAccepted()) {
            return false;
        }
        if(isRecipientAccepted() != tradesession.isRecipientAccepted()) {
            return false;
        }
        if(getInitiatorMoney() != tradesession.getInitiatorMoney()) {
            return false;
        }
        if(getRecipientMoney() != tradesession.getRecipientMoney()) {
            return false;
        }
        if(getInitiatorPb() != tradesession.getInitiatorPb()) {
            return false;
        }
        if(getRecipientPb() != tradesession.getRecipientPb()) {
            return false;
        }
        if(getStartTime() != tradesession.getStartTime()) {
            return false;
        }
        String s = getSessionName();
        String s1 = tradesession.getSessionName();
        // Null-safe: two nulls count as equal, and null against a non-null value is unequal. The
        // slot maps and item lists below use the same rule.
        if(s == null ? s1 != null : !s.equals(s1)) {
            return false;
        }
        s = getLocalPlayerName();
        s1 = tradesession.getLocalPlayerName();
        if(s == null ? s1 != null : !s.equals(s1)) {
            return false;
        }
        s = getInitiatorName();
        s1 = tradesession.getInitiatorName();
        if(s == null ? s1 != null : !s.equals(s1)) {
            return false;
        }
        s = getRecipientName();
        s1 = tradesession.getRecipientName();
        if(s == null ? s1 != null : !s.equals(s1)) {
            return false;
        }
        Map map = getInitiatorSlots();
        Map map1 = tradesession.getInitiatorSlots();
        if(map == null ? map1 != null : !map.equals(map1)) {
            return false;
        }
        map = getRecipientSlots();
        map1 = tradesession.getRecipientSlots();
        if(map == null ? map1 != null : !map.equals(map1)) {
            return false;
        }
        List list = getInitiatorItems();
        List list1 = tradesession.getInitiatorItems();
        if(list == null ? list1 != null : !list.equals(list1)) {
            return false;
        }
        list = getRecipientItems();
        list1 = tradesession.getRecipientItems();
        if(list == null ? list1 != null : !list.equals(list1)) {
            return false;
        } else {
            return true;
        }
    }

    protected boolean canEqual(Object obj) {
        return obj instanceof TradeSession;
    }

    @Override
    public int hashCode() {
        int i = 59;
        String[] table = getStringTable();
        // Each step multiplies by 59 and adds a field. A true flag adds 79 and a false one adds
        // 97. Example: with both flags false, 1*59+97 = 156, then 156*59+97 = 9301. Overflow wraps
        // silently in int arithmetic.
        int result = (((((1 * 59 + (isInitiatorAccepted() ? 79 : 97)) * 59 + (isRecipientAccepted() ? 79 : 97)) * 59 + getInitiatorMoney()) * 59 + getRecipientMoney()) * 59 + getInitiatorPb()) * 59 + getRecipientPb();
        long time = getStartTime();
        // Folds the 64-bit start time into an int by XORing its high and low halves, as
        // Long.hashCode does.
        result = result * 59 + (int)(time ^ time >>> 32);
        String s = getSessionName();
        // A null field adds 43, so null and non-null values change the result differently.
        result = result * 59 + (s != null ? s.hashCode() : 43);
        s = getLocalPlayerName();
        result = result * 59 + (s != null ? s.hashCode() : 43);
        s = getInitiatorName();
        result = result * 59 + (s != null ? s.hashCode() : 43);
        s = getRecipientName();
        result = result * 59 + (s != null ? s.hashCode() : 43);
        Map map = getInitiatorSlots();
        result = result * 59 + (map != null ? map.hashCode() : 43);
        map = getRecipientSlots();
        result = result * 59 + (map != null ? map.hashCode() : 43);
        List list = getInitiatorItems();
        result = result * 59 + (list != null ? list.hashCode() : 43);
        list = getRecipientItems();
        result = result * 59 + (list != null ? list.hashCode() : 43);
        // When Entity.getHashSalt() is non-zero, the shared static table is replaced with a
        // one-element array. This doesn't change the returned hash.
        if(Entity.getHashSalt() != 0) {
            setStringTable(new String[1]);
        }
        return result;
    }

    @Override
    public String toString() {
        // Joins labels[] and field values in field order, but the label indices don't follow array
        // order, so each index here must stay paired with its field.
        return (new StringBuilder(labels[14])).append(getSessionName()).append(labels[4]).append(getLocalPlayerName()).append(labels[9]).append(getInitiatorName()).append(labels[12]).append(getRecipientName()).append(labels[10]).append(getInitiatorSlots()).append(labels[11]).append(getRecipientSlots()).append(labels[8]).append(getInitiatorItems()).append(labels[7]).append(getRecipientItems()).append(labels[2]).append(isInitiatorAccepted()).append(labels[1]).append(isRecipientAccepted()).append(labels[5]).append(getInitiatorMoney()).append(labels[6]).append(getRecipientMoney()).append(labels[0]).append(getInitiatorPb()).append(labels[13]).append(getRecipientPb()).append(labels[3]).append(getStartTime()).append("").toString();
    }

    private static final String labels[];
    /**
     * Static and shared: a call replaces the table for every instance.
     */
    public static void setStringTable(String str[]) {
        stringTable = str;
    }

    public static String[] getStringTable() {
        return stringTable;
    }

    private static char[] toXorChars(String string) {
        char[] value = string.toCharArray();
        if (value.length < 2)
            value[0] ^= 38;
        return value;
    }

    // Decodes an obfuscated string constant with a rotating 7-entry XOR key.
    private static String decryptString(int n, char[] value) {
        // The key entry depends on i % 7 and is XORed with n, so the two blocks below, which pass
        // 7 and 96, decode differently.
        for (int i = 0; i < value.length; ++i)
            value[i] ^= (i % 7 == 0 ? 0x44 : (
                        i % 7 == 1 ? 0x68 : (
                        i % 7 == 2 ? 0x3a : (
                        i % 7 == 3 ? 0x7c : (
                        i % 7 == 4 ? 0xd : (
                        i % 7 == 5 ? 0x71 : 0x26))))))
                        ^ n;
        return new String(value).intern();
    }

    static {
        // Fifteen slots are filled across both blocks. count carries on from the first block into
        // the second, so the second block's entries follow the first's.
        String[] s = new String[15];
        int count = 0;
        String[] table = new String[2];
        String string = "";
        int n = string.length();
        // Sets the shared table to a fresh two-element array before the labels are built.
        setStringTable(table);
        int chunkLength = 12;
        int index = -1;
        // first block of length-prefixed chunks, decoded with key 7
        while (true) {
            // The first chunk is 12 chars long. After each chunk, the char just past it gives the
            // next length, and the loop ends when index reaches the string's end.
            String chunk = string.substring(++index, index + chunkLength);
            s[count++] = decryptString(7, toXorChars(chunk));
            if ((index += chunkLength) >= n)
                break;
            chunkLength = string.charAt(index);
        }
        // For the second block, index restarts at -1 and the first chunk length becomes 13, while
        // count keeps its value.
        string = "";
        n = string.length();
        chunkLength = 13;
        index = -1;
        // second block, decoded with key 96
        while (true) {
            String chunk = string.substring(++index, index + chunkLength);
            s[count++] = decryptString(96, toXorChars(chunk));
            if ((index += chunkLength) >= n)
                break;
            chunkLength = string.charAt(index);
        }
        labels = s;
    }
}
