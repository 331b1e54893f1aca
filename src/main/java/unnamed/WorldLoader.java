package unnamed;

public interface WorldLoader {
}
