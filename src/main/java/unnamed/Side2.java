package unnamed;

public final class Side2 {
}
