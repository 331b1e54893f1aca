package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

public abstract class StructureStart2 {
    protected LinkedList components = new LinkedList();
    protected BlockBox boundingBox;
    private int chunkX;
    private int chunkZ;
    private static final String SPARE_STRING;
    private static final String[] STRINGS;

    // Fills the lookup table from two packed sources of length-prefixed chunks.
    static {
        String[] strings = new String[10];
        int count = unpack(strings, 0, "", '\b', 84);
        unpack(strings, count, "", '\u0002', 46);
        STRINGS = strings;
        SPARE_STRING = STRINGS[5];
    }

    public StructureStart2() {
    }

    public StructureStart2(int chunkX, int chunkZ) {
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
    }

    public BlockBox getBoundingBox() {
        return this.boundingBox;
    }

    public LinkedList getComponents() {
        return this.components;
    }

    public void postProcess(World2 world, Random random, BlockBox area) {
        Iterator iterator = this.components.iterator();

        while(iterator.hasNext()) {
            StructurePiece piece = (StructurePiece)iterator.next();
            if (piece.getBoundingBox().intersects(area) && !piece.generate(world, random, area)) {
                iterator.remove();
            }
        }

    }

    protected void calculateBoundingBox() {
        this.boundingBox = BlockBox.createEmpty();
        Iterator iterator = this.components.iterator();

        while(iterator.hasNext()) {
            StructurePiece piece = (StructurePiece)iterator.next();
            this.boundingBox.encompass(piece.getBoundingBox());
        }

    }

    public NBTTagCompound createNbt(int x, int z) {
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.setString(STRINGS[8], PacketRegistry.aliasOf(this));
        nbt.setInteger(STRINGS[3], x);
        nbt.setInteger(STRINGS[6], z);
        nbt.setTag(STRINGS[2], this.boundingBox.toTag());
        ListTag children = new ListTag();
        Iterator iterator = this.components.iterator();

        while(iterator.hasNext()) {
            StructurePiece piece = (StructurePiece)iterator.next();
            children.add(piece.save());
        }

        nbt.setTag(STRINGS[0], children);
        this.writeExtraNbt(nbt);
        return nbt;
    }

    public void writeExtraNbt(NBTTagCompound nbt) {
    }

    public void readExtraNbt(NBTTagCompound nbt) {
    }

    public void readFromNbt(World2 world, NBTTagCompound nbt) {
        this.chunkX = nbt.getInteger(STRINGS[4]);
        this.chunkZ = nbt.getInteger(STRINGS[1]);
        if (nbt.hasKey(STRINGS[7])) {
            this.boundingBox = new BlockBox(nbt.getIntArray(STRINGS[7]));
        }

        ListTag children = nbt.getList(STRINGS[9], 10);

        for(int i = 0; i < children.size(); ++i) {
            this.components.add(PacketRegistry.readPacket(children.getCompound(i), world));
        }

        this.readExtraNbt(nbt);
    }

    protected void shiftY(World2 world, Random random, int depth) {
        int limit = 63 - depth;
        int targetY = this.boundingBox.getYSize() + 1;
        if (targetY < limit) {
            targetY += random.nextInt(limit - targetY);
        }

        int offset = targetY - this.boundingBox.maxY;
        this.boundingBox.move(0, offset, 0);
        Iterator iterator = this.components.iterator();

        while(iterator.hasNext()) {
            StructurePiece piece = (StructurePiece)iterator.next();
            piece.getBoundingBox().move(0, offset, 0);
        }

    }

    protected void shiftIntoRange(World2 world, Random random, int minY, int maxY) {
        int offset = 1;
        int range = maxY - minY + 1 - this.boundingBox.getYSize();
        if (range > 1) {
            offset = minY + random.nextInt(range);
        } else {
            offset = minY;
        }

        offset -= this.boundingBox.minY;
        this.boundingBox.move(0, offset, 0);
        Iterator iterator = this.components.iterator();

        while(iterator.hasNext()) {
            StructurePiece piece = (StructurePiece)iterator.next();
            piece.getBoundingBox().move(0, offset, 0);
        }

    }

    public boolean isSizeable() {
        return true;
    }

    public int getChunkX() {
        return this.chunkX;
    }

    public int getChunkZ() {
        return this.chunkZ;
    }

    // Decodes consecutive chunks, each one's length stored in the character before it.
    private static int unpack(String[] out, int count, String packed, char firstLength, int key) {
        int length = packed.length();
        char chunkLength = firstLength;
        int pos = -1;
        while (true) {
            pos++;
            out[count++] = decode(key, toChars(packed.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= length) {
                return count;
            }
            chunkLength = packed.charAt(pos);
        }
    }

    // Single characters get an extra mask before decoding.
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x3c;
        }
        return chars;
    }

    // XORs each character with the key and a mask that repeats every seven positions.
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 82;
                    break;
                case 1:
                    mask = 31;
                    break;
                case 2:
                    mask = 58;
                    break;
                case 3:
                    mask = 64;
                    break;
                case 4:
                    mask = 51;
                    break;
                case 5:
                    mask = 64;
                    break;
                default:
                    mask = 60;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
