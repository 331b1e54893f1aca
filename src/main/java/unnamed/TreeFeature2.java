/*
 * Grows a small tree with a trunk of 5 to 7 blocks and a four-layer leaf crown. generate first
 * checks the space around the trunk with isValidPosition. It then requires grass, dirt or farmland
 * below, turns that block to dirt, and writes the leaves and then the logs. The static flag read
 * through getFlag is shared by every instance and changes how the loops start; the boolean given
 * to the constructor goes to BaseFeature instead.
 */
package unnamed;

import java.util.Random;

public class TreeFeature2 extends BaseFeature 
{
    private static boolean flag;
    
    public TreeFeature2(boolean flag) 
    {
        super(flag);
    }

    @Override
    public boolean generate(World2 world, Random random, int x, int y, int z) 
    {
        boolean notifyOnBlockChange = getFlag();
        // nextInt(3) + 5 gives a trunk height of 5, 6 or 7.
        int treeHeight = random.nextInt(3) + 5;
        boolean valid = true;
        boolean check = notifyOnBlockChange;
        
        // The tree, with one extra block above it, must start at y 1 or higher and end at or below
        // 256.
        if (y >= 1 && y + treeHeight + 1 <= 256) 
        {
            int checkingY = y;
            // With the flag set, each call raises the Entity counter by one.
            if (check)
                Entity.setCounter(Entity.getCount() + 1);
            // when the flag is set, the first pass of each loop skips its bound check
            for (; check && checkingY == y || checkingY <= y + 1 + treeHeight; checkingY++) 
            {
                // Clearance radius is 0 at the base, 1 along the trunk and 2 for the top three
                // levels; for height 5 at y 64 that gives 0 at 64, 1 at 65 to 67 and 2 at 68 to
                // 70.
                int checkRadius = 1;
                
                if (checkingY == y) 
                    checkRadius = 0;
                
                if (checkingY >= y + 1 + treeHeight - 2)
                    checkRadius = 2;
                
                // The x and z loops stop once valid turns false, though the y loop still runs to
                // its end.
                for (int checkingX = x - checkRadius; check && checkingX == x - checkRadius || checkingX <= x + checkRadius && valid; checkingX++) 
                {
                    for (int checkingZ = z - checkRadius; check && checkingZ == z - checkRadius || checkingZ <= z + checkRadius && valid; checkingZ++) 
                    {
                        // A level outside 0 to 255 fails the check just as a blocked spot does.
                        if (checkingY >= 0 && checkingY < 256) 
                        {
                            if (!this.isValidPosition(world.getBlock(checkingX, checkingY, checkingZ))) 
                            {
                                valid = false;
                                if(check) valid = false;
                            }
                        } 
                        else 
                            valid = false;
                    }
                }
            }

            if (!valid) 
                return false;
            
            Block blockBelow = world.getBlock(x, y - 1, z);
            // The ground must be grass, dirt or farmland and the tree must still fit below 256;
            // otherwise nothing is written.
            if ((blockBelow == Blocks.GRASS || blockBelow == Blocks.DIRT || blockBelow == Blocks.FARMLAND) && y < 256 - treeHeight - 1) 
            {
                // Turns the ground under the trunk into dirt before any leaves or logs are placed.
                this.setBlock(world, x, y - 1, z, Blocks.DIRT);
                for (int leavesY = y - 3 + treeHeight; check && leavesY == y - 3 + treeHeight || leavesY <= y + treeHeight; ++leavesY) 
                {
                    int leavesRadiusOffset = leavesY - (y + treeHeight);
                    // Integer division truncates toward zero, so offsets -3, -2, -1 and 0 give
                    // radii 2, 2, 1 and 1: two wide layers below two narrow ones.
                    int leavesRadius = 1 - leavesRadiusOffset / 2;
                    
                    // A corner cell of a layer is kept only when nextInt(2) returns 1 and never on
                    // the top layer; nextInt is drawn only for corner cells.
                    for (int leavesX = x - leavesRadius; check && leavesX == x - leavesRadius || leavesX <= x + leavesRadius; ++leavesX) 
                        for (int leavesZ = z - leavesRadius; check && leavesZ == z - leavesRadius || leavesZ <= z + leavesRadius; ++leavesZ) 
                            if (Math.abs(leavesX - x) != leavesRadius || Math.abs(leavesZ - z) != leavesRadius || random.nextInt(2) != 0 && leavesRadiusOffset != 0) 
                            {
                                Block leavesBlock = world.getBlock(leavesX, leavesY, leavesZ);
                                // Leaves are written only where the current block's material is
                                // MATERIAL_STONE or MATERIAL_LAVA; every other block is left as it
                                // is.
                                if (leavesBlock.getMaterial() == Material.MATERIAL_STONE || leavesBlock.getMaterial() == Material.MATERIAL_LAVA)
                                    this.setBlockWithMeta(world, leavesX, leavesY, leavesZ, Blocks.LEAVES, 0);
                            }
                }

                // Logs are written after the leaves, from y to y + treeHeight - 1, with the same
                // material test.
                for (int trunkY = 0; check && trunkY == 0 || trunkY < treeHeight; ++trunkY) 
                {
                    Block trunkBlock = world.getBlock(x, y + trunkY, z);
                    if (trunkBlock.getMaterial() == Material.MATERIAL_STONE || trunkBlock.getMaterial() == Material.MATERIAL_LAVA)
                        this.setBlockWithMeta(world, x, y + trunkY, z, Blocks.LOG, 0);
                }

                return true;
            } 
            return false;
        } 
        return false;
    }
    public static void setFlag(boolean flag) 
    {
        TreeFeature2.flag = flag;
    }
    public static boolean getFlag() 
    {
        return TreeFeature2.flag;
    }
    /**
     * True when the shared static flag is off.
     */
    public static boolean isDisabled() 
    {
        return !getFlag();
    }
}
