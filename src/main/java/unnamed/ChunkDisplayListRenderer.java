package unnamed;

public class ChunkDisplayListRenderer {
}
