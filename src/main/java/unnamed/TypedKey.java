package unnamed;

public class TypedKey {
}
