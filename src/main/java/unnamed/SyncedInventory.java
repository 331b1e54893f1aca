/*
 * Mirrors every change in the component registry to all connected players through the host's
 * player manager. Each override first calls the superclass so that its state is updated, then
 * broadcasts a packet and notifies the optional listener. The tracked set records entries whose
 * full details have been sent. startTracking and stopTracking move an entry into or out of that
 * set, and setSlot, onStateAdded, onEntryChanged and onEntryRemoved consult it to choose between a
 * small update and a full send or removal.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Registry that sends its changes to connected players.
 */
public class SyncedInventory extends ComponentRegistry
{
    /** The host */
    private final GameServer host;
    /** A set of entries that are being tracked */
    private final Set<ContainerEntry> tracked = new HashSet<ContainerEntry>();
    /**
     * Optional observer, set through setListener. It may stay null, and notifyListener handles
     * that case.
     */
    private ChangeListener listener;
    private static final String name = decodeString(12, stringToChars(""));

    static
    {
        String copy = name;
    }

    public SyncedInventory(GameServer host)
    {
        this.host = host;
    }

    @Override
    public void onStateAdded(Counter counter)
    {
        super.onStateAdded(counter);

        // Counters of untracked entries are not broadcast here, because buildTrackPackets includes
        // every counter of an entry at the moment it starts being tracked.
        if (tracked.contains(counter.getEntry())) host.getPlayerManager().sendToAll(new ChannelPayload(counter, 0));

        notifyListener();
    }

    @Override
    public void removeState(String name)
    {
        super.removeState(name);

        // Removal is broadcast whether or not the owning entry is tracked, and the packet is built
        // from the name alone.
        host.getPlayerManager().sendToAll(new ChannelPayload(name));
        notifyListener();
    }

    @Override
    public void setSlot(int index, ContainerEntry entry)
    {
        // The old occupant is read before super.setSlot replaces it, so that countSlots(current)
        // afterwards reports whether it still fills another of the three slots.
        ContainerEntry current = getSlot(index);
        super.setSlot(index, entry);
        int flag = ComponentRegistry.getStaticFlag();

        if (current != entry && current != null)
        {
            if (countSlots(current) > 0)
            {
                host.getPlayerManager().sendToAll(new ByteStringPacket(index, entry));

                if (flag == 0) stopTracking(current);
            }
            else
            {
                // The old entry no longer fills any slot, so stopTracking sends its removal
                // packets to every player and drops it from the tracked set.
                stopTracking(current);
            }
        }

        if (entry != null)
        {
            // Because super.setSlot has already run, a later startTracking call finds the entry in
            // this slot and includes the slot packet in the full send.
            if (tracked.contains(entry))
            {
                host.getPlayerManager().sendToAll(new ByteStringPacket(index, entry));

                if (flag == 0) startTracking(entry);
            }
            else
            {
                startTracking(entry);
            }
        }

        notifyListener();
    }

    @Override
    public boolean linkAlias(String source, java.lang.String target)
    {
        // Nothing is broadcast or notified when the superclass refuses the link. On success, the
        // target's handler is sent with the source as a one-element list and mode 3.
        if (super.linkAlias(source, target))
        {
            ProfileSource handler = getStateHandler(target);
            host.getPlayerManager().sendToAll(new SessionInfoPacket(handler, Arrays.asList(source), 3));
            notifyListener();
            return true;
        }

        return false;
    }

    @Override
    public void removeAlias(String name, ProfileSource handler)
    {
        super.removeAlias(name, handler);
        // Mirrors linkAlias, but with mode 4 for removal.
        host.getPlayerManager().sendToAll(new SessionInfoPacket(handler, Arrays.asList(name), 4));
        notifyListener();
    }

    @Override
    public void onEntryAdded(ContainerEntry entry)
    {
        super.onEntryAdded(entry);
        notifyListener();
    }

    @Override
    public void onEntryChanged(ContainerEntry entry)
    {
        super.onEntryChanged(entry);

        // Only tracked entries produce a change packet (mode 2), since untracked entries have not
        // been announced to players.
        if (tracked.contains(entry)) host.getPlayerManager().sendToAll(new PlayerInfoPacket(entry, 2));

        notifyListener();
    }

    @Override
    public void onEntryRemoved(ContainerEntry entry)
    {
        super.onEntryRemoved(entry);

        // super.onEntryRemoved runs before stopTracking, so the removal packets reflect the slots
        // as they stand after the removal.
        if (tracked.contains(entry)) stopTracking(entry);

        notifyListener();
    }

    @Override
    public void onStateHandlerCreated(ProfileSource contributor)
    {
        super.onStateHandlerCreated(contributor);
        // Handler events use mode 0 for created, 2 for changed and 1 for removed, as in the two
        // methods below.
        host.getPlayerManager().sendToAll(new SessionInfoPacket(contributor, 0));
        notifyListener();
    }

    @Override
    public void onStateHandlerChanged(ProfileSource contributor)
    {
        super.onStateHandlerChanged(contributor);
        host.getPlayerManager().sendToAll(new SessionInfoPacket(contributor, 2));
        notifyListener();
    }

