package unnamed;

public enum CullFaceMode {
    FRONT(1028),
    BACK(1029),
    FRONT_AND_BACK(1032);

    public final int mode;

    CullFaceMode(int mode) {
        this.mode = mode;
    }
}
