/*
 * Consumable item with 2 points of durability: each right-click wears it by one, clears the
 * player's active potion effects, then applies Potion.WITHER with duration 1800 and amplifier 0.
 */
package unnamed;

public class MilkBucketItem extends Item2
{
    public MilkBucketItem() {
        this.setMaxDamage(2);
        this.setMaxStackSize(1);
        this.setCreativeTab(CreativeTabs.consumables);
    }
    
    @Override
    public ItemStack onItemRightClick(final ItemStack itemstack, final World2 world, final AbstractPlayer entityplayer) {
        itemstack.damageItem(1, entityplayer);
        entityplayer.clearActivePotions();
        entityplayer.addPotionEffect(new PotionEffect(Potion.WITHER.id, 1800, 0));
        return itemstack;
    }
}
