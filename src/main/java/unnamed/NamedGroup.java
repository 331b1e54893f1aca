/*
 * Holds a named group: a list of items, two integer offsets and a GroupState derived from them.
 * The state starts null and is set only by refreshState, which builds it from the current offsets,
 * or by setState. The offset setters leave the state untouched, so refreshState must follow them
 * for the state to match. equals, hashCode and toString all use the same five fields.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class NamedGroup {
    /**
     * Filled once by the static block; toString places five of these texts between the field
     * values, in the order 3, 1, 0, 4, 2.
     */
    private static final String[] messages;

    static {
        // Decodes the two packed blocks of message data; each part is preceded by its length
        String[] decoded = new String[5];
        int count = 0;
        String data = "";
        int length = data.length();
        char partLength = '\r';
        int pos = -1;
        while (true) {
            // Steps past the length char so the part starts right after it; on the first pass this
            // moves pos from -1 to 0.
            pos++;
            decoded[count++] = decodeString(54, toXorChars(data.substring(pos, pos + partLength)));
            if ((pos += partLength) >= length) {
                break;
            }
            // The char just after a part gives the next part's length.
            partLength = data.charAt(pos);
        }
        data = "";
        length = data.length();
        partLength = '\u0011';
        pos = -1;
        while (true) {
            pos++;
            decoded[count++] = decodeString(5, toXorChars(data.substring(pos, pos + partLength)));
            if ((pos += partLength) >= length) {
                break;
            }
            partLength = data.charAt(pos);
        }
        messages = decoded;
    }

    private String name;
    private List items;
    private int offsetX;
    private int offsetY;
    private GroupState state;

    public NamedGroup(String name0) {
        this.name = name0;
        this.items = Lists.newArrayList();
        this.offsetX = 0;
        this.offsetY = 0;
    }

    public void refreshState() {
        int a = this.offsetX;
        int b2 = this.offsetY;
        this.state = GroupState.of(a, b2);
    }

    public String getName() {
        return this.name;
    }

    /**
     * Returns the held list itself, so changes made through it alter this group and its equals and
     * hashCode results.
     */
    public List getItems() {
        return this.items;
    }

    public int getOffsetX() {
        return this.offsetX;
    }

    public int getOffsetY() {
        return this.offsetY;
    }

    public GroupState getState() {
        return this.state;
    }

    public void setName(String name0) {
        this.name = name0;
    }

    public void setItems(List items0) {
        this.items = items0;
    }

    public void setOffsetX(int a) {
        this.offsetX = a;
    }

    public void setOffsetY(int a) {
        this.offsetY = a;
    }

    public void setState(GroupState state0) {
        this.state = state0;
    }

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof NamedGroup)) return false;
        NamedGroup other = (NamedGroup) o;
        // Asking the other object as well keeps equality symmetric when a subclass narrows
        // canEqual.
        if (!other.canEqual(this)) return false;
        if (this.getOffsetX() != other.getOffsetX()) return false;
        if (this.getOffsetY() != other.getOffsetY()) return false;
        String this$name = this.getName(), other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        List this$items = this.getItems(), other$items = other.getItems();
        if (this$items == null ? other$items != null : !this$items.equals(other$items)) return false;
        GroupState this$state = this.getState(), other$state = other.getState();
        if (this$state == null ? other$state != null : !this$state.equals(other$state)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof NamedGroup;
    }

    /**
     * Folds each field into the result with factor 59, using 43 for a null field: offsets 0 and 0
     * give 1·59 + 0 = 59, then 59·59 + 0 = 3481, before the name, items and state are added.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getOffsetX();
        result = result * PRIME + this.getOffsetY();
        String $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        List $items = this.getItems();
        result = result * PRIME + ($items == null ? 43 : $items.hashCode());
        GroupState $state = this.getState();
        result = result * PRIME + ($state == null ? 43 : $state.hashCode());
        return result;
    }

    public String toString() {
        return NamedGroup.messages[3] + this.getName() + NamedGroup.messages[1] + this.getItems() + NamedGroup.messages[0] + this.getOffsetX() + NamedGroup.messages[4] + this.getOffsetY() + NamedGroup.messages[2] + this.getState() + "";
    }

    /**
     * Only a one-char input is changed, by XOR with a fixed char; longer input passes through as
     * its char array.
     */
    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= '\u0026';
        }
        return chars;
    }

    /**
     * XORs each char with the key argument combined with the seven-entry table, cycling the table
     * by index, and interns the result.
     */
    private static String decodeString(int i, char[] arr) {
        int a = i;
        for (int cnt = 0; cnt < arr.length; cnt++) {
            arr[cnt] = (char) (arr[cnt] ^ (a ^ (new int[]{
                    0x1B, 0x6A, 0x47, 0x2C, 0x5, 0x77, 0x26
            }[cnt % 7])));
        }
        return new String(arr).intern();
    }

}
