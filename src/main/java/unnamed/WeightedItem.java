package unnamed;

public class WeightedItem {
}
