package unnamed;

public class LinkTileEntity extends TileEntity {
    private int lifetime = 576 * 60, linkX = -1, linkY = -1, linkZ = -1;
    public Direction direction = Direction.NORTH, previousDirection = Direction.NORTH;
    private static final String[] KEYS;
    
    static {
        final String[] decoded = new String[6];
        int count = 0;
        String encoded = "";
        int length = "".length();
        char chunkLength = '\n';
        int pos = -1;
        outer:
        while (true) {
            int key = 95;
            pos++;
            String chunk = encoded.substring(pos, pos + chunkLength);
            int phase = -1;
            while (true) {
                final String value = decode(key, toChars(chunk));
                switch (phase) {
                    case 0: {
                        decoded[count++] = value;
                        if ((pos += chunkLength) < length) {
                            chunkLength = encoded.charAt(pos);
                            break;
                        }
                        break outer;
                    }
                    default: {
                        decoded[count++] = value;
                        if ((pos += chunkLength) < length) {
                            chunkLength = encoded.charAt(pos);
                            continue outer;
                        }
                        encoded = "";
                        length = "".length();
                        chunkLength = '\u0006';
                        pos = -1;
                        break;
                    }
                }
                key = 89;
                pos++;
                chunk = encoded.substring(pos, pos + chunkLength);
                phase = 0;
            }
        }
        KEYS = decoded;
    }
    
    @Override
    public void writeToNBT(final NBTTagCompound nbtTagCompound) {
        super.writeToNBT(nbtTagCompound);
        nbtTagCompound.setInteger(LinkTileEntity.KEYS[4], this.linkX);
        nbtTagCompound.setInteger(LinkTileEntity.KEYS[0], this.linkY);
        nbtTagCompound.setInteger(LinkTileEntity.KEYS[1], this.linkZ);
    }
    
    @Override
    public void readFromNBT(final NBTTagCompound nbtTagCompound) {
        super.readFromNBT(nbtTagCompound);
        this.linkX = nbtTagCompound.getInteger(LinkTileEntity.KEYS[2]);
        this.linkY = nbtTagCompound.getInteger(LinkTileEntity.KEYS[3]);
        this.linkZ = nbtTagCompound.getInteger(LinkTileEntity.KEYS[5]);
    }
    
    public void resetLink() {
        this.linkX = -1;
        this.linkY = -1;
        this.linkZ = -1;
    }
    
    public int getLifetime() {
        return this.lifetime;
    }
    
    public void setLifetime(final int lifetime) {
        this.lifetime = lifetime;
    }
    
    public int getLinkX() {
        return this.linkX;
    }
    
    public void setLinkX(final int linkX) {
        this.linkX = linkX;
    }
    
    public int getLinkY() {
        return this.linkY;
    }
    
    public void setLinkY(final int linkY) {
        this.linkY = linkY;
    }
    
    public int getLinkZ() {
        return this.linkZ;
    }
    
    public void setLinkZ(final int linkZ) {
        this.linkZ = linkZ;
    }
    
    private static char[] toChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0xe;
        }
        return chars;
    }
    
    private static String decode(final int key, final char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 68;
                    break;
                case 1:
                    mask = 57;
                    break;
                case 2:
                    mask = 88;
                    break;
                case 3:
                    mask = 23;
                    break;
                case 4:
                    mask = 64;
                    break;
                case 5:
                    mask = 6;
                    break;
                default:
                    mask = 14;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
