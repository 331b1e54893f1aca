package unnamed;

/**
 * A widget behaviour that runs on each tick while the mouse is over the widget.
 */
public interface ExtendedUpdateListener extends UpdateListener {
}
