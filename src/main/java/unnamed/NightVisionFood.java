package unnamed;

public class NightVisionFood extends FoodItem
{
  public NightVisionFood()
  {
    super(8, 3.0F, false);
  }

  @Override
  protected void addEffects(ItemStack2 stack, World2 world, EntityPlayer2 player)
  {
    player.addPotionEffect(
      new PotionEffect(Potion.SATURATION.id, 1800, 0));

    super.addEffects(stack, world, player);
  }
}
