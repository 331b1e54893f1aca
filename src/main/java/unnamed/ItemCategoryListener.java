/*
 * Handles a category selection by opening an EntryListScreen for the stored key and then sending a
 * request for that category's items over the player's connection.
 */
package unnamed;

class ItemCategoryListener implements PostProcessor {
   final ServerSelectScreen game;
   private final String key;

   ItemCategoryListener(ServerSelectScreen screen, String categoryKey) {
      game = screen;
      key = categoryKey;
   }

   @Override
   public void handle(Stateful state) {
      ServerSelectScreen.getHost(game).displayGuiScreen(new EntryListScreen(key, game));
      ServerSelectScreen.getHost(game).player.connection.sendPacket(new PacketTransaction(key, RequestType.GET_CATEGORY_ITEMS));
   }
}
