package unnamed;

public interface Position {
}
