package unnamed;

public class ChunkSlot {
}
