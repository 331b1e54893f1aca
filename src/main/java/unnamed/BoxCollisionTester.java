/*
 * Tests axis-aligned boxes against a Frustum after shifting them by an offset supplied through
 * onMove. Each check subtracts the stored offset from both corners before handing them to the
 * frustum, so onMove must run first or the offsets stay 0.0. canEnter answers with the frustum's
 * visibility test and canLeave with its containment test; canLeave also bumps a shared Entity
 * counter when the Frustum tag is null.
 */
package unnamed;

public class BoxCollisionTester implements PositionListener
{
    public Frustum collisionWorld;
    /**
     * Offset from the latest onMove call, subtracted from every box coordinate; zero until the
     * first call.
     */
    public double offsetX;
    public double offsetY;
    public double offsetZ;
    private static final String tag;
    
    static {
        tag = decodeString(80, decodeChars(""));
        final String s = BoxCollisionTester.tag;
    }
    
    public BoxCollisionTester(final Frustum collisionWorld) {
        this.collisionWorld = ActiveFrustum.getFrustum();
        this.collisionWorld = collisionWorld;
    }
    
    /**
     * Binds whatever frustum ActiveFrustum returns at construction; the field is public and can be
     * reassigned later.
     */
    public BoxCollisionTester() {
        this.collisionWorld = ActiveFrustum.getFrustum();
    }
    
    @Override
    public void onMove(final double offsetX, final double offsetY, final double offsetZ) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
    }
    
    /**
     * Corners come min then max; with offset (10,0,-5), a box from (12,64,0) to (13,65,1) is
     * tested as (2,64,5) to (3,65,6).
     */
    public boolean intersectsBox(final double n, final double n2, final double n3, final double n4, final double n5, final double n6) {
        Frustum.getTag();
        final boolean boxVisible = this.collisionWorld.isBoxVisible(n - this.offsetX, n2 - this.offsetY, n3 - this.offsetZ, n4 - this.offsetX, n5 - this.offsetY, n6 - this.offsetZ);
        if (Entity.getMode() == 0) {
            Frustum.setTag("");
        }
        return boxVisible;
    }
    
    @Override
    public boolean canEnter(final AxisAlignedBB axisAlignedBB) {
        return this.intersectsBox(axisAlignedBB.minX, axisAlignedBB.minY, axisAlignedBB.minZ, axisAlignedBB.maxX, axisAlignedBB.maxY, axisAlignedBB.maxZ);
    }
    
    /**
     * Same translation as intersectsBox, but asks isBoxInside; the tag is read before the test, so
     * the counter step depends on its state at entry.
     */
    public boolean intersectsBoxCounted(final double n, final double n2, final double n3, final double n4, final double n5, final double n6) {
        final String tag = Frustum.getTag();
        final boolean boxInside = this.collisionWorld.isBoxInside(n - this.offsetX, n2 - this.offsetY, n3 - this.offsetZ, n4 - this.offsetX, n5 - this.offsetY, n6 - this.offsetZ);
        if (tag == null) {
            Entity.setCounter(Entity.getCounter() + 1);
        }
        return boxInside;
    }
    
    @Override
    public boolean canLeave(final AxisAlignedBB axisAlignedBB) {
        return this.intersectsBoxCounted(axisAlignedBB.minX, axisAlignedBB.minY, axisAlignedBB.minZ, axisAlignedBB.maxX, axisAlignedBB.maxY, axisAlignedBB.maxZ);
    }
    
    private static char[] decodeChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            final char[] array = charArray;
            final int n = 0;
            array[n] ^= 'P';
        }
        return charArray;
    }
    
    private static String decodeString(final int n, final char[] array) {
        final int length = array.length;
        for (int i = 0; i < length; i++) {
            final int key;
            switch (i % 7) {
                case 0: {
                    key = 99;
                    break;
                }
                case 1: {
                    key = 116;
                    break;
                }
                case 2: {
                    key = 69;
                    break;
                }
                case 3: {
                    key = 83;
                    break;
                }
                case 4: {
                    key = 64;
                    break;
                }
                case 5: {
                    key = 43;
                    break;
                }
                default: {
                    key = 80;
                    break;
                }
            }
            array[i] = (char)(array[i] ^ (n ^ key));
        }
        return new String(array).intern();
    }
}
