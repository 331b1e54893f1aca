/*
 * Each handled event, whatever its content, registers a new log writer built on the menu's server
 * logger with that same server.
 */
package unnamed;

class ForwardingPacketListener implements PostProcessor {
   final MainMenuScreen2 menu;

   ForwardingPacketListener(MainMenuScreen2 menu) {
      this.menu = menu;
   }

   @Override
   public void handle(Stateful event) {
      MainMenuScreen2.getServer(this.menu).registerLogListener(new LogWriter(MainMenuScreen2.getServer(this.menu).LOGGER));
   }
}
