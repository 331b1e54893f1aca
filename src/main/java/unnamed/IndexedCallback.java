/*
 * Forwards each event, cast to ImageButton, to its owner's dispatch together with this listener's
 * fixed index.
 */
package unnamed;

class IndexedCallback implements Listener {
   private final int index;
   final GameBoard owner;

   IndexedCallback(GameBoard owner, int index) {
      this.owner = owner;
      this.index = index;
   }

   @Override
   public void handle(Stateful evt) {
      this.owner.dispatch(this.index, (ImageButton)evt);
   }
}
