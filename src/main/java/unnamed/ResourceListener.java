package unnamed;

public interface ResourceListener {
}
