/*
 * Declares a single callback that draws a box from a minimum corner with a given width and height.
 */
package unnamed;

public interface Projectile {

    void drawBox(double minX, double minY, double minZ, float width, float height);
}
