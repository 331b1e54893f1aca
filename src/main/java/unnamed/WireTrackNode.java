/*
 * Computes and stores the link shape of a flat attachable block at one world position, a code from
 * 0 to 9 kept in its block metadata. refresh is the entry point: it probes the four horizontal
 * sides through connectAt, picks a shape, rebuilds the two-entry neighbors list with setShape and
 * writes the metadata. It then lets each linked neighbor add this node through connectTo.
 * findTrack builds neighbor nodes afresh on every lookup and never caches them, so each one reads
 * the world as it stands. A powered node keeps metadata bit 8 and is never given a corner shape.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class WireTrackNode
{
    private World2 world;
    private int z;
    private int x;
    private int y;
    /**
     * Set from the block's wallMounted field, and then only while primaryFlag is nonzero; when
     * true, shape writes keep bit 8 of the old metadata and corner shapes 6 to 9 are not chosen.
     */
    private boolean powered;
    /**
     * BlockPos2 entries this node links to: setShape puts in two per shape, pruneNeighbors drops
     * those that don't link back, and connectTo appends one.
     */
    private List neighbors;
    private static final String CACHED_STRING = decode(74, unpack(""));
    final AttachableFlatBlock owner;

    public WireTrackNode(AttachableFlatBlock owner, World2 world, int x, int y, int z)
    {
        this.owner = owner;
        int flag = ControlFlags2.primaryFlag();
        neighbors = new ArrayList();
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        Block block = world.getBlock(x, y, z);
        int meta = world.getBlockMetadata(x, y, z);
        if (((AttachableFlatBlock) block).wallMounted)
        {
            powered = true;
            // -9 is ~8, so bit 8 is cleared and only the shape reaches setShape; metadata 13 gives
            // shape 5.
            meta &= -9;
            if (flag == 0)
            {
                this.powered = false;
            }
        }
        else
        {
            powered = false;
        }

        setShape(meta);
    }

    /**
     * Clears the list and adds the two positions for the shape. 0 links z-1 and z+1, and 1 links
     * x-1 and x+1. Shapes 2 to 5 are those axes with one end a block higher: 2 raises x+1, 3
     * raises x-1, 4 raises z-1 and 5 raises z+1. Shapes 6 to 9 are corners pairing one x side with
     * one z side. Any other value leaves the list empty. Every test compares the same fixed value,
     * so at most one branch adds entries.
     */
    private void setShape(int shape)
    {
        int flag = ControlFlags2.primaryFlag();
        neighbors.clear();
        if (shape == 0)
        {
            neighbors.add(new BlockPos2(x, y, z - 1));
            neighbors.add(new BlockPos2(x, y, z + 1));
            if (flag != 0)
            {
                return;
            }
        }

        if (shape == 1)
        {
            neighbors.add(new BlockPos2(x - 1, y, z));
            neighbors.add(new BlockPos2(x + 1, y, z));
            if (flag != 0)
            {
                return;
            }
        }

        if (shape == 2)
        {
            neighbors.add(new BlockPos2(x - 1, y, z));
            neighbors.add(new BlockPos2(x + 1, y + 1, z));
            if (flag != 0)
            {
                return;
            }
        }

        if (shape == 3)
        {
            neighbors.add(new BlockPos2(x - 1, y + 1, z));
            neighbors.add(new BlockPos2(x + 1, y, z));
            if (flag != 0)
            {
                return;
            }
        }

        if (shape == 4)
        {
            neighbors.add(new BlockPos2(x, y + 1, z - 1));
            neighbors.add(new BlockPos2(x, y, z + 1));
            if (flag != 0)
            {
                return;
            }
        }

        if (shape == 5)
        {
            neighbors.add(new BlockPos2(x, y, z - 1));
            neighbors.add(new BlockPos2(x, y + 1, z + 1));
            if (flag != 0)
            {
                return;
            }
        }

        if (shape == 6)
        {
            neighbors.add(new BlockPos2(x + 1, y, z));
            neighbors.add(new BlockPos2(x, y, z + 1));
            if (flag != 0)
            {
                return;
            }
        }

        if (shape == 7)
        {
            neighbors.add(new BlockPos2(x - 1, y, z));
            neighbors.add(new BlockPos2(x, y, z + 1));
            if (flag != 0)
            {
                return;
            }
        }

        if (shape == 8)
        {
            neighbors.add(new BlockPos2(x - 1, y, z));
            neighbors.add(new BlockPos2(x, y, z - 1));
            if (flag != 0)
            {
                return;
            }
        }

        if (shape == 9)
        {
            neighbors.add(new BlockPos2(x + 1, y, z));
            neighbors.add(new BlockPos2(x, y, z - 1));
        }

    }

    /**
     * Keeps only links that are returned: for each entry, findTrack looks for a node at that spot
     * or a block above or below it, and an entry whose node does not list this one back is
     * removed.
     */
    private void pruneNeighbors()
    {
        int flag = ControlFlags2.primaryFlag();
        // With a zero flag the first entry is handled before the bound check.
        boolean skipCheck = flag == 0;

        for (int i = 0; skipCheck || i < neighbors.size(); skipCheck = false)
        {
            WireTrackNode track = findTrack((BlockPos2) neighbors.get(i));
            if (track != null && track.containsNeighbor(this))
            {
                // Stores the height where the node was actually found, so a ramp entry at y + 1
                // takes the level of the block that answered.
                neighbors.set(i, new BlockPos2(track.x, track.y, track.z));
                if (flag == 0)
                {
                    neighbors.remove(i--);
                }
            }
            else
            {
                // Stepping i back before the ++i below makes the loop revisit the slot that the
                // next element has shifted into.
                neighbors.remove(i--);
            }

            ++i;
        }

    }

    /**
     * True when an attachable flat block sits at the spot, one above or one below; the nested
     * ternaries test them in that order.
     */
    private boolean canConnect(int x, int y, int z)
    {
        return !AttachableFlatBlock.isAttachableFlatAt(world, x, y, z)
                ? (!AttachableFlatBlock.isAttachableFlatAt(world, x, y + 1, z)
                ? AttachableFlatBlock.isAttachableFlatAt(world, x, y - 1, z)
                : true)
                : true;
    }

    /**
     * Tries the same level first, then one above, then one below, and builds a new node from the
     * first match; returns null when none of the three holds such a block.
     */
    private WireTrackNode findTrack(BlockPos2 pos)
    {
        WireTrackNode track = null;
        if (AttachableFlatBlock.isAttachableFlatAt(world, pos.x, pos.y, pos.z))
        {
            track = new WireTrackNode(owner, world, pos.x, pos.y, pos.z);
        }
        else if (AttachableFlatBlock.isAttachableFlatAt(world, pos.x, pos.y + 1, pos.z))
        {
            track = new WireTrackNode(owner, world, pos.x, pos.y + 1, pos.z);
        }
        else if (AttachableFlatBlock.isAttachableFlatAt(world, pos.x, pos.y - 1, pos.z))
        {
            track = new WireTrackNode(owner, world, pos.x, pos.y - 1, pos.z);
        }

        return track;
    }

    /**
     * Matches on x and z only, so an entry stored at a ramp height still matches the node that
     * findTrack found a level off.
     */
    private boolean containsNeighbor(WireTrackNode other)
    {
        int flag = ControlFlags2.secondaryFlag();
        boolean skipCheck = flag != 0;

        for (int i = 0; skipCheck || i < neighbors.size(); skipCheck = false)
        {
            BlockPos2 pos = (BlockPos2) neighbors.get(i);
            if (pos.x == other.x && pos.z == other.z)
            {
                return true;
            }

            ++i;
        }

        return false;
    }

    /**
     * The same x and z test against a raw position, used by connectTo to see which sides are
     * linked.
     */
    private boolean containsNeighborAt(int x, int y, int z)
    {
        int flag = ControlFlags2.primaryFlag();
        boolean skipCheck = flag == 0;

        for (int i = 0; skipCheck || i < neighbors.size(); skipCheck = false)
        {
            BlockPos2 pos = (BlockPos2) neighbors.get(i);
            if (pos.x == x && pos.z == z)
            {
                return true;
            }

            ++i;
        }

        return false;
    }

    /**
     * Counts the four horizontal sides where canConnect finds a block at any of three heights,
     * giving 0 to 4.
     */
    protected int countConnections()
    {
        int count = 0;
        if (canConnect(x, y, z - 1))
        {
            ++count;
        }

        if (canConnect(x, y, z + 1))
        {
            ++count;
        }

        if (canConnect(x - 1, y, z))
        {
            ++count;
        }

        if (canConnect(x + 1, y, z))
        {
            ++count;
        }

        return count;
    }

    /**
     * Already linking the node counts as yes; otherwise only a list of exactly two entries
     * refuses, since the last branch is true for any other size.
     */
    private boolean canAddNeighbor(WireTrackNode track)
    {
        return containsNeighbor(track) ? true : (neighbors.size() == 2 ? false : neighbors.isEmpty() || true);
    }

    /**
     * Appends the node's position without rebuilding through setShape, then derives a shape from
     * the sides now listed. West or east is tested after north or south, so having both axes
     * yields 1. For an unpowered node linked at z-1 and x+1, north and east give shape 9.
     */
    private void connectTo(WireTrackNode track)
    {
        neighbors.add(new BlockPos2(track.x, track.y, track.z));
        boolean north = containsNeighborAt(x, y, z - 1);
        boolean south = containsNeighborAt(x, y, z + 1);
        boolean west = containsNeighborAt(x - 1, y, z);
        boolean east = containsNeighborAt(x + 1, y, z);
        int shape = -1;
        if (north || south)
        {
            shape = 0;
        }

        if (west || east)
        {
            shape = 1;
        }

        if (!powered)
        {
            if (south && east && !north && !west)
            {
                shape = 6;
            }

            if (south && west && !north && !east)
            {
                shape = 7;
            }

            if (north && west && !south && !east)
            {
                shape = 8;
            }

            if (north && east && !south && !west)
            {
                shape = 9;
            }
        }

        // A straight run becomes a ramp when a block sits one higher at an end; z+1 is tested
        // last, so with both ends raised the shape is 5.
        if (shape == 0)
        {
            if (AttachableFlatBlock.isAttachableFlatAt(world, x, y + 1, z - 1))
            {
                shape = 4;
            }

            if (AttachableFlatBlock.isAttachableFlatAt(world, x, y + 1, z + 1))
            {
                shape = 5;
            }
        }

        if (shape == 1)
        {
            if (AttachableFlatBlock.isAttachableFlatAt(world, x + 1, y + 1, z))
            {
                shape = 2;
            }

            if (AttachableFlatBlock.isAttachableFlatAt(world, x - 1, y + 1, z))
            {
                shape = 3;
            }
        }

        // With no side linked, shape is still -1 here and falls back to the north-south shape 0.
        if (shape < 0)
        {
            shape = 0;
        }

        int meta = shape;
        if (powered)
        {
            meta = world.getBlockMetadata(x, y, z) & 8 | shape;
        }

        world.setBlockMetadata(x, y, z, meta, 3);
    }

    /**
     * Returns false when no block is at the spot or a level above or below; otherwise the found
     * node first drops its unreturned links, so its answer reflects only its current links.
     */
    private boolean connectAt(int x, int y, int z)
    {
        WireTrackNode track = this.findTrack(new BlockPos2(x, y, z));
        if (track == null)
        {
            return false;
        }
        else
        {
            track.pruneNeighbors();
            return track.canAddNeighbor(this);
        }
    }

    public void refresh(boolean fromNeighbor, boolean force)
    {
        boolean north = connectAt(x, y, z - 1);
        int flag = ControlFlags2.secondaryFlag();
        boolean south = connectAt(x, y, z + 1);
        boolean west = connectAt(x - 1, y, z);
        boolean east = connectAt(x + 1, y, z);
        int shape = -1;
        // A straight shape is chosen here only when a single axis is linked, and a corner only
        // when exactly one z side and one x side are.
        if ((north || south) && !west && !east)
        {
            shape = 0;
        }

        if ((west || east) && !north && !south)
        {
            shape = 1;
        }

        if (!powered)
        {
            if (south && east && !north && !west)
            {
                shape = 6;
            }

            if (south && west && !north && !east)
            {
                shape = 7;
            }

            if (north && west && !south && !east)
            {
                shape = 8;
            }

            if (north && east && !south && !west)
            {
                shape = 9;
            }
        }

        shapeSearch:
        {
            // Reached when the first pass found no shape: no sides, three or four sides, or a
            // corner pair on a powered node. West or east overrides north or south, and later
            // corner tests overwrite earlier ones. With all four sides linked, an unpowered node
            // and fromNeighbor false, the shape goes 1, 8, 9, 7 and ends at 6.
            if (shape == -1)
            {
                if (north || south)
                {
                    shape = 0;
                }

                if (west || east)
                {
                    shape = 1;
                }

                if (!powered)
                {
                    // With fromNeighbor set the corners go 6, 7, 9, and a north-west pair then
                    // sets 8. The search ends there unless secondaryFlag is nonzero, which lets
                    // the second sequence run.
                    if (fromNeighbor)
                    {
                        if (south && east)
                        {
                            shape = 6;
                        }

                        if (west && south)
                        {
                            shape = 7;
                        }

                        if (east && north)
                        {
                            shape = 9;
                        }

                        if (!north || !west)
                        {
                            break shapeSearch;
                        }

                        shape = 8;
                        if (flag == 0)
                        {
                            break shapeSearch;
                        }
                    }

                    if (north && west)
                    {
                        shape = 8;
                    }

                    if (east && north)
                    {
                        shape = 9;
                    }

                    if (west && south)
                    {
                        shape = 7;
                    }

                    if (south && east)
                    {
                        shape = 6;
                    }
                }
            }
        }

        if (shape == 0)
        {
            if (AttachableFlatBlock.isAttachableFlatAt(world, x, y + 1, z - 1))
            {
                shape = 4;
            }

            if (AttachableFlatBlock.isAttachableFlatAt(world, x, y + 1, z + 1))
            {
                shape = 5;
            }
        }

        if (shape == 1)
        {
            if (AttachableFlatBlock.isAttachableFlatAt(world, x + 1, y + 1, z))
            {
                shape = 2;
            }

            if (AttachableFlatBlock.isAttachableFlatAt(world, x - 1, y + 1, z))
            {
                shape = 3;
            }
        }

        if (shape < 0)
        {
            shape = 0;
        }

        // Rebuilding the list from the final shape means the loop below notifies exactly the two
        // positions that the shape points at.
        setShape(shape);
        int meta = shape;
        if (powered)
        {
            meta = world.getBlockMetadata(x, y, z) & 8 | shape;
        }

        // When the metadata is unchanged and force is false, both the write and the neighbor pass
        // below are skipped.
        if (force || world.getBlockMetadata(x, y, z) != meta)
        {
            world.setBlockMetadata(x, y, z, meta, 3);
            boolean skipCheck = flag != 0;

            // Each neighbor that has room, or already links here, adds this node and recomputes
            // its own shape.
            for (int i = 0; skipCheck || i < neighbors.size(); skipCheck = false)
            {
                BlockPos2 pos = (BlockPos2) neighbors.get(i);
                WireTrackNode track = findTrack(pos);
                if (track != null)
                {
                    track.pruneNeighbors();
                    if (track.canAddNeighbor(this))
                    {
                        track.connectTo(this);
                    }
                }

                ++i;
            }

        }
    }

    private static char[] unpack(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 0x47;
        }
        return chars;
    }

    // XOR-decodes the characters with the key and a mask rotating over seven values.
    private static String decode(int key, char[] chars)
    {
        for (int i = 0; i < chars.length; i++)
        {
            int mask;
            switch (i % 7)
            {
                case 0:
                    mask = 2;
                    break;
                case 1:
                    mask = 5;
                    break;
                case 2:
                    mask = 13;
                    break;
                case 3:
                    mask = 25;
                    break;
                case 4:
                    mask = 45;
                    break;
                case 5:
                    mask = 83;
                    break;
                default:
                    mask = 71;
                    break;
            }
            // With key 74 and i = 3, i % 7 is 3 and the mask is 25, so that char is XORed with 74
            // ^ 25 = 83.
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
