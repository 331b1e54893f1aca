package unnamed;

import java.util.List;

public class VariantBlock3 extends BlockLeavesBase {

    //texture types
    public static final String[][] variantNames;

    public static final String[] subtypeNames;

    private static final String spareName;

    // decodes the packed, obfuscated name table
    static {
        String[] decoded = new String[7];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u0007';
        int pos = -1;
        outer: while (true) {
            int key = 45;
            pos++;
            String chunk = packed.substring(pos, pos + chunkLength);
            int stage = -1;
            while (true) {
                String value = decode(key, toKeyedChars(chunk));
                switch (stage) {
                    case 0:
                        {
                            decoded[count++] = value;
                            if ((pos += chunkLength) < packedLength) {
                                chunkLength = packed.charAt(pos);
                                break;
                            }
                            spareName = decoded[1];
                            variantNames = new String[][]{{decoded[2], decoded[5]}, {decoded[3], decoded[4]}};
                            subtypeNames = new String[]{decoded[6], decoded[0]};
                            break outer;
                        }
                    default:
                        decoded[count++] = value;
                        if ((pos += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(pos);
                            continue outer;
                        }
                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\u000e';
                        pos = -1;
                        break;
                }
                key = 65;
                pos++;
                chunk = packed.substring(pos, pos + chunkLength);
                stage = 0;
            }
        }
    }

    @Override
    protected void dropExtra(World2 w, int x, int y, int z, int opaqueState, int fortune) {
        if ((opaqueState & 3) == 1 && w.random.nextInt(fortune) == 0) {
            this.dropBlockAsItem(w, x, y, z, new ItemStack(Items.APPLE, 1, 0));
        }
    }

    @Override
    public int damageDropped(int pass) {
        return super.damageDropped(pass) + 4;
    }

    @Override
    public int getSubtype(World2 w, int x, int y, int z) {
        return w.getBlockMeta(x, y, z) & 3;
    }

    @Override
    public PointAccess getModel(int side, int meta) {
        return frames[stage][(meta & 3) == 1 ? 1 : 0];
    }

    @Override
    public void addSubItems(Item2 item, CreativeTabs tab, List list) {
        list.add(new ItemStack(item, 1, 0));
        list.add(new ItemStack(item, 1, 1));
    }

    @Override
    public void registerIcons(IIconRegister reg) {
        for (int meta = 0; meta < variantNames.length; ++meta) {
            frames[meta] = new PointAccess[variantNames[meta].length];

            for (int pass = 0; pass < variantNames[meta].length; ++pass) {
                frames[meta][pass] = reg.registerIcon(variantNames[meta][pass]);
            }
        }
    }

    @Override
    public String[] getVariants() {
        return subtypeNames;
    }

    // prepares an obfuscated string constant for decoding
    private static char[] toKeyedChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x36;
        }
        return chars;
    }

    // XOR-decodes an obfuscated string constant
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 94;
                    break;
                case 1:
                    mask = 1;
                    break;
                case 2:
                    mask = 38;
                    break;
                case 3:
                    mask = 25;
                    break;
                case 4:
                    mask = 45;
                    break;
                case 5:
                    mask = 89;
                    break;
                default:
                    mask = 54;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
