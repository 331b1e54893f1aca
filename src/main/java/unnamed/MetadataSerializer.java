package unnamed;

public class MetadataSerializer {
}
