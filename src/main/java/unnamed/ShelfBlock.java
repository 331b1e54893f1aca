/*
 * Implements a small centred block that stands on a solid block and holds one stored block item,
 * recorded in a ColorTileEntity. Right-clicking with an accepted block item stores a copy, sets
 * the block metadata to that item's damage, and uses up one item unless the player is in creative
 * mode. Pick-block returns the stored item, and onPlaced spawns it back into the world. resolve
 * builds a new tile entity from the metadata using the same mapping of blocks and damage values.
 */
package unnamed;

import java.util.Random;

public class ShelfBlock extends SlotContainer {

	private static final String NAME = unscramble(87, toChars(""));

	static {
		String name = NAME;
	}

	public ShelfBlock() {
		super(Material.MATERIAL_WOOL);
	
		updateShape();
	}
	
	@Override
	public void updateShape() {
		float height = 0.375F;
		// With height 0.375, halfWidth is 0.1875, so the bounds run from 0.3125 to 0.6875 on X and
		// Z.
		float halfWidth = height / 2.0F;
	    this.setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, height, 0.5F + halfWidth);
	}
	
	@Override
	public boolean isOpaque() {
		return false;
	}
	
	@Override
	public int getRenderType() {
		return 33;
	}
	
	@Override
	public boolean isFullCube() {
		return false;
	}
	
	@Override
	public boolean onBlockActivated(World2 world, int x, int y, int z, AbstractPlayer player, int side, float hitX, float hitY, float hitZ) {
		ItemStack stack = player.inventory.getCurrentItem();
		// Only items that stand for a block can be stored; an empty hand is refused.
		if (stack == null || !(stack.getItem() instanceof BlockItem)) return false;
		
		ColorTileEntity tile = getTileEntity(world, x, y, z);
		if (tile != null) {
			// Each shelf holds at most one item, so a filled one refuses a second.
			if (tile.getColor() != null) return false;
			if (!canPlaceItem(Block.getBlockFromItem(stack.getItem()), stack.getItemDamage())) return false;
			
			
			tile.setState(stack.getItem(), stack.getItemDamage());
			tile.markDirty();
			// If the metadata call returns false, the block update is sent anyway so the new
			// contents still show.
			if (!world.setBlockMetadata(x, y, z, stack.getItemDamage(), 2)) {
				world.notifyBlockUpdate(x, y, z);
			}
			
			// Creative players keep their item; otherwise one is used, and an emptied stack is
			// cleared from the selected hotbar slot.
			if (!player.abilities.isCreativeMode) {
		        --stack.stackSize;
		        if (stack.stackSize <= 0) {
		            player.inventory.setStack(player.inventory.currentItem, null);
		        }
			}
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Seven blocks are accepted at any damage value; SHELF_ALT_E is accepted only with damage 2,
	 * as in case 11 of resolve.
	 */
	private boolean canPlaceItem(Block block, int metadata) {
		if (block == Blocks.SHELF_BASE) return true;
		if (block == Blocks.SHELF_SIDE) return true;
		if (block == Blocks.SHELF_ALT_A) return true;
		if (block == Blocks.SHELF_ALT_B) return true;
		if (block == Blocks.SHELF_ALT_C) return true;
		if (block == Blocks.SHELF_PLANK) return true;
		if (block == Blocks.SHELF_ALT_D) return true;
		if (block == Blocks.SHELF_ALT_E && metadata == 2) return true;
		return false;
	}

	
	
	@Override
	public Item2 getPickedItem(World2 world, int x, int y, int z) {
		ColorTileEntity tile = getTileEntity(world, x, y, z);
		// Items.EMPTY stands in when no tile entity or stored item exists.
		return (tile != null && tile.getColor() != null) ? tile.getColor() : Items.EMPTY;
	}
	@Override
	public int getPickedMetadata(World2 world, int x, int y, int z) {
		ColorTileEntity tile = getTileEntity(world, x, y, z);
		return (tile != null && tile.getColor() != null) ? tile.getIndex() : 0;
	}
	
	@Override
	public boolean hasTileEntity() {
		return true;
	}
    @Override
    public boolean canPlaceBlockAt(World2 world, int x, int y, int z) {
        // A shelf also needs a solid block directly below it.
        if (super.canPlaceBlockAt(world, x, y, z) && World2.isSolidBlock(world, x, y - 1, z)) {
            return true;
        }
        return false;
    }
    @Override
    public void onNeighborChanged(World2 world, int x, int y, int z, Block neighbor) {
        // Losing support below drops the block as an item and then clears the space.
        if (!World2.isSolidBlock(world, x, y - 1, z)) {
        	this.dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
        	world.setBlockToAir(x, y, z);
        }
    }
    @Override
    public void onPlaced(World2 world, int x, int y, int z, Block block, int metadata) {
    	// The stored item comes back as a one-item stack, before the superclass handling runs.
    	ColorTileEntity tile = getTileEntity(world, x, y, z);
    	if (tile != null && tile.getColor() != null) {
    		this.spawnAsEntity(world, x, y, z, new ItemStack(tile.getColor(), 1, tile.getIndex()));
    	}
    	super.onPlaced(world, x, y, z, block, metadata);
    }
    @Override
    public void harvestBlock(World2 world, int x, int y, int z, int metadata, AbstractPlayer player) {
    	super.harvestBlock(world, x, y, z, metadata, player);
    	// Only creative players have the stored item cleared, after the superclass harvest has
    	// run.
    	if (player.abilities.isCreativeMode) {
        	ColorTileEntity tile = getTileEntity(world, x, y, z);
        	if (tile != null) {
        		tile.setState(Item2.getItemById(0), 0);
        	}
    	}
    }
    @Override
    public Item2 quantityDropped(int metadata, Random r, int fortune) {
    	// Nothing drops this way; stored contents leave only through onPlaced.
    	return Items.EMPTY;
    }
    
    private ColorTileEntity getTileEntity(World2 world, int x, int y, int z) {
    	TileEntity entity = world.getTileEntity(x, y, z);
    	// Returns null for a missing tile entity or one of another type, which every caller
    	// checks.
    	return (entity != null && entity instanceof ColorTileEntity) ? (ColorTileEntity)entity : null;
    }
    
	@Override
	public TileEntity resolve(World2 worldObj, int metadata) {
		Block block = null;
		int damage = 0;
		// For example, metadata 5 gives SHELF_PLANK with damage 2, and case 2 keeps damage 0.
		// Unlisted values leave block null.
		switch(metadata) {
		case 1: block = Blocks.SHELF_SIDE;
				damage = 0;
				break;
		case 2: block = Blocks.SHELF_BASE;
				break;
		case 3: block = Blocks.SHELF_PLANK;
				damage = 0;
				break;
		case 4: block = Blocks.SHELF_PLANK;
				damage = 1;
				break;
		case 5: block = Blocks.SHELF_PLANK;
				damage = 2;
				break;
		case 6: block = Blocks.SHELF_PLANK;
				damage = 3;
				break;
		case 7: block = Blocks.SHELF_ALT_C;
				break;
		case 8: block = Blocks.SHELF_ALT_B;
				break;
		case 9: block = Blocks.SHELF_ALT_A;
				break;
		case 10: block = Blocks.SHELF_ALT_D;
				break;
		case 11: block = Blocks.SHELF_ALT_E;
				 damage = 2;
				 break;
		case 12: block = Blocks.SHELF_PLANK;
				damage = 4;
				break;
		case 13: block = Blocks.SHELF_PLANK;
				damage = 5;
				break;
		default:
				break;
		}
		return new ColorTileEntity(Item2.getItemFromBlock(block), damage);
	}
	
	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		// A one-character string has its only character XORed with 0x74 first.
		if (chars.length < 2) {
			chars[0] ^= 0x74;
		}
		return chars;
	}

	// XORs every character with the key and a mask that repeats every 7 characters
	private static String unscramble(int key, char[] chars) {
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 7) {
			case 0: mask = 36; break;
			case 1: mask = 106; break;
			case 2: mask = 101; break;
			case 3: mask = 44; break;
			case 4: mask = 112; break;
			case 5: mask = 56; break;
			default: mask = 116; break;
			}
			// With key 87 at index 0, the mask is 36, so each such character is XORed with 87 ^ 36
			// = 115.
			chars[index] = (char) (chars[index] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}
