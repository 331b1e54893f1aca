package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** Hands named events, with their arguments, to the handlers registered for them. */
public class ASMEventHandler {
    public static final String UNWATCH_EVENT = "unwatch";
    public static final ASMEventHandler instance = new ASMEventHandler();
    private final Map handlers = new HashMap();

    /** Whether any handler is registered, so that callers may skip building events. */
    public boolean isEnabled() {
        return !this.handlers.isEmpty();
    }

    public static void notify(String event, Object[] args) {
        List list = (List) instance.handlers.get(event);
        if (list != null) {
            for (Object handler : list) {
                ((Consumer<Object[]>) handler).accept(args);
            }
        }
    }
}
