package unnamed;

import org.lwjgl.opengl.GL11;

public class DirectionInfoRenderer extends AbstractOverlayRenderer
{
	public static DirectionInfoRenderer instance;
	private static final String labels[];
	
	public static DirectionInfoRenderer getInstance()
	{
		if (instance == null)
		{
			instance = new DirectionInfoRenderer();
		}
		
		return instance;
	}
	
	@Override
	public void render(TileEntity tileentity, double x, double y, double z, float partialTicks)
	{
		int textureId = ChestRenderer2.getTextureOffset();

		if (tileentity instanceof LinkTileEntity)
		{
			saveTextureBinding();
			
			Direction d = ((LinkTileEntity) tileentity).direction;
			Direction d2 = ((LinkTileEntity) tileentity).previousDirection;
			int glStates[][] = captureAndSetGlStates(new int[] {GL11.GL_BLEND, GL11.GL_LIGHTING }, null);
			LinkTileEntity t = (LinkTileEntity) tileentity;
			Vec3Pos coords = new Vec3Pos(0, x, y, z);
			
			for (Direction side : Direction.VALID_DIRECTIONS)
			{
				boolean isVertical = side == Direction.DOWN || side == Direction.UP;
				boolean isEmitter = t.getLinkY() != -1;
				
				if ((side == Direction.DOWN && side == Direction.UP) || !isEmitter || !isSideAllowed(t, side))
				{
					continue;
				}
				
				// render item overlay
				applyBrightness(t, side);
				
				ItemStack item = new ItemStack(Item2.getItemById(t.getLinkY()));
				renderItem(item, side, isVertical ? d2 : d, coords, 8.0f, 65.0, isVertical ? 64 : 75.0);
                renderLabel(describeContents(t), side, isVertical ? d2 : d, coords, 2f, 128.0, 10.0, 10, this.MODE_OPENING);
			}
			
			restoreGlStates(glStates);
			bindTextureId();
		}
	}

	protected boolean isSideAllowed(LinkTileEntity t, Direction side)
	{
		// override!
		return true;
	}
	
	protected String describeContents(LinkTileEntity t)
	{
		if (t.getLinkY() == -1)
		{
			return "";
		}

		String itemDisplay = null;
		int numDetectors = t.getLifetime();
		int numItems = t.getLinkX();

		if (numDetectors != 1)
		{
			int stacks = numItems / numDetectors;
			int rest = numItems % numDetectors;

			if (stacks > 0 && rest > 0)
			{
				itemDisplay = String.format(labels[1], stacks, numDetectors, rest);
			}
			else if (stacks == 0 && rest > 0)
			{
				itemDisplay = String.format(labels[3], rest);
			}
			else if (stacks > 0 && rest == 0)
			{
				itemDisplay = String.format(labels[0], stacks, numDetectors);
			}
			else if (numItems == 0)
			{
				itemDisplay = "";
			}
		}
		else if (numDetectors == 1)
		{
			itemDisplay = String.format(labels[2], numItems);
		}
		else
		{
			itemDisplay = "";
		}
		
		return itemDisplay;
	}

    private static String decodeString(int b, char[] scrambled) {
        int i = scrambled.length;
        char[] decoded = scrambled;
        int offset = b;
        for (int j = 0; j < i; ++j) {
            char ch;
            switch (j % 7) {
                case 0: {
                    ch = ']';
                    break;
                }
                case 1: {
                    ch = '6';
                    break;
                }
                case 2: {
                    ch = 'Q';
                    break;
                }
                case 3: {
                    ch = 'L';
                    break;
                }
                case 4: {
                    ch = '\u0004';
                    break;
                }
                case 5: {
                    ch = '\u0013';
                    break;
                }
                default: {
                    ch = 'q';
                    break;
                }
            }
            decoded[j] = (char)((char)(decoded[j] ^ offset) ^ ch);
        }
        return new String(decoded).intern();
    }
    
    private static char[] xorChars(final String input) {
        final char[] chars = input.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 'q';
        }
        return chars;
    }
    
    static {
        final String[] str = new String[4];
        String encoded = "";
        int pos = 0;
        final String key = "";
        int len = key.length();
        int keyChar = 5;
        int count = -1;
        // the first block is decoded with offset 42, the second one with offset 45
        outer:
        while (true) {
            int offset = 42;
            ++count;
            String part = encoded.substring(count, count + keyChar);
            int xxx = -1;
            while (true) {
                String decoded = decodeString(offset, xorChars(part));
                switch (xxx) {
                    case 0: {
                        str[pos++] = decoded;
                        count += keyChar;
                        if (count < len) {
                            keyChar = encoded.charAt(count);
                            break;
                        }
                        labels = str;
                        instance = null;
                        break outer;
                    }
                    default: {
                        str[pos++] = decoded;
                        count += keyChar;
                        if (count < len) {
                            keyChar = encoded.charAt(count);
                            continue outer;
                        }
                        encoded = "";
                        len = "".length();
                        keyChar = 2;
                        count = -1;
                        break;
                    }
                }
                offset = 45;
                ++count;
                part = encoded.substring(count, count + keyChar);
                xxx = 0;
            }
        }
    }
}
