package unnamed;

public interface WorldBase {
}
