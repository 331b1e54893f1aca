/*
 * Callback interface whose single method takes an active flag and an int value.
 */
package unnamed;

public interface StateListener {
    public void onStateChanged(boolean active, int value);
}
