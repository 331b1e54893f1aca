package unnamed;

/** The two kinds of light a block holds, with the level each has where nothing is stored. */
public enum LightType {
    Sky(15),
    Block(0);

    public final int defaultLightValue;

    LightType(int defaultLightValue) {
        this.defaultLightValue = defaultLightValue;
    }
}
