/*
 * Carries lobby state: outbound it sends a JOIN request with the session username and a chosen
 * name, and inbound it decodes either a list of weighted label pairs (OPEN) or one pair of two
 * configured entries (ANIMATION). How OPEN is decoded depends on the static ready flag, which
 * decides whether the ANIMATION block is also read after the list. process hands the packet to the
 * Game singleton, which can then read the decoded values through the getters.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.List;

public class LobbyStatePacket extends Packet2
{
    private LobbyMode mode;
    private LabeledPair info;
    private List items;
    private String name;
    private static boolean ready;

    public LobbyStatePacket()
    {
    }

    /**
     * Builds the outbound JOIN form; mode and name are the only fields that writeTo uses.
     */
    public LobbyStatePacket(String label)
    {
        this.mode = LobbyMode.JOIN;
        this.name = label;
    }

    @Override
    public void readFrom(PacketBuffer buffer) throws IOException
    {
        // Modes other than OPEN and ANIMATION read nothing after the id.
        mode = LobbyMode.fromId(buffer.readInt());
        boolean flag = isReady();
        switch (mode)
        {
            case OPEN:
                List pairs = Lists.newArrayList();
                int pairCount = buffer.readInt();
                // While ready is false, flag1 starts true, so the loop reads exactly pairCount
                // groups; for example, pairCount 2 reads two weight/label/target/label groups.
                boolean flag1 = flag ? false : true;
                for (int i = 0; flag1 ? i < pairCount : true; ++i)
                {
                    LabeledPair pair = new LabeledPair();
                    pair.setWeight(buffer.readDouble());
                    ConfigEntry left = new ConfigEntry();
                    left.setLabel(buffer.readString(32));
                    // OPEN entries resolve their target by enum name through valueOf, while the
                    // ANIMATION block uses fromCode.
                    left.setTarget(CardVisibility.valueOf(buffer.readString(32)));
                    pair.setLeft(left);
                    pair.setLabel(buffer.readString(64));
                    pairs.add(pair);
                    flag1 = true;
                }
                items = pairs;
                if (!flag) return;
                // when ready, the animation info follows the list
            case ANIMATION:
                LabeledPair edgeInfo = new LabeledPair();
                edgeInfo.setWeight(buffer.readDouble());
                ConfigEntry leftEntry = new ConfigEntry();
                leftEntry.setLabel(buffer.readString(64));
                leftEntry.setTarget(CardVisibility.fromCode(buffer.readString(32)));
                // Each side is read as label, target code and enabled flag, and the left side is
                // read in full before the right.
                leftEntry.setEnabled(buffer.readBoolean());
                ConfigEntry rightEntry = new ConfigEntry();
                rightEntry.setLabel(buffer.readString(64));
                rightEntry.setTarget(CardVisibility.fromCode(buffer.readString(32)));
                rightEntry.setEnabled(buffer.readBoolean());
                edgeInfo.setLeft(leftEntry);
                edgeInfo.setRight(rightEntry);
                info = edgeInfo;
                break;
        }
    }

    @Override
    public void writeTo(PacketBuffer buffer) throws IOException
    {
        boolean flag = isReady();
        // The mode id is written for every mode, but only JOIN adds a body after it.
        buffer.writeInt(this.mode.getId());
        try
        {
            switch (mode)
            {
                case JOIN:
                    // The current session's username is sent ahead of the chosen name, so a
                    // receiver must read them in that order.
                    buffer.writeString(Minecraft.getMinecraft().session.getUsername());
                    buffer.writeString(name);
                    break;
            }
        }
        catch (IOException ex)
        {
            throw (IOException) unwrap(ex);
        }
        // The shared Entity counter is bumped after a write only while ready is true.
        if (flag)
        {
            int c = Entity.getCounter();
            Entity.setCounter(c + 1);
        }
    }


    @Override
    public void process(Callback callback)
    {
        // The callback is ignored; the packet itself is routed to the Game singleton.
        Game.getInstance().handleLobbyState(this);
    }


    public LobbyMode getMode()
    {
        return mode;
    }

    public LabeledPair getInfo()
    {
        return info;
    }

    public List getItems()
    {
        return items;
    }

    static {
        // While ready still holds its default false, isNotReady is true and nothing is set here,
        // so ready changes only through setReady.
        if (!isNotReady()) setReady(true);
    }

    public static void setReady(boolean ready) {
        LobbyStatePacket.ready = ready;
    }

    public static boolean isReady() {
        return ready;
    }

    public static boolean isNotReady() {
        return !isReady();
    }

    private static Throwable unwrap(Throwable e)
    {
        // Returns its argument unchanged, so the catch in writeTo rethrows the same IOException.
        return e;
    }
}
