package unnamed;

import java.util.List;
import java.util.Random;

public class BlockRepeater
extends BlockBush
implements WorldGenFeature {

	private PointAccess[] icons;
	private PointAccess[] iconsOn;
	public PointAccess[] iconsTop;
	public static final String[] sideSuffixes;
	private static final String prefix;
	private static final String[] strings;

	public BlockRepeater() {
		super(Material.MATERIAL_ICE);
		this.setHardness(0.0f);
		this.setStepSound(grassStepSound);
		this.setBlockName(strings[12]);
	}

	@Override
	public int getRenderType() {
		return 40;
	}

	@Override
	public boolean canCollideCheck(int meta, boolean includeLiquids) {
		if (meta >= 8) {
			// the top half is aimed at and broken like the lower half it stands on
			return super.canCollideCheck(meta & 7, includeLiquids);
		}
		return super.canCollideCheck(meta, includeLiquids);
	}

	@Override
	public void setBlockBoundsBasedOnState(WorldAccess blockAccess, int x, int y, int z) {
		this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
	}

	public int getVariant(WorldAccess blockAccess, int x, int y, int z) {
		int meta = blockAccess.getBlockMeta(x, y, z);
		if (BlockRepeater.isTopHalf(meta)) {
			return blockAccess.getBlockMeta(x, y - 1, z) & 7;
		}
		return meta & 7;
	}

	@Override
	public boolean canPlaceBlockAt(World2 world, int x, int y, int z) {
		if (!super.canPlaceBlockAt(world, x, y, z) || !world.isAirBlock(x, y + 1, z)) {
			return false;
		}
		return true;
	}

	@Override
	protected void breakIfUnsupported(World2 world, int x, int y, int z) {
		if (!this.canBlockStay(world, x, y, z)) {
			int meta = world.getBlockMetadata(x, y, z);
			if (!BlockRepeater.isTopHalf(meta)) {
				this.dropBlockAsItem(world, x, y, z, meta, 0);
				if (world.getBlock(x, y + 1, z) == this) {
					world.setBlock(x, y + 1, z, Blocks.air, 0, 2);
				}
			}
			world.setBlock(x, y, z, Blocks.air, 0, 2);
		}
	}

	@Override
	public boolean canBlockStay(World2 world, int x, int y, int z) {
		if (BlockRepeater.isTopHalf(world.getBlockMetadata(x, y, z))) {
			if (world.getBlock(x, y - 1, z) != this) {
				return false;
			}
			return true;
		}
		if (world.getBlock(x, y + 1, z) == this && super.canBlockStay(world, x, y, z)) {
			return true;
		}
		return false;
	}

	@Override
	public Item2 getItemDropped(int meta, Random random, int fortune) {
		if (BlockRepeater.isTopHalf(meta)) {
			return null;
		}
		int variant = BlockRepeater.getVariantFromMeta(meta);
		if (variant == 3 || variant == 2) {
			return null;
		}
		return Item2.getItemFromBlock(this);
	}

	@Override
	public int damageDropped(int meta) {
		if (BlockRepeater.isTopHalf(meta)) {
			return 0;
		}
		return meta & 7;
	}

	public static boolean isTopHalf(int meta) {
		if ((meta & 8) != 0) {
			return true;
		}
		return false;
	}

	public static int getVariantFromMeta(int meta) {
		return meta & 7;
	}

	@Override
	public PointAccess getIcon(int side, int meta) {
		if (BlockRepeater.isTopHalf(meta)) {
			return this.icons[0];
		}
		return this.icons[meta & 7];
	}

	public PointAccess getHalfIcon(boolean top, int variant) {
		if (top) {
			return this.iconsOn[variant];
		}
		return this.icons[variant];
	}

	@Override
	public int colorMultiplier(WorldAccess blockAccess, int x, int y, int z) {
		int variant = this.getVariant(blockAccess, x, y, z);
		if (variant == 2 || variant == 3) {
			return blockAccess.getBiome(x, z).getGrassColor(x, y, z);
		}
		return 16777215;
	}

	public void placeAt(World2 world, int x, int y, int z, int meta, int flags) {
		world.setBlock(x, y, z, this, meta, flags);
		world.setBlock(x, y + 1, z, this, 8, flags);
	}

	@Override
	public void onBlockPlacedBy(World2 world, int x, int y, int z, CreatureEntity placer, ItemStack stack) {
		int facing = (MathHelper.floor(placer.rotationYaw * 4.0f / 360.0f + 0.5) & 3) + 2;
		world.setBlock(x, y + 1, z, this, 8 | facing % 4, 2);
	}

	@Override
	public void harvestBlock(World2 world, AbstractPlayer player, int x, int y, int z, int meta) {
		if (world.isRemote || player.getHeldItem() == null || player.getHeldItem().getItem() != Items.shears || BlockRepeater.isTopHalf(meta) || !this.tryShear(world, x, y, z, meta, player)) {
			super.harvestBlock(world, player, x, y, z, meta);
		}
	}

	@Override
	public void onBlockHarvested(World2 world, int x, int y, int z, int meta, AbstractPlayer player) {
		int flowMode = ControlFlags2.getDefaultSlot();
		if (BlockRepeater.isTopHalf(meta)) {
			if (world.getBlock(x, y - 1, z) != this) {
				super.onBlockHarvested(world, x, y, z, meta, player);
				return;
			}
			if (!player.abilities.isCreativeMode) {
				int lowerMeta = world.getBlockMetadata(x, y - 1, z);
				int variant = BlockRepeater.getVariantFromMeta(lowerMeta);
				if (variant != 3 && variant != 2) {
					world.destroyBlock(x, y - 1, z, true);
					if (flowMode != 0) {
						super.onBlockHarvested(world, x, y, z, meta, player);
						return;
					}
				}
				if (!(world.isRemote || player.getHeldItem() == null || player.getHeldItem().getItem() != Items.shears)) {
					this.tryShear(world, x, y, z, lowerMeta, player);
				}
				world.setBlockToAir(x, y - 1, z);
				if (flowMode != 0) {
					super.onBlockHarvested(world, x, y, z, meta, player);
					return;
				}
			}
			world.setBlockToAir(x, y - 1, z);
			if (flowMode != 0) {
				super.onBlockHarvested(world, x, y, z, meta, player);
				return;
			}
		}
		if (player.abilities.isCreativeMode && world.getBlock(x, y + 1, z) == this) {
			world.setBlock(x, y + 1, z, Blocks.air, 0, 2);
		}
		super.onBlockHarvested(world, x, y, z, meta, player);
	}

	private boolean tryShear(World2 world, int x, int y, int z, int meta, AbstractPlayer player) {
		int variant = BlockRepeater.getVariantFromMeta(meta);
		if (variant == 3 || variant == 2) {
			player.addStat(RegistryHolder.flaggedSlots[Block.getIdFromBlock(this)], 1);
			int dropMeta = 1;
			if (variant == 3) {
				dropMeta = 2;
			}
			this.dropItemStack(world, x, y, z, new ItemStack(Blocks.tallGrass, 2, dropMeta));
			return true;
		}
		return false;
	}

	@Override
	public void registerIcons(IIconRegister iconRegister) {
		int flowState = ControlFlags2.getState();
		this.icons = new PointAccess[sideSuffixes.length];
		this.iconsOn = new PointAccess[sideSuffixes.length];
		int index = 0;
		int checking = flowState == 0 ? 1 : 0;
		do {
			int next;
			if (checking != 0) {
				if (index >= this.icons.length) {
					this.iconsTop = new PointAccess[2];
					this.iconsTop[0] = iconRegister.registerIcon(strings[7]);
					this.iconsTop[1] = iconRegister.registerIcon(strings[4]);
					return;
				}
				next = 0;
			} else {
				this.icons[index] = iconRegister.registerIcon(strings[2] + sideSuffixes[index] + strings[0]);
				this.iconsOn[index] = iconRegister.registerIcon(strings[8] + sideSuffixes[index] + strings[10]);
				index += 1;
				next = 1;
			}
			checking = next;
		} while (true);
	}

	@Override
	public void getSubBlocks(Item2 item, CreativeTabs tab, List list) {
		int flowMode = ControlFlags2.getDefaultSlot();
		int variant = 0;
		int checking = flowMode == 0 ? 0 : 1;
		do {
			int next;
			if (checking != 0) {
				if (variant >= this.icons.length) return;
				next = 0;
			} else {
				list.add(new ItemStack(item, 1, variant));
				++variant;
				next = 1;
			}
			checking = next;
		} while (true);
	}

	@Override
	public int getDamageValue(World2 world, int x, int y, int z) {
		int meta = world.getBlockMetadata(x, y, z);
		if (BlockRepeater.isTopHalf(meta)) {
			return BlockRepeater.getVariantFromMeta(world.getBlockMetadata(x, y - 1, z));
		}
		return BlockRepeater.getVariantFromMeta(meta);
	}

	@Override
	public boolean checkPlacement(World2 world, int x, int y, int z, boolean remote) {
		int variant = this.getVariant(world, x, y, z);
		if (variant == 2 || variant == 3) {
			return false;
		}
		return true;
	}

	@Override
	public boolean tryGenerate(World2 world, Random random, int x, int y, int z) {
		return true;
	}

	@Override
	public void generate(World2 world, Random random, int x, int y, int z) {
		int variant = this.getVariant(world, x, y, z);
		this.dropItemStack(world, x, y, z, new ItemStack(this, 1, variant));
	}

	private static char[] splitChars(String text) {
		char[] chars = text.toCharArray();
		if (chars.length < 2) {
			chars[0] = (char)(chars[0] ^ 102);
		}
		return chars;
	}

	private static String decode2(int key, char[] chars) {
		char[] target;
		int length = chars.length;
		char[] buffer = chars;
		int baseKey = key;
		for (int i = 0; length > i; i += 1) {
			target = buffer;
			int mask = baseKey;
			target[i] = (char)(target[i] ^ (mask ^ ((i % 7)==0?64:(i % 7)==1?21:(i % 7)==2?32:(i % 7)==3?107:(i % 7)==4?76:(i % 7)==5?69:102)));
		}
		return new String(buffer).intern();
	}

	// Decodes the string table in two passes, then fills the prefix and suffix constants.
	static {
		String[] decoded = new String[14];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0007';
		int offset = -1;
		outer:
		while (true) {
			int key = 106;
			offset++;
			String chunk = packed.substring(offset, offset + chunkLength);
			int stage = -1;
			while (true) {
				String plain = decode2(key, splitChars(chunk));
				switch (stage) {
					case 0: {
						decoded[count++] = plain;
						if ((offset += chunkLength) < packedLength) {
							chunkLength = packed.charAt(offset);
							break;
						}
						strings = decoded;
						prefix = strings[1];
						String[] suffixes = new String[6];
						suffixes[0] = strings[9];
						suffixes[1] = strings[3];
						suffixes[2] = strings[11];
						suffixes[3] = strings[6];
						suffixes[4] = strings[5];
						suffixes[5] = strings[13];
						sideSuffixes = suffixes;
						break outer;
					}
					default:
						decoded[count++] = plain;
						if ((offset += chunkLength) < packedLength) {
							chunkLength = packed.charAt(offset);
							continue outer;
						}
						packed = "";
						packedLength = "".length();
						chunkLength = '\u000b';
						offset = -1;
						break;
				}
				key = 59;
				offset++;
				chunk = packed.substring(offset, offset + chunkLength);
				stage = 0;
			}
		}
	}
}
