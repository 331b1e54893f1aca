package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** Settings and helpers shared by the renderer and the chunk loader: the active resource packs, lazy chunk loading and warnings. */
public class Config {
    private static final Logger LOGGER = LogManager.getLogger();
    private static String[] strings;
    private static ResourcePack[] resourcePacks = new ResourcePack[0];
    private static boolean lazyLoading;

    public static String[] getStrings() {
        return strings;
    }

    public static void setStrings(String[] value) {
        strings = value;
    }

    /** The resource packs whose resources are listed; nothing sets them, so there are none. */
    public static ResourcePack[] getResourcePacks() {
        return resourcePacks;
    }

    /** Whether chunks are loaded one by one as players come near; nothing turns it on. */
    public static boolean isLazyLoading() {
        return lazyLoading;
    }

    public static void warn(String message) {
        LOGGER.warn(message);
    }
}
