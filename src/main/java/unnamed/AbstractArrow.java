package unnamed;

public abstract class AbstractArrow extends Entity {
}
