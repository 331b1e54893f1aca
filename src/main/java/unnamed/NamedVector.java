package unnamed;

public class NamedVector
{
    private String name;
    private double x;
    private double y;
    private double z;
    private static final String[] ENCODED_STRINGS;

    static {
        final String[] strings = new String[4];
        int count = 0;
        String packed = "";
        int length = "".length();
        char segmentLength = '\u0004';
        int index = -1;
        int key = 126;
        boolean secondPass = false;
        // Two packed sources of length-prefixed segments, decoded with different keys.
        while (true) {
            ++index;
            final String segment = packed.substring(index, index + segmentLength);
            strings[count++] = decode(key, toChars(segment));
            if ((index += segmentLength) < length) {
                segmentLength = packed.charAt(index);
                continue;
            }
            if (secondPass) {
                break;
            }
            packed = "";
            length = "".length();
            segmentLength = '\u0004';
            index = -1;
            key = 122;
            secondPass = true;
        }
        ENCODED_STRINGS = strings;
    }
    
    public NamedVector(final String name, final double x, final double y, final double z) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
    }
    
    public String getName() {
        return this.name;
    }
    
    public double getX() {
        return this.x;
    }
    
    public double getY() {
        return this.y;
    }
    
    public double getZ() {
        return this.z;
    }
    
    public void setName(final String name) {
        this.name = name;
    }
    
    public void setX(final double x) {
        this.x = x;
    }
    
    public void setY(final double y) {
        this.y = y;
    }
    
    public void setZ(final double z) {
        this.z = z;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof NamedVector)) {
            return false;
        }
        final NamedVector namedVector = (NamedVector)o;
        if (!namedVector.canEqual(this)) {
            return false;
        }
        if (Double.compare(this.getX(), namedVector.getX()) != 0) {
            return false;
        }
        if (Double.compare(this.getY(), namedVector.getY()) != 0) {
            return false;
        }
        if (Double.compare(this.getZ(), namedVector.getZ()) != 0) {
            return false;
        }
        final String s = this.getName();
        final String s2 = namedVector.getName();
        if (s == null) {
            if (s2 == null) {
                return true;
            }
        }
        else if (s.equals(s2)) {
            return true;
        }
        return false;
    }
    
    protected boolean canEqual(final Object o) {
        return o instanceof NamedVector;
    }
    
    @Override
    public int hashCode() {
        final int n = 1;
        long n2 = Double.doubleToLongBits(this.getX());
        int n3 = n * 59 + (int)(n2 ^ n2 >>> 32);
        n2 = Double.doubleToLongBits(this.getY());
        n3 = n3 * 59 + (int)(n2 ^ n2 >>> 32);
        n2 = Double.doubleToLongBits(this.getZ());
        n3 = n3 * 59 + (int)(n2 ^ n2 >>> 32);
        final String s = this.getName();
        return n3 * 59 + ((s == null) ? 43 : s.hashCode());
    }
    
    @Override
    public String toString() {
        final String[] array = NamedVector.ENCODED_STRINGS;
        return new StringBuilder(array[3]).append(this.getName()).append(array[2]).append(this.getX()).append(array[0]).append(this.getY()).append(array[1]).append(this.getZ()).append("").toString();
    }

    private static char[] toChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x61;
        }
        return chars;
    }

    // Decodes a string constant stored in scrambled form.
    private static String decode(final int key, final char[] chars) {
        for (int i = 0; i < chars.length; ++i) {
            int n;
            switch (i % 7) {
                case 0: {
                    n = 38;
                    break;
                }
                case 1: {
                    n = 69;
                    break;
                }
                case 2: {
                    n = 5;
                    break;
                }
                case 3: {
                    n = 77;
                    break;
                }
                case 4: {
                    n = 3;
                    break;
                }
                case 5: {
                    n = 8;
                    break;
                }
                default: {
                    n = 97;
                    break;
                }
            }
            chars[i] ^= (char)(key ^ n);
        }
        return new String(chars).intern();
    }
}
