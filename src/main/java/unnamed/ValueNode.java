package unnamed;

public class ValueNode {
}
