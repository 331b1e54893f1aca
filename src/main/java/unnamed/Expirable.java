package unnamed;

public interface Expirable {
}
