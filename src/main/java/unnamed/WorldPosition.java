/*
 * Adapts a world and one integer block position to Region: size and origin are looked up in the
 * world at that position on each call, while the coordinate getters return the stored integers or
 * those integers plus 0.5, the centre of the block.
 */
package unnamed;

public class WorldPosition implements Region {

    private final World2 world;
    private final int x;
    private final int y;
    private final int z;
	
	public WorldPosition(World2 world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	/**
	 * Reads the block metadata on every call rather than caching it, so the value follows later
	 * world changes.
	 */
	@Override
	public int getSize() {
		return world.getBlockMetadata(x, y, z);
	}

	@Override
	public TileEntity getOrigin() {
		return world.getTileEntity(x, y, z);
	}

	@Override
	public World2 getWorld() {
		return this.world;
	}

	@Override
	public double getX() {
		return x+0.5;
	}

	@Override
	public double getZ() {
		return y+0.5;
	}

	@Override
	public double getY() {
		return z+0.5;
	}

	@Override
	public int getFirstCoord() {
		return x;
	}

	@Override
	public int getSecondCoord() {
		return y;
	}

	@Override
	public int getThirdCoord() {
		return z;
	}

    /**
     * Computed once at class load through toXorChars and decodeString; the static block only
     * copies it into a local.
     */
    private static final String label = decodeString(124, toXorChars(""));
	
	static
    {
        String labelCopy = label;
    }

    private static char[] toXorChars(String str1)
    {
        char[] chars = str1.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 0x61;
        }
        return chars;
    }

    /**
     * XORs each char in place with key2 XOR a mask picked by its index mod 7, so the masks repeat
     * every seven chars, then returns the interned string.
     */
    private static String decodeString(int key2, char[] chars)
    {
        for (int length = chars.length, index = 0; index < length; ++index)
        {
            switch (index % 7)
            {
                case 0:
                    chars[index] = (char)(chars[index] ^ (key2 ^ 0x15));
                    break;

                case 1:
                    chars[index] = (char)(chars[index] ^ (key2 ^ 0x7F));
                    break;

                case 2:
                    chars[index] = (char)(chars[index] ^ (key2 ^ 0x13));
                    break;

                case 3:
                    chars[index] = (char)(chars[index] ^ (key2 ^ 0x51));
                    break;

                case 4:
                    chars[index] = (char)(chars[index] ^ (key2 ^ 0x2B));
                    break;

                case 5:
                    chars[index] = (char)(chars[index] ^ (key2 ^ 0x18));
                    break;

                default:
                    chars[index] = (char)(chars[index] ^ (key2 ^ 0x61));
                    break;
            }
        }
        return (new String(chars)).intern();
    }
}
