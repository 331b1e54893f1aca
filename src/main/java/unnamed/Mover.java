package unnamed;

public interface Mover {
}
