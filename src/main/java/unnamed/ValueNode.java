package unnamed;

/**
 * A named node of a tree of values that builds itself into a tag.
 */
abstract class ValueNode {
    protected String name;

    public abstract Tag build();
}
