/*
 * Carries player-list changes under packet id 5 of the hydra protocol. read decodes an action name
 * and a list name, and for UPDATE also a counted list of entries. Each entry holds a label, an
 * optional source and a long timestamp. write sends only the action name, plus the value for ADD
 * or REMOVE. A static compatibility mode is set in the static block when the class loads.
 */
package unnamed;

import com.google.common.collect.Lists;

import de.datasecs.hydra.shared.protocol.packets.Packet;
import de.datasecs.hydra.shared.protocol.packets.PacketId;

import io.netty.buffer.ByteBuf;

import java.util.List;

@PacketId(5)
public class PlayerListPacket extends Packet
{
    private ActionType action;
    private String value;
    private String listName;
    private List entries;
    private static int compatMode;

    public PlayerListPacket() {
    }

    public PlayerListPacket(ActionType action) {
        this.action = action;
        value = null;
    }

    public PlayerListPacket(ActionType action, String value) {
        this.action = action;
        this.value = value;
    }

    public void read(ByteBuf buf)
    {
        action = ActionType.valueOf(readString(buf));

        listName = readString(buf);

        if(action == ActionType.UPDATE) {
            entries = Lists.newArrayList();

            int count = readInt(buf);
            // Every entry holds at least an 8-byte long, so more entries than readable bytes
            // divided by 8 cannot fit. Example: with 40 readable bytes, a count above 5 is
            // rejected before the list is filled.
            if(count > buf.readableBytes() / Long.BYTES) {
                throw new IndexOutOfBoundsException("Entry count " + count + " exceeds readable bytes " + buf.readableBytes());
            }
            if(count > 0) {
                for(int i = 0; i < count; i++)
                {
                    OwnedTimestamp entry = new OwnedTimestamp();
                    entry.setLabel(readString(buf));

                    String locStr = readString(buf);

                    // A null or empty source string is stored as a null source rather than being
                    // looked up.
                    entry.setSource(locStr == null || locStr.isEmpty() ? null : ProfileLookup.valueOf(locStr));
                    entry.setTimestamp(buf.readLong());

                    entries.add(entry);
                }
            }
        }
    }

    public void write(ByteBuf buf) {
        writeString(buf, action.toString());

        if(action == ActionType.ADD || action == ActionType.REMOVE) {
            writeString(buf, value);
        }
    }

    public ActionType getAction() {
        return action;
    }

    public String getValue() {
        return value;
    }

    public String getListName() {
        return listName;
    }

    public List getEntries() {
        return entries;
    }

    public static void setCompatMode(int compatMode) {
        PlayerListPacket.compatMode = compatMode;
    }

    public static int getCompatMode() {
        return compatMode;
    }

    /**
     * Returns 63 when the mode is 0 and 0 for any other mode; the final return is reached by no
     * input.
     */
    public static int resolveCompatMode() {
        int compatMode = PlayerListPacket.getCompatMode();

        if(compatMode != 0) {
            return 0;
        } else
        if(compatMode == 0) {
            return 63;
        }

        return 0;
    }

    static {
        // The mode starts at 0, so resolveCompatMode returns 63 and the mode is set to 7 when the
        // class loads.
        if(resolveCompatMode() != 0) {
            PlayerListPacket.setCompatMode(7);
        }
    }
}
