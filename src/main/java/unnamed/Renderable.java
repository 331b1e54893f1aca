package unnamed;

/** A screen that draws itself. */
public interface Renderable {
}
