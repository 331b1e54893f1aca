/*
 * Reacts to a button on the server list screen. When the button is enabled, it sends a quit packet
 * through the shared connection manager and resets the screen's idle flag, spinner, cooldown and
 * status text.
 */
package unnamed;

class ResetScreenListener implements PostProcessor {
   final ServerListScreen screen;

   ResetScreenListener(ServerListScreen screen) {
      this.screen = screen;
   }

   @Override
   public void handle(Stateful posterror) {
      // The handled object is cast to GuiButton, so any other Stateful passed here throws
      // ClassCastException.
      if(!((GuiButton)posterror).isEnabled()) {
         return;
      }

      ConnectionManager.getInstance().sendPacket(new QuitPacket(ProfileLookup.AUCUN.toString()));
      ServerListScreen.setIdleOf(this.screen, false);
      ServerListScreen.setSpinningOf(this.screen, true);
      ServerListScreen.setCooldownOf(this.screen, 200);
      ServerListScreen.setStatusTextOf(this.screen, "");
   }
}
