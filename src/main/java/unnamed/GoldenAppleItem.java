/*
 * Food with nutrition 8 and saturation 3; eating adds Saturation and Health Boost II, then any
 * effect configured through setEffect.
 */
package unnamed;

public class GoldenAppleItem extends FoodItem {

	public GoldenAppleItem() {
		super(8, 3, false);
	}
	
	@Override
	public void addEffects(ItemStack stack, World2 world, AbstractPlayer player) {
		player.addPotionEffect(new PotionEffect(Potion.SATURATION.id, 3600, 0));
		player.addPotionEffect(new PotionEffect(Potion.HEALTH_BOOST.id, 12000, 1));
		super.addEffects(stack, world, player);
	}
}
