/*
 * Defines a thin, non-colliding, flammable block that works as a trip line. Bit 1 of its metadata
 * is set while a non-ignoring entity is inside its bounds. Bit 2 is set when it was placed without
 * a solid block below. Bit 4 is read for bounds, and bit 8 is added when it is harvested with
 * disarmTool. Entity contact and scheduled ticks call updatePowerState, which refreshes bit 1 and
 * then walks along connected wire to hand the new meta and distance to a wireHook. canConnectTo
 * tests single-step links.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class RedstoneWireBlock extends Block {
	private static final String internalName;
	
	public RedstoneWireBlock() {
		super(Material.MATERIAL_WOOL);
		// Starts at 0.15625 high, that is 2.5/16 of a block, until setBlockBoundsBasedOnState
		// resizes it.
		setBlockBounds(0, 0, 0, 1, 0.15625F, 1);
		setTickRandomly(true);
	}

	@Override
	public int tickRate(World2 world) {
		// A 10-tick delay between re-checks while an entity stays inside.
		return 10;
	}

	@Override
	public AxisAlignedBB getCollisionBoundingBox(World2 world, int x, int y, int z) {
		// With no collision box, entities are not blocked by this block.
		return null;
    }

	@Override
	public boolean isFullCube() {
		return false;
    }

	@Override
	public boolean renderAsNormalBlock() {
		return false;
    }

	@Override
	public int getLightOpacity() {
        return 1;
    }

	@Override
    public int getFlammability() {
        return 30;
    }
	
	@Override
	public Item2 getItemDropped(int meta, Random random, int fortune) {
        return Items.wireItem;
    }
	
	@Override
	public Item2 getPickBlock(World2 world, int x, int y, int z) {
        return Items.wireItem;
    }

	@Override
    public void onNeighborBlockChange(World2 world, int x, int y, int z, Block blockNeighbor) {
		int meta = world.getBlockMetadata(x, y, z);
        // Bit 2 records that there was no solid top below at placement. If placed on ground, the
        // bit is clear. If the ground then goes, canBePlaced becomes true and the mismatch drops
        // the block.
        boolean shouldHarvest = (meta & 2) == 2;
        boolean canBePlaced = !World2.hasSolidTop(world, x, y - 1, z);

        if (shouldHarvest != canBePlaced) {
            dropBlockAsItem(world, x, y, z, meta, 0);
            world.setBlockToAir(x, y, z);
        }
    }

	@Override
    public void setBlockBoundsBasedOnState(WorldAccess blockAccess, int x, int y, int z) {
        // Bit 2 clear gives height 0.09375. Bit 2 set with bit 4 clear gives a half block. Both
        // set gives a slab from 0.0625 to 0.15625.
        int meta = blockAccess.getBlockMetadata(x, y, z);
        boolean powered = (meta & 4) == 4;
        boolean shouldHarvest = (meta & 2) == 2;
        
        if (!shouldHarvest) {
            setBlockBounds(0, 0, 0, 1, 0.09375F, 1);
        }
        else if (!powered) {
            setBlockBounds(0, 0, 0, 1, 0.5F, 1);
        }
        else {
            setBlockBounds(0, 0.0625F, 0, 1, 0.15625F, 1);
        }
    }

    @Override
    public void onBlockAdded(World2 world, int x, int y, int z) {
        // Stores 0 on a solid top and 2 otherwise, so the bit matches what onNeighborBlockChange
        // later checks.
        int blockMeta = World2.hasSolidTop(world, x, y - 1, z) ? 0 : 2;
        world.setBlockMetadata(x, y, z, blockMeta, 3);
        updateSurroundingRedstone(world, x, y, z, blockMeta);
    }

    @Override
    public void onNeighborRedstoneChange(World2 world, int x, int y, int z, Block blockRedstone, int meta) {
        // Bit 1 is forced on in the value passed to the hooks only. The stored metadata is
        // unchanged.
        updateSurroundingRedstone(world, x, y, z, meta | 1);
    }

    @Override
    public void harvestBlock(World2 world, int x, int y, int z, int quantity, AbstractPlayer harvester) {
    	// Runs only on the server and only when the held item is disarmTool. It adds bit 8 and
    	// does not call the superclass, so this hook drops nothing itself.
    	if (!world.isRemote && harvester.getHeldItem() != null && harvester.getHeldItem().getItem() == Items.disarmTool) {
            world.setBlockMetadata(x, y, z, quantity | 8, 4);
        }
    }

    private void updateSurroundingRedstone(World2 world, int x, int y, int z, int meta) {
    	// The index runs over direction slots 0 and 1 only. From each, it steps outward 1 to 41
    	// blocks through wire until it reaches something that is not wire.
    	for (int quantity = 0; quantity < 2; quantity++) {
    		for (int neighborDist = 1; neighborDist < 42; neighborDist++) {
                int updatedX = x + Direction2.offsetX[quantity] * neighborDist;
                int updatedZ = z + Direction2.offsetZ[quantity] * neighborDist;
                Block neighborBlock = world.getBlock(updatedX, y, updatedZ);

                if (neighborBlock == Blocks.wireHook) {
                    int neighborMeta = world.getBlockMetadata(updatedX, y, updatedZ);

                    // The hook's low two bits must equal Direction2.facing for this slot, or the
                    // scan in this direction ends with no update.
                    if ((neighborMeta & 3) != Direction2.facing[quantity]) {
                        break;
                    }

                    ((RedstoneWireBlock2) Blocks.wireHook).updateWireState(world, updatedX, y, updatedZ, false, world.getBlockMetadata(updatedX, y, updatedZ), true, neighborDist, meta);
                    // The scan stops at the first hook, so a hook further down the line in the
                    // same direction is not reached.
                    break;
                }
                else if (neighborBlock != Blocks.wire) {
                	break;
                }
            }
        }
    }

    @Override
    public void onEntityCollidedWithBlock(World2 world, int x, int y, int z, Entity entity) {
        // Reacts only while bit 1 is clear, so the first contact triggers the check and later
        // presence is handled by the scheduled ticks.
        if (!world.isRemote && (world.getBlockMetadata(x, y, z) & 1) != 1) {
            updatePowerState(world, x, y, z);
        }
    }

    @Override
    public void updateTick(World2 world, int x, int y, int z, Random random) {
        // Ticks act only while bit 1 is set, detecting when the entities have left.
        if (!world.isRemote && (world.getBlockMetadata(x, y, z) & 1) == 1) {
            updatePowerState(world, x, y, z);
        }
    }

    private void updatePowerState(World2 world, int x, int y, int z) {
        int meta = world.getBlockMetadata(x, y, z);
        boolean powered = (meta & 1) == 1;
        boolean shouldHarvest = false;
        
        // The box uses the current minX to maxX bounds, which setBlockBoundsBasedOnState may have
        // changed, and entities whose ignoresTriggers() is true do not count.
        List<Entity> entityCollidedCollection = world.getEntitiesInBox(null, AxisAlignedBB.create(x + minX, y + minY, z + minZ, x + maxX, y + maxY, z + maxZ));

        if (!entityCollidedCollection.isEmpty()) {
            for (Entity entityCollided : entityCollidedCollection) {
                if (!entityCollided.ignoresTriggers()) {
                	shouldHarvest = true;
                    break;
                }
            }
        }

        if (shouldHarvest && !powered) {
            meta |= 1;
        }
        else if (!shouldHarvest && powered) {
            // -2 is all ones except bit 1, so this clears bit 1 only.
            meta &= -2;
        }

        // Metadata is written and hooks notified only when bit 1 actually changes.
        if (shouldHarvest != powered) {
            world.setBlockMetadata(x, y, z, meta, 3);
            updateSurroundingRedstone(world, x, y, z, meta);
        }

        // While something is inside, another check is scheduled every 10 ticks so its leaving is
        // seen.
        if (shouldHarvest) {
            world.scheduleBlockUpdate(x, y, z, this, tickRate(world));
        }
    }

    /**
     * neighborDist is a direction index used for one step, not a distance. The link holds for a
     * hook whose low two bits equal facing[neighborDist], or for a wire whose bit 2 matches this
     * meta's bit 2.
     */
    public static boolean canConnectTo(WorldAccess blockAccess, int x, int y, int z, int meta, int neighborDist) {
        int updatedX = x + Direction2.offsetX[neighborDist];
        int updatedZ = z + Direction2.offsetZ[neighborDist];
        Block updatedBlock = blockAccess.getBlock(updatedX, y, updatedZ);
        boolean shouldPower = (meta & 2) == 2;
        if (updatedBlock == Blocks.wireHook) {
        	int updatedMeta = blockAccess.getBlockMetadata(updatedX, y, updatedZ);

            if ((updatedMeta & 3) == Direction2.facing[neighborDist]) {
                return true;
            }
            return false;
        }
        else if (updatedBlock == Blocks.wire) {
        	boolean poweredNeighbor = (blockAccess.getBlockMetadata(updatedX, y, updatedZ) & 2) == 2;
        	if (shouldPower == poweredNeighbor) {
        		return true;
        	}
        	else {
        		return false;
        	}
        }
        else {
        	return false;
        }
    }

    private static char[] toCharsForDecode(String encoded) {
        char[] chars = encoded.toCharArray();
        if (chars.length < 2) {
            // Only a one-character input is flipped here before decodeString runs.
            chars[0] ^= 7;
        }
        return chars;
    }

    // xors each char with the key and a repeating 7-entry mask
    private static String decodeString(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 123;
                    break;
                case 1:
                    mask = 73;
                    break;
                case 2:
                    mask = 126;
                    break;
                case 3:
                    mask = 19;
                    break;
                case 4:
                    mask = 30;
                    break;
                case 5:
                    mask = 100;
                    break;
                default:
                    mask = 7;
                    break;
            }
            // Each char is XORed with key ^ mask[i % 7]. With key 22, position 0 uses 22 ^ 123 =
            // 109.
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
    
    static {
    	internalName = decodeString(22, toCharsForDecode(""));
    }
}
