/*
 * A concrete supported block with no dropped or picked item and a maximum height of one.
 */
package unnamed;

public class SimpleSupportedBlock extends SupportedBlock {
	@Override
	public Item2 getDroppedItem() {
		return null;
	}

	@Override
	public Item2 getPickedItem() {
		return null;
	}

	@Override
	public int getMaxHeight() {
		return 1;
	}
}
