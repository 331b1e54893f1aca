package unnamed;

/**
 * The container of a horse's inventory: its saddle slot, its armor slot, the chest slots
 * when it carries a chest, and the player's inventory below.
 */
public class OwnerEntity2 extends Container {
   private final Inventory2 horseInventory;
   private final TamableAnimal horse;

   public OwnerEntity2(Inventory2 playerInventory, Inventory2 horseInventory, TamableAnimal horse) {
      this.horseInventory = horseInventory;
      this.horse = horse;
      horseInventory.openInventory();
      this.addSlot(new Slot2(horseInventory, 0, 8, 18));
      this.addSlot(new FilteredSlot(this, horseInventory, 1, 8, 36, horse));
      if (horse.hasChest()) {
         for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 5; ++column) {
               this.addSlot(new Slot2(horseInventory, 2 + column + row * 5, 80 + column * 18, 18 + row * 18));
            }
         }
      }
      for (int row = 0; row < 3; ++row) {
         for (int column = 0; column < 9; ++column) {
            this.addSlot(new Slot2(playerInventory, column + row * 9 + 9, 8 + column * 18, 102 + row * 18 - 18));
         }
      }
      for (int column = 0; column < 9; ++column) {
         this.addSlot(new Slot2(playerInventory, column, 8 + column * 18, 142));
      }
   }

   @Override
   public boolean canInteractWith(AbstractPlayer player) {
      return this.horseInventory.isUsableByPlayer(player) && this.horse.isAlive() && this.horse.getDistanceToEntity(player) < 8.0F;
   }

   @Override
   public void onContainerClosed(AbstractPlayer player) {
      super.onContainerClosed(player);
      this.horseInventory.closeInventory();
   }
}
