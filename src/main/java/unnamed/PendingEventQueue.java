package unnamed;

import java.util.ArrayList;

/** The block events that a world queues during a tick, fired and sent to players at its end. */
public class PendingEventQueue extends ArrayList {
    public PendingEventQueue(Object owner) {
    }
}
