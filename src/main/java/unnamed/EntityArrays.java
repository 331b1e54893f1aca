package unnamed;

public final class EntityArrays {
}
