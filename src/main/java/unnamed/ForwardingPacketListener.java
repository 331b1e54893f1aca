package unnamed;

class ForwardingPacketListener implements PostProcessor {
   final ServerMenuScreen menu;

   ForwardingPacketListener(ServerMenuScreen menu) {
      this.menu = menu;
   }

   @Override
   public void handle(Event event) {
      ServerMenuScreen.getServer(this.menu).registerLogListener(new LogWriter(ServerMenuScreen.getServer(this.menu).LOGGER));
   }
}
