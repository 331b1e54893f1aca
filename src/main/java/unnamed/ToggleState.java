/*
 * Holds an enabled flag taken from Hooks.settings when the object is constructed, plus an integer
 * level that starts at 0; its ChunkListener callbacks do nothing.
 */
package unnamed;

public class ToggleState implements ChunkListener {

    public boolean enabled = Hooks.settings.isEnabled();
    public int level = 0;

    @Override
    public void onEnd() {
    }

    @Override
    public void onBegin() {
    }

    public void setLevel(int newLevel) {
        level = newLevel;
    }
}
