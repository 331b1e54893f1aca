package unnamed;

public class RandomRange {
}
