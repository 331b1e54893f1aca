package unnamed;

public abstract class BaseContainer extends ContainerBase {

	@Override
	protected void handleClick(int slotId, int button, boolean flag, AbstractPlayer player) {
		// Intentionally does nothing.
	}

}
