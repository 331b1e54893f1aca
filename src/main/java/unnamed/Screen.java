package unnamed;

/**
 * A part of a settings screen that its actions belong to.
 */
public interface Screen {
}
