package unnamed;

public class MetadataSection {
}
