package unnamed;

import java.util.ArrayList;

public class PaintingEntity
extends HangingEntity {

	public PaintingType variant;
	private static final String[] lookupStrings;
	private static final String idKey;

	public PaintingEntity(World2 world) {
		super(world);
	}

	public PaintingEntity(World2 world, int x, int y, int z, int facing) {
		super(world, x, y, z, facing);
		ArrayList list = new ArrayList();
		Entity[] sharedEntities = EntityMinecart.getSharedEntities();
		PaintingType[] types = PaintingType.values();
		int count = types.length;
		// Without shared entities the first type is tried before the bound is checked.
		boolean skipCheck = sharedEntities == null;
		for(int i = 0; skipCheck || i < count; i++) {
			skipCheck = false;
			PaintingType type = types[i];
			this.variant = type;
			this.setFacing(facing);
			if(this.canPlace()) {
				list.add(type);
			}
		}
		if(!list.isEmpty()) {
			this.variant = (PaintingType)list.get(this.random.nextInt(list.size()));
		}
		this.setFacing(facing);
	}

	public PaintingEntity(World2 world, int x, int y, int z, int facing, String title) {
		this(world, x, y, z, facing);
		Entity[] sharedEntities = EntityMinecart.getSharedEntities();
		PaintingType[] types = PaintingType.values();
		int count = types.length;
		boolean skipCheck = sharedEntities == null;
		for(int i = 0; skipCheck || i < count; i++) {
			skipCheck = false;
			PaintingType type = types[i];
			if(type.title.equals(title)) {
				this.variant = type;
				if(sharedEntities != null) {
					break;
				}
			}
		}
		this.setFacing(facing);
	}

	@Override
	public void writeCustomData(NBTTagCompound nbt) {
		nbt.setString(lookupStrings[2], this.variant.title);
		super.writeCustomData(nbt);
	}

	@Override
	public void readCustomData(NBTTagCompound nbt) {
		String title = nbt.getString(lookupStrings[1]);
		Entity[] sharedEntities = EntityMinecart.getSharedEntities();
		PaintingType[] types = PaintingType.values();
		int count = types.length;
		boolean skipCheck = sharedEntities == null;
		for(int i = 0; skipCheck || i < count; i++) {
			skipCheck = false;
			PaintingType type = types[i];
			if(type.title.equals(title)) {
				this.variant = type;
			}
		}
		if(this.variant == null) {
			this.variant = PaintingType.Kebab;
		}
		super.readCustomData(nbt);
	}

	@Override
	public int getWidthPixels() {
		return this.variant.sizeX;
	}

	@Override
	public int getHeightPixels() {
		return this.variant.sizeY;
	}

	@Override
	public void onBroken(Entity entity) {
		if(entity instanceof AbstractPlayer && ((AbstractPlayer)entity).abilities.isCreativeMode) {
			return;
		}
		this.entityDropItem(new ItemStack(Items.painting), 0.0F);
	}

	private static char[] toXorChars(String s) {
		char[] chars = s.toCharArray();
		if(chars.length < 2) {
			chars[0] = (char)(chars[0] ^ 56);
		}
		return chars;
	}

	private static String xorDecode(int key, char[] chars) {
		int mask;
		int length = chars.length;

		for(int index = 0; length > index; ++index) {
			char current = chars[index];
			switch(index % 7) {
			case 0:
				mask = 125;
				break;
			case 1:
				mask = 95;
				break;
			case 2:
				mask = 4;
				break;
			case 3:
				mask = 82;
				break;
			case 4:
				mask = 72;
				break;
			case 5:
				mask = 28;
				break;
			default:
				mask = 56;
			}

			chars[index] = (char)(current ^ key ^ mask);
		}

		return (new String(chars)).intern();
	}

	static {
		// Decodes the packed string table.
		String[] strings = new String[3];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u000b';
		int index = -1;
		while(true) {
			index++;
			String decoded = xorDecode(114, toXorChars(packed.substring(index, index + chunkLength)));
			strings[count++] = decoded;
			if((index += chunkLength) >= packedLength) {
				break;
			}
			chunkLength = packed.charAt(index);
		}
		lookupStrings = strings;
		idKey = lookupStrings[0];
	}
}
