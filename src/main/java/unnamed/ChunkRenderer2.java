package unnamed;

public interface ChunkRenderer2 {
}
