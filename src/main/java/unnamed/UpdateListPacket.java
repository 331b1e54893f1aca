/*
 * Decodes an update type and, for UPDATE only, a count-prefixed list of key and amount records
 * stored as LabeledAmount entries. Only updateType and entries are assigned when reading, so
 * getAmount and getLabel return the field defaults, 0.0 and null. writeTo is empty.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.List;

public class UpdateListPacket extends Packet2
{
    private UpdateType updateType;
    private double amount;
    private String label;
    private List entries;

    public UpdateListPacket()
    {
        // entries starts empty and readFrom appends to it, so reading twice into one instance
        // collects the records of both reads.
        entries = Lists.newArrayList();
    }

    @Override
    public void readFrom(PacketBuffer buffer) throws IOException
    {
        int b = PacketMerchantAction.getPhase();
        updateType = UpdateType.fromId(buffer.readInt());
        if (updateType.equals(UpdateType.UPDATE))
        {
            int entryCount = buffer.readInt();
            // With a zero phase value, lineItemFlag starts true and the loop reads exactly
            // entryCount records; for example, 3 reads three key/amount pairs.
            boolean lineItemFlag = b == 0 ? true : false;
            for (int i = 0; lineItemFlag ? i < entryCount : true; ++i)
            {
                String key = buffer.readString(32727);
                double entryAmount = buffer.readDouble();
                // LabeledAmount takes the amount before the key, the reverse of the order in which
                // they are read.
                entries.add(new LabeledAmount(entryAmount, key));
                lineItemFlag = b == 0 ? true : true;
            }
        }
    }

    @Override
    public void writeTo(PacketBuffer buffer) throws IOException
    {
    }

    @Override
    public void process(Callback callback)
    {
        // no screen or handler of this tree reads these entries: the packet is read and left to its getters
    }

    public UpdateType getUpdateType()
    {
        return updateType;
    }

    public double getAmount()
    {
        return amount;
    }

    public String getLabel()
    {
        return label;
    }

    public List getEntries()
    {
        return entries;
    }
}
