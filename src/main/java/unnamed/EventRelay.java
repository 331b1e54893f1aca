/*
 * On handle, ignores the given state and displays the owner's parent screen through the owner's
 * game object.
 */
package unnamed;

class EventRelay implements PostProcessor {
   final AddEntryScreen owner;

   EventRelay(AddEntryScreen owner) {
      this.owner = owner;
   }

   @Override
   public void handle(Stateful state) {
      AddEntryScreen.getGame(this.owner).displayGuiScreen(AddEntryScreen.getParent(this.owner));
   }
}
