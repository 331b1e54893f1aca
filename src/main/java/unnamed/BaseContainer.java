/*
 * Container base that overrides click handling to ignore every slot click.
 */
package unnamed;

public abstract class BaseContainer extends Container {

	@Override
	protected void handleClick(int slotId, int button, boolean flag, AbstractPlayer player) {
		// Intentionally does nothing.
	}

}
