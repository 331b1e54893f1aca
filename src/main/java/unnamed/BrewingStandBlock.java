package unnamed;

import java.util.List;
import java.util.Random;

public class BrewingStandBlock extends SlotContainer
{
	private Random random = new Random();
	private PointAccess icon;
	
	private static final String textureName;
	private static final String[] particleNames;

	static
	{
		String[] array = new String[3];
		int index = 0;
		String text  = "";
		int textLength  = text.length();
		char indexRate = 5;
		int position = -1;
		// each entry is prefixed by its length
		while (true)
		{
			position++;
			char[] letters = maskShortString(text.substring(position, position + indexRate));
			letters = decodeString277(97, letters);
			array[index++] = new String(letters).intern();
			position += indexRate;
			if (position >= textLength)
			{
				break;
			}
			indexRate = text.charAt(position);
		}
		particleNames = array;
		textureName = particleNames[1];
	}
	
	public BrewingStandBlock()
	{
		super(Material.MATERIAL_WOOD);
	}

	@Override
	public boolean isOpaqueCube()
	{
		return false;
	}

	@Override
	public int getRenderType()
	{
		return 25;
	}

	@Override
	public TileEntity resolve(World2 world, int meta)
	{
		return new FurnaceBlockEntity();
	}
	
	@Override
	public boolean isFullCube()
	{
		return false;
	}
	
	@Override
	public void addCollisionBoxesToList(World2 world, int x, int y, int z, AxisAlignedBB aabb, List list, Entity entity)
	{
		setBlockBounds(0.4375f, 0f, 0.4375f, 0.5625f, 0.875f, 0.5625f);
		super.addCollisionBoxesToList(world, x, y, z, aabb, list, entity);
		setDefaultBounds();
		super.addCollisionBoxesToList(world, x, y, z, aabb, list, entity);
	}

	@Override
	public void setDefaultBounds()
	{
		setBlockBounds(0f, 0f, 0f, 1f, 0.125f, 1f);
	}
	
	@Override
	public boolean onBlockActivated(World2 world, int x, int y, int z, AbstractPlayer player, int side, float hitX, float hitY, float hitZ)
	{
		if (world.isRemote)
		{
			return true;
		}
		FurnaceBlockEntity furnace = (FurnaceBlockEntity) world.getTileEntity(x, y, z);
		if (furnace != null)
		{
			player.displayGuiFurnaceBlock(furnace);
		}
		return true;
	}
	
	@Override
	public void onBlockPlacedBy(World2 world, int x, int y, int z, CreatureEntity creatureEntity, ItemStack itemStack)
	{
		if (itemStack.hasDisplayName())
		{
			((FurnaceBlockEntity) world.getTileEntity(x, y, z)).setCustomName(itemStack.getDisplayName());
		}
	}
	
	@Override
	public void randomDisplayTick(World2 world, int x, int y, int z, Random random)	
	{
		double coordX = x + 0.4f + random.nextFloat() * 0.2f;
		double coordY = y + 0.7f + random.nextFloat() * 0.3f;
		double coordZ = z + 0.4f + random.nextFloat() * 0.2f;
		world.spawnParticle(particleNames[0], coordX, coordY, coordZ, 0, 0, 0);
	}
	
	@Override
	public void onPlaced(World2 world, int x, int y, int z, Block blockState, int meta)
	{
		int state = ControlFlags2.getDefaultSlot();
		TileEntity tileEntity = world.getTileEntity(x, y, z);
		if (tileEntity instanceof FurnaceBlockEntity)
		{
			FurnaceBlockEntity furnace = (FurnaceBlockEntity) tileEntity;
			int slot = 0;
			boolean loop0 = state == 0;
			while (loop0 || slot < furnace.getSize())
			{
				loop0 = false;
				ItemStack itemStack = furnace.getStack(slot);
				if (itemStack == null)
				{
					slot++;
					continue;
				}
				float offsetX = random.nextFloat() * 0.8f + 0.1f;
				float offsetY = random.nextFloat() * 0.8f + 0.1f;
				float offsetZ = random.nextFloat() * 0.8f + 0.1f;
				boolean loop1 = state == 0;
				while (loop1 || itemStack.stackSize > 0)
				{
					loop1 = false;
					int quantityDropped = random.nextInt(21) + 10;
					if (quantityDropped > itemStack.stackSize)
					{
						quantityDropped = itemStack.stackSize;
					}
					itemStack.stackSize -= quantityDropped;
					ItemDrop itemDrop = new ItemDrop(world, x + offsetX, y + offsetY, z + offsetZ, new ItemStack(itemStack.getItem(), quantityDropped, itemStack.getItemDamage()));
					float spread = 0.05f;
					itemDrop.motionX = (float) random.nextGaussian() * spread;
					itemDrop.motionY = (float) random.nextGaussian() * spread + 0.2f;
					itemDrop.motionZ = (float) random.nextGaussian() * spread;
					world.spawnEntityInWorld(itemDrop);
				}
				slot++;
			}
		}
		super.onPlaced(world, x, y, z, blockState, meta);
	}

	@Override
	public Item2 getItemDropped(int meta, Random random, int fortune)
	{
		return Items.blockItem;
	}
	
	@Override
	public Item2 getPickBlock(World2 world, int x, int y, int z)
	{
		return Items.blockItem;
	}

	@Override
	public boolean hasTileEntity()
	{
		return true;
	}
	
	@Override
	public int getComparatorInputOverride(World2 world, int x, int y, int z, int side)
	{
		return Container.calcRedstone((Inventory2) world.getTileEntity(x, y, z));
	}
	
	@Override
	public void registerIcons(IIconRegister iconRegister)
	{
		super.registerIcons(iconRegister);
		icon = iconRegister.resolve(this.getUnlocalizedName() + particleNames[2]);
	}
	
	public PointAccess getIcon()
	{
		return icon;
	}
	
	private static char[] maskShortString(String text)
	{
		char[] letters = text.toCharArray();
		if (letters.length < 2)
		{
			letters[0] ^= 0xe;
		}
		return letters;
	}
	
	private static char[] decodeString277(int key, char[] letters)
	{
		int length = letters.length;
		int position = 0;
		while (length > position)
		{
			char letter = letters[position];
			int mask;
			switch (position % 7)
			{
				case 0:
				{
					mask = 119;
					break;
				}
				case 1:
				{
					mask = 76;
					break;
				}
				case 2:
				{
					mask = 6;
					break;
				}
				case 3:
				{
					mask = 7;
					break;
				}
				case 4:
				{
					mask = 30;
					break;
				}
				case 5:
				{
					mask = 41;
					break;
				}
				default:
				{
					mask = 14;
					break;
				}
			}
			letters[position] = (char)(letter ^ (key ^ mask));
			position++;
		}
		return letters;
	}
}