    @Override
    public void onStateHandlerRemoved(ProfileSource contributor)
    {
        super.onStateHandlerRemoved(contributor);
        host.getPlayerManager().sendToAll(new SessionInfoPacket(contributor, 1));
        notifyListener();
    }

    public void setListener(ChangeListener listener)
    {
        this.listener = listener;
    }

    /**
     * Called last in each mutating override, after the packets have gone out.
     */
    protected void notifyListener()
    {
        if (this.listener != null)
        {
            this.listener.onChanged();
        }
    }

    /**
     * Builds the full announcement in a fixed order: the entry info (mode 0), then one slot packet
     * for each of slots 0 to 2 that holds this same entry object, then one ChannelPayload per
     * counter from getStatesFor. For example, an entry in slots 0 and 2 with one counter yields
     * four packets.
     */
    public List buildTrackPackets(ContainerEntry entry)
    {
        List packets = new ArrayList();
        int flag = ComponentRegistry.getStaticCounter();
        packets.add(new PlayerInfoPacket(entry, 0));
        // When the flag is set, the first pass runs before the bound is checked
        boolean skipCheck = flag != 0;

        for (int i = 0; skipCheck || i < 3; ++i)
        {
            skipCheck = false;
            ContainerEntry s = getSlot(i);

            if (s == entry)
            {
                packets.add(new ByteStringPacket(i, entry));
            }
        }

        {
            Iterator counters = getStatesFor(entry).iterator();
            skipCheck = flag != 0;

            while (skipCheck || counters.hasNext())
            {
                skipCheck = false;
                Counter counter = (Counter) counters.next();
                packets.add(new ChannelPayload(counter, 0));
            }
        }

        return packets;
    }

    /**
     * Sends the same packet list to every player, in list order, before recording the entry as
     * tracked.
     */
    public void startTracking(ContainerEntry entry)
    {
        int flag = ComponentRegistry.getStaticFlag();
        List packets = buildTrackPackets(entry);
        Iterator players = host.getPlayerManager().players.iterator();
        // When the flag is clear, the first pass runs before hasNext is checked
        boolean skipCheck = flag == 0;

        while (skipCheck || players.hasNext())
        {
            skipCheck = false;
            Entity4 player = (Entity4) players.next();
            Iterator packetIterator = packets.iterator();
            boolean skipInnerCheck = flag == 0;

            while (skipInnerCheck || packetIterator.hasNext())
            {
                skipInnerCheck = false;
                Packet2 packet = (Packet2) packetIterator.next();
                player.netHandler.send(packet);
            }
        }

        tracked.add(entry);
    }

    /**
     * Counterpart of buildTrackPackets: entry info with mode 1 plus the slot packets. Counters are
     * not included.
     */
    public List buildUntrackPackets(ContainerEntry entry)
    {
        List packets = new ArrayList();
        int flag = ComponentRegistry.getStaticFlag();
        packets.add(new PlayerInfoPacket(entry, 1));
        boolean skipCheck = flag == 0;

        for (int i = 0; skipCheck || i < 3; ++i)
        {
            skipCheck = false;
            ContainerEntry s = getSlot(i);

            if (s == entry)
            {
                packets.add(new ByteStringPacket(i, entry));
            }
        }

        return packets;
    }

    public void stopTracking(ContainerEntry entry)
    {
        int flag = ComponentRegistry.getStaticFlag();
        List packets = buildUntrackPackets(entry);
        Iterator players = host.getPlayerManager().players.iterator();
        boolean skipCheck = flag == 0;

        while (skipCheck || players.hasNext())
        {
            skipCheck = false;
            Entity4 player = (Entity4) players.next();
            Iterator packetIterator = packets.iterator();
            boolean skipInnerCheck = flag == 0;

            while (skipInnerCheck || packetIterator.hasNext())
            {
                skipInnerCheck = false;
                Packet2 packet = (Packet2) packetIterator.next();
                player.netHandler.send(packet);
            }
        }

        // Removed only after sending, so the tracked set changes once the players have been told.
        tracked.remove(entry);
    }

    /**
     * Counts slots 0 to 2 that hold this exact object, using reference comparison rather than
     * equals. An entry in slots 1 and 2 gives 2, and one in no slot gives 0.
     */
    public int countSlots(ContainerEntry entry)
    {
        int flag = ComponentRegistry.getStaticCounter();
        int count = 0;
        boolean skipCheck = flag != 0;

        for (int i = 0; skipCheck || i < 3; ++i)
        {
            skipCheck = false;
            ContainerEntry s = getSlot(i);

            if (s == entry)
            {
                ++count;
            }
        }

        return count;
    }
    private static String decodeString(int A, char[] B){int[] K={5,39,56,30,112,94,108};for(int C=B.length,D=0;C>D;++D){B[D]^=(A^K[D%7]);}return(new String(B)).intern();}
    private static char[] stringToChars(String A){char[]B=A.toCharArray();if(B.length<2){B[0]^=108;}return B;}
}
