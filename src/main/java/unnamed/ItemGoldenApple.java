/*
 * Food item whose added effects give the player fire resistance and speed, each with duration 6000
 * and amplifier 1, before running the parent food effects.
 */
package unnamed;

public class ItemGoldenApple extends FoodItem {
	public ItemGoldenApple(int par1, float par2, boolean par3) {
		super(par1, par2, par3);
	}

	@Override
	protected void addEffects(ItemStack par1ItemStack, World2 par2World, AbstractPlayer par3EntityPlayer) {
		par3EntityPlayer.addPotionEffect(new PotionEffect(Potion.FIRE_RESISTANCE.id, 6000, 1));
		par3EntityPlayer.addPotionEffect(new PotionEffect(Potion.SPEED.id, 6000, 1));
		super.addEffects(par1ItemStack, par2World, par3EntityPlayer);
	}
}
