package unnamed;

public class BlockPos3 implements Comparable
{
	public int posX;
    public int posY;
    public int posZ;
    
    private static final String nameLabel;
    private static final String[] labels;
    
    public BlockPos3()
    {
    }

    public BlockPos3(int x, int y, int z)
    {
        this.posX = x;
        this.posY = y;
        this.posZ = z;
    }

    public BlockPos3(BlockPos3 other)
    {
        this.posX = other.posX;
        this.posY = other.posY;
        this.posZ = other.posZ;
    }

    @Override
    public boolean equals(Object other)
    {

        if (!(other instanceof BlockPos3))
        {
            return false;
        }
        else
        {
            BlockPos3 blockpos = (BlockPos3)other;
            return this.posX == blockpos.posX && this.posY == blockpos.posY && this.posZ == blockpos.posZ;
        }
    }

    @Override
    public int hashCode()
    {
        return this.posX + this.posZ << 8 + this.posY << 16;
    }

    public int compareOrder(BlockPos3 vec)
    {
        return this.posY == vec.posY ? (this.posZ == vec.posZ ? this.posX - vec.posX : this.posZ - vec.posZ) : this.posY - vec.posY;
    }

    public void setPosition(int x, int y, int z)
    {
        this.posX = x;
        this.posY = y;
        this.posZ = z;
    }

    public float distanceSquared(int toX, int toY, int toZ)
    {
        float d0 = this.posX - toX;
        float d1 = this.posY - toY;
        float d2 = this.posZ - toZ;
        return d0 * d0 + d1 * d1 + d2 * d2;
    }

    public float distanceSquaredTo(BlockPos3 to)
    {
        return this.distanceSquared(to.posX, to.posY, to.posZ);
    }
    
    @Override
    public String toString()
    {
        return labels[1] + (new StringBuilder()).append(this.posX).append(labels[3])
	        .append(this.posY).append(labels[0]).append(this.posZ).append('}').toString();
    }
    
    @Override
    public int compareTo(Object other)
    {
        return this.compareOrder((BlockPos3)other);
    }
    
    // decodes the string table in two passes with different keys
    static
    {
        String[] decoded = new String[4];
        int index = 0;
        String data = "";
        int length = "".length();
        char chunkLength = '\u0004';
        int pos = -1;
        outer: while (true) {
            int key = 109;
            pos++;
            String chunk = data.substring(pos, pos + chunkLength);
            int stage = -1;
            while (true) {
                String label = xorDecode(key, toXorChars(chunk));
                switch (stage) {
                    case 0:
                        decoded[index++] = label;
                        if ((pos += chunkLength) < length) {
                            chunkLength = data.charAt(pos);
                            break;
                        }
                        labels = decoded;
                        nameLabel = labels[2];
                        break outer;
                    default:
                        decoded[index++] = label;
                        if ((pos += chunkLength) < length) {
                            chunkLength = data.charAt(pos);
                            continue outer;
                        }
                        data = "";
                        length = "".length();
                        chunkLength = '\u000b';
                        pos = -1;
                        break;
                }
                key = 20;
                pos++;
                chunk = data.substring(pos, pos + chunkLength);
                stage = 0;
            }
        }
    }
    
    private static char[] toXorChars(String str) {
        char[] array = str.toCharArray();
        if (array.length < 2) {
            array[0] ^= '\n';
        }
        return array;
    }
    
    private static String xorDecode(int key, char[] chararray) {
        int length2 = chararray.length;
        int n = 0;
        while (length2 > n) {
            char c;
            if (n % 7 == 0) {
                c = (char) ('<' ^ key ^ chararray[n]);
            }
            else if (n % 7 == 1) {
                c = (char) ('?' ^ key ^ chararray[n]);
            }
            else if (n % 7 == 2) {
                c = (char) ('R' ^ key ^ chararray[n]);
            }
            else if (n % 7 == 3) {
                c = (char) ('\u0014' ^ key ^ chararray[n]);
            }
            else if (n % 7 == 4) {
                c = (char) ('\\' ^ key ^ chararray[n]);
            }
            else if (n % 7 == 5) {
                c = (char) ('*' ^ key ^ chararray[n]);
            }
            else {
                c = (char) ('\n' ^ key ^ chararray[n]);
            }
            chararray[n++] = c;
        }
        return new String(chararray).intern();
    }
}
