package unnamed;

/** How a sound fades with the distance to the listener: the type is the sound library's attenuation model. */
public enum InterpolationMode {
    NONE(0),
    LINEAR(2);

    private final int type;

    InterpolationMode(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }
}
