package unnamed;

public interface Listener {
    void handle(Event event);
}
