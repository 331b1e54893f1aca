/*
 * Animates a lid-style block. Each tick, updateEntity moves viewerCount toward 1 while
 * numPlayersUsing is positive and toward 0 when it is zero, and plays a sound at each end of the
 * motion. playerOpened and playerClosed change the count and broadcast it as block event 1.
 * receiveClientEvent copies that event into numPlayersUsing, and updateEntity rebroadcasts it
 * every 20 ticks.
 */
package unnamed;

public class LidTileEntity extends TileEntity {
    public float viewerCount;
    public float prevViewerCount;
    public int numPlayersUsing;
    private int ticks;
    private static final String SPARE_KEY;
    private static final String[] KEYS;
    
    static {
        // KEYS is filled by cutting a packed string into chunks. The first chunk is 18 chars long,
        // and each later chunk is preceded by one char giving its length. Each chunk passes
        // through toChars and then decode with key 127.
        final String[] decoded = new String[3];
        int count = 0;
        final String encoded = "";
        final int length = "".length();
        char chunkLength = '\u0012';
        int pos = -1;
        while (true) {
            pos++;
            final String value = decode(127, toChars(encoded.substring(pos, pos + chunkLength)));
            decoded[count++] = value;
            if ((pos += chunkLength) >= length) {
                break;
            }
            chunkLength = encoded.charAt(pos);
        }
        KEYS = decoded;
        SPARE_KEY = LidTileEntity.KEYS[1];
    }
    
    @Override
    public void updateEntity() {
        final Entity[] entities = EntityArrays.get();
        super.updateEntity();
        ++this.ticks;
        // Operator precedence makes this (ticks % 20) * 4, so a resync happens when ticks is a
        // multiple of 20. Tick 40 gives 0 and sends; tick 45 gives 20 and does not.
        if (this.ticks % 20 * 4 == 0) {
            this.world.addBlockEvent(this.x, this.y, this.z, Blocks.lidBlock, 1, this.numPlayersUsing);
        }
        this.prevViewerCount = this.viewerCount;
        // This sound plays only on the first tick of opening, while viewerCount is still exactly
        // 0.
        if (this.numPlayersUsing > 0 && this.viewerCount == 0.0f) {
            this.world.playSound(this.x + 0.5, this.y + 0.5, this.z + 0.5, LidTileEntity.KEYS[2], 0.5f, this.world.rand.nextFloat() * 0.1f + 0.9f);
        }
        if (this.numPlayersUsing == 0 && this.viewerCount > 0.0f || this.numPlayersUsing > 0 && this.viewerCount < 1.0f) {
            final float viewerCount = this.viewerCount;
            if (this.numPlayersUsing > 0) {
                this.viewerCount += 0.1f;
                if (entities != null) {
                    this.viewerCount -= 0.1f;
                }
            }
            else {
                this.viewerCount -= 0.1f;
            }
            if (this.viewerCount > 1.0f) {
                this.viewerCount = 1.0f;
            }
            final float n2 = 0.5f;
            // This fires once, as the value falls through 0.5 (for example 0.55 to 0.45); a rising
            // value never triggers it.
            if (this.viewerCount < n2 && viewerCount >= n2) {
                this.world.playSound(this.x + 0.5, this.y + 0.5, this.z + 0.5, LidTileEntity.KEYS[0], 0.5f, this.world.rand.nextFloat() * 0.1f + 0.9f);
            }
            if (this.viewerCount < 0.0f) {
                this.viewerCount = 0.0f;
            }
        }
    }
    
    @Override
    public boolean receiveClientEvent(final int id, final int value) {
        // Id 1 carries the player count sent through addBlockEvent; other ids go to the
        // superclass.
        if (id == 1) {
            this.numPlayersUsing = value;
            return true;
        }
        return super.receiveClientEvent(id, value);
    }
    
    @Override
    public void invalidate() {
        this.updateContainingBlockInfo();
        super.invalidate();
    }
    
    /**
     * Calls must pair with playerClosed, since the count alone drives the animation and is not
     * bounded here.
     */
    public void playerOpened() {
        ++this.numPlayersUsing;
        this.world.addBlockEvent(this.x, this.y, this.z, Blocks.lidBlock, 1, this.numPlayersUsing);
    }
    
    public void playerClosed() {
        --this.numPlayersUsing;
        this.world.addBlockEvent(this.x, this.y, this.z, Blocks.lidBlock, 1, this.numPlayersUsing);
    }
    
    /**
     * Returns false once another object occupies this position. Otherwise the player must be
     * within 8 blocks of the centre: offsets of 6 and 5 give 36 + 25 = 61, which passes.
     */
    public boolean isUsableByPlayer(final AbstractPlayer player) {
        if (this.world.getTileEntity(this.x, this.y, this.z) != this) {
            return false;
        }
        return player.getDistanceSq(this.x + 0.5, this.y + 0.5, this.z + 0.5) <= 64.0;
    }
    
    /**
     * Only a one-char input has that char XORed with 7; longer inputs pass through unchanged.
     */
    private static char[] toChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 7;
        }
        return chars;
    }
    
    /**
     * XORs each char with key ^ mask, where mask cycles through seven values by index. With key
     * 127, index 0 uses 127 ^ 24 = 103. The result is interned.
     */
    private static String decode(final int key, final char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 24;
                    break;
                case 1:
                    mask = 50;
                    break;
                case 2:
                    mask = 77;
                    break;
                case 3:
                    mask = 1;
                    break;
                case 4:
                    mask = 37;
                    break;
                case 5:
                    mask = 74;
                    break;
                default:
                    mask = 7;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
