package unnamed;

/**
 * An achievement: a stat shown at a column and row of the achievement page with an icon,
 * that a player can only take once it has taken its parent.
 */
public class Mob extends StatBase {
   public final int displayColumn;
   public final int displayRow;
   public final Mob parent;
   public final ItemStack icon;
   private final String description;
   private boolean special;

   public Mob(String id, String key, int column, int row, Item2 icon, Mob parent) {
      this(id, key, column, row, new ItemStack(icon), parent);
   }

   public Mob(String id, String key, int column, int row, Block icon, Mob parent) {
      this(id, key, column, row, new ItemStack(Item2.getItemFromBlock(icon)), parent);
   }

   public Mob(String id, String key, int column, int row, ItemStack icon, Mob parent) {
      super(id, new BootstrapCall("achievement." + key, new Object[0]));
      this.displayColumn = column;
      this.displayRow = row;
      this.parent = parent;
      this.icon = icon;
      this.description = "achievement." + key + ".desc";
   }

   /** Marks it as one of the hard achievements, drawn differently. */
   public Mob setSpecial() {
      this.special = true;
      return this;
   }

   public boolean isSpecial() {
      return this.special;
   }

   public String getDescription() {
      return this.description;
   }

   /** Registers it as a stat and adds it to the list of achievements. */
   public Mob registerAchievement() {
      super.register();
      ItemRegistry2.entries.add(this);
      return this;
   }
}
