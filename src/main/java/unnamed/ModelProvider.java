package unnamed;

/**
 * Exposes an {@link ActionHandler} through {@link #getModel()}.
 */
public interface ModelProvider {

	ActionHandler getModel();
}
