/*
 * Adds to Inventory2 a slot-array lookup by int and boolean insert and extract tests.
 */
package unnamed;

public interface SlotHandler extends Inventory2 {
	int[] slotsFor(int paramInt);
	
	boolean tryInsert(int paramInt1, ItemStack instance, int paramInt2);
	
	boolean tryExtract(int paramInt1, ItemStack instance, int paramInt2);
}
