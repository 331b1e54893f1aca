package unnamed;

public class PendingEventQueue {
}
