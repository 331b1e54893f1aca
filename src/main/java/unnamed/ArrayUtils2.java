package unnamed;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

/**
 * The renderer's settings and helpers: the options that the render and resource code reads, logging,
 * parsing, array and resource helpers, and the system facts a crash report shows.
 */
public class ArrayUtils2 {

    private static final Logger logger = LogManager.getLogger();

    public static final String osName = System.getProperty("os.name");
    public static final String osArch = System.getProperty("os.arch");
    public static final String versionInfo = "1";
    public static String vendorInfo = "";
    public static int windowWidth;
    public static int windowHeight;
    public static boolean fullscreen;

    public static boolean animatedWater = true;
    public static boolean animatedLava = true;
    public static boolean animatedFire = true;
    public static boolean animatedPortal = true;
    public static boolean animatedTerrain = true;
    public static boolean animatedItems = true;
    public static boolean fastRender;
    public static boolean sorting = true;
    public static boolean occlusion = true;
    public static boolean caching = true;
    public static boolean connectedTextures = true;
    public static boolean colorOverrides = true;
    public static boolean reducedDetail;
    public static boolean rebuildBoost;
    public static boolean throttle;
    public static int chunkUpdates = 1;

    private static String newVersion;
    private static String status;
    private static long frameStart = System.nanoTime();

    public static void log(String message) {
        logger.info(message);
    }

    public static void warn(String message) {
        logger.warn(message);
    }

    public static void logError(String message) {
        logger.error(message);
    }

    public static void setStatus(String text) {
        status = text;
        log(text);
    }

    public static void check(String location) {
        int error = GL11.glGetError();
        if (error != GL11.GL_NO_ERROR) {
            logError("OpenGL error " + error + " at " + location);
        }
    }

