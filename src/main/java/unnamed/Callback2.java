/*
 * Declares a callback taking a JsonStore, an item index and an OverlayScreen.
 */
package unnamed;

public interface Callback2 {
    void accept(JsonStore defaultMap, int itemIndex, OverlayScreen overlayScreen);
}
