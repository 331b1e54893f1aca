package unnamed;

public interface IdIterable {
}
