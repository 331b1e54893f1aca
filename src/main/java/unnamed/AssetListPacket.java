/*
 * Decodes a server-sent list of named display elements (GUI panels, images and text objects) into
 * a concurrent map keyed by lower-cased key, then passes the whole map to the ResourceManager
 * singleton through loadFrom or addOverrides, chosen by the sync mode read first. Every record
 * starts with kind, key, timestamp and an encoded position, followed by kind-specific fields.
 * writeTo and process are empty, so all of the work happens while decoding.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.Map;

public class AssetListPacket extends Packet2
{
    private Map elements;

    public AssetListPacket()
    {
        this.elements = Maps.newConcurrentMap();
    }

    @Override
    public void readFrom(PacketBuffer buffer) throws IOException
    {
        int b = PacketMerchantAction.checkPhase();
        // The mode name is upper-cased before valueOf, so the sender's letter case does not
        // matter; a name that matches no constant throws IllegalArgumentException from the enum.
        SyncMode mode = SyncMode.valueOf(buffer.readString(9999).toUpperCase());
        int entries = buffer.readInt();
        boolean flag = b == 0 ? false : true;
        for (int i = 0; flag ? i < entries : true; ++i)
        {
            ElementKind elementKind = ElementKind.valueOf(buffer.readString(9999));
            String key = buffer.readString(9999);
            int timestamp = buffer.readInt();
            NamedVector namedVector = PositionSerializer.decodeDoublePosition(buffer.readString(9999));
            switch (elementKind)
            {
                case GUI:
                    NamedGui namedGui = new NamedGui(key, namedVector, buffer.readString(9999), timestamp);
                    // Keys are lower-cased before put, so keys differing only in case share one
                    // slot, and the later record replaces the earlier one.
                    this.elements.put(key.toLowerCase(), namedGui);
                    // With a nonzero phase value, continue ends this record here, so the IMAGE
                    // reads below are not run against a GUI record.
                    if (b != 0) continue;
                case IMAGE:
                    // Constructor arguments are evaluated left to right, so the wire order is two
                    // strings (the second up to 99999 chars) and then two ints.
                    ImageAsset imageAsset = new ImageAsset(key, namedVector, buffer.readString(9999), buffer.readString(99999), buffer.readInt(), buffer.readInt(), timestamp);
                    this.elements.put(key.toLowerCase(), imageAsset);
                    if (b != 0) continue;
                case TEXT:
                    TextObject textObject = new TextObject(key, namedVector, timestamp, buffer.readString(9999), buffer.readDouble());
                    this.elements.put(key.toLowerCase(), textObject);
            }
            flag = true;
        }
        switch (mode)
        {
            case DEFINITIVE:
                // With a nonzero phase value DEFINITIVE stops after loadFrom; otherwise it falls
                // into TEMPORARY and also calls addOverrides with the same map.
                ResourceManager.getInstance().loadFrom(this.elements);
                if (b != 0) return;
            case TEMPORARY:
                ResourceManager.getInstance().addOverrides(this.elements);
        }
    }

    @Override
    public void writeTo(PacketBuffer buffer) throws IOException
    {
    }

    @Override
    public void process(Callback callback)
    {
    }

    public Map getEntries()
    {
        return this.elements;
    }

}
