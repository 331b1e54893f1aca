package unnamed;

public interface DispenseContext {
}
