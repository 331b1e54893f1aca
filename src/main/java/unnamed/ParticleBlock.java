package unnamed;

import java.util.List;
import java.util.Random;

/**
 * Fires off a particle when {@link ParticleBlock#randomDisplayTick(World2, int, int, int, Random) randomDisplayTick} is called
 * {@link ParticleBlock#onEntityCollidedWithBlock(World2, int, int, int, Entity) onEntityCollidedWithBlock} is also modified
 * to set entities on fire when they come into contact with a ParticleBlock.
 * <br />
 * The world's block bounds is a fixed 1x0.0625x1 rectangle shape.
 */
public class ParticleBlock extends SlotContainer {

	public static boolean preventBreak = false;
	
	private static final String NAME;
	private static final String[] names;
	
	protected ParticleBlock(Material par2Material) {
		super(par2Material);

		setLightLevel(1f);
	}
	
	@Override
	public TileEntity resolve(World2 worldObj, int metadata) {
		return new RegistryKeys();
	}

    /**
     * Sets the block's bounds to a thin slab
     */
	@Override
    public void setBoundsForRender(WorldAccess world, int x, int y, int z) {
        setBlockBounds(0f, 0f, 0f, 1f, 0.0625f, 1f);
    }

    /**
     * Only side 0 is rendered.
     */
	@Override
    public boolean shouldSideBeRendered(WorldAccess world, int x, int y, int z, int side) {
        return side != 0 ? false : super.shouldSideBeRendered(world, x, y, z, side);
    }

    /**
     * Prevents collision box bounds (entity is always able to walk through it)
     */
	@Override
	public void addCollisionBoxes(World2 world, int i, int j, int k, AxisAlignedBB axisalignedbb, List arraylist, Entity entity) {
	}
	
	/**
	 * Is the block opaque to allow rendering visibility?
	 */
	@Override
	public boolean isOpaque() {
		return false;
	}
	
	/**
	 * Is the block a full cube to allow rendering visibility?
	 */
	@Override
	public boolean isFullCube() {
		return false;
	}
	
	/**
	 * Does the particle block quantity drop?
	 */
	@Override
	public int quantityDropped(Random random) {
		return 0;
	}

	/**
	 * What occurs when the entity collides with the block?
	 */
	@Override
	public void onEntityCollidedWithBlock(World2 world, int i, int j, int k, Entity entity) {
		if (entity.ridingEntity == null && entity.riddenByEntity == null) {
			if (!world.isRemote) {
				entity.setFire(1);
			}
		}
	}

	/**
	 * Shoots off a particle at a random spot on the block when randomly displayed
	 */
	@Override
	public void randomDisplayTick(World2 world, int i, int j, int k, Random random) {
		double d = i + random.nextFloat();
		double d1 = j + 0.8F;
		double d2 = k + random.nextFloat();
		world.spawnParticle(names[0], d, d1, d2, 0.0D, 0.0D, 0.0D);
	}
	
	/**
	 * Gets render type
	 */
	@Override
	public int getRenderType() {
		return -1;
	}
	
	@Override
	public void updateAt(World2 worldObj, int x,int y,int z) {
		if (!(preventBreak || worldObj.provider.dimensionId == 0)) {
			worldObj.setBlockToAir(x, y, z);
			return;
		}
	}

	
	// picking this block gives no item
	@Override
	public Item2 getPickedItem(World2 par1World, int x, int y, int z) {
		return Item2.getItemById(0);
	}

	@Override
	public void registerIcons(IIconRegister register) {
		this.sideIcon = register.registerIcon(names[2]);
	}
	
    /**
     * Returns the same DropType for every metadata.
     */
    @Override
    public DropType getMapColor(int par1)
    {
        return DropType.DEFAULT;
    }
    
    
	static {
		String[] values = new String[3];
		int count = 0;
		//The character before each part holds that part's length
		String packed = "";
		int length = "".length();
		char partLength = '\u0005';
		int index = -1;
		while (true) {
			index++;
			String value = unscramble(113, toChars(packed.substring(index, index + partLength)));
			values[count++] = value;
			if ((index += partLength) >= length) {
				break;
			}
			partLength = packed.charAt(index);
		}
		names = values;
		NAME = names[1];
	}

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x78;
		}
		return chars;
	}

	// XORs every character with the key and a mask that repeats every 7 characters
	private static String unscramble(int key, char[] chars) {
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 7) {
			case 0: mask = 18; break;
			case 1: mask = 39; break;
			case 2: mask = 120; break;
			case 3: mask = 125; break;
			case 4: mask = 93; break;
			case 5: mask = 25; break;
			default: mask = 120; break;
			}
			chars[index] = (char) (chars[index] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}
