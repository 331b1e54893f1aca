/*
 * When the owner's countdown, read through CountdownScreen3.getCountdown, is at or below zero,
 * handle disconnects the world, clears it and opens a GuiSettingsScreen.
 */
package unnamed;

class CountdownListener implements PostProcessor {
   final CountdownScreen3 owner;

   CountdownListener(CountdownScreen3 owner) {
      this.owner = owner;
   }

   @Override
   public void handle(Stateful event) {
      if (CountdownScreen3.getCountdown(this.owner) <= 0) {
         this.owner.minecraft.world.disconnect();
         this.owner.minecraft.setWorld((ServerWorld)null);
         this.owner.minecraft.displayGuiScreen(new GuiSettingsScreen());
      }
   }
}
