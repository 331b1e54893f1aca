package unnamed;

public interface ExtendedUpdateListener {
}
