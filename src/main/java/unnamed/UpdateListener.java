package unnamed;

/**
 * A behaviour added to a widget: handed the widget on each tick or render.
 */
public interface UpdateListener {
    void handle(Stateful stateful);
}
