package unnamed;

/**
 * The colour that a block shows on a map: its index in the map's colour table and its RGB value,
 * drawn in four shades.
 */
public class DropType {
    public static final DropType[] colorTable = new DropType[64];

    public static final DropType airColor = new DropType(0, 0);
    public static final DropType DEFAULT = new DropType(1, 0x6FA040);
    public static final DropType STANDARD = new DropType(2, 0xE8DCA0);
    public static final DropType BRIGHT = new DropType(3, 0xB0B0B0);
    public static final DropType FIRE = new DropType(4, 0xF01010);
    public static final DropType TRANSLUCENT = new DropType(5, 0x9898F0);
    public static final DropType PERSISTENT = new DropType(6, 0x989898);
    public static final DropType DURABLE = new DropType(7, 0x108010);
    public static final DropType SINGLE = new DropType(8, 0xF8F8F8);
    public static final DropType REPLACEABLE = new DropType(9, 0x9CA0B0);
    public static final DropType OPEN = new DropType(10, 0x8A6448);
    public static final DropType DENSE = new DropType(11, 0x686868);
    public static final DropType waterColor = new DropType(12, 0x3848F0);
    public static final DropType COMBUSTIBLE = new DropType(13, 0x80683C);
    public static final DropType NON_SOLID = airColor;
    public static final DropType PASSABLE = DEFAULT;
    public static final DropType FIXED = DENSE;
    public static final DropType NORMAL = DENSE;
    public static final DropType SELF = COMBUSTIBLE;
    public static final DropType SEED = DENSE;
    public static final DropType defaultType = DENSE;
    public static final DropType TYPE_ONE = DENSE;
    public static final DropType TYPE_TWO = COMBUSTIBLE;

    /** The colours of the sixteen dye colours, by metadata. */
    private static final DropType[] DYES = new DropType[16];
    private static final int[] DYE_VALUES = {
        0xF0F0F0, 0xE08030, 0xC040C0, 0x70A0E0, 0xE8E040, 0x80D020, 0xF090B0, 0x505050,
        0xA0A0A0, 0x4088A0, 0x8040B0, 0x3050B0, 0x705030, 0x608030, 0xA03030, 0x202020
    };

    static {
        for (int i = 0; i < 16; ++i) {
            DYES[i] = new DropType(14 + i, DYE_VALUES[i]);
        }
    }

    public final int colorIndex;
    public final int colorValue;

    private DropType(int index, int color) {
        if (colorTable[index] != null) {
            throw new IllegalArgumentException("Colour " + index + " is already taken");
        }
        this.colorIndex = index;
        this.colorValue = color;
        colorTable[index] = this;
    }

    /** The colour of the dye with the given metadata. */
    public static DropType forMeta(int meta) {
        return DYES[meta & 15];
    }

    /** The ARGB value of the colour in the given shade: 0 and 1 darker, 2 the plain colour, 3 the darkest. */
    public int getColor(int shade) {
        int factor = shade == 3 ? 140 : shade == 2 ? 255 : shade == 1 ? 217 : 178;
        int r = (this.colorValue >> 16 & 255) * factor / 255;
        int g = (this.colorValue >> 8 & 255) * factor / 255;
        int b = (this.colorValue & 255) * factor / 255;
        return 0xFF000000 | r << 16 | g << 8 | b;
    }
}
