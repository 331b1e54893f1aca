package unnamed;

/**
 * Frustum culling singleton. updateFrustum copies the projection and modelview matrices from
 * Config2, multiplies them into the inherited clip array, and extracts six unit-normal planes into
 * the inherited planes array. It then builds a variable-length plane set in planes2: it keeps each
 * base plane whose normal has a non-negative dot with the view direction, and adds edge planes
 * from intersectEdge where a neighbouring plane faces away. isBoxVisible tests boxes against those
 * planeCount rows, so updateFrustum, run by getInstance, has to come first. All arrays are mutable
 * instance state that every call overwrites.
 */
public class Frustum2 extends Frustum
{
    /**
     * Shared instance; getInstance refreshes it from the current matrices before returning it.
     */
    public static Frustum2 INSTANCE = new Frustum2();

    public float[] cornerBuffer = new float[6];
    /**
     * Ten rows of {a, b, c, d}; only the first planeCount rows are valid after an update.
     */
    public float[][] planes2 = new float[10][4];
    /**
     * Number of leading planes2 rows filled by the last updateFrustum or addPlane calls.
     */
    public int planeCount;
    public float[] matrix = new float[16];
    /**
     * Scratch space for the edge direction that intersectEdge computes first.
     */
    public float[] tmpVector = new float[4];

    @Override
    public boolean isBoxVisible(double d, double d1, double d2, double d3, double d4, double d5)
    {
        String[] b = ItemBase.getStrings();
        // with the strings set, the first plane is tested before the bound check
        boolean checkBounds = b == null;

        // A plane rejects the box only when all eight corners lie on or behind it. The corners are
        // the combinations of x from d or d3, y from d1 or d4, and z from d2 or d5. If no plane
        // rejects the box, it is reported visible.
        for (int i = 0; ; i++)
        {
            if (checkBounds && i >= planeCount)
            {
                return true;
            }
            checkBounds = true;
            float[] plane = planes2[i];

            // Example: plane {1, 0, 0, -5} with x from 0 to 4 gives at most 4 - 5 = -1 at every
            // corner, so the box is culled.
            if ((planeDistance(plane, d, d1, d2) <= 0.0) && (planeDistance(plane, d3, d1, d2) <= 0.0) && (planeDistance(plane, d, d4, d2) <= 0.0) && (planeDistance(plane, d3, d4, d2) <= 0.0) && (planeDistance(plane, d, d1, d5) <= 0.0) && (planeDistance(plane, d3, d1, d5) <= 0.0) && (planeDistance(plane, d, d4, d5) <= 0.0) && (planeDistance(plane, d3, d4, d5) <= 0.0))
            {
                return false;
            }
        }
    }

    public double planeDistance(float[] plane, double x, double y, double z)
    {
        // Signed distance: positive on the side the normal points to. It is a true distance only
        // when (a, b, c) has unit length, which setPlane ensures.
        return plane[0] * x + plane[1] * y + plane[2] * z + plane[3];
    }

    public double dot(float[] vec1, float[] vec2)
    {
        // Uses only the first three components, so a plane's d term is ignored; the products are
        // summed in double precision.
        return (double)vec1[0] * vec2[0] + (double)vec1[1] * vec2[1] + (double)vec1[2] * vec2[2];
    }

    public static Frustum getInstance()
    {
        // Each call recomputes every plane from Config2's current matrices.
        Frustum2.INSTANCE.updateFrustum();
        return Frustum2.INSTANCE;
    }

    public void normalizePlane(float[] plane)
    {
        // All four components are divided by the normal's length. There is no zero guard here, so
        // a zero normal yields non-finite values.
        float len = MathHelper2.sqrtFloat(plane[0] * plane[0] + plane[1] * plane[1] + plane[2] * plane[2]);
        plane[0] /= len;
        plane[1] /= len;
        plane[2] /= len;
        plane[3] /= len;
    }

    public void normalizeDirection(float[] dir)
    {
        float len = MathHelper2.sqrtFloat(dir[0] * dir[0] + dir[1] * dir[1] + dir[2] * dir[2]);
        // A zero vector is left as it is instead of being divided by zero.
        len = len != 0.0F ? len : 1.0F;
        dir[0] /= len;
        dir[1] /= len;
        dir[2] /= len;
    }

    public void setPlane(float[] plane, float a, float b, float c, float d)
    {
        // Dividing d along with the normal keeps the plane in place while making the normal unit
        // length; for example, (0, 0, 2, 4) becomes (0, 0, 1, 2).
        float len = (float)Math.sqrt(a * a + b * b + c * c);
        plane[0] = (a / len);
        plane[1] = (b / len);
        plane[2] = (c / len);
        plane[3] = (d / len);
    }

