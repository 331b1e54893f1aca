package unnamed;

public interface Tickable {
}