    public static int parseInt(String text, int fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static float parseFloat(String text, float fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static String[] split(String text, String delimiters) {
        StringTokenizer tokenizer = new StringTokenizer(text, delimiters);
        List<String> parts = new ArrayList<>();
        while (tokenizer.hasMoreTokens()) {
            parts.add(tokenizer.nextToken());
        }
        return parts.toArray(new String[0]);
    }

    public static String[] normalize(String text) {
        return text == null ? new String[0] : split(text.trim(), " ");
    }

    public static String formatText(String text) {
        return text == null ? "" : text.replaceAll("\u00a7.", "");
    }

    public static int clamp(int value, int min, int max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static double clamp(double value, double min, double max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static boolean isEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static int compareVersions(String a, String b) {
        String[] left = split(a, ".");
        String[] right = split(b, ".");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int diff = parseInt(i < left.length ? left[i] : "0", 0) - parseInt(i < right.length ? right[i] : "0", 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    public static void setNewVersion(String version) {
        newVersion = version;
    }

    public static int getRandom(int x, int y, int z, int side) {
        int hash = x * 3129871 ^ z * 116129781 ^ y;
        hash = hash * hash * 42317861 + hash * 11;
        return (hash >> 16) ^ side * 71;
    }

    public static Object[] append(Object[] array, Object value) {
        Object[] result = (Object[]) Array.newInstance(array.getClass().getComponentType(), array.length + 1);
        System.arraycopy(array, 0, result, 0, array.length);
        result[array.length] = value;
        return result;
    }

    public static Object[] insert(Object[] array, Object value, int index) {
        Object[] result = (Object[]) Array.newInstance(array.getClass().getComponentType(), array.length + 1);
        System.arraycopy(array, 0, result, 0, index);
        result[index] = value;
        System.arraycopy(array, index, result, index + 1, array.length - index);
        return result;
    }

    public static Object[] concat(Object[] first, Object[] second) {
        Object[] result = (Object[]) Array.newInstance(first.getClass().getComponentType(), first.length + second.length);
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    public static String arrayToString(Object[] array) {
        return array == null ? "" : String.join(", ", Arrays.stream(array).map(String::valueOf).toArray(String[]::new));
    }

    public static String arrayToString(int[] array) {
        return array == null ? "" : String.join(", ", Arrays.stream(array).mapToObj(String::valueOf).toArray(String[]::new));
    }

    public static String describeTypes(Class[] types) {
        return types == null ? "" : String.join(", ", Arrays.stream(types).map(Class::getName).toArray(String[]::new));
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
    }

    public static String readStream(InputStream in) throws IOException {
        return String.join("\n", readLines(in));
    }

    public static String[] readLines(InputStream in) throws IOException {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                lines.add(line);
            }
        }
        return lines.toArray(new String[0]);
    }

    public static void sleepNanos(long nanos) {
        try {
            Thread.sleep(nanos / 1000000L, (int) (nanos % 1000000L));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The chunk updates a frame may build. */
    public static int budget() {
        return chunkUpdates;
    }

    public static int getRebuildLimit() {
        return chunkUpdates;
    }

    /** True while the current frame has used less than its share of a 60 fps frame. */
    public static boolean isSpareTime() {
        long now = System.nanoTime();
        boolean spare = now - frameStart < 16666666L;
        frameStart = now;
        return spare;
    }

    public static boolean shouldThrottle() {
        return throttle;
    }

    public static boolean shouldSkipDeferred() {
        return fastRender;
    }

    public static boolean useVertexBatchRenderer() {
        return GLCapabilities.shadersEnabled;
    }

    public static boolean useAlternateUploader() {
        return false;
    }

    public static boolean isShadersEnabled() {
        return GLCapabilities.shadersEnabled;
    }

    public static boolean isShadersActive() {
        return GLCapabilities.shadersEnabled;
    }

    public static boolean isModActive() {
        return GLCapabilities.shadersEnabled;
    }

    public static boolean isEnabled() {
        return GLCapabilities.shadersEnabled;
    }

    public static boolean isActive() {
        return GLCapabilities.shadersEnabled;
    }

    public static boolean isAvailable() {
        return Display.isCreated();
    }

    public static boolean isAnimatedWater() {
        return animatedWater;
    }

    public static boolean isAnimatedLava() {
        return animatedLava;
    }

    public static boolean isAnimatedFire() {
        return animatedFire;
    }

    public static boolean isAnimatedPortal() {
        return animatedPortal;
    }

    public static boolean isAnimatedTerrain() {
        return animatedTerrain;
    }

    public static boolean isAnimatedItems() {
        return animatedItems;
    }

    public static boolean isFastRender() {
        return fastRender;
    }

    public static boolean isSortingEnabled() {
        return sorting;
    }

    public static boolean isOcclusionEnabled() {
        return occlusion;
    }

    public static boolean isCachingEnabled() {
        return caching;
    }

    public static boolean isFancyConnectedTextures() {
        return connectedTextures;
    }

    public static boolean isColorOverrideEnabled() {
        return colorOverrides;
    }

    public static boolean isOverrideEnabled() {
        return colorOverrides;
    }

    public static boolean isReloadEnabled() {
        return animatedTerrain;
    }

    public static boolean isLoadingEnabled() {
        return connectedTextures;
    }

    public static boolean isTextureManagerEnabled() {
        return true;
    }

    public static boolean isReducedDetail() {
        return reducedDetail;
    }

    public static boolean isRebuildBoostEnabled() {
        return rebuildBoost;
    }

    public static boolean needsReload() {
        return status != null;
    }

    public static boolean isPeaceful() {
        World2 world = getWorld();
        return world != null && world.difficulty == Difficulty.PEACEFUL;
    }

    public static boolean isSpectator() {
        return false;
    }

    public static void flushCaches() {
        status = null;
    }

    public static Minecraft getClient() {
        return Minecraft.getInstance();
    }

    public static GameSettings getSettings() {
        return Minecraft.getInstance().settings;
    }

    public static World2 getWorld() {
        return Minecraft.getInstance().world;
    }

    public static Source3 getSource() {
        return Minecraft.getInstance().worldRenderer;
    }

    public static ObjectCache getCache() {
        return Minecraft.getInstance().getTextureManager();
    }

    public static ObjectCache getTextureManager() {
        return Minecraft.getInstance().getTextureManager();
    }

    public static ResourceSource getResourceManager() {
        return Minecraft.getInstance().getResourceManager();
    }

    public static ResourceSource getResourcePack() {
        return getResourceManager();
    }

    public static ResourcePackManager getPackRepository() {
        return Minecraft.getInstance().getResourcePackManager();
    }

    public static ResourceProvider getDefaultProvider() {
        return getPackRepository().defaultPack;
    }

    /** The selected packs (the repository's entries hold them), then the default pack last. */
    public static ResourceProvider[] getProviders() {
        List packs = new ArrayList();
        for (Object entry : getPackRepository().getSelectedPacks()) {
            packs.add(((ChunkSource) entry).getPack());
        }
        packs.add(getDefaultProvider());
        return (ResourceProvider[]) packs.toArray(new ResourceProvider[0]);
    }

    /** The pack with the highest priority that holds the resource. */
    public static ResourceProvider getDefiningProvider(ResourceLocation location) {
        ResourceProvider[] providers = getProviders();
        for (ResourceProvider provider : providers) {
            if (provider.exists(location)) {
                return provider;
            }
        }
        return null;
    }

    public static boolean hasResource(ResourceLocation location) {
        return getDefiningProvider(location) != null;
    }

    public static boolean hasResource(ResourceSource source, ResourceLocation location) {
        try {
            return source.getResource(location) != null;
        } catch (IOException e) {
            return false;
        }
    }

    public static InputStream getResourceStream(ResourceLocation location) throws IOException {
        return getResourceStream(getResourceManager(), location);
    }

    public static InputStream getResourceStream(ResourceSource source, ResourceLocation location) throws IOException {
        ResourceLookup resource = source.getResource(location);
        return resource == null ? null : resource.openStream();
    }

    public static String[] getPathNames() {
        return split(System.getProperty("java.library.path", ""), System.getProperty("path.separator", ":"));
    }

    public static String getVersionName() {
        return versionInfo + (newVersion != null ? " (" + newVersion + ")" : "");
    }

    public static String getJavaVersion() {
        return System.getProperty("java.version");
    }

    public static String getJavaInfo() {
        return getJavaVersion() + ", " + System.getProperty("java.vendor");
    }

    public static String getOsInfo() {
        return osName + " (" + osArch + ") version " + System.getProperty("os.version");
    }

    public static String getCpuInfo() {
        return Runtime.getRuntime().availableProcessors() + "x " + osArch;
    }

    public static String getDisplayInfo() {
        return GL11.glGetString(GL11.GL_RENDERER) + ", " + GL11.glGetString(GL11.GL_VERSION);
    }

    public static String getSystemInfo() {
        return getOsInfo() + "; " + getJavaInfo();
    }

    public static long getTotalMemory() {
        return Runtime.getRuntime().totalMemory() / 1024L / 1024L;
    }

    public static long getFreeMemory() {
        return Runtime.getRuntime().freeMemory() / 1024L / 1024L;
    }

    public static long getMaxMemory() {
        return Runtime.getRuntime().maxMemory() / 1024L / 1024L;
    }
}
