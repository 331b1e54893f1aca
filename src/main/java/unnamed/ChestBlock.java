package unnamed;

import java.util.Random;

public class ChestBlock extends SlotContainer {
	
	private final Random random = new Random();
	private PointAccess topIcon;
	private static final String[] names;
	
	public ChestBlock() {
		super(Material.MATERIAL_GRAVEL);
		setHardness(3.5f);
		setCreativeTab(CreativeTabs.fireAspect);
		setBlockName(names[1]);
		setTextureName(names[3]);
	}
	
	
	
	//Sets the metadata so the chest faces the player when placed
	@Override
	public void setBlockPlacedBy(World2 world, int x, int y, int z, CreatureEntity placer, ItemStack stack) {
		int f = MathHelper2.floorDoubleInt((double) (placer.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3;
		
		if (f == 0) {
			world.setBlockMetadata(x, y, z, 2, 2);
		}

		if (f == 1) {
			world.setBlockMetadata(x, y, z, 5, 2);
		}

		if (f == 2) {
			world.setBlockMetadata(x, y, z, 3, 2);
		}

		if (f == 3) {
			world.setBlockMetadata(x, y, z, 4, 2);
		}
	}
	
    @Override
    public PointAccess getIcon(int side, int metadata) {
    	return (side != metadata) ? this.sideIcon : topIcon;
    }
    
    @Override
    public void registerIcons(IIconRegister register) {
        sideIcon = register.registerIcon(names[2]);
        topIcon = register.registerIcon(names[0]);
    }
    
    
    @Override
    public Item2 quantityDropped(int index, Random random, int fortune) {
		return Item2.getItemFromBlock(Blocks.CHEST_BLOCK);
	}
	
    /**
     * Scatters the chest's contents into the world
     * @param world The world
     * @param x The X coordinate
     * @param y The Y coordinate
     * @param z The Z coordinate
     * @param block The associated state for the block
     * @param metadata The metadata associated at the block
     */
    @Override
    public void onPlaced(World2 world, int x, int y, int z, Block block, int metadata) {
    	boolean isPrivate = PacketBuffer.isEnabled();
        ChestEntity chest = (ChestEntity)world.getTileEntity(x, y, z);
        if (chest != null) {
        	// without the flag the first slot and the first drop skip their checks
        	for (int slot = 0; (isPrivate || slot > 0) ? (slot < chest.getSize()) : true; ++slot) {
        		ItemStack stack = chest.getStack(slot);
        		if (stack != null) {
                    float offsetX = this.random.nextFloat() * 0.8F + 0.1F;
                    float offsetY = this.random.nextFloat() * 0.8F + 0.1F;
                    float offsetZ = this.random.nextFloat() * 0.8F + 0.1F;

                    for (boolean checked = isPrivate; checked ? (stack.stackSize > 0) : true; checked = true) {
                        int count = this.random.nextInt(21) + 10;

                        if (count > stack.stackSize) {
                            count = stack.stackSize;
                        }

                        stack.stackSize -= count;
                        ItemDrop drop = new ItemDrop(world, x + offsetX, y + offsetY, z + offsetZ, new ItemStack(stack.getItem(), count, stack.getItemDamage()));

                        if (stack.hasTagCompound()) {
                            drop.getItemStack().setTagCompound((NBTTagCompound)stack.getTagCompound().copy());
                        }

                        float spread = 0.05F;
                        drop.motionX = (float)this.random.nextGaussian() * spread;
                        drop.motionY = (float)this.random.nextGaussian() * spread + 0.2F;
                        drop.motionZ = (float)this.random.nextGaussian() * spread;
                        world.spawnEntityInWorld(drop);
                    }
        		}
        	}

        	world.notifyNeighborsOfChange(x, y, z, block);
        }

        super.onPlaced(world, x, y, z, block, metadata);
    }
	
	/**
	 * Opens the chest for the player.
	 * Holding a key sets the chest's state to 11 instead, unless the chest is full.
	 */
	@Override
	public boolean onBlockActivated(World2 world, int x, int y, int z, AbstractPlayer player, int side, float hitX, float hitY, float hitZ) {
		boolean semiPrivate = PacketBuffer.isActive();
		if (world.isRemote) {
			return true;
		} else {
			ChestEntity chest = (ChestEntity)world.getTileEntity(x, y, z);
			ItemStack held = player.getHeldItem();
			if (held != null && held.getItem() == Items.KEY) {
				if (chest.isFull()) {
					return true;
				}
				else {
					chest.setState(11);
					held.stackSize--;
					if (!semiPrivate) return true;
				}
			}
			
			if (chest != null) {
				player.displayGuiChest(chest);
			}
			
			return true;
		}
	}
	
	/**
	 * Basic container functionality for the chest block
	 * @param world The world
	 * @param meta The metadata associated
	 * @return The basic tile entity for the chest
	 */
	@Override
	public TileEntity resolve(World2 world, int meta) {
		return new ChestEntity();
	}
	
	static {
		String[] values = new String[4];
		int count = 0;
		//The character before each part holds that part's length
		String packed = "";
		int length = "".length();
		char partLength = '\b';
		int index = -1;
		while (true) {
			index++;
			values[count++] = unscramble(15, toChars(packed.substring(index, index + partLength)));
			if ((index += partLength) >= length) {
				break;
			}
			partLength = packed.charAt(index);
		}
		packed = "";
		length = "".length();
		partLength = '\n';
		index = -1;
		while (true) {
			index++;
			values[count++] = unscramble(68, toChars(packed.substring(index, index + partLength)));
			if ((index += partLength) >= length) {
				break;
			}
			partLength = packed.charAt(index);
		}
		names = values;
	}

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x33;
		}
		return chars;
	}

	// XORs every character with the key and a mask that repeats every 7 characters
	private static String unscramble(int key, char[] chars) {
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 7) {
			case 0: mask = 76; break;
			case 1: mask = 67; break;
			case 2: mask = 89; break;
			case 3: mask = 52; break;
			case 4: mask = 111; break;
			case 5: mask = 53; break;
			default: mask = 51; break;
			}
			chars[index] = (char) (chars[index] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}
