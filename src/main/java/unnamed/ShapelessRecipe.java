package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShapelessRecipe implements ItemSource {
	private final ItemStack output;
	private final List ingredients;
	private static final String label = decode(45, toChars(""));

	static {
		String copy = label;
	}

	public ShapelessRecipe(ItemStack output, List elements) {
		this.output = output;
		ingredients = elements;
	}

	/**
	 * Returns the result stack
	 */
	@Override
	public ItemStack getOutput() {
		return output;
	}

	/**
	 * Used to check if a recipe matches current CraftingInventory contents.
	 */
	@Override
	public boolean canPlace(CraftingInventory crafting, World2 world) {
		ArrayList checklist = new ArrayList(ingredients);

		for (int j = 0; j < 3; ++j) {
			for (int k = 0; k < 3; ++k) {
				ItemStack itemstack = crafting.getStackAt(k, j);

				if (itemstack != null) {
					boolean check = false;
					Iterator iterator = checklist.iterator();

					while (iterator.hasNext()) {
						ItemStack itemstack1 = (ItemStack) iterator.next();

						if (itemstack.getItem() == itemstack1.getItem()
								&& (itemstack1.getItemDamage() == 32767
										|| itemstack.getItemDamage() == itemstack1.getItemDamage())) {
							check = true;
							checklist.remove(itemstack1);
							break;
						}
					}

					if (!check) {
						return false;
					}
				}
			}
		}

		return checklist.isEmpty();
	}

	/**
	 * Returns a copy of the result of this recipe
	 */
	@Override
	public ItemStack getSlot(CraftingInventory crafting) {
		return output.copy();
	}

	@Override
	public int getSize() {
		return ingredients.size();
	}

	@Override
	public ItemStack[] getInputs() {
		return null;
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public int getMaxStack() {
		return 3;
	}

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x5a;
		}
		return chars;
	}

	/**
	 * Decodes an obfuscated string constant.
	 */
	private static String decode(int key, char[] chars) {
		for (int i = 0; i < chars.length; ++i) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 10;
				break;
			case 1:
				mask = 39;
				break;
			case 2:
				mask = 52;
				break;
			case 3:
				mask = 94;
				break;
			case 4:
				mask = 45;
				break;
			case 5:
				mask = 68;
				break;
			default:
				mask = 90;
			}
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}
