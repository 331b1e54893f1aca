package unnamed;

public interface WorldView {
}
