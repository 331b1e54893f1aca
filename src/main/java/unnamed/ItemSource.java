/*
 * Declares placement, slot lookup against a CraftingInventory, and output, input, size and count
 * accessors.
 */
package unnamed;

public interface ItemSource {
   boolean canPlace(CraftingInventory inventory, World2 world);

   ItemStack getSlot(CraftingInventory inventory);

   int getSize();

   ItemStack getOutput();

   ItemStack[] getInputs();

   int getMaxStack();

   int getCount();
}
