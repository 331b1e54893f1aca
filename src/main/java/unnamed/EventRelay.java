package unnamed;

class EventRelay implements PostProcessor {
   final AddEntryScreen owner;

   EventRelay(AddEntryScreen owner) {
      this.owner = owner;
   }

   @Override
   public void handle(Stateful state) {
      AddEntryScreen.getFontRenderer(this.owner).handleInput(AddEntryScreen.getParent(this.owner));
   }
}
