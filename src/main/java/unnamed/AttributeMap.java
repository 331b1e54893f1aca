package unnamed;

public class AttributeMap {
}
