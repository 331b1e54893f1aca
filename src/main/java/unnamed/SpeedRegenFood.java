/*
 * Food with caller-given hunger, saturation and wolf-food values that adds absorption (200, level
 * 0) and speed (1200, amplifier 2) before the inherited eating effects.
 */
package unnamed;

public class SpeedRegenFood extends FoodItem
{
  public SpeedRegenFood(int hunger, float saturation, boolean wolfFood)
  {
    super(hunger, saturation, wolfFood);
  }

  @Override
  protected void addEffects(ItemStack stack, World2 world, AbstractPlayer player)
  {
    player.addPotionEffect(
      new PotionEffect(Potion.ABSORPTION.id, 200, 0));
    player.addPotionEffect(
      new PotionEffect(Potion.SPEED.id, 1200, 2));
    super.addEffects(stack, world, player);
  }
}
