package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** The shader side's shared state and helpers: the camera matrices of the frame, GL error checks and resource streams. */
public class Config2 {
    /** The name under which the empty rule source stands when no pack is chosen. */
    public static final String NAME = "None";

    /** The projection and model-view matrices of the frame being drawn, column-major, and the view direction. */
    public static final float[] projectionMatrix = new float[16];
    public static final float[] modelviewMatrix = new float[16];
    public static final float[] viewDirection = new float[4];

    public static void checkGlError(String location) {
        ArrayUtils2.check(location);
    }

    /** The stream of the resource at the path, or null when the resource packs hold none. */
    public static InputStream openStream(String path) throws IOException {
        return ArrayUtils2.getResourceStream(new ResourceLocation(path));
    }
}
