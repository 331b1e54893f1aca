/*
 * Exposes an object's width, its height and a TextComponent for its bounds.
 */
package unnamed;

public interface Sized {
    float getWidth();

    float getHeight();

    TextComponent getBounds();
}
