package unnamed;

public interface ItemSource {
   boolean canPlace(Inventory inventory, World2 world);

   ItemStack getSlot(Inventory inventory);

   int getSize();

   ItemStack getOutput();

   ItemStack[] getInputs();

   int getMaxStack();

   int getCount();
}
