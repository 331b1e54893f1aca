package unnamed;

public abstract class AbstractMinecart extends Entity {
}
