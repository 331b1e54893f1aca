/*
 * Defines a chest-like block that takes its facing from the placer's yaw, realigns that facing
 * against copies of itself and opaque neighbours on each update, and stretches its bounds toward
 * an adjacent copy of itself. Opening goes through getAccessibleInventory, which refuses access
 * when this block or an adjoining copy is covered by a solid block or a sitting passive beast, and
 * getPowerValue reads the same result. resolve supplies a ChestTileEntity, and onPlaced scatters
 * that entity's stacks as item drops. chestType 1 makes the block emit power from the entity's
 * viewer count.
 */
package unnamed;

import java.util.Iterator;
import java.util.Random;

/**
 * Chest Block
 */
public class RedstoneWireBlock4 extends SlotContainer {
	/**
	 * Shared by onPlaced for drop offsets, split sizes and drop velocities.
	 */
	private final Random random = new Random();

	/**
	 * Only the value 1 turns the block into a power source; see isPowerSource.
	 */
	public final int chestType;

	/**
	 * Computed once at class initialization and used only by registerIcons.
	 */
	private static final String textureName = decodeString144(57, toXorChars(""));

	public RedstoneWireBlock4(int chestType) {
		super(Material.MATERIAL_SAND);
		this.chestType = chestType;
		setCreativeTab(CreativeTabs.fireProtection);
		// 0.0625 is 1/16, so the default box is 14/16 wide on x and z and 0.875, or 14/16, tall.
		setBlockBounds(0.0625f, 0.0f, 0.0625f, 0.9375f, 0.875f, 0.9375f);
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
	public int getRenderShape() {
		return 22;
	}

	/**
	 * Extends the bounds toward a neighbouring chest.
	 */
	@Override
	public void setBlockBoundsBasedOnState(WorldAccess access, int x, int y, int z) {
		// The four checks run in the order z-1, z+1, x-1, x+1, and each match widens one side of
		// the box to the block edge (0.0 or 1.0). A matching check returns right away only when
		// this array is null. With a non-null array every check runs, and the last line resets the
		// default box.
		int r[] = GridPosition.getCache();

		if (access.getBlockState(x, y, z - 1) == this) {
			this.setBlockBounds(0.0625f, 0.0f, 0.0f, 0.9375f, 0.875f, 0.9375f);
			if (r == null)
				return;
		}

		if (access.getBlockState(x, y, z + 1) == this) {
			this.setBlockBounds(0.0625f, 0.0f, 0.0625f, 0.9375f, 0.875f, 1.0f);
			if (r == null)
				return;
		}

		if (access.getBlockState(x - 1, y, z) == this) {
			this.setBlockBounds(0.0f, 0.0f, 0.0625f, 0.9375f, 0.875f, 0.9375f);
			if (r == null)
				return;
		}

		if (access.getBlockState(x + 1, y, z) == this) {
			this.setBlockBounds(0.0625f, 0.0f, 0.0625f, 1.0f, 0.875f, 0.9375f);
			if (r == null)
				return;
		}
		this.setBlockBounds(0.0625f, 0.0f, 0.0625f, 0.9375f, 0.875f, 0.9375f);
	}

	@Override
	public void updateAt(World2 world, int x, int y, int z) {
		super.updateAt(world, x, y, z);
		this.updateWireShape(world, x, y, z);
	}

	@Override
	public void onBlockPlacedBy(World2 w, int x, int y, int z, CreatureEntity mob, ItemStack is) {
		Block id1 = w.getBlockState(x, y, z - 1);
		Block id2 = w.getBlockState(x, y, z + 1);
		Block id4 = w.getBlockState(x - 1, y, z);
		Block id5 = w.getBlockState(x + 1, y, z);
		byte b0 = 0;
		// Maps yaw to a quarter turn: yaw 90 gives floor(1.5) = 1, so metadata 5; yaw 0 gives 2,
		// 180 gives 3, and 270 gives 4. The & 3 folds negative yaw into range, so -90 gives
		// floor(-0.5) = -1, and -1 & 3 = 3, which is metadata 4.
		int l = MathHelper2.floorDoubleInt(mob.rotationYaw * 4.0f / 360.0f + 0.5) & 3;

		if (l == 0) {
			b0 = 2;
		}

		if (l == 1) {
			b0 = 5;
		}

		if (l == 2) {
			b0 = 3;
		}

		if (l == 3) {
			b0 = 4;
		}
		w.setBlockMeta(x, y, z, (int) b0, 0);
		if (is.hasDisplayName()) {
			((ChestTileEntity) w.getTileEntity(x, y, z)).setCustomName(is.getDisplayName());
		}
		if (Entity.checkState() == 0) {
			// setBlockBoundsBasedOnState reads this cache to decide whether its neighbour checks
			// return early.
			GridPosition.setCache(new int[3]);
		}
	}

	public void updateWireShape(World2 w, int x, int y, int z) {
		// The metadata is worked out on the server only; the client keeps what it gets from
		// setBlockMeta.
		if (!w.isRemote) {
			Block id1 = w.getBlockState(x, y, z - 1);
			Block id2 = w.getBlockState(x, y, z + 1);
			Block id3 = w.getBlockState(x - 1, y, z);
			Block id4 = w.getBlockState(x + 1, y, z);
			byte metadata = 3;
			boolean lock = true;
			metadata = 3;

			// A copy of this block on the z axis pairs the two blocks, so the facing is chosen
			// from the x-axis values 4 and 5. It copies the partner's 4. An opaque block on just
			// one x side, beside this block or beside the partner, then turns the facing away from
			// that side.
			if (id1 == this || id2 == this) {
				Block blockId = w.getBlockState(x - 1, y, id1 == this ? z - 1 : z + 1);
				Block id6 = w.getBlockState(x + 1, y, id1 == this ? z - 1 : z + 1);
				metadata = 5;
				lock = true;
				int l;

				if (id1 == this) {
					l = w.getBlockMeta(x, y, z - 1);
				} else {
					l = w.getBlockMeta(x, y, z + 1);
				}

				if (l == 4) {
					metadata = 4;
				}

				if ((id3.isOpaqueBlock() || blockId.isOpaqueBlock()) && !id4.isOpaqueBlock() && !id6.isOpaqueBlock()) {
					metadata = 5;
				}

				if ((id4.isOpaqueBlock() || id6.isOpaqueBlock()) && !id3.isOpaqueBlock() && !blockId.isOpaqueBlock()) {
					metadata = 4;
				}
			} else if (id3 == this || id4 == this) {
				Block blockId = w.getBlockState(id3 == this ? x - 1 : x + 1, y, z - 1);
				Block id6 = w.getBlockState(id3 == this ? x - 1 : x + 1, y, z + 1);
				metadata = 3;
				lock = true;
				int l;

				if (id3 == this) {
					l = w.getBlockMeta(x - 1, y, z);
				} else {
					l = w.getBlockMeta(x + 1, y, z);
				}

				if (l == 2) {
					metadata = 2;
				}

				if ((id1.isOpaqueBlock() || blockId.isOpaqueBlock()) && !id2.isOpaqueBlock() && !id6.isOpaqueBlock()) {
					metadata = 3;
				}

				if ((id2.isOpaqueBlock() || id6.isOpaqueBlock()) && !id1.isOpaqueBlock() && !blockId.isOpaqueBlock()) {
					metadata = 2;
				}
			} else {
				// A lone block faces away from a single opaque neighbour. Later checks override
				// earlier ones, so the x-axis checks win. For example, an opaque block only at z-1
				// gives 3, but a further opaque block only at x-1 makes it 5.
				if (id1.isOpaqueBlock() && !id2.isOpaqueBlock()) {
					metadata = 3;
				}

				if (id2.isOpaqueBlock() && !id1.isOpaqueBlock()) {
					metadata = 2;
				}

				if (id3.isOpaqueBlock() && !id4.isOpaqueBlock()) {
					metadata = 5;
				}

				if (id4.isOpaqueBlock() && !id3.isOpaqueBlock()) {
					metadata = 4;
				}
			}

			w.setBlockMeta(x, y, z, metadata, 3);
		}
	}

	@Override
	public boolean canPlaceBlockAt(World2 worldObj, int i, int j, int k) {
		return true;
	}

	private boolean isConnectedTo(World2 par1World, int par2, int par3, int par4) {
		// True only when the given position holds this block and at least one of its four
		// horizontal neighbours also holds it.
		return par1World.getBlockState(par2, par3, par4) != this ? false
				: (par1World.getBlockState(par2 - 1, par3, par4) == this ? true
						: (par1World.getBlockState(par2 + 1, par3, par4) == this ? true
								: (par1World.getBlockState(par2, par3, par4 - 1) == this ? true
										: par1World.getBlockState(par2, par3, par4 + 1) == this)));
	}

	@Override
	public void onNeighborChanged(World2 world2, int i, int j, int k, Block l) {
		super.onNeighborChanged(world2, i, j, k, l);
		ChestTileEntity tileentitychest = (ChestTileEntity) world2.getTileEntity(i, j, k);

		if (tileentitychest != null) {
			// Clears the entity's record of adjacent chests so the entity checks them again after
			// any neighbour change.
			tileentitychest.resetAdjacentChecked();
		}
	}

	@Override
	public void onPlaced(World2 world2, int i, int j, int k, Block l, int i1) {
		ChestTileEntity chest = (ChestTileEntity) world2.getTileEntity(i, j, k);

		if (chest != null) {
			// Every non-null slot is emptied into drops, and the slot's own stack is left with
			// stackSize 0.
			for (int j2 = 0; j2 < chest.getSize(); ++j2) {
				ItemStack itemstack = chest.getStack(j2);

				if (itemstack != null) {
					// Each offset lies in [0.1, 0.9), so the drops start inside the block's cell.
					float f = this.random.nextFloat() * 0.8f + 0.1f;
					float f1 = this.random.nextFloat() * 0.8f + 0.1f;
					float f2 = this.random.nextFloat() * 0.8f + 0.1f;

					while (itemstack.stackSize > 0) {
						// Splits the stack into pieces of 10 to 30 items, and the last piece is
						// capped at what remains. For example, 64 items might drop as 25, 30 and
						// then 9.
						int k1 = this.random.nextInt(21) + 10;

						if (k1 > itemstack.stackSize) {
							k1 = itemstack.stackSize;
						}

						itemstack.stackSize -= k1;
						ItemDrop entityitem = new ItemDrop(world2, i + f, j + f1, k + f2,
								new ItemStack(itemstack.getItem(), k1, itemstack.getItemDamage()));
						// A small Gaussian spread with an upward push of 0.2 on y.
						float f3 = 0.05f;
						entityitem.motionX = (float) this.random.nextGaussian() * f3;
						entityitem.motionY = (float) this.random.nextGaussian() * f3 + 0.2f;
						entityitem.motionZ = (float) this.random.nextGaussian() * f3;

						if (itemstack.hasTagCompound()) {
							// Each drop gets its own copy of the tag compound, so the drops do not
							// share one NBT object.
							entityitem.getItemStack()
									.setTagCompound((NBTTagCompound) itemstack.getTagCompound().copy());
						}

						world2.addEntity(entityitem);
					}
				}
			}

			// Neighbours are notified only when a tile entity was found; super.onPlaced runs in
			// every case.
			world2.notifyNeighborsOfChange(i, j, k, l);
		}

		super.onPlaced(world2, i, j, k, l, i1);
	}

	@Override
	public boolean onBlockActivated(World2 world2, int par6, int par7, int par8, AbstractPlayer player, int par1,
			float par2, float par3, float par4) {
		// The client reports the click as handled without opening anything; only the server opens
		// the GUI.
		if (world2.isRemote) {
			return true;
		} else {
			Inventory2 inventory = this.getAccessibleInventory(world2, par6, par7, par8);

			if (inventory != null) {
				player.displayGuiChest(inventory);
			}

			// Returns true even when the inventory is blocked, so a blocked chest still takes the
			// click.
			return true;
		}
	}

	public Inventory2 getAccessibleInventory(World2 par1World, int par2, int par3, int par4) {
		// Access is refused in order: no tile entity, a solid block above, or a sitting beast
		// above. After that, any horizontally adjacent copy of this block that has a solid block
		// or a sitting beast above it also blocks access.
		ChestTileEntity tileentitychest = (ChestTileEntity) par1World.getTileEntity(par2, par3, par4);

		if (tileentitychest == null) {
			return null;
		} else if (par1World.getBlockState(par2, par3 + 1, par4).isSolidBlock()) {
			return null;
		} else if (hasEntityAbove(par1World, par2, par3, par4)) {
			return null;
		} else if (par1World.getBlockState(par2 - 1, par3, par4) == this
				&& (par1World.getBlockState(par2 - 1, par3 + 1, par4).isSolidBlock()
						|| hasEntityAbove(par1World, par2 - 1, par3, par4))) {
			return null;
		} else if (par1World.getBlockState(par2 + 1, par3, par4) == this
				&& (par1World.getBlockState(par2 + 1, par3 + 1, par4).isSolidBlock()
						|| hasEntityAbove(par1World, par2 + 1, par3, par4))) {
			return null;
		} else if (par1World.getBlockState(par2, par3, par4 - 1) == this
				&& (par1World.getBlockState(par2, par3 + 1, par4 - 1).isSolidBlock()
						|| hasEntityAbove(par1World, par2, par3, par4 - 1))) {
			return null;
		} else {
			return par1World.getBlockState(par2, par3, par4 + 1) == this
					&& (par1World.getBlockState(par2, par3 + 1, par4 + 1).isSolidBlock()
							|| hasEntityAbove(par1World, par2, par3, par4 + 1)) ? null
									: (Inventory2) tileentitychest;
		}
	}

	/**
	 * Returns a new instance of a block's tile entity class.
	 */
	@Override
	public TileEntity resolve(World2 world2, int par2) {
		// Every call makes a fresh, empty entity.
		return new ChestTileEntity();
	}

	@Override
	public boolean isPowerSource() {
		return this.chestType == 1;
	}

	/**
	 * Returns the signal strength at one input of the block. Args: world, X, Y, Z,
	 * side
	 */
	@Override
	public int getWeakPower(WorldAccess par1IBlockAccess, int par2, int par3, int par4, int par5) {
		if (!this.isPowerSource()) {
			return 0;
		} else {
			// The cast assumes a ChestTileEntity is present. The viewer count is clamped, so 20
			// viewers give 15 and a negative count gives 0.
			int i1 = ((ChestTileEntity) par1IBlockAccess.getTileEntity(par2, par3, par4)).viewerCount;
			return MathHelper2.clampInt(i1, 0, 15);
		}
	}

	@Override
	public int getStrongPower(WorldAccess par1IBlockAccess, int par2, int par3, int par4, int par5) {
		// Strong power is sent only through side 1; every other side gets 0.
		return par5 == 1 ? this.getWeakPower(par1IBlockAccess, par2, par3, par4, par5) : 0;
	}

	private static boolean hasEntityAbove(World2 par0World, int par1, int par2, int par3) {
		// Scans the one-block space directly above the given block, from y+1 to y+2. Only a
		// sitting EntityPassiveBeast counts, and the loop returns at the first one it finds.
		Iterator<?> iterator = par0World.getEntitiesWithinAABB(EntityPassiveBeast.class,
				AxisAlignedBB.create(par1, par2 + 1, par3, par1 + 1, par2 + 2, par3 + 1)).iterator();
		EntityPassiveBeast entitycat;

		do {
			if (!iterator.hasNext()) {
				return false;
			}

			final Entity entity = (Entity) iterator.next();
			entitycat = (EntityPassiveBeast) entity;
		} while (!entitycat.isSitting());

		return true;
	}

	@Override
	public boolean isNormalCube() {
		return true;
	}

	@Override
	public int getPowerValue(World2 w, int x, int y, int z, int s) {
		// Passes the result of getAccessibleInventory, so a covered chest hands a null inventory
		// to getRedstoneSignal.
		return Container.getRedstoneSignal(this.getAccessibleInventory(w, x, y, z));
	}

	@Override
	public void registerIcons(IIconRegister par1IconRegister) {
		this.blockIcon = par1IconRegister.registerIcon(textureName);
	}

	// single-character inputs get an extra xor on their only char
	private static char[] toXorChars(String s) {
		// A one-character input also has its only character xored with 0x5A before decoding.
		char[] x = s.toCharArray();
		if (x.length < 2) {
			x[0] = (char) (x[0] ^ 0x5A);
		}
		return x;
	}

	// xors every char with the key and a repeating 7-value pattern
	private static String decodeString144(int k, char x[]) {
		// Each character is xored with k ^ m, where m cycles through seven fixed values by index
		// mod 7. The array is changed in place, and the result is interned.
		for (int i = 0, m; i < x.length; i++) {
			final char c = x[i];
			switch (i % 7) {
				case 0:
					m = 0x10;
					break;
				case 1:
					m = 0x17;
					break;
				case 2:
					m = 0x1F;
					break;
				case 3:
					m = 0x2D;
					break;
				case 4:
					m = 0x4;
					break;
				case 5:
					m = 0x1F;
					break;
				default:
					m = 0x5A;
			}
			x[i] = (char) (c ^ (k ^ m));
		}
		return new String(x).intern();
	}
}
