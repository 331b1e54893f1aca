package unnamed;

/** A block id with the metadata values that match it (null for any metadata). */
public class BlockMatch {
    private final int blockId;
    private final int[] metadatas;

    public BlockMatch(int blockId, int[] metadatas) {
        this.blockId = blockId;
        this.metadatas = metadatas;
    }

    public int getValue() {
        return this.blockId;
    }

    public boolean contains(int blockId, int metadata) {
        if (blockId != this.blockId) {
            return false;
        }
        if (this.metadatas == null) {
            return true;
        }
        for (int meta : this.metadatas) {
            if (meta == metadata) {
                return true;
            }
        }
        return false;
    }
}
