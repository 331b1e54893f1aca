package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The shader side's shared state and helpers: the camera matrices of the frame, GL error checks and resource streams,
 * the chosen shader pack and the values of its options.
 * Part of the stand-in for the shader renderer (see GLCapabilities): no pack is parsed, so a pack holds no options here.
 */
public class Config2 {
    /** The name under which the empty rule source stands when no pack is chosen. */
    public static final String NAME = "None";
    /** The pack of the program's own resources; the program ships none, so the pack list never holds it. */
    public static final String BUILT_IN = "(internal)";
    /** The pack chosen in the pack list. */
    public static String currentPack = NAME;
    /** The options of the chosen pack: none, as no pack is parsed. */
    private static final ChoiceSetting[] options = new ChoiceSetting[0];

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

    /** The names of the packs to choose from: NAME, then the folders and zip files of the packs directory, sorted. */
    public static ArrayList getPackNames() {
        ArrayList names = new ArrayList();
        File[] files = new File(GLCapabilities.dataDir, GLCapabilities.fileName).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory() || file.getName().toLowerCase().endsWith(".zip")) {
                    names.add(file.getName());
                }
            }
        }
        Collections.sort(names);
        names.add(0, NAME);
        return names;
    }

    public static void setPack(String name) {
        currentPack = name;
    }

    /** The options of the pack's option screen of that name; null names the first screen, which holds all options. */
    public static ChoiceSetting[] getGroupItems(String screen) {
        return screen == null ? options : null;
    }

    /** All the options of the chosen pack. */
    public static ChoiceSetting[] getRootGroup() {
        return options;
    }

    /** Stand-in: the pack holds no options, so there are no values to store. */
    public static void saveConfig() {
    }

    /** Has the renderer take the settings up (the stand-in's pack holds no option values to load). */
    public static void applyConfig() {
        GLCapabilities.refreshSettings();
    }
}
