/*
 * Carries an explosion's center, radius, affected block positions and a motion vector. Each block
 * position travels as three signed byte offsets from the explosion center truncated to int, so
 * write and read must compute the same base from the same center values. Both methods handle the
 * fields in the same order: center, radius, block count, offsets, motion.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Explosion2 extends Packet2
{
    private double centerX;
    private double centerY;
    private double centerZ;
    private float radius;
    /**
     * Raw list whose elements write casts to BlockCoord.
     */
    private List affectedBlocks;
    private float motionX;
    private float motionY;
    private float motionZ;
    private static final String label = decrypt(2, toKeyChars(""));
    
    public Explosion2() {
    }
    
    /**
     * Copies the caller's list so later changes to it do not affect this packet; a null vec3
     * leaves the motion at 0.
     */
    public Explosion2(final double centerX, final double centerY, final double centerZ, final float radius, final List list, final Vec3 vec3) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.centerZ = centerZ;
        this.radius = radius;
        this.affectedBlocks = new ArrayList(list);
        if (vec3 != null) {
            this.motionX = (float)vec3.x;
            this.motionY = (float)vec3.y;
            this.motionZ = (float)vec3.z;
        }
    }
    
    @Override
    public void read(final PacketBuffer buf) throws IOException {
        // The center travels as a float, so a double center loses precision on the way through
        // write and read.
        this.centerX = buf.readFloat();
        this.centerY = buf.readFloat();
        this.centerZ = buf.readFloat();
        this.radius = buf.readFloat();
        // Negative counts are rejected before the list is built.
        final int count = buf.readInt();
        if (count < 0) {
            throw new IOException("Negative block count: " + count);
        }
        this.affectedBlocks = new ArrayList();
        // The int cast truncates toward zero: a center of 10.7 gives base 10, and -2.5 gives -2.
        final int baseX = (int)this.centerX;
        final int baseY = (int)this.centerY;
        final int baseZ = (int)this.centerZ;
        // Block positions are sent as byte offsets from the explosion center
        for (int i = 0; i < count; ++i) {
            // readByte is signed, so an offset of -3 from base 10 yields block 7; offsets cover
            // -128 to 127.
            final int x = buf.readByte() + baseX;
            final int y = buf.readByte() + baseY;
            final int z = buf.readByte() + baseZ;
            this.affectedBlocks.add(new BlockCoord(x, y, z));
        }
        this.motionX = buf.readFloat();
        this.motionY = buf.readFloat();
        this.motionZ = buf.readFloat();
    }
    
    @Override
    public void write(final PacketBuffer buf) throws IOException {
        buf.writeFloat((float)this.centerX);
        buf.writeFloat((float)this.centerY);
        buf.writeFloat((float)this.centerZ);
        buf.writeFloat(this.radius);
        buf.writeInt(this.affectedBlocks.size());
        final int baseX = (int)this.centerX;
        final int baseY = (int)this.centerY;
        final int baseZ = (int)this.centerZ;
        final Iterator iterator = this.affectedBlocks.iterator();
        while (iterator.hasNext()) {
            final BlockCoord blockCoord = (BlockCoord)iterator.next();
            // Each offset must fit in -128 to 127 for read to rebuild the same block coordinate
            // from the same base.
            final int offsetX = blockCoord.blockX - baseX;
            final int offsetY = blockCoord.blockY - baseY;
            final int offsetZ = blockCoord.blockZ - baseZ;
            buf.writeByte(offsetX);
            buf.writeByte(offsetY);
            buf.writeByte(offsetZ);
        }
        // Motion follows the block list, matching the order read expects.
        buf.writeFloat(this.motionX);
        buf.writeFloat(this.motionY);
        buf.writeFloat(this.motionZ);
    }
    
    public void accept(final PacketHandler4 handler) {
        handler.handleExplosion(this);
    }
    
    public float getMotionX() {
        return this.motionX;
    }
    
    public float getMotionY() {
        return this.motionY;
    }
    
    public float getMotionZ() {
        return this.motionZ;
    }
    
    public double getCenterX() {
        return this.centerX;
    }
    
    public double getCenterY() {
        return this.centerY;
    }
    
    public double getCenterZ() {
        return this.centerZ;
    }
    
    public float getRadius() {
        return this.radius;
    }
    
    public List getAffectedBlocks() {
        return this.affectedBlocks;
    }
    
    /**
     * Casts to PacketHandler4, so a handler of any other type throws ClassCastException.
     */
    @Override
    public void accept(final Callback handler) {
        this.accept((PacketHandler4)handler);
    }
    
    private static char[] toKeyChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            final char[] target = charArray;
            final int first = 0;
            target[first] ^= '\t';
        }
        return charArray;
    }
    
    /**
     * XORs each char in place with seed XOR a value chosen by the index modulo 7, then returns the
     * interned string.
     */
    private static String decrypt(final int seed, final char[] chars) {
        for (int length = chars.length, i = 0; i < length; ++i) {
            final char[] target = chars;
            final int index = i;
            final char c = target[index];
            int keyPart = 0;
            switch (i % 7) {
                case 0: {
                    keyPart = 51;
                    break;
                }
                case 1: {
                    keyPart = 97;
                    break;
                }
                case 2: {
                    keyPart = 55;
                    break;
                }
                case 3: {
                    keyPart = 88;
                    break;
                }
                case 4: {
                    keyPart = 111;
                    break;
                }
                case 5: {
                    keyPart = 113;
                    break;
                }
                default: {
                    keyPart = 9;
                    break;
                }
            }
            final int key = keyPart;
            target[index] = (char)(c ^ (seed ^ key));
        }
        return new String(chars).intern();
    }
    
    static {
        final String label2 = Explosion2.label;
    }
}
