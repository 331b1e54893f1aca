package unnamed;

import java.util.List;

/** The metadata section of a texture that names the mipmap levels it ships as images of their own. */
public class MipmapLevelsMetadata implements Marker2 {
    private final List levels;

    public MipmapLevelsMetadata(List levels) {
        this.levels = levels;
    }

    /** The levels (Integers) that have their own image. */
    public List getLevels() {
        return this.levels;
    }
}
