package unnamed;

public class PosKey
{
    private int posX;
    private int posY;
    private int posZ;
    private Block owner;
    private int slot;
    private int count;

    private static final String lookupKey;
    private static final String[] strings;

    static
    {
        String[] decoded = new String[3];
        int index = 0;
        String packed = "";
        int packedLength = packed.length();
        char chunkLength = '\u0003';
        int offset = -1;

        // the packed text holds length-prefixed chunks, each decoded separately
        while (true)
        {
            offset++;
            decoded[index++] = decode(72, toChars(packed.substring(offset, offset + chunkLength)));
            offset += chunkLength;

            if (offset >= packedLength) break;
            chunkLength = packed.charAt(offset);
        }
        strings = decoded;
        lookupKey = strings[2];
    }

    public PosKey(int posX, int posY, int posZ, Block owner, int slot, int count)
    {
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
        this.slot = slot;
        this.count = count;
        this.owner = owner;
    }

    public int getPosX()
    {
        return posX;
    }
    public int getPosY()
    {
        return posY;
    }
    public int getPosZ()
    {
        return posZ;
    }
    public int getSlot()
    {
        return slot;
    }
    public int getCount()
    {
        return count;
    }
    public Block getOwner()
    {
        return owner;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof PosKey))
        {
            return false;
        }
        PosKey key = (PosKey)obj;

        if ((posX == key.posX) && (posY == key.posY) && (posZ == key.posZ) && (slot == key.slot) && (count == key.count) && (owner == key.owner))
        {
            return true;
        }
        return false;
    }

    @Override
    public String toString()
    {
        String[] arrayOfString = strings;
        StringBuilder localStringBuilder = new StringBuilder(arrayOfString[0]).append(posX).append("").append(posY).append("").append(posZ).append(arrayOfString[1]).append(slot).append("").append(count).append("").append(owner);
        return localStringBuilder.toString();
    }

    private static char[] toChars(String s)
    {
        char[] chars = s.toCharArray();

        if (chars.length < 2)
        {
            chars[0] ^= 9;
        }
        return chars;
    }

    // XOR-decodes a string constant with the given key and a fixed 7-step mask
    private static String decode(int key, char[] chars)
    {
        for (int i = 0; i < chars.length; i++)
        {
            int mask;

            switch (i % 7)
            {
                case 0:
                    mask = 114;
                    break;
                case 1:
                    mask = 22;
                    break;
                case 2:
                    mask = 125;
                    break;
                case 3:
                    mask = 59;
                    break;
                case 4:
                    mask = 98;
                    break;
                case 5:
                    mask = 91;
                    break;
                default:
                    mask = 9;
                    break;
            }
            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
