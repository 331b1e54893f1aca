package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

/**
 * An entity's attributes: each group has the attribute's name, base value and modifiers.
 */
public class UpdateAttributesPacket extends Packet2 {

    private int entityId;
    private final List groups = new ArrayList();

    public UpdateAttributesPacket() {
    }

    public UpdateAttributesPacket(int entityId, Collection attributes) {
        this.entityId = entityId;
        for (Object each : attributes) {
            WorldAccess3 attribute = (WorldAccess3) each;
            this.groups.add(new ResourceGroup(this, attribute.getWorld().getName(), attribute.getBaseValue(), new ArrayList(attribute.getEntities())));
        }
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.entityId = buf.readInt();
        int count = buf.readInt();
        for (int i = 0; i < count; ++i) {
            String name = buf.readString(64);
            double value = buf.readDouble();
            List modifiers = new ArrayList();
            for (int j = buf.readInt(); j > 0; --j) {
                modifiers.add(new PluginInfo(new UUID(buf.readLong(), buf.readLong()), buf.readString(64), buf.readDouble(), buf.readByte()));
            }
            this.groups.add(new ResourceGroup(this, name, value, modifiers));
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
            buf.writeInt(group.getItems().size());
            for (Object each : group.getItems()) {
                PluginInfo modifier = (PluginInfo) each;
                buf.writeLong(modifier.getUuid().getMostSignificantBits());
                buf.writeLong(modifier.getUuid().getLeastSignificantBits());
                buf.writeString(modifier.getLabel());
                buf.writeDouble(modifier.getScore());
                buf.writeByte(modifier.getLevel());
            }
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
