/*
 * Decodes a progress or results report for either a player or a faction and, when processed, opens
 * the matching screen with the decoded numbers and two lists. readFrom fills the fields in wire
 * order: the kind, then faction name, id and rank for FACTION only, then count, total and flags,
 * then a list of boxes and finally a list of labelled positions. process picks the screen from the
 * kind, and writeTo is empty, so the packet is only ever decoded.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.List;

public class PlayerOrFactionPacket extends Packet2
{
    private FactionType faction;
    private String factionName;
    private int factionId;
    private int factionRank;
    private int count;
    private int total;
    private int flags;
    private List entries;
    private List members;

    /**
     * Both lists start empty, and readFrom appends to them rather than replacing them.
     */
    public PlayerOrFactionPacket()
    {
        this.entries = Lists.newArrayList();
        this.members = Lists.newArrayList();
        this.count = 0;
        this.total = 0;
        this.flags = 0;
    }

    /**
     * Read the raw packet data from the data stream.
     */
    @Override
    public void readFrom(PacketBuffer buffer) throws IOException
    {
        int b = PacketMerchantAction.checkPhase();
        // The kind is decoded by enum name, and only FACTION adds name, id and rank to the stream.
        faction = FactionType.valueOf(buffer.readString(99999));
        try
        {
            if (faction == FactionType.FACTION)
            {
                factionName = buffer.readString(99999);
                factionId = buffer.readInt();
                factionRank = buffer.readInt();
            }
        }
        catch (IOException ex)
        {
            throw unwrap(ex);
        }
        try
        {
            count = buffer.readInt();
            total = buffer.readInt();
            // count is clamped to total, so count 12 with total 10 gives 10, and the screens never
            // receive a count above total.
            count = count < total ? count : total;
            flags = buffer.readInt();
            int queueCount = buffer.readInt();
            // With a zero phase value, the shared Entity counter is set to the secondary counter
            // plus one.
            if (b == 0)
            {
                int c = Entity.getSecondaryCounter();
                Entity.setCounter(c + 1);
            }
            boolean flag = b == 0 ? false : true;
            // With a nonzero phase value, flag starts true and the loop reads exactly queueCount
            // boxes.
            for (int i = 0; flag ? i < queueCount : true; ++i)
            {
                LabeledBox queue = new LabeledBox();
                queue.setLabel(buffer.readString(99999));
                // Origin Y is read before origin X, so this order must match the sender.
                queue.setOriginY(buffer.readInt());
                queue.setOriginX(buffer.readInt());
                queue.setHeight(buffer.readInt());
                queue.setWidth(buffer.readInt());
                // Width is capped at originX: originX 40 with width 55 gives 40, while width 30
                // stays 30.
                queue.setWidth(queue.getWidth() >= queue.getOriginX() ? queue.getOriginX() : queue.getWidth());
                queue.setDepth(buffer.readInt());
                queue.setVisible(buffer.readBoolean());
                entries.add(queue);
                flag = b == 0 ? true : true;
            }
            int queueMemberCount = buffer.readInt();
            boolean flag1 = b == 0 ? false : true;
            for (int j = 0; flag1 ? j < queueMemberCount : true; ++j)
            {
                LabelledPosition member = new LabelledPosition();
                // Each member is read as x, then y, then label.
                member.setX(buffer.readInt());
                member.setY(buffer.readInt());
                member.setLabel(buffer.readString(99999));
                members.add(member);
                flag1 = b == 0 ? true : true;
            }
        }
        catch (IOException ex)
        {
            throw unwrap(ex);
        }
    }

    @Override
    public void writeTo(PacketBuffer buffer) throws IOException
    {
    }

    @Override
    public void process(Callback callback)
    {
        int b = PacketMerchantAction.checkPhase();
        // PLAYER opens the progress screen without the faction fields; with a nonzero phase value
        // it returns before the FACTION check.
        if (faction == FactionType.PLAYER)
        {
            Minecraft.getMinecraft().displayGuiScreen(new ProgressScreen(flags, count, total, entries, members));
            if (b != 0) return;
        }
        if (faction == FactionType.FACTION)
        {
            // Rank is passed before id here, while the stream carries id before rank.
            Minecraft.getMinecraft().displayGuiScreen(new ResultsScreen(factionName, factionRank, factionId, flags, count, total, entries, members));
        }
    }

    private static IOException unwrap(IOException e)
    {
        // Returns its argument unchanged, so both catches rethrow the original IOException.
        return e;
    }
}
