package unnamed;

public class RegionFile {
}
