/*
 * Whenever any event arrives, gives in-game focus back to the client reached through the held
 * screen.
 */
package unnamed;

class SessionListener implements Listener {
   final FeatureToggleScreen session;


   SessionListener(FeatureToggleScreen session) {
      this.session = session;
   }

   @Override
   public void handle(Stateful event) {
      FeatureToggleScreen.minecraftOf(this.session).setIngameFocus();
   }
}
