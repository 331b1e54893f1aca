/*
 * An item that stacks only to one and appears on the filter creative tab. Right-clicking it uses
 * one up unless the player is in creative mode; tooltips come from the parent.
 */
package unnamed;

import java.util.List;

public class MatrixFilter extends Item2 {
	public MatrixFilter() {
		this.setMaxStackSize(1);
		this.setCreativeTab(CreativeTabs.filterTab);
	}

	@Override
	public void addInformation(ItemStack stack, AbstractPlayer player,
			List list, boolean doExtra) {
		super.addInformation(stack, player, list, doExtra);
	}

	@Override
	public ItemStack onItemRightClick(ItemStack stack, World2 world,
			AbstractPlayer player) {
		if (!player.abilities.isCreativeMode) {
			// Changes the passed stack in place and returns it, so a stack of 1 drops to 0.
			--stack.stackSize;
		}
		return stack;
	}
}
