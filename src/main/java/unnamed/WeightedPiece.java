package unnamed;

/**
 * A piece type of a {@link StartPiece}'s pool: how likely it is picked, how often it may be placed and how often it was.
 */
public class WeightedPiece {
    public Class type;
    public final int weight;
    public int count;
    public int limit;
    public boolean required;

    public WeightedPiece(Class type, int weight, int limit, boolean required) {
        this.type = type;
        this.weight = weight;
        this.limit = limit;
        this.required = required;
    }

    public WeightedPiece(Class type, int weight, int limit) {
        this(type, weight, limit, false);
    }

    public boolean hasRoom(int depth) {
        return this.limit == 0 || this.count < this.limit;
    }

    public boolean canAddMore() {
        return this.limit == 0 || this.count < this.limit;
    }
}
