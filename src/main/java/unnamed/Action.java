package unnamed;

public interface Action {
    String getName();

    void run();
}
