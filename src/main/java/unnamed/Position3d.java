package unnamed;

public interface Position3d extends Position {
}
