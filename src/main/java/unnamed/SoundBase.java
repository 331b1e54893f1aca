package unnamed;

/** A named set of sounds with the mode that picks among them. */
public class SoundBase {

    protected final String name;
    protected final String[] primarySounds;
    protected final String key;
    protected final String[] secondarySounds;
    private final int mode;

    public SoundBase(String name, String[] primarySounds, String key, String[] secondarySounds, int mode) {
        this.name = name;
        this.primarySounds = primarySounds;
        this.key = key;
        this.secondarySounds = secondarySounds;
        this.mode = mode;
    }

    public String getSound() {
        return this.name;
    }

    public int getMode() {
        return this.mode;
    }

    /** Whether the given name stands for this set: its name, its key or one of its sounds. */
    public boolean resolveAlias(String str) {
        if (ArrayUtils2.isEqual(str, this.name) || ArrayUtils2.isEqual(str, this.key)) {
            return true;
        }
        for (String[] sounds : new String[][] {this.primarySounds, this.secondarySounds}) {
            for (int i = 0; sounds != null && i < sounds.length; ++i) {
                if (ArrayUtils2.isEqual(str, sounds[i])) {
                    return true;
                }
            }
        }
        return false;
    }
}
