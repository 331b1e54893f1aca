package unnamed;

public class NoteBlock extends SlotContainer {
	private static final String name;

	private static final String[] strings;

	// Builds the string table from two encoded texts; each following part length is stored in the encoded text
	static {
		String[] decoded = new String[8];
		int count = 0;
		String encoded = "";
		int length = "".length();
		char partLength = '\u0005';
		int offset = -1;

		outer:
		while(true) {
			int key = 57;
			++offset;
			String part = encoded.substring(offset, offset + partLength);
			int phase = -1;

			while(true) {
				String value = decodeString(key, decodeChars(part));
				switch(phase) {
				case 0:
					decoded[count++] = value;
					if((offset += partLength) < length) {
						partLength = encoded.charAt(offset);
						break;
					}

					strings = decoded;
					name = strings[6];
					break outer;
				default:
					decoded[count++] = value;
					if((offset += partLength) < length) {
						partLength = encoded.charAt(offset);
						continue outer;
					}

					encoded = "";
					length = "".length();
					partLength = '\u000b';
					offset = -1;
					break;
				}

				key = 121;
				++offset;
				part = encoded.substring(offset, offset + partLength);
				phase = 0;
			}
		}
	}

	public NoteBlock() {
		super(Material.MATERIAL_SAND);
		this.setCreativeTab(CreativeTabs.featherFalling);
	}

	@Override
	public void onNeighborBlockChange(World2 world, int x, int y, int z, Block block) {
		boolean powered = world.isBlockPowered(x, y, z);
		RedstoneTileEntity tileEntity = (RedstoneTileEntity)world.getTileEntity(x, y, z);
		if(tileEntity != null && tileEntity.powered != powered) {
			if(powered) {
				tileEntity.updateRedstone(world, x, y, z);
			}

			tileEntity.powered = powered;
		}
	}

	@Override
	public boolean onBlockActivated(World2 world, int x, int y, int z, AbstractPlayer player, int side, float hitX, float hitY, float hitZ) {
		if(world.isRemote) {
			return true;
		} else {
			RedstoneTileEntity tileEntity = (RedstoneTileEntity)world.getTileEntity(x, y, z);
			if(tileEntity != null) {
				tileEntity.advanceLevel();
				tileEntity.updateRedstone(world, x, y, z);
			}

			return true;
		}
	}

	@Override
	public void onBlockClicked(World2 world, int x, int y, int z, AbstractPlayer player) {
		if(!world.isRemote) {
			RedstoneTileEntity tileEntity = (RedstoneTileEntity)world.getTileEntity(x, y, z);
			if(tileEntity != null) {
				tileEntity.updateRedstone(world, x, y, z);
			}
		}
	}

	@Override
	public TileEntity resolve(World2 world, int meta) {
		return new RedstoneTileEntity();
	}

	@Override
	public boolean onBlockEventReceived(World2 world, int x, int y, int z, int eventId, int eventParam) {
		float pitch = (float)Math.pow(2.0D, (double)(eventParam - 12) / 12.0D);
		String instrument = strings[4];
		if(eventId == 1) {
			instrument = strings[3];
		}

		if(eventId == 2) {
			instrument = strings[7];
		}

		if(eventId == 3) {
			instrument = strings[2];
		}

		if(eventId == 4) {
			instrument = strings[1];
		}

		world.playSoundEffect((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, strings[0] + instrument, 3.0F, pitch);
		world.spawnParticle(strings[5], (double)x + 0.5D, (double)y + 1.2D, (double)z + 0.5D, (double)eventParam / 24.0D, 0.0D, 0.0D);
		return true;
	}

	private static char[] decodeChars(String text) {
		char[] chars = text.toCharArray();
		if(chars.length < 2) {
			chars[0] ^= 2;
		}

		return chars;
	}

	// XORs each char with the key and a mask chosen by its position
	private static String decodeString(int key, char[] chars) {
		int length = chars.length;
		for(int index = 0; index < length; ++index) {
			int mask;
			switch(index % 7) {
			case 0:
				mask = 10;
				break;
			case 1:
				mask = 35;
				break;
			case 2:
				mask = 17;
				break;
			case 3:
				mask = 77;
				break;
			case 4:
				mask = 78;
				break;
			case 5:
				mask = 50;
				break;
			default:
				mask = 2;
			}

			chars[index] = (char)(chars[index] ^ (key ^ mask));
		}

		return (new String(chars)).intern();
	}
}
