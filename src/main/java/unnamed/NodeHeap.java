/*
 * Keeps BlockPos2 nodes in a binary heap ordered by their heuristic field, stored in an array
 * where the children of slot n are 2n + 1 and 2n + 2. Each node's index field records its current
 * slot, so updateKey finds a node without searching. add, poll, siftUp and siftDown rewrite that
 * field whenever they move a node, and poll sets it to -1 when the node leaves. The array starts
 * with 1024 slots and doubles when full.
 */
package unnamed;

public class NodeHeap {
    private BlockPos2[] nodes;
    private int size;

    private static final String DEBUG_NAME;
    private static final String[] STRINGS;

    // Strings are kept XOR-encoded and decoded when the class loads.
    static {
        final String[] decoded = new String[2];
        int count = 0;
        final String packed = "";
        final int length = "".length();
        char partLength = '\t';
        int offset = -1;
        while (true) {
            ++offset;
            // Each part is read as a length char followed by that many chars; the first length is
            // partLength's starting value, and each later length is the char right after the
            // previous part.
            decoded[count++] = decode(69, toChars(packed.substring(offset, offset + partLength)));
            if ((offset += partLength) >= length) {
                break;
            }
            partLength = packed.charAt(offset);
        }
        STRINGS = decoded;
        DEBUG_NAME = STRINGS[1];
    }

    public NodeHeap() {
        this.nodes = new BlockPos2[1024];
    }

    public BlockPos2 add(final BlockPos2 node) {
        // An index of 0 or more means the node still counts as held by a heap, so adding it again
        // is rejected; new nodes must start with a negative index.
        if (node.index >= 0) {
            throw new IllegalStateException(STRINGS[0]);
        }
        if (this.size == this.nodes.length) {
            // Doubling by a left shift turns a full array of 1024 into 2048, and only the first
            // size entries are copied.
            final BlockPos2[] anode = new BlockPos2[this.size << 1];
            System.arraycopy(this.nodes, 0, anode, 0, this.size);
            this.nodes = anode;
        }
        this.nodes[this.size] = node;
        node.index = this.size;
        // The post-increment passes the slot just filled to siftUp and then counts the node.
        this.siftUp(this.size++);
        return node;
    }

    public void clear() {
        // Only the count is reset. The array keeps its old references and those nodes keep their
        // index values, so add rejects them until their index is set negative again.
        this.size = 0;
    }

    public BlockPos2 poll() {
        // The heap must not be empty: with size 0, the decrement makes size -1 and nodes[-1]
        // throws.
        final BlockPos2 blockPos2 = this.nodes[0];
        // The last node fills the root slot and its old slot is cleared; siftDown then places it,
        // and that step is skipped when it was the only node.
        this.nodes[0] = this.nodes[--this.size];
        this.nodes[this.size] = null;
        if (this.size > 0) {
            this.siftDown(0);
        }
        // -1 marks the node as outside the heap, so add will accept it again.
        blockPos2.index = -1;
        return blockPos2;
    }

    public void updateKey(final BlockPos2 node, final float newHeuristic) {
        final float oldHeuristic = node.heuristic;
        node.heuristic = newHeuristic;
        final int flag = SpeedLimiter.getFlowFlag();
        // A lower key can only need moving toward the root. When the new key is equal or higher,
        // only siftDown runs.
        if (newHeuristic < oldHeuristic) {
            this.siftUp(node.index);
            if (flag != 0) {
                return;
            }
        }
        this.siftDown(node.index);
    }

    /**
     * Moves the node at slot n toward the root by shifting parents down into the hole and writing
     * the node once at the end, which saves swaps. Every shifted parent gets its new index.
     */
    private void siftUp(int n) {
        final int flag = SpeedLimiter.getFlowFlag();
        final BlockPos2 blockPos2 = this.nodes[n];
        final float heuristic = blockPos2.heuristic;
        int n2 = (flag != 0) ? 1 : 0;
        while (true) {
            // When flag is nonzero, this branch stops at slot 0, and the comparison below stops
            // once the node's heuristic is not below its parent's.
            if (n2 != 0) {
                if (n > 0) {
                    n2 = 0;
                    continue;
                }
            } else {
                // The parent of slot n is (n - 1) >> 1; for example, slots 5 and 6 both have
                // parent 2.
                final int n3 = n - 1 >> 1;
                final BlockPos2 blockPos3 = this.nodes[n3];
                if (!(heuristic >= blockPos3.heuristic) || flag == 0) {
                    this.nodes[n] = blockPos3;
                    blockPos3.index = n;
                    n = n3;
                    n2 = 1;
                    continue;
                }
            }
            break;
        }
        this.nodes[n] = blockPos2;
        blockPos2.index = n;
    }

    /**
     * Moves the node at slot n toward the leaves, filling the hole with a child each step and
     * writing the node into its final slot once.
     */
    private void siftDown(int n) {
        final int cycle = SpeedLimiter.getCycleFlag();
        final BlockPos2 blockPos2 = this.nodes[n];
        final float heuristic = blockPos2.heuristic;
        while (true) {
            // Children of slot n; for n = 3 they are 7 and 8.
            final int n2 = 1 + (n << 1);
            final int n3 = n2 + 1;
            if (n2 >= this.size && cycle == 0) {
                break;
            }
            final BlockPos2 blockPos3 = this.nodes[n2];
            final float heuristic2 = blockPos3.heuristic;
            BlockPos2 rightNode;
            float n4;
            // With cycle 0, a missing right child counts as positive infinity, so the left child
            // is the one compared.
            if (n3 >= this.size) {
                rightNode = null;
                n4 = Float.POSITIVE_INFINITY;
                if (cycle != 0) {
                    rightNode = this.nodes[n3];
                    n4 = rightNode.heuristic;
                }
            }
            else {
                rightNode = this.nodes[n3];
                n4 = rightNode.heuristic;
            }
            leftChild: {
                // With cycle 0, the lighter child is taken, and on a tie (left not strictly below
                // right) the right child is used. The loop ends when the chosen child's heuristic
                // is not below the moving node's, because heap order already holds from there
                // down.
                if (!(heuristic2 < n4)) {
                    break leftChild;
                }
                if (heuristic2 >= heuristic && cycle == 0) {
                    break;
                }
                this.nodes[n] = blockPos3;
                blockPos3.index = n;
                n = n2;
                if (cycle == 0) {
                    continue;
                }
            }
            if (n4 >= heuristic && cycle == 0) {
                break;
            }
            this.nodes[n] = rightNode;
            rightNode.index = n;
            n = n3;
            if (cycle != 0) {
                break;
            }
        }
        this.nodes[n] = blockPos2;
        blockPos2.index = n;
    }

    public boolean isEmpty() {
        return this.size == 0;
    }

    private static char[] toChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x4c;
        }
        return chars;
    }

    /**
     * For key 69 at index 0 the combined XOR value is 69 ^ 76 = 9.
     */
    private static String decode(final int key, final char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 76;
                    break;
                case 1:
                    mask = 36;
                    break;
                case 2:
                    mask = 12;
                    break;
                case 3:
                    mask = 117;
                    break;
                case 4:
                    mask = 11;
                    break;
                case 5:
                    mask = 125;
                    break;
                default:
                    mask = 76;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