    public void copyVector(float[] dst, float[] src)
    {
        dst[0] = src[0];
        dst[1] = src[1];
        dst[2] = src[2];
        dst[3] = src[3];
    }

    public void cross(float[] out, float[] a, float[] b)
    {
        // out must be a separate array from a and b, because out[0] is written before a[0] and
        // b[0] are read for out[1] and out[2].
        out[0] = (a[1] * b[2] - a[2] * b[1]);
        out[1] = (a[2] * b[0] - a[0] * b[2]);
        out[2] = (a[0] * b[1] - a[1] * b[0]);
    }

    public void addPlane(float[] plane)
    {
        // Appends after the last valid row with no capacity check; a write past row 9 throws
        // ArrayIndexOutOfBoundsException.
        copyVector(planes2[(planeCount++)], plane);
    }

    public float length(float x, float y, float z)
    {
        return (float)Math.sqrt(x * x + y * y + z * z);
    }

    public float distance(float x1, float y1, float z1, float x2, float y2, float z2)
    {
        return length(x1 - x2, y1 - y2, z1 - z2);
    }

    public void intersectEdge(float[] out, float[] plane1, float[] plane2, float[] viewDir)
    {
        // tmpVector gets the direction of the line where the two planes meet. Crossing it with the
        // view direction gives the new plane's normal.
        cross(tmpVector, plane1, plane2);
        cross(out, tmpVector, viewDir);
        normalizeDirection(out);

        float planesDot = (float)dot(plane1, plane2);
        float outDot2 = (float)dot(out, plane2);
        // scale1 is the length of out's part perpendicular to plane2's normal, divided by the
        // length of plane1's normal's part perpendicular to plane2's. If the two normals are
        // parallel, the denominator is 0.
        float scale1 = distance(out[0], out[1], out[2], plane2[0] * outDot2, plane2[1] * outDot2, plane2[2] * outDot2) / distance(plane1[0], plane1[1], plane1[2], plane2[0] * planesDot, plane2[1] * planesDot, plane2[2] * planesDot);

        float outDot1 = (float)dot(out, plane1);

        // scale2 mirrors scale1 with the roles of the planes swapped.
        float scale2 = distance(out[0], out[1], out[2], plane1[0] * outDot1, plane1[1] * outDot1, plane1[2] * outDot1) / distance(plane2[0], plane2[1], plane2[2], plane1[0] * planesDot, plane1[1] * planesDot, plane1[2] * planesDot);
        // The new plane's offset is a weighted mix of the two source offsets, using those ratios
        // as weights.
        out[3] = (plane1[3] * scale1 + plane2[3] * scale2);
    }

