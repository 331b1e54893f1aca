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
}
