package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** The shared log for the reflection and connection helpers. */
public class Log {
    private static final Logger LOGGER = LogManager.getLogger();

    public static void warn(String message) {
        LOGGER.warn(message);
    }

    public static void error(String message) {
        LOGGER.error(message);
    }
}
