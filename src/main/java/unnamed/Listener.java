package unnamed;

public interface Listener extends PostProcessor {
    @Override
    void handle(Stateful event);
}