    public void updateFrustum()
    {
        float[] projection = this.projection;
        float[] modelview = this.modelview;
        float[] clip = this.clip;
        float[][] planes = this.planes;
        // Copied into the inherited arrays, so the multiply below works on its own copies of
        // Config2's matrices.
        System.arraycopy(Config2.projectionMatrix, 0, projection, 0, 16);
        System.arraycopy(Config2.modelviewMatrix, 0, modelview, 0, 16);
        MatrixMath.multiplyMatrices(clip, modelview, projection);

        // The indices read clip column-major. clip[3], clip[7], clip[11] and clip[15] form the
        // fourth row. Planes 0 and 1 subtract and add the first row, planes 2 and 3 the second,
        // and planes 4 and 5 the third.
        setPlane(planes[0], clip[3] - clip[0], clip[7] - clip[4], clip[11] - clip[8], clip[15] - clip[12]);
        setPlane(planes[1], clip[3] + clip[0], clip[7] + clip[4], clip[11] + clip[8], clip[15] + clip[12]);
        setPlane(planes[2], clip[3] + clip[1], clip[7] + clip[5], clip[11] + clip[9], clip[15] + clip[13]);
        setPlane(planes[3], clip[3] - clip[1], clip[7] - clip[5], clip[11] - clip[9], clip[15] - clip[13]);
        setPlane(planes[4], clip[3] - clip[2], clip[7] - clip[6], clip[11] - clip[10], clip[15] - clip[14]);
        setPlane(planes[5], clip[3] + clip[2], clip[7] + clip[6], clip[11] + clip[10], clip[15] + clip[14]);

        // Each dot product's sign tells whether that plane's normal points along the view
        // direction (> 0), against it (< 0) or across it (0).
        float[] viewDir = Config2.viewDirection;
        float left = (float)dot(planes[0], viewDir);
        float right = (float)dot(planes[1], viewDir);
        float top = (float)dot(planes[2], viewDir);
        float bottom = (float)dot(planes[3], viewDir);
        float near = (float)dot(planes[4], viewDir);
        float far = (float)dot(planes[5], viewDir);
        // planes2 is rebuilt from scratch on each update.
        planeCount = 0;

        // A base plane is kept when its dot is >= 0. Only when it is strictly > 0 does it also get
        // an edge plane with each neighbour whose dot is < 0. Neighbours are the four planes other
        // than itself and its opposite. Example: left 0.3, top -0.2, bottom 0.1, near -0.5, far
        // 0.4 keeps left and adds its edges with top and near, giving 3 rows so far.
        if (left >= 0.0F)
        {
            copyVector(planes2[(planeCount++)], planes[0]);

            if (left > 0.0F)
            {
                if (top < 0.0F)
                {
                    intersectEdge(planes2[(planeCount++)], planes[0], planes[2], viewDir);
                }

                if (bottom < 0.0F)
                {
                    intersectEdge(planes2[(planeCount++)], planes[0], planes[3], viewDir);
                }

                if (near < 0.0F)
                {
                    intersectEdge(planes2[(planeCount++)], planes[0], planes[4], viewDir);
                }

                if (far < 0.0F)
                {
                    intersectEdge(planes2[(planeCount++)], planes[0], planes[5], viewDir);
                }
            }
        }

        if (right >= 0.0F)
        {
            copyVector(planes2[(planeCount++)], planes[1]);

            if (right > 0.0F)
            {
                if (top < 0.0F)
                {
                    intersectEdge(planes2[(planeCount++)], planes[1], planes[2], viewDir);
                }

                if (bottom < 0.0F)
                {
                    intersectEdge(planes2[(planeCount++)], planes[1], planes[3], viewDir);
                }

                if (near < 0.0F)
                {
                    intersectEdge(planes2[(planeCount++)], planes[1], planes[4], viewDir);
                }

                if (far < 0.0F)
                {
                    intersectEdge(planes2[(planeCount++)], planes[1], planes[5], viewDir);
                }
            }
        }

        // Top and bottom pair with left, right, near and far, using the same sign rules.
        if (top >= 0.0F)
        {
            copyVector(planes2[(planeCount++)], planes[2]);

            if (top > 0.0F)
            {
                if (left < 0.0F)
                {
                    intersectEdge(planes2[(planeCount++)], planes[2], planes[0], viewDir);
                }

                if (right < 0.0F)
                {
                    intersectEdge(planes2[(planeCount++)], planes[2], planes[1], viewDir);
                }

                if (near < 0.0F)
                {
                    intersectEdge(planes2[(planeCount++)], planes[2], planes[4], viewDir);
                }

                if (far < 0.0F)
                {
                    intersectEdge(planes2[(planeCount++)], planes[2], planes[5], viewDir);
                }
            }
        }

        if (bottom >= 0.0F)
        {
            copyVector(planes2[(planeCount++)], planes[3]);

            if (bottom > 0.0F)
            {
                if (left < 0.0F)
                {
                    intersectEdge(planes2[(planeCount++)], planes[3], planes[0], viewDir);
                }

                if (right < 0.0F)
                {
                    intersectEdge(planes2[(planeCount++)], planes[3], planes[1], viewDir);
                }

                if (near < 0.0F)
                {
                    intersectEdge(planes2[(planeCount++)], planes[3], planes[4], viewDir);
                }

                if (far < 0.0F)
                {
                    intersectEdge(planes2[(planeCount++)], planes[3], planes[5], viewDir);
                }
            }
        }

        // Near and far pair with the four side planes, using the same sign rules; this is the last
        // block to append rows.
        if (near >= 0.0F)
        {
            copyVector(planes2[(planeCount++)], planes[4]);

            if (near > 0.0F)
            {
                if (left < 0.0F)
                {
                    intersectEdge(planes2[(planeCount++)], planes[4], planes[0], viewDir);
                }

                if (right < 0.0F)
                {
                    intersectEdge(planes2[(planeCount++)], planes[4], planes[1], viewDir);
                }

                if (top < 0.0F)
                {
                    intersectEdge(planes2[(planeCount++)], planes[4], planes[2], viewDir);
                }

                if (bottom < 0.0F)
                {
                    intersectEdge(planes2[(planeCount++)], planes[4], planes[3], viewDir);
                }
            }
        }

        if (far >= 0.0F)
        {
            copyVector(planes2[(planeCount++)], planes[5]);

            if (far > 0.0F)
            {
                if (left < 0.0F)
                {
                    intersectEdge(planes2[(planeCount++)], planes[5], planes[0], viewDir);
                }

                if (right < 0.0F)
                {
                    intersectEdge(planes2[(planeCount++)], planes[5], planes[1], viewDir);
                }

                if (top < 0.0F)
                {
                    intersectEdge(planes2[(planeCount++)], planes[5], planes[2], viewDir);
                }

                if (bottom < 0.0F)
                {
                    intersectEdge(planes2[(planeCount++)], planes[5], planes[3], viewDir);
                }
            }
        }
    }
}
