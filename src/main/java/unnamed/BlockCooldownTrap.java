package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public class BlockCooldownTrap
extends AttachableBlock {

	private Map cooldownEnds;
	private Map hitCounts;
	private PointAccess iconTop;
	private PointAccess iconBottom;
	private static final String[] strings;

	public BlockCooldownTrap() {
		super(strings[4], Material.MATERIAL_GRAVEL, false);
		this.setBlockName(strings[3]);
		this.setTextureName(strings[3]);
		this.setHardness(2.5f);
		this.setCreativeTab(CreativeTabs.buildingBlocks);
		this.cooldownEnds = Maps.newHashMap();
		this.hitCounts = Maps.newHashMap();
	}

	@Override
	public void registerIcons(IIconRegister iconRegister) {
		this.blockIcon = iconRegister.registerIcon(this.getTextureName() + strings[2]);
		Entity[] scratch = BlockFinder.getScratch();
		this.iconTop = iconRegister.registerIcon(this.getTextureName() + strings[1]);
		Entity[] scratchCopy = scratch;
		this.iconBottom = iconRegister.registerIcon(this.getTextureName() + strings[0]);
		if (Entity.getFlag() != 0) {
			BlockFinder.setScratch(new Entity[2]);
		}
	}

	@Override
	public PointAccess getIcon(int side, int meta) {
		if (side == 1) {
			return this.iconTop;
		}
		if (side == 0) {
			return this.iconBottom;
		}
		return this.blockIcon;
	}

	@Override
	public AxisAlignedBB getCollisionBoundingBox(World2 world, int x, int y, int z) {
		return AxisAlignedBB.getBoundingBox(x, y, z, x + 1, y + 1 - 0.125f, z + 1);
	}

	@Override
	public void onEntityCollidedWithBlock(World2 world, int x, int y, int z, Entity entity) {
		Entity[] scratch = BlockFinder.getScratch();
		BooleanSettingTag settingTag = BlockFinder.getInstance().findBlock(world, x, z);
		Entity[] scratchCopy = scratch;
		if (settingTag == null) return;
		if (!settingTag.isEnabled()) return;
		if (!settingTag.hasAmount()) return;
		if (!(entity instanceof Monster)) return;
		if (entity instanceof AbstractPlayer) return;
		String key = x + "" + y + "" + z;
		Monster monster = (Monster)entity;
		if (this.cooldownEnds.containsKey(key)) {
			if ((Long)this.cooldownEnds.get(key) - System.currentTimeMillis() > 0L) return;
			int hits = (Integer)this.hitCounts.get(key);
			monster.attackEntityFrom(Operation.ANY, 3.0f);
			monster.hurtResistantTime = 100;
			this.cooldownEnds.put(key, System.currentTimeMillis() + 100L);
			if (hits >= 20) {
				settingTag.consumeOne();
				this.hitCounts.put(key, 0);
				if (scratchCopy == null) return;
			}
			this.hitCounts.put(key, hits + 1);
			if (scratchCopy == null) return;
		}
		this.cooldownEnds.put(key, System.currentTimeMillis() + 100L);
		this.hitCounts.put(key, 1);
		monster.attackEntityFrom(Operation.ANY, 3.0f);
		monster.hurtResistantTime = 100;
	}

	private static char[] splitChars(String text) {
		char[] chars = text.toCharArray();
		if (chars.length < 2) {
			chars[0] = (char)(chars[0] ^ 55);
		}
		return chars;
	}

	private static String decode(int key, char[] chars) {
		char[] target;
		int length = chars.length;
		char[] buffer = chars;
		int baseKey = key;
		for (int i = 0; length > i; i += 1) {
			target = buffer;
			int mask = baseKey;
			target[i] = (char)(target[i] ^ (mask ^ ((i % 7)==0?99:(i % 7)==1?40:(i % 7)==2?93:(i % 7)==3?63:(i % 7)==4?94:(i % 7)==5?52:55)));
		}
		return new String(buffer).intern();
	}

	// Decodes the string table in two passes.
	static {
		String[] decoded = new String[5];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0007';
		int offset = -1;
		outer:
		while (true) {
			int key = 105;
			offset++;
			String chunk = packed.substring(offset, offset + chunkLength);
			int stage = -1;
			while (true) {
				String plain = decode(key, splitChars(chunk));
				switch (stage) {
					case 0:
						decoded[count++] = plain;
						if ((offset += chunkLength) < packedLength) {
							chunkLength = packed.charAt(offset);
							break;
						}
						strings = decoded;
						break outer;
					default:
						decoded[count++] = plain;
						if ((offset += chunkLength) < packedLength) {
							chunkLength = packed.charAt(offset);
							continue outer;
						}
						packed = "";
						packedLength = "".length();
						chunkLength = '\u0006';
						offset = -1;
						break;
				}
				key = 24;
				offset++;
				chunk = packed.substring(offset, offset + chunkLength);
				stage = 0;
			}
		}
	}
}
