/*
 * Interface for a named component with a text controller, level-based command handling, an icon
 * position and a world; sending a message replaces the controller.
 */
package unnamed;

public interface Plugin {
   String getName();

   TextComponent getController();

   void setController(TextComponent controller);

   default void sendMessage(TextComponent message) {
      this.setController(message);
   }

   boolean handleCommand(int level, String command);

   BlockPos getIcon();

   World2 getWorld();
}
