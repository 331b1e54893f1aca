package unnamed;

import java.util.List;

public class SidedIconBlock extends Block {
    public static final String[] iconNames;
    private static final String[] overlayIconNames;
    private static final String texturePrefix;
    private static final String[] decodedStrings;

    private PointAccess[] sideIcons;
    private PointAccess topIcon;
    private PointAccess bottomIcon;

    public SidedIconBlock() {
        super(Material.MATERIAL_GRAVEL);
        setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }

    @Override
    public PointAccess getIcon(int side, int meta) {
        if (side == 1 || (side == 0 && (meta == 1 || meta == 2))) {
            return topIcon;
        }
        if (side == 0) {
            return bottomIcon;
        }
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
    }

    @Override
    public void registerIcons(IIconRegister register) {
        sideIcons = new PointAccess[overlayIconNames.length];
        for (int i = 0; i < sideIcons.length; ++i) {
            sideIcons[i] = register.registerIcon(getTextureName() + "" + overlayIconNames[i]);
        }

        topIcon = register.registerIcon(getTextureName() + decodedStrings[8]);
        bottomIcon = register.registerIcon(getTextureName() + decodedStrings[6]);
    }

    // Decodes this class's string table.
    static {
        String[] decoded = new String[9];
        int count = 0;
        String source = "";
        int sourceLen = "".length();
        char chunkLen = '\u000b';
        int pos = -1;
        outer:
        while (true) {
            int key = 65;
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
                        chunkLen = '\u0006';
                        pos = -1;
                        break;
                }
                key = 114;
                pos++;
                chunk = source.substring(pos, pos + chunkLen);
                stage = 0;
            }
        }
        decodedStrings = decoded;
        texturePrefix = decodedStrings[0];
        iconNames = new String[]{decodedStrings[1], decodedStrings[5], decodedStrings[3]};
        overlayIconNames = new String[]{decodedStrings[7], decodedStrings[2], decodedStrings[4]};
    }

    private static char[] prepareChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x77;
        }
        return chars;
    }

    private static String decodeChars(int key, char[] chars) {
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 13;
                    break;
                case 1:
                    mask = 29;
                    break;
                case 2:
                    mask = 98;
                    break;
                case 3:
                    mask = 43;
                    break;
                case 4:
                    mask = 71;
                    break;
                case 5:
                    mask = 85;
                    break;
                default:
                    mask = 119;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
