/*
 * A gravel-material block backed by a CustomNameHolder tile entity that keeps a four-way facing in
 * its metadata. Placing it sets the facing from the placer's yaw and copies the item's display
 * name into the tile entity. Activating it on the server opens a GUI titled with that name.
 * updateNeighborShape recomputes the facing from adjacent copies of this block and from which
 * sides hold normal cubes.
 */
package unnamed;

public class BlockRedstoneWire extends SlotContainer {

	public static PointAccess icon;

	/**
	 * Static, so setPower changes one value shared by every instance.
	 */
	protected static int wirePower = 0;

    private static final String registryName = decode(0x1E, toChars(""));

    public BlockRedstoneWire(String name) {
    	super(Material.MATERIAL_GRAVEL);
        this.setBlockName(name);
        this.setTextureName(registryName);
        this.setHardness(2f);
        this.setResistance(2f);
        this.setCreativeTab(CreativeTabs.fireProtection);
        this.setLightLevel(1f);
    }

    public static void setPower(int power) {
    	wirePower = power;
    }

    @Override
    public int getTickDelay() {
    	return 70;
    }

    /**
     * Each call gives a new CustomNameHolder; onBlockActivated and onBlockPlacedBy cast
     * getTileEntity to this type.
     */
    @Override
    public TileEntity resolve(World2 worldIn, int meta) {
        return new CustomNameHolder();
    }

    @Override
    public boolean isTranslucent() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean canProvidePower() {
        return true;
    }

    @Override
    public boolean onBlockActivated(World2 world, int i, int j, int k, AbstractPlayer player, int similarity, float dx, float dy, float dz) {
        // The client only reports the click as handled, and the GUI is opened from the server
        // side.
        if (world.isRemote) {
            return true;
        } else {
            CustomNameHolder tileentitycommandblock = (CustomNameHolder)world.getTileEntity(i, j, k);
            // Passes null as the title when the tile entity has no custom name.
            player.openBlockGui(i, j, k, tileentitycommandblock.hasCustomName() ? tileentitycommandblock.getCustomName() : null);
            return true;
        }
    }

    @Override
    public void onBlockPlacedBy(World2 worldIn, int x, int y, int z, CreatureEntity player, ItemStack stack) {
    	int teg = 0;
        // Turns yaw into a quarter turn: yaw 0 gives 0.5, floored to 0, so metadata 2; yaw 90
        // gives 1.5, so e 1 and metadata 5; yaw 180 gives metadata 3, yaw 270 gives 4. The & 3
        // wraps negative yaw, so -90 gives floor(-0.5) = -1, then 3, then metadata 4.
        int e = MathHelper2.floorDoubleInt((double)(player.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3;

        if (e == 0) {
            teg = 2;
        }

        if (e == 1) {
            teg = 5;
        }

        if (e == 2) {
            teg = 3;
        }

        if (e == 3) {
            teg = 4;
        }

        worldIn.setMetadata(x, y, z, teg, 3);
        if (stack.hasDisplayName()) {
            ((CustomNameHolder) worldIn.getTileEntity(x, y, z)).setCustomName(stack.getDisplayName());
        }
    }

    /**
     * Only acts on the server and always ends by writing the chosen shape to this block's
     * metadata.
     */
    public void updateNeighborShape(World2 world, int i, int j, int k) {
    	int[] ray = GridPosition.getCache();
    	if (!world.isRemote) {
        		Block north = world.getBlock(i, j, k - 1);
        	    Block south = world.getBlock(i, j, k + 1);
        	    Block west = world.getBlock(i - 1, j, k);
        	    Block east = world.getBlock(i + 1, j, k);
            	int defaultShape = 1;
            	int shape;
            	pick: {
            		if (north != this && south != this) {
            			// With no neighbour of this block on any side: start at 3 and let a solid
            			// side on one axis only choose the facing. For example, a solid west and
            			// an open east give 5.
            			if (west != this && east != this) {
            				// no neighbour of the same kind: face away from a solid side
            				shape = 3;
            				if (north.isNormalCube() && !south.isNormalCube()) shape = 3;
            				if (south.isNormalCube() && !north.isNormalCube()) shape = 2;
            				if (west.isNormalCube() && !east.isNormalCube()) shape = 5;
            				if (!east.isNormalCube() || west.isNormalCube()) break pick;
            				shape = 4;
            				if (ray == null) break pick;
            			}
            			// Here a neighbour along x is this block, so the cells north and south of
            			// that partner also count. The partner's facing of 2 is copied. Otherwise
            			// a solid north on either block with both south cells open gives 3, and
            			// the reverse gives 2.
            			Block pairNorth = world.getBlock(west == this ? i - 1 : i + 1, j, k - 1);
            			Block pairSouth = world.getBlock(west == this ? i - 1 : i + 1, j, k + 1);
            			shape = 3;
            			int pairMeta;
            			if (west == this) {
            				pairMeta = world.getMetadata(i - 1, j, k);
            				if (ray != null) pairMeta = world.getMetadata(i + 1, j, k);
            			} else {
            				pairMeta = world.getMetadata(i + 1, j, k);
            			}
            			if (pairMeta == 2) shape = 2;
            			if ((north.isNormalCube() || pairNorth.isNormalCube()) && !south.isNormalCube() && !pairSouth.isNormalCube()) shape = 3;
            			if (!south.isNormalCube() && !pairSouth.isNormalCube() || north.isNormalCube() || pairNorth.isNormalCube()) break pick;
            			shape = 2;
            			if (ray == null) break pick;
            		}
            		// The same pairing along z: start at 5, copy a partner facing of 4, then a
            		// solid west on either block with both east cells open gives 5, and the mirror
            		// case gives 4.
            		Block pairWest = world.getBlock(i - 1, j, north == this ? k - 1 : k + 1);
            		Block pairEast = world.getBlock(i + 1, j, north == this ? k - 1 : k + 1);
            		shape = 5;
            		int pairMeta;
            		if (north == this) {
            			pairMeta = world.getMetadata(i, j, k - 1);
            			if (ray != null) pairMeta = world.getMetadata(i, j, k + 1);
            		} else {
            			pairMeta = world.getMetadata(i, j, k + 1);
            		}
            		if (pairMeta == 4) shape = 4;
            		if ((west.isNormalCube() || pairWest.isNormalCube()) && !east.isNormalCube() && !pairEast.isNormalCube()) shape = 5;
            		if ((east.isNormalCube() || pairEast.isNormalCube()) && !west.isNormalCube() && !pairWest.isNormalCube()) shape = 4;
            	}
            	world.setMetadata(i, j, k, shape, 3);
            }
    }

    private static char[] toChars(String a) {char[] t = a.toCharArray(); if (t.length < 2) t[0] ^= 0x30; return t;}
    private static String decode(int key, char[] chars) {
    	int length = chars.length;
    	int index = 0;
    	while(length > index) {
    		int step = index % 7;
    		chars[index] = (char) (chars[index] ^ (key ^ (step == 0 ? 0x27 : step == 1 ? 0x4F : step == 2 ? 0x6A : step == 3 ? 0x07 : step == 4 ? 0x31 : step == 5 ? 0x0F : 0x30)));
    		index++;
    	}
    	return new String(chars).intern();
    }

}
