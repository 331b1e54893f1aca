package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class RecipeRegistry {

	private static final RecipeRegistry INSTANCE;
	private String[][] names;
	private String[][] labels;
	private Object[][] primaryRows;
	private Object[][] secondaryRows;
	private List entries;
	private static final String title;
	private static final String[] strings;

	// Decodes the packed strings from two blocks, each with its own key.
	static {
		String[] decoded = new String[25];
		int count = 0;
		String encoded = "";
		int length = ""
				.length();
		char partLength = '\u0003';
		int index = -1;
		while(true) {
			++index;
			decoded[count++] = decodeString(7, toCharArrayXor(encoded.substring(index, index + partLength)));
			if((index += partLength) >= length) {
				break;
			}
			partLength = encoded.charAt(index);
		}

		encoded = "";
		length = "".length();
		partLength = '\u0003';
		index = -1;
		while(true) {
			++index;
			decoded[count++] = decodeString(36, toCharArrayXor(encoded.substring(index, index + partLength)));
			if((index += partLength) >= length) {
				break;
			}
			partLength = encoded.charAt(index);
		}

		strings = decoded;
		title = strings[24];
		INSTANCE = new RecipeRegistry();
	}

	public static final RecipeRegistry getInstance() {
		return INSTANCE;
	}

	public void registerPrimary() {
		for(int column = 0; column < this.primaryRows[0].length; ++column) {
			Object itemName = this.primaryRows[0][column];

			for(int row = 0; row < this.primaryRows.length - 1; ++row) {
				Item2 item = (Item2)this.primaryRows[row + 1][column];
				this.buildPattern(new ItemStack(item), new Object[0]);
			}
		}

	}

	public void registerSecondary() {
		for(int column = 0; column < this.secondaryRows[0].length; ++column) {
			Object itemName = this.secondaryRows[0][column];

			for(int row = 0; row < this.secondaryRows.length - 1; ++row) {
				Item2 item = (Item2)this.secondaryRows[row + 1][column];
				this.buildPattern(new ItemStack(item), new Object[0]);
			}
		}

	}

	private RecipeRegistry() {
		this.names = new String[][]{{strings[23], strings[0]}, {strings[21], strings[8], strings[8]}, {strings[8], strings[21], strings[21]}, {strings[21], strings[21]}};
		this.labels = new String[][]{{strings[8], strings[18], strings[3]}, {"", "", ""}, {strings[5], strings[10], strings[13]}, {strings[14], strings[15], strings[15]}};
		this.entries = new ArrayList();
		this.primaryRows = new Object[][]{{Items.firstMaterial, Items.secondMaterial}, {Items.firstMaterialFirstItem, Items.secondMaterialFirstItem}, {Items.firstMaterialSecondItem, Items.secondMaterialSecondItem}, {Items.firstMaterialThirdItem, Items.secondMaterialThirdItem}, {Items.firstMaterialFourthItem, Items.secondMaterialFourthItem}};
		this.secondaryRows = new Object[][]{{Items.firstMaterial}, {Items.firstMaterialExtraFirst}, {Items.firstMaterialExtraSecond}, {Items.firstMaterialExtraThird}, {Items.firstMaterialExtraFourth}};
		this.buildPattern(new ItemStack(Items.firstPatternResult, 1), new Object[]{});
		this.buildPattern(new ItemStack(Items.secondPatternResult, 1), new Object[]{});
		this.buildPattern(new ItemStack(Items.thirdPatternResult, 1, 0), new Object[]{});
		this.buildPattern(new ItemStack(Blocks.patternResultBlock, 1), new Object[]{});
		Collections.sort(this.entries, new RankComparator(this));
		this.registerPrimary();
		this.registerSecondary();
	}

	TilePattern buildPattern(ItemStack output, Object[] patterns) {
		String pattern = "";
		int patternIndex = 0;
		int colCount = 0;
		int rowCount = 0;
		if(patterns[patternIndex] instanceof String[]) {
			String[] items = (String[])patterns[patternIndex++];

			for(int itemIndex = 0; itemIndex < items.length; ++itemIndex) {
				String name = items[itemIndex];
				++rowCount;
				colCount = name.length();
				pattern = pattern + name;
			}
		} else {
			while(patterns[patternIndex] instanceof String) {
				String name = (String)patterns[patternIndex++];
				++rowCount;
				colCount = name.length();
				pattern = pattern + name;
			}
		}

		HashMap keyMap = new HashMap();

		for(; patternIndex < patterns.length; patternIndex += 2) {
			Character key = (Character)patterns[patternIndex];
			ItemStack itemstack = null;
			if(patterns[patternIndex + 1] instanceof Item2) {
				itemstack = new ItemStack((Item2)patterns[patternIndex + 1]);
			} else if(patterns[patternIndex + 1] instanceof Block) {
				itemstack = new ItemStack((Block)patterns[patternIndex + 1], 1, 32767);
			} else if(patterns[patternIndex + 1] instanceof ItemStack) {
				itemstack = (ItemStack)patterns[patternIndex + 1];
			}

			keyMap.put(key, itemstack);
		}

		ItemStack[] stacks = new ItemStack[colCount * rowCount];

		for(int slot = 0; slot < colCount * rowCount; ++slot) {
			char symbol = pattern.charAt(slot);
			if(keyMap.containsKey(symbol)) {
				stacks[slot] = ((ItemStack)keyMap.get(symbol)).copy();
			} else {
				stacks[slot] = null;
			}
		}

		TilePattern tilePattern = new TilePattern(colCount, rowCount, stacks, output);
		this.entries.add(tilePattern);
		return tilePattern;
	}

	void addGroup(ItemStack output, Object[] patterns) {
		int[] flags = NBTTagCompound.createTagArray();
		ArrayList items = new ArrayList();
		int index = 0;
		// Without flags the first ingredient is read before the bounds check.
		boolean checkBounds = flags != null;

		while(true) {
			if(checkBounds && index >= patterns.length) {
				this.entries.add(new ShapelessRecipe(output, items));
				return;
			}

			Object ingredient = patterns[index];
			addIngredient: {
				if(ingredient instanceof ItemStack) {
					items.add(((ItemStack)ingredient).copy());
					if(flags != null) {
						break addIngredient;
					}
				}

				if(ingredient instanceof Item2) {
					items.add(new ItemStack((Item2)ingredient));
					if(flags != null) {
						break addIngredient;
					}
				}

				if(!(ingredient instanceof Block)) {
					throw new RuntimeException(strings[19]);
				}

				items.add(new ItemStack((Block)ingredient));
			}

			++index;
			checkBounds = true;
		}
	}

	public ItemStack resolveItem(CraftingInventory inv, World2 world) {
		int found = 0;
		int[] flags = NBTTagCompound.createTagArray();
		ItemStack first = null;
		ItemStack second = null;

		for(int slot = 0; slot < inv.getSize(); ++slot) {
			ItemStack stack = inv.getStack(slot);
			if(stack != null) {
				if(found == 0) {
					first = stack;
				}

				if(found == 1) {
					second = stack;
				}

				++found;
			}
		}

		if(inv.getSize() >= 4) {
			int stackCount = 0;
			int fullStacks = 0;
			if(flags == null) {
				int counter = FlowCounter.getValue();
				counter++;
				FlowCounter.setValue(counter);
			}

			// Exactly four full stacks of the ingredient give the combined result.
			for(int slot = 0; slot < 9; ++slot) {
				ItemStack stack = inv.getStack(slot);
				if(stack != null) {
					if(++stackCount > 4 && flags != null) {
						break;
					}

					if(stack.getItem() == Items.stackableIngredient && stack.stackSize == 64) {
						++fullStacks;
					}
				}
			}

			if(stackCount == 4 && fullStacks == 4) {
				return new ItemStack(Items.fullStacksResult);
			}
		}

		if(found == 2 && first.getItem() == second.getItem() && first.stackSize == 1 && second.stackSize == 1 && first.getItem().isDamageable()) {
			Item2 item = first.getItem();
			int used = item.getMaxDamage() - first.getDamageValue() + (item.getMaxDamage() - second.getDamageValue()) + item.getMaxDamage() * 5 / 100;
			int damage = item.getMaxDamage() - used;
			if(damage < 0) {
				damage = 0;
			}

			return new ItemStack(first.getItem(), 1, damage);
		}

		int index = 0;
		boolean checkBounds = flags != null;
		while(true) {
			if(checkBounds && index >= this.entries.size()) {
				return null;
			}

			ItemSource source = (ItemSource)this.entries.get(index);
			if(source.canPlace(inv, world)) {
				return source.getSlot(inv);
			}

			++index;
			checkBounds = true;
		}
	}

	public List getEntries() {
		return this.entries;
	}

	private static char[] toCharArrayXor(String string) {
		char[] chars = string.toCharArray();
		if(chars.length < 2) {
			chars[0] = (char)(chars[0] ^ 81);
		}

		return chars;
	}

	private static String decodeString(int key, char[] chars) {
		char[] keys = chars;
		int xorKey = key;
		int length = chars.length;

		for(int index = 0; length > index; ++index) {
			int position = index % 7;
			byte mask = 81;
			switch(position) {
			case 0:
				mask = 13;
				break;
			case 1: 
				mask = 55;
				break;
			case 2: 
				mask = 48;
				break;
			case 3: 
				mask = 40;
				break;
			case 4: 
				mask = 92;
				break;
			case 5: 
				mask = 114;
			}

			char currentChar = keys[index];
			keys[index] = (char)(currentChar ^ (xorKey ^ mask));
			length = keys.length;
		}

		return (new String(keys)).intern();
	}
}
