/*
 * A misc-tab item whose right click removes one from the stack unless the player is in creative
 * mode.
 */
package unnamed;

public class ItemConsumable extends Item2 {

    public ItemConsumable() { super(); this.setCreativeTab(CreativeTabs.misc);

    }

    @Override
    public ItemStack onItemRightClick(ItemStack stack, World2 world, AbstractPlayer player) {

        if (!player.abilities.isCreativeMode) {
            --stack.stackSize;
        }

        return stack;
    }
}
