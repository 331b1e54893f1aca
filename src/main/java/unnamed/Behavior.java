package unnamed;

public abstract class Behavior {
}
