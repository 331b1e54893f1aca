package unnamed;

public interface Renderable {
}
