package unnamed;

public class MetadataRenderedBlock {
}
