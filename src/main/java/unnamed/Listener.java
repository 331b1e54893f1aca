package unnamed;

public interface Listener extends UpdateListener {
    @Override
    void handle(Stateful event);
}
