package unnamed;

import java.util.List;

public class SixSidedIconBlock extends Block {
    public static final String[] iconNames;
    private static final String texturePrefix;

    private PointAccess[] sideIcons;

    public SixSidedIconBlock() {
        super(Material.MATERIAL_SAND);
        setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }

    @Override
    public PointAccess getIcon(int side, int meta) {
        int idx = meta >= 0 && meta < sideIcons.length ? meta : 0;
        return sideIcons[idx];
    }

    @Override
    public int damageDropped(int meta) {
        return meta;
    }

    @Override
    public void getSubItems(Item2 item, CreativeTabs tab, List list) {
        list.add(new ItemStack(item, 1, 0));
        list.add(new ItemStack(item, 1, 1));
        list.add(new ItemStack(item, 1, 2));
        list.add(new ItemStack(item, 1, 3));
        list.add(new ItemStack(item, 1, 4));
        list.add(new ItemStack(item, 1, 5));
    }

    @Override
    public void registerIcons(IIconRegister register) {
        int flowState = ControlFlags2.getDefaultSlot();
        this.sideIcons = new PointAccess[iconNames.length];
        int checkBound = flowState == 0 ? 0 : 1;
        int i = 0;
        while (checkBound != 0 || i < this.sideIcons.length) {
            if (checkBound != 0) {
                checkBound = 0;
            } else {
                this.sideIcons[i] = register.registerIcon(getTextureName() + "" + iconNames[i]);
                ++i;
                checkBound = 1;
            }
        }

    }

    // Decodes this class's string table.
    static {
        String[] decoded = new String[7];
        int count = 0;
        String source = "";
        int sourceLen = "".length();
        char chunkLen = '\u0006';
        int pos = -1;
        outer:
        while (true) {
            int key = 81;
            pos++;
            String chunk = source.substring(pos, pos + chunkLen);
            int stage = -1;
            while (true) {
                String value = decodeChars(key, prepareChars(chunk));
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((pos += chunkLen) < sourceLen) {
                            chunkLen = source.charAt(pos);
                            break;
                        }
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((pos += chunkLen) < sourceLen) {
                            chunkLen = source.charAt(pos);
                            continue outer;
                        }
                        source = "";
                        sourceLen = "".length();
                        chunkLen = '\u000b';
                        pos = -1;
                        break;
                }
                key = 82;
                pos++;
                chunk = source.substring(pos, pos + chunkLen);
                stage = 0;
            }
        }
        texturePrefix = decoded[5];
        iconNames = new String[]{decoded[6], decoded[0], decoded[1], decoded[4], decoded[3], decoded[2]};
    }

    private static char[] prepareChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x1d;
        }
        return chars;
    }

    private static String decodeChars(int key, char[] chars) {
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 87;
                    break;
                case 1:
                    mask = 22;
                    break;
                case 2:
                    mask = 68;
                    break;
                case 3:
                    mask = 1;
                    break;
                case 4:
                    mask = 118;
                    break;
                case 5:
                    mask = 12;
                    break;
                default:
                    mask = 29;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
