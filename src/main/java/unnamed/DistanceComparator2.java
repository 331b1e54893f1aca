package unnamed;

public class DistanceComparator2 {
}
