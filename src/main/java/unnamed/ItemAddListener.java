/*
 * PostProcessor whose handle ignores the item it gets and opens an AddEntryScreen in ADD mode,
 * passing the OverlayScreen given at construction.
 */
package unnamed;

class ItemAddListener implements PostProcessor
{
   final ServerListEntry holder;
   private final OverlayScreen stack;

   ItemAddListener(ServerListEntry holder, OverlayScreen stack)
   {
      this.holder = holder;
      this.stack = stack;
   }

   @Override
   public void handle(Stateful item)
   {
      Minecraft.getMinecraft().displayScreen(new AddEntryScreen(ActionType.ADD, stack));
   }
}
