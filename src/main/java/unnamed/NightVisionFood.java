/*
 * Food worth 8 hunger and 3.0 saturation that adds a level-0 saturation effect lasting 1800 before
 * the inherited eating effects.
 */
package unnamed;

public class NightVisionFood extends FoodItem
{
  public NightVisionFood()
  {
    super(8, 3.0F, false);
  }

  @Override
  protected void addEffects(ItemStack stack, World2 world, AbstractPlayer player)
  {
    player.addPotionEffect(
      new PotionEffect(Potion.SATURATION.id, 1800, 0));

    super.addEffects(stack, world, player);
  }
}
