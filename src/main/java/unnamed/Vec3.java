package unnamed;

/**
 * A 3-vector representation
 */
public class Vec3
{
    /** X coordinate */
    public double x;

    /** Y coordinate */
    public double y;

    /** Z coordinate */
    public double z;
    private static final String SECOND_STRING;
    private static final String[] STRINGS;

    static
    {
        String[] decoded = new String[3];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0002';
        int position = -1;

        while (true)
        {
            position++;
            String value = decode(103, toChars(packed.substring(position, position + chunkLength)));
            decoded[count++] = value;

            if ((position += chunkLength) >= packedLength)
            {
                break;
            }

            chunkLength = packed.charAt(position);
        }

        STRINGS = decoded;
        SECOND_STRING = STRINGS[1];
    }

    /**
     * Returns a new vector with the specified components.
     */
    public static Vec3 create(double x, double y, double z)
    {
        return new Vec3(x, y, z);
    }

    /**
     * Creates a vector, turning negative zero components into positive zero.
     */
    protected Vec3(double x, double y, double z)
    {
        if (x == -0.0D)
        {
            x = 0.0D;
        }

        if (y == -0.0D)
        {
            y = 0.0D;
        }

        if (z == -0.0D)
        {
            z = 0.0D;
        }

        this.x = x;
        this.y = y;
        this.z = z;
    }

    protected Vec3 set(double x, double y, double z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    /**
     * Returns a vector representing this vector subtracted from the specified one.
     */
    public Vec3 subtract(Vec3 difference)
    {
        return create(difference.x - x, difference.y - y, difference.z - z);
    }

    /**
     * Normalizes the vector to a length of 1 (except if it is the zero vector)
     */
    public Vec3 normalize()
    {
        double length = MathHelper2.sqrtToFloat(x * x + y * y + z * z);
        return length < 1.0E-4D ? create(0.0D, 0.0D, 0.0D) : create(x / length, y / length, z / length);
    }

    /**
     * Returns the dot product of this vector and the specified vector.
     */
    public double dot(Vec3 other)
    {
        return x * other.x + y * other.y + z * other.z;
    }

    /**
     * Returns a vector representing the cross product of the two vectors.
     */
    public Vec3 cross(Vec3 other)
    {
        return create(y * other.z - z * other.y, z * other.x - x * other.z, x * other.y - y * other.x);
    }

    /**
     * Returns a new vector with the given components added; this vector is left unchanged.
     */
    public Vec3 add(double addX, double addY, double addZ)
    {
        return create(x + addX, y + addY, z + addZ);
    }

    /**
     * Calculates the distance to another vector.
     */
    public double distanceTo(Vec3 other)
    {
        double dx = other.x - x;
        double dy = other.y - y;
        double dz = other.z - z;
        return MathHelper2.sqrtToFloat(dx * dx + dy * dy + dz * dz);
    }

    /**
     * Calculates the squared distance to another vector.
     */
    public double distanceSquaredTo(Vec3 other)
    {
        double x = other.x - this.x;
        double y = other.y - this.y;
        double z = other.z - this.z;
        return x * x + y * y + z * z;
    }

    /**
     * Squared distance to a specific point.
     */
    public double distanceSquaredToPoint(double otherX, double otherY, double otherZ)
    {
        double x = otherX - this.x;
        double y = otherY - this.y;
        double z = otherZ - this.z;
        return x * x + y * y + z * z;
    }

    /**
     * Returns the length of the vector.
     */
    public double length()
    {
        return MathHelper2.sqrtToFloat(x * x + y * y + z * z);
    }

    /**
     * Returns the point on the segment from this vector to the given one whose X equals planeX, or null if the
     * segment is nearly parallel to that plane or does not reach it.
     */
    public Vec3 intersectXPlane(Vec3 other, double planeX)
    {
        double dx = other.x - x;
        double dy = other.y - y;
        double dz = other.z - z;

        if (dx * dx < 1.0000000116860974E-7D)
        {
            return null;
        }
        else
        {
            double t = (planeX - x) / dx;
            return t >= 0.0D && t <= 1.0D ? create(x + dx * t, y + dy * t, z + dz * t) : null;
        }
    }

    /**
     * Returns the point on the segment from this vector to the given one whose Y equals planeY, or null if the
     * segment is nearly parallel to that plane or does not reach it.
     */
    public Vec3 intersectYPlane(Vec3 other, double planeY)
    {
        double dx = other.x - x;
        double dy = other.y - y;
        double dz = other.z - z;

        if (dy * dy < 1.0000000116860974E-7D)
        {
            return null;
        }
        else
        {
            double t = (planeY - y) / dy;
            return t >= 0.0D && t <= 1.0D ? create(x + dx * t, y + dy * t, z + dz * t) : null;
        }
    }

    /**
     * Returns the point on the segment from this vector to the given one whose Z equals planeZ, or null if the
     * segment is nearly parallel to that plane or does not reach it.
     */
    public Vec3 intersectZPlane(Vec3 other, double planeZ)
    {
        double dx = other.x - x;
        double dy = other.y - y;
        double dz = other.z - z;

        if (dz * dz < 1.0000000116860974E-7D)
        {
            return null;
        }
        else
        {
            double t = (planeZ - z) / dz;
            return t >= 0.0D && t <= 1.0D ? create(x + dx * t, y + dy * t, z + dz * t) : null;
        }
    }

    /**
     * Returns a string representation of this vector.
     */
    @Override
    public String toString()
    {
        return "" + x + STRINGS[2] + y + STRINGS[0] + z + "";
    }

    /**
     * Rotates this vector around the x-axis.
     */
    public void rotateX(float rot)
    {
        float cos = MathHelper2.cosFast(rot);
        float sin = MathHelper2.sinFast(rot);
        set(x, y * cos + z * sin, z * cos - y * sin);
    }

    /**
     * Rotates this vector around the y-axis.
     */
    public void rotateY(float rot)
    {
        float cos = MathHelper2.cosFast(rot);
        float sin = MathHelper2.sinFast(rot);
        set(x * cos + z * sin, y, z * cos - x * sin);
    }

    /**
     * Rotates this vector around the z-axis.
     */
    public void rotateZ(float rot)
    {
        float cos = MathHelper2.cosFast(rot);
        float sin = MathHelper2.sinFast(rot);
        set(x * cos + y * sin, y * cos - x * sin, z);
    }

    private static char[] toChars(String text)
    {
        char[] chars = text.toCharArray();

        if (chars.length < 2)
        {
            chars[0] ^= 0x5d;
        }

        return chars;
    }

    /**
     * Restores a string from its masked form.
     */
    private static String decode(int key, char[] chars)
    {
        for (int index = 0; index < chars.length; index++)
        {
            int mask;

            switch (index % 7)
            {
                case 0:
                    mask = 19;
                    break;

                case 1:
                    mask = 46;
                    break;

                case 2:
                    mask = 42;
                    break;

                case 3:
                    mask = 9;
                    break;

                case 4:
                    mask = 104;
                    break;

                case 5:
                    mask = 106;
                    break;

                default:
                    mask = 93;
                    break;
            }

            chars[index] = (char)(chars[index] ^ (key ^ mask));
        }

        return new String(chars).intern();
    }
}
