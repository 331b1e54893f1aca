package unnamed;

public interface UpdateListener {
}
