package unnamed;

public interface Identifiable {
}
