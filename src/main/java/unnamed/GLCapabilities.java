package unnamed;

import java.io.File;
import java.nio.IntBuffer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.ContextCapabilities;
import org.lwjgl.opengl.EXTFramebufferObject;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GLContext;

/**
 * Plain stand-in for the shader pipeline's state (shader packs are a renderer of their own and are not rebuilt):
 * it holds the options and pass state the callers read and write, asks the GL context what it supports, and
 * reports GL errors; with no shader pack loaded, {@link #shadersEnabled} stays false and the passes do nothing.
 */
public class GLCapabilities {

    private static final Logger logger = LogManager.getLogger();

    public static GLCapabilities instance;

    public static boolean shadersEnabled;
    public static boolean overlayEnabled;
    public static boolean isShadowPass;
    public static boolean renderingHandDepth;
    public static boolean keepDepthMask;
    public static boolean fancyGraphics = true;
    public static boolean normalMaps;
    public static boolean specularMaps;
    public static boolean oldHandLight = true;
    public static boolean showFps;
    public static boolean cloudShadow;
    public static boolean shadowClipFrustrum;
    public static boolean tweakBlockDamage;
    /** The anti-aliasing level: 0 (off), 2 or 4. */
    public static int antialiasingLevel;
    /** The old-lighting switch and the preset switch of the shader options screen; a click on their button flips them. */
    public static final Switch configStore = new Switch();
    public static final Switch presetStore = new Switch();
    public static boolean generateShadowMipmaps;

    public static boolean multitextureSupported;
    public static boolean texCoordAttribSupported;
    public static boolean colorAttribSupported;
    public static boolean normalAttribSupported;
    public static int colorAttrib = 10;
    public static int texCoordAttrib = 11;
    public static int normalAttrib = 12;

    public static int[] programs = new int[32];
    public static int defaultFramebuffer;
    public static int shadowFramebuffer;
    public static int renderWidth;
    public static int renderHeight;
    public static int shadowMapWidth = 1024;
    public static int shadowMapHeight = 1024;
    public static int depthBufferCount;
    public static int shadowDepthBufferCount;
    public static int shadowColorBufferCount;
    public static int shadowPassInterval = 1;
    public static int shadowPassCountdown;
    public static int savedThirdPersonView;
    public static IntBuffer shadowDepthTextures = BufferUtils.createIntBuffer(2);
    public static IntBuffer shadowColorTextures = BufferUtils.createIntBuffer(2);
    public static boolean[] shadowDepthMipmap = new boolean[2];
    public static boolean[] shadowDepthNearest = new boolean[2];
    public static boolean[] shadowColorMipmap = new boolean[2];
    public static boolean[] shadowColorNearest = new boolean[2];
    public static IntBuffer activeDrawBuffers;
    public static IntBuffer shadowDrawBuffers = BufferUtils.createIntBuffer(1);
    public static IntBuffer handDrawBuffers = drawBuffers(GL11.GL_NONE);
    public static IntBuffer fallbackDrawBuffers = drawBuffers(EXTFramebufferObject.GL_COLOR_ATTACHMENT0_EXT);

    public static float renderScale = 1.0F;
    public static float shadowScale = 1.0F;
    public static float handDepthScale = 0.125F;
    public static int selectedMode;
    public static int pendingMode;
    public static int savedMode;
    public static int cloudMode;
    public static int weatherMode;
    public static String[] modeNames = {"0", "1", "2"};
    public static String[] toggleLabels = {"OFF", "ON"};
    public static String difficultyLabel = "";
    public static String cloudLabel = "";
    public static String fogLabel = "";
    public static String fileName = "shaderpacks";
    public static File dataDir = new File(".");
    public static File optionsFile = new File(dataDir, "optionsshaders.txt");

    private static IntBuffer drawBuffers(int buffer) {
        IntBuffer buffers = BufferUtils.createIntBuffer(1);
        buffers.put(0, buffer);
        return buffers;
    }

    public static void initialize() {
        instance = new GLCapabilities();
        initCapabilities();
    }

    public static void initCapabilities() {
        ContextCapabilities caps = GLContext.getCapabilities();
        multitextureSupported = caps.OpenGL13 || caps.GL_ARB_multitexture;
        boolean attribs = shadersEnabled && caps.GL_ARB_vertex_shader;
        texCoordAttribSupported = attribs;
        colorAttribSupported = attribs;
        normalAttribSupported = attribs;
    }

    public static String getGlVersion() {
        return GL11.glGetString(GL11.GL_VERSION);
    }

    public static int getLightmapU() {
        return (int) GlCompat.lastTexCoordS;
    }

    public static int getLightmapV() {
        return (int) GlCompat.lastTexCoordT;
    }

    public static void checkError(String location) {
        int error = GL11.glGetError();
        if (error != GL11.GL_NO_ERROR) {
            logger.error("OpenGL error " + error + " at " + location);
        }
    }

    public static void checkFramebuffer(String location) {
        int status = EXTFramebufferObject.glCheckFramebufferStatusEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT);
        if (status != EXTFramebufferObject.GL_FRAMEBUFFER_COMPLETE_EXT) {
            logger.error("Framebuffer status " + status + " at " + location);
        }
    }

    public static void useProgram(int program) {
        if (shadersEnabled) {
            GlCompat.useProgram(programs[program]);
        }
    }

    public static void setDrawBuffers(IntBuffer buffers) {
        if (buffers != null && buffers != activeDrawBuffers) {
            activeDrawBuffers = buffers;
            GL20.glDrawBuffers(buffers);
        }
    }

    public static boolean isFirstPassDisabled() {
        return !shadersEnabled;
    }

    public static boolean isSecondPassDisabled() {
        return !shadersEnabled;
    }

    public static boolean hasShadowTranslucentPass() {
        return shadowDepthBufferCount >= 2;
    }

    public static boolean isValidName(String name) {
        return name != null && !name.isEmpty() && new File(new File(dataDir, fileName), name).exists();
    }

    public static void beginPass() {}

    public static void bindPassTextures() {}

    public static void endPass() {}

    public static void finishPass(boolean restore) {}

    public static void beginSecondPass() {}

    public static void endSecondPass() {}

    public static void setupShadowView(float partialTicks) {}

    public static void updateHeldItem(ItemStack stack) {}

    public static void applyPreset() {}

    public static void applyRenderScale() {}

    public static void applyShadowScale() {}

    public static void refreshSettings() {}

    public static void saveOptions() {}

    public static void writeOptions() {}

    /** The value text of a type that has no setting of its own here: none. */
    public static String formatSetting(ItemType type) {
        return "";
    }

    /** An on/off setting whose save() stores the flipped value, as one click of its button does. */
    public static class Switch {
        private boolean enabled;

        public void save() {
            this.enabled = !this.enabled;
        }

        public String getDisplayText() {
            return VideoSettingsScreen2.getOnOffLabel(this.enabled);
        }
    }
}
