/*
 * Sends a quit packet through the shared connection manager only when the owner's pulse counter is
 * zero or below, then sets it to 80.
 */
package unnamed;

class AutoQuitListener implements PostProcessor {
   final ServerListScreen owner;

   AutoQuitListener(ServerListScreen owner) {
      this.owner = owner;
   }

   @Override
   public void handle(Stateful stateful) {
      if(ServerListScreen.pulseTicksOf(this.owner) > 0) {
         return;
      }
      ConnectionManager.getInstance().sendPacket(new QuitPacket(PlayerEventType.QUIT));
      ServerListScreen.setPulseTicksOf(this.owner, 80);
   }
}
