package unnamed;

public interface Growable {
}
