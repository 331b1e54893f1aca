package unnamed;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** The running client as the texture sprites reach it: the block atlas, the resources and the log. */
public class ClientHelper {
    private static final Logger LOGGER = LogManager.getLogger();

    public static boolean isGameReady() {
        return Minecraft.getInstance() != null;
    }

    public static TextureMap getTextureManager() {
        return TextureMap.blockInstance;
    }

    public static ResourceLookup lookupResource(ResourceLocation location) throws IOException {
        return Minecraft.getInstance().getResourceManager().getResource(location);
    }

    public static boolean exists(ResourceLocation location) {
        try {
            return lookupResource(location) != null;
        } catch (IOException e) {
            return false;
        }
    }

    public static void logWarning(String message) {
        LOGGER.warn(message);
    }
}
