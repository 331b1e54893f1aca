package unnamed;

public interface Plugin {
   String getName();

   TextComponent getController();

   void setController(TextComponent controller);

   boolean handleCommand(int level, String command);

   BlockPos3 getIcon();

   World2 getWorld();
}
