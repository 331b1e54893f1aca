package unnamed;

/**
 * An achievement: a stat shown at a column and row of the achievement page with an icon,
 * that a player can only take once it has taken its parent.
 */
public class Mob extends StatBase {
   public final int column;
   public final int row;
   public final Mob parent;
   public final ItemStack icon;
   private final String description;
   private boolean hidden;

   public Mob(String id, String key, int column, int row, Item2 icon, Mob parent) {
      this(id, key, column, row, new ItemStack(icon), parent);
   }

   public Mob(String id, String key, int column, int row, Block icon, Mob parent) {
      this(id, key, column, row, new ItemStack(Item2.getItemFromBlock(icon)), parent);
   }

   public Mob(String id, String key, int column, int row, ItemStack icon, Mob parent) {
      super(id, new BootstrapCall("achievement." + key, new Object[0]));
      this.column = column;
      this.row = row;
      this.parent = parent;
      this.icon = icon;
      this.description = "achievement." + key + ".desc";
   }

   /** Marks the one that needs no parent: it can be taken from the start. */
   public Mob setSpecial() {
      this.independent = true;
      return this;
   }

   /** Marks it as one of the hard achievements, drawn with their own frame. */
   public Mob setHidden() {
      this.hidden = true;
      return this;
   }

   public boolean isHidden() {
      return this.hidden;
   }

   public Mob withTargetClass(Class targetClass) {
      this.setTargetClass(targetClass);
      return this;
   }

   @Override
   public boolean isAchievement() {
      return true;
   }

   public String getDescription() {
      return Translations.translate(this.description, new Object[0]);
   }

   /** Registers it as a stat and adds it to the list of achievements. */
   public Mob registerAchievement() {
      super.register();
      ItemRegistry2.entries.add(this);
      ItemRegistry2.minColumn = Math.min(ItemRegistry2.minColumn, this.column);
      ItemRegistry2.minRow = Math.min(ItemRegistry2.minRow, this.row);
      ItemRegistry2.maxColumn = Math.max(ItemRegistry2.maxColumn, this.column);
      ItemRegistry2.maxRow = Math.max(ItemRegistry2.maxRow, this.row);
      return this;
   }
}
