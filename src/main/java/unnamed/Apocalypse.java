package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The choices the player made in the lobby's option pickers, by the key of each picker. */
public class Apocalypse {
    private static final Apocalypse INSTANCE = new Apocalypse();
    private final Map optionMap = new HashMap();

    public static Apocalypse getInstance() {
        return INSTANCE;
    }

    public Map getOptionMap() {
        return this.optionMap;
    }
}
