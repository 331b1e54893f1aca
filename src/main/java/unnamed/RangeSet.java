package unnamed;

public class RangeSet {
}
