package unnamed;

public class ResourceTypeOrdinalMap {
}
