package unnamed;

import java.io.IOException;

public class EntityPosition extends Packet2
{
    private int entityId;
    private byte pitch;
    private byte yaw;
    private short speed;
    private static final String label = decrypt(115, toKeyChars(""));
    
    public EntityPosition() {
    }
    
    public EntityPosition(final int entityId, final PotionEffect statValue) {
        this.entityId = entityId;
        this.pitch = (byte)(statValue.getTypeId() & 0xFF);
        this.yaw = (byte)(statValue.getLevel() & 0xFF);
        if (statValue.getCount() > 32767) {
            this.speed = 32767;
        }
        else {
            this.speed = (short)statValue.getCount();
        }
    }
    
    @Override
    public void read(final PacketBuffer buf) throws IOException {
        this.entityId = buf.readInt();
        this.pitch = buf.readByte();
        this.yaw = buf.readByte();
        this.speed = buf.readShort();
    }
    
    @Override
    public void write(final PacketBuffer buf) throws IOException {
        buf.writeInt(this.entityId);
        buf.writeByte(this.pitch);
        buf.writeByte(this.yaw);
        buf.writeShort(this.speed);
    }
    
    public boolean isUnlimited() {
        return this.speed == 32767;
    }
    
    public void accept(final PacketHandler4 handler) {
        handler.handleEntityPosition(this);
    }
    
    public int getId() {
        return this.entityId;
    }
    
    public byte getPitch() {
        return this.pitch;
    }
    
    public byte getYaw() {
        return this.yaw;
    }
    
    public short getSpeed() {
        return this.speed;
    }
    
    @Override
    public void accept(final Callback handler) {
        this.accept((PacketHandler4)handler);
    }
    
    private static char[] toKeyChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            final char[] target = charArray;
            final int first = 0;
            target[first] ^= '\u0005';
        }
        return charArray;
    }
    
    private static String decrypt(final int seed, final char[] chars) {
        for (int length = chars.length, i = 0; i < length; ++i) {
            final char[] target = chars;
            final int index = i;
            final char c = target[index];
            int keyPart = 0;
            switch (i % 7) {
                case 0: {
                    keyPart = 124;
                    break;
                }
                case 1: {
                    keyPart = 103;
                    break;
                }
                case 2: {
                    keyPart = 95;
                    break;
                }
                case 3: {
                    keyPart = 72;
                    break;
                }
                case 4: {
                    keyPart = 28;
                    break;
                }
                case 5: {
                    keyPart = 115;
                    break;
                }
                default: {
                    keyPart = 5;
                    break;
                }
            }
            final int key = keyPart;
            target[index] = (char)(c ^ (seed ^ key));
        }
        return new String(chars).intern();
    }
    
    static {
        final String label2 = EntityPosition.label;
    }
}
