package unnamed;

public final class Attribute {
}
