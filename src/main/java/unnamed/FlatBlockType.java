/*
 * Supported block that both drops and picks as flatBlockItem and caps its height at 8.
 */
package unnamed;

public class FlatBlockType extends SupportedBlock {

	@Override
	public Item2 getDroppedItem() {
		return Items.flatBlockItem;
	}

	@Override
	public Item2 getPickedItem() {
		return Items.flatBlockItem;
	}

	@Override
	public int getMaxHeight() {
		return 0x08;
	}

}
