package unnamed;

public abstract class ContainerBase {
}
