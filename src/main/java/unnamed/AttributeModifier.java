package unnamed;

public class AttributeModifier {
}
