package unnamed;

/**
 * Exposes an {@link GameOption} through {@link #getModel()}.
 */
public interface ModelProvider {

	GameOption getModel();
}
