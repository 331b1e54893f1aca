package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * An entity's attributes: each group has the attribute's name and base value.
 */
public class UpdateAttributesPacket extends Packet2 {

    private int entityId;
    private final List groups = new ArrayList();

    public UpdateAttributesPacket() {
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.entityId = buf.readInt();
        int count = buf.readInt();
        for (int i = 0; i < count; ++i) {
            this.groups.add(new ResourceGroup(this, buf.readString(64), buf.readDouble(), new ArrayList()));
        }
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeInt(this.entityId);
        buf.writeInt(this.groups.size());
        for (Object o : this.groups) {
            ResourceGroup group = (ResourceGroup) o;
            buf.writeString(group.getName());
            buf.writeDouble(group.getValue());
        }
    }

    @Override
    public void accept(Callback handler) {
        ((PacketVisitor2) handler).handle(this);
    }

    public int getEntityId() {
        return this.entityId;
    }

    public List getGroups() {
        return this.groups;
    }
}
