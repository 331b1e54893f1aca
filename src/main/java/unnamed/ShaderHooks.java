package unnamed;

/** Hook point of the shader pipeline for glowing eyes (part of the {@link GLCapabilities} stand-in). */
public class ShaderHooks {

    public static final int EYES_PROGRAM = 16;

    public static void beginEyes() {
        GLCapabilities.useProgram(EYES_PROGRAM);
    }
}
