/*
 * Places a two-block door on the top face of a clicked block. onItemUse picks the door block from
 * the material, then checks that both blocks are editable and that the door can stand there.
 * setBlockWithOrientation then writes the lower half with the facing and the upper half with a
 * hinge bit, and notifies neighbours.
 */
package unnamed;

public class ItemHoe extends Item2
{
    private Material toolMaterial;
    private static final String TAG = ItemHoe.decodeString(98, ItemHoe.decodeKey(""));

    public ItemHoe(Material material)
    {
        this.toolMaterial = material;
        // One item per stack.
        this.maxStackSize = 1;
        this.setCreativeTab(CreativeTabs.redstone);
    }

    @Override
    public boolean onItemUse(ItemStack stack, AbstractPlayer player, World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
    {
        String[] control = ItemStack.getLookupStrings();

        if (side != 1)
        {
            return false;
        }
        else
        {
            ++y;
            Block door;

            if (this.toolMaterial == Material.wood)
            {
                door = Blocks.woodenDoor;

                if (control == null)
                {
                    door = Blocks.ironDoor;
                }
            }
            else
            {
                // Any material other than wood places the iron door.
                door = Blocks.ironDoor;
            }

            if (player.canPlayerEdit(x, y, z, side, stack) && player.canPlayerEdit(x, y + 1, z, side, stack))
            {
                if (!door.canPlaceBlockAt(world, x, y, z))
                {
                    return false;
                }
                else
                {
                    // Turns yaw by 180 degrees and rounds down to quarter turns, so yaw 0 gives
                    // floor(2 - 0.5) = 1.
                    int direction = MathHelper.floor((double)((player.rotationYaw + 180.0F) * 4.0F / 360.0F) - 0.5D) & 3;
                    setBlockWithOrientation(world, x, y, z, direction, door);
                    --stack.stackSize;
                    return true;
                }
            }
            else
            {
                return false;
            }
        }
    }

    /**
     * The lower half gets direction as metadata and the upper half gets 8, plus bit 1 when
     * mirrored. Both setBlock calls use flag 2.
     */
    public static void setBlockWithOrientation(World2 world, int x, int y, int z, int direction, Block block)
    {
        int offsetX = 0;
        boolean controlSet = ItemStack.getLookupStrings() != null;
        int offsetZ = 0;

        if (direction == 0)
        {
            offsetZ = 1;
        }

        if (direction == 1)
        {
            offsetX = -1;
        }

        if (direction == 2)
        {
            offsetZ = -1;
        }

        if (direction == 3)
        {
            offsetX = 1;
        }

        // Counts normal cubes in the two blocks behind and the two in front along the facing,
        // giving 0 to 2 for each side.
        int solidBehind = (world.getBlock(x - offsetX, y, z - offsetZ).isNormalCube() ? 1 : 0) + (world.getBlock(x - offsetX, y + 1, z - offsetZ).isNormalCube() ? 1 : 0);
        int solidFront = (world.getBlock(x + offsetX, y, z + offsetZ).isNormalCube() ? 1 : 0) + (world.getBlock(x + offsetX, y + 1, z + offsetZ).isNormalCube() ? 1 : 0);
        boolean sameBehind = world.getBlock(x - offsetX, y, z - offsetZ) == block || world.getBlock(x - offsetX, y + 1, z - offsetZ) == block;
        boolean sameFront = world.getBlock(x + offsetX, y, z + offsetZ) == block || world.getBlock(x + offsetX, y + 1, z + offsetZ) == block;
        boolean mirrored = false;

        if (sameBehind && !sameFront)
        {
            mirrored = true;
        }

        // Whatever controlSet holds, mirrored ends up true exactly when the same block stands
        // behind but not in front, or more normal cubes are in front than behind. For example, two
        // in front and none behind mirrors the door.
        if (!(mirrored && controlSet) && solidFront > solidBehind)
        {
            mirrored = true;
        }

        world.setBlock(x, y, z, block, direction, 2);
        world.setBlock(x, y + 1, z, block, 8 | (mirrored ? 1 : 0), 2);
        // Neighbours are notified only after both halves are set, so they see the whole door.
        world.notifyBlocksOfNeighborChange(x, y, z, block);
        world.notifyBlocksOfNeighborChange(x, y + 1, z, block);
    }

    // Flips the first character of a one-character key.
    private static char[] decodeKey(String k) { char[] c = k.toCharArray(); if (c.length < 2) {c[0] ^= (char)123;}; return c; }

    // XORs each character with the seed and a seven-entry key table.
    private static String decodeString(int k, char[] v){for(int i=0,l=v.length;i<l;i++){v[i] = (char)(v[i] ^ (k ^ (new int[]{70, 62, 9, 68, 20, 35, 123})[i % 7]));} return new String(v).intern();}
}
