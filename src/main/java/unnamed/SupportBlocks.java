package unnamed;

public class SupportBlocks {
}
