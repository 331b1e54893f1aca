package unnamed;

import java.util.Random;

public class BlockVine extends Block {

	private static final String registryKey = decodeString(
        123, toXorChars("".intern()));
	
	public BlockVine() {
		super(Material.MATERIAL_SNOW);
		setTicksRandomly(true);
		setCreativeTab(CreativeTabs.decorationsTab);
	}
	
	@Override
	public void setBlockBoundsForItemRender() {
		setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
	}

	@Override
	public int getSpreadDelay() {
		return 20;
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	@Override
	public boolean isOpaqueCube() {
		return false;
	}

	@Override
	public void setBlockBoundsBasedOnState(final WorldAccess world, final int x, final int y,
			final int z) {
		final float p = 0.0625f;
		final int meta = world.getBlockMeta(x, y, z);
		float x2 = 1.0f;
		float y2 = 1.0f;
		float z2 = 1.0f;
		float x3 = 0.0f;
		float y3 = 0.0f;
		float z3 = 0.0f;
		boolean flag = meta > 0;
		if ((meta & 0x2) != 0x0) {
			x3 = Math.max(x3, p);
			x2 = 0.0f;
			y2 = 0.0f;
			y3 = 1.0f;
			z2 = 0.0f;
			z3 = 1.0f;
			flag = true;
		}
		if ((meta & 0x8) != 0x0) {
			x2 = Math.min(x2, 1.0f - p);
			x3 = 1.0f;
			y2 = 0.0f;
			y3 = 1.0f;
			z2 = 0.0f;
			z3 = 1.0f;
			flag = true;
		}
		if ((meta & 0x4) != 0x0) {
			z3 = Math.max(z3, p);
			z2 = 0.0f;
			x2 = 0.0f;
			x3 = 1.0f;
			y2 = 0.0f;
			y3 = 1.0f;
			flag = true;
		}
		if ((meta & 0x1) != 0x0) {
			z2 = Math.min(z2, 1.0f - p);
			z3 = 1.0f;
			x2 = 0.0f;
			x3 = 1.0f;
			y2 = 0.0f;
			y3 = 1.0f;
			flag = true;
		}
		if (!flag && isAttachable(world.getBlock(x, y + 1, z))) {
			y2 = Math.min(y2, 1.0f - p);
			y3 = 1.0f;
			x2 = 0.0f;
			x3 = 1.0f;
			z2 = 0.0f;
			z3 = 1.0f;
		}
		setBlockBounds(x2, y2, z2, x3, y3, z3);
	}

	@Override
	public AxisAlignedBB getCollisionBoundingBox(final World2 world, final int x,
			final int y, final int z) {
		return null;
	}

	@Override
	public boolean canAttachToSide(final World2 world, final int x,
			final int y, final int z, final int side) {
		switch (side) {
		case 1: {
			return this.isAttachable(world.getBlock(x, y + 1, z));
		}
		case 2: {
			return this.isAttachable(world.getBlock(x, y, z + 1));
		}
		case 3: {
			return this.isAttachable(world.getBlock(x, y, z - 1));
		}
		case 4: {
			return this.isAttachable(world.getBlock(x + 1, y, z));
		}
		case 5: {
			return this.isAttachable(world.getBlock(x - 1, y, z));
		}
		default: {
			return false;
		}
		}
	}

	private boolean isAttachable(final Block block) {
		return block.isOpaqueCube() && block.material.isSolidTop();
	}

	private boolean updateAttachment(final World2 world, final int x, final int y, final int z) {
		boolean stateValue = ControlFlags2.getState() != 0 ? false : true;
		final int meta = world.getBlockMeta(x, y, z);
		int i = meta;
		if (meta > 0) {
			int flag = 0;
			while (true) {
				if (stateValue) {
					if (flag > 3) {
						break;
					}
					stateValue = false;
				} else {
					final int flag2 = 1 << flag;
					if ((meta & flag2) != 0x0
							&& !this.isAttachable(world.getBlock(
									x + OrientationTables.ROTATE_LEFT[flag],
									y, z + OrientationTables.ROTATE_RIGHT[flag])) && (
									world.getBlock(x, y + 1, z) != this
									|| (world.getBlockMeta(x, y + 1, z) & flag2) == 0x0)) {
						i &= ~flag2;
					}
					++flag;
					stateValue = true;
				}
			}
		}
		if (i == 0 && !this.isAttachable(world.getBlock(x, y + 1, z))) {
			return false;
		}
		if (i != meta) {
			world.setBlockMetadataWithNotify(x, y, z, i, 2);
		}
		return true;
	}

	@Override
	public int getRenderType() {
		return BiomeColors.getWaterColor();
	}

	@Override
	public int getRenderColor(final int meta) {
		return BiomeColors.getWaterColor();
	}

	@Override
	public int colorMultiplier(final WorldAccess world, final int x, final int y,
			final int z) {
		return world.getBiome(x, z).getFoliageColor(x, y, z);
	}

	@Override
	public void onNeighborChanged(final World2 world, final int x, final int y, final int z, final Block block) {
		if (!world.isRemote && !this.updateAttachment(world, x, y, z)) {
			this.dropBlockAsItem(world, x, y, z, world.getBlockMeta(x, y, z), 0);
			world.setBlockToAir(x, y, z);
		}
	}

	@Override
	public void updateTick(final World2 world, final int x, final int y, final int z, final Random random) {
		final boolean stateValue = ControlFlags2.getState() != 0 ? false : true;
		if (!world.isRemote && world.rand.nextInt(4) == 0) {
			final byte b0 = 4;
			byte b2 = 5;
			boolean flag = false;
			// too many vines nearby stops the spreading
			label:
			for (int l = x - b0; l <= x + b0; ++l) {
				for (int i2 = z - b0; i2 <= z + b0; ++i2) {
					for (int j2 = y - 1; j2 <= y + 1; ++j2) {
						if (world.getBlock(l, j2, i2) == this && --b2 <= 0) {
							flag = true;
							if (stateValue) {
								break label;
							}
						}
					}
				}
			}
			final int i3 = world.getBlockMeta(x, y, z);
			int k2 = world.rand.nextInt(6);
			final int l2 = OrientationTables.FLIP_MAP[k2];
			if (k2 == 1 && y < 255 && world.isAir(x, y + 1, z)) {
				if (flag) {
					return;
				}
				int j3 = world.rand.nextInt(16) & i3;
				if (j3 <= 0) {
					return;
				}
				for (int i4 = 0; i4 <= 3; ++i4) {
					if (!this.isAttachable(world.getBlock(
							x + OrientationTables.ROTATE_LEFT[i4], y + 1,
							z + OrientationTables.ROTATE_RIGHT[i4]))) {
						j3 &= ~(1 << i4);
					}
				}
				if (j3 <= 0) {
					return;
				}
				world.addBlockEvent(x, y + 1, z, this,
						j3, 2);
				if (stateValue) {
					return;
				}
			}
			if (k2 >= 2 && k2 <= 5 && (i3 & 1 << l2) == 0x0) {
				if (flag) {
					return;
				}
				final Block block2 = world.getBlock(x + OrientationTables.ROTATE_LEFT[l2],
						y,
						z + OrientationTables.ROTATE_RIGHT[l2]);
				if (block2.material == Material.MATERIAL_STONE) {
					final int l3 = l2 + 1 & 3;
					final int k3 = l2 + 3 & 3;
					if ((i3 & 1 << l3) != 0x0
							&& this.isAttachable(world
									.getBlock(
											x + OrientationTables.ROTATE_LEFT[l2]
											+ OrientationTables.ROTATE_LEFT[l3],
											y,
											z + OrientationTables.ROTATE_RIGHT[l2]
													+ OrientationTables.ROTATE_RIGHT[l3]))) 
					{
						world.addBlockEvent(x + OrientationTables.ROTATE_LEFT[l2],
								y,
								z + OrientationTables.ROTATE_RIGHT[l2],
								this,
								1 << l3, 2);
						if (stateValue) {
							return;
						}
					}

					if ((i3 & 1 << k3) != 0x0
							&& this.isAttachable(world
									.getBlock(
											x + OrientationTables.ROTATE_LEFT[l2]
											+ OrientationTables.ROTATE_LEFT[k3],
											y,
											z + OrientationTables.ROTATE_RIGHT[l2]
													+ OrientationTables.ROTATE_RIGHT[k3]))) 
					{
						world.addBlockEvent(x + OrientationTables.ROTATE_LEFT[l2],
								y,
								z + OrientationTables.ROTATE_RIGHT[l2],
								this,
								1 << k3, 2);
						if (stateValue) {
							return;
						}
					}

					if ((i3 & 1 << l3) != 0x0
							&& world.isAir(x
									+ OrientationTables.ROTATE_LEFT[l2]
									+ OrientationTables.ROTATE_LEFT[l3],
									y,
									z
									+ OrientationTables.ROTATE_RIGHT[l2]
											+ OrientationTables.ROTATE_RIGHT[l3]))
					{

						if (this.isAttachable(world.getBlock(
								x + OrientationTables.ROTATE_LEFT[l3],
								y,
								z + OrientationTables.ROTATE_RIGHT[l3]))) 
						{
							world.addBlockEvent(
									x + OrientationTables.ROTATE_LEFT[l2]
											+ OrientationTables.ROTATE_LEFT[l3],
									y,
									z + OrientationTables.ROTATE_RIGHT[l2]
											+ OrientationTables.ROTATE_RIGHT[l3],
									this,
									1 << (l2 + 2 & 3), 2);
							if (stateValue) {
								return;
							}
						}
					}
					if ((i3 & 1 << k3) != 0x0
							&& world.isAir(x
									+ OrientationTables.ROTATE_LEFT[l2]
									+ OrientationTables.ROTATE_LEFT[k3],
									y,
									z
									+ OrientationTables.ROTATE_RIGHT[l2]
											+ OrientationTables.ROTATE_RIGHT[k3]))
					{

						if (this.isAttachable(world.getBlock(
								x + OrientationTables.ROTATE_LEFT[k3],
								y,
								z + OrientationTables.ROTATE_RIGHT[k3]))) 
						{
							world.addBlockEvent(
									x + OrientationTables.ROTATE_LEFT[l2]
											+ OrientationTables.ROTATE_LEFT[k3],
									y,
									z + OrientationTables.ROTATE_RIGHT[l2]
											+ OrientationTables.ROTATE_RIGHT[k3],
									this,
									1 << (l2 + 2 & 3), 2);
							if (stateValue) {
								return;
							}
						}
					}
					if (!this.isAttachable(world.getBlock(x
							+ OrientationTables.ROTATE_LEFT[l2],
							y + 1, z + OrientationTables.ROTATE_RIGHT[l2]))) 
					{
						return;
					}
					world.addBlockEvent(x + OrientationTables.ROTATE_LEFT[l2],
							y,
							z + OrientationTables.ROTATE_RIGHT[l2],
							this,
							0, 2);
					if (stateValue) {
						return;
					}
				}
				if (!block2.material.isRenderable() || !block2.isOpaqueCube()) {
					return;
				}
				world.setBlockMetadataWithNotify(x, y, z,
						i3 | 1 << l2, 2);
				if (stateValue) {
					return;
				}
			}
			if (y > 1) {
				final Block block2 = world.getBlock(x, y - 1, z);
				if (block2.material == Material.MATERIAL_STONE) {
					final int j2 = world.rand.nextInt(16) & i3;
					if (j2 <= 0) {
						return;
					}
					world.addBlockEvent(x, y - 1, z, this,
							j2, 2);
					if (stateValue) {
						return;
					}
				}
				if (block2 == this) {
					int j2 = world
							.rand.nextInt(16) & i3;
					final int i4 = world.getBlockMeta(x, y - 1, z);
					if (i4 != (i4 | j2)) {
						world.setBlockMetadataWithNotify(x, y - 1, z, i4 | j2, 2);
					}
				}
			}
		}
	}

	@Override
	public int onBlockPlaced(final World2 world, final int x, final int y,
			final int z, final int side, final float hitX, final float hitY, final float hitZ,
			final int meta) {
		final boolean stateValue = ControlFlags2.getDefaultSlot() == 0 ? false : true;
		byte b0 = 0;
		// sides 2 to 4 only get their own attachment bit when the slot state is set
		switch (side) {
		case 2: {
			b0 = 1;
			if (stateValue) {
				break;
			}
			return 2;
		}
		case 3: {
			b0 = 4;
			if (stateValue) {
				break;
			}
			return 2;
		}
		case 4: {
			b0 = 8;
			if (stateValue) {
				break;
			}
			return 2;
		}
		case 5: {
			b0 = 2;
			break;
		}
		}
		return b0 != 0 ? b0 : meta;
	}

	@Override
	public Item2 getItemDropped(final int meta, final Random random, final int fortune) {
		return null;
	}

	@Override
	public int quantityDropped(final Random random) {
		return 0;
	}

	@Override
	public void harvestBlock(final World2 world, final AbstractPlayer player, final int x,
			final int y, final int z, final int meta) {
		boolean stateValue = ControlFlags2.getState() != 0 ? false : true;
		if (!world.isRemote
				&& player.getHeldItem() != null
				&& player.getHeldItem().getItem() == Items.shears) {
			player.addStat(
					RegistryHolder.flaggedSlots[Block
							.getBlockId(this)], 1);
			this.dropBlockAsItem(world, x, y,
					z, new ItemStack(Blocks.vine, 1, 0));
			if (stateValue) {
				return;
			}
		}
		super.harvestBlock(world, player, x,
				y, z, meta);
	}
	
	private static char[] toXorChars(String str) {
        final char[] chars = str.toCharArray();
        if (chars.length < 2) chars[0] ^= '#';
        return chars;
    }

    private static String decodeString(int key, char[] chars) {
        for(int index = 0, length = chars.length; length > index; ++index) {
            chars[index] = (char)(chars[index] ^ (key ^ "\u000bZ\u0017\u0003\tz#".charAt(index % 7)));
        }
        return new String(chars).intern();
    }
    
	static {
		final String copy = registryKey;
	}
}
