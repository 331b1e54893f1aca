/*
 * Adds shaped recipes to a RecipeRegistry4. Row 0 of usageModel lists materials, each later row
 * lists the item made from the material in the same column, and amplifierPrefix holds one
 * three-row pattern per product row. registerRecipes adds one recipe per material and product row,
 * then two fixed recipes. A static string table, filled at class load, supplies the pattern rows
 * of the first fixed recipe.
 */
package unnamed;

public class RecipeRegistry5
{
	private String[][] amplifierPrefix;
	private Object[][] usageModel;
	private static final String				group;
	
	private static final String[] strings;

	static
	{
		// unpacks the encoded string table used for the recipe patterns
		String[] decoded = new String[4];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		// Chunks are read the same way as in the other packed tables: each chunk after the first
		// takes its length from the char that follows the previous one. The first string uses key
		// 13 and the second uses key 25, and group is set from entry 3 once the table is complete.
		char chunkLength = 3;
		int pos = -1;
		outer:
		while (true)
		{
			int key = 13;
			pos++;
			String chunk = packed.substring(pos, pos + chunkLength);
			int stage = -1;
			while (true)
			{
				String value = mixChars(key, toCharArrayPadded(chunk));
				switch (stage)
				{
				case 0:
					decoded[count++] = value;
					if ((pos += chunkLength) < packedLength)
					{
						chunkLength = packed.charAt(pos);
						break;
					}
					strings = decoded;
					group = strings[3];
					break outer;
				default:
					decoded[count++] = value;
					if ((pos += chunkLength) < packedLength)
					{
						chunkLength = packed.charAt(pos);
						continue outer;
					}
					packed = "";
					packedLength = packed.length();
					chunkLength = 3;
					pos = -1;
					break;
				}
				key = 25;
				pos++;
				chunk = packed.substring(pos, pos + chunkLength);
				stage = 0;
			}
		}
	}

	public void registerRecipes(final RecipeRegistry4 recipeRegistry)
	{
		// Every product row must be as long as row 0, hold Item2 values and have a pattern at
		// amplifierPrefix[row - 1]. With the constructor's two rows of ten, this adds 10 recipes;
		// for example, column 2 makes Items.aV from Items.dr.
		for (int idIndex = 0; idIndex < this.usageModel[0].length; ++idIndex)
		{
			Object id = this.usageModel[0][idIndex];
			for (int shapedIndex = 0; shapedIndex < this.usageModel.length - 1; ++shapedIndex)
			{
				Item2 shape = (Item2) this.usageModel[shapedIndex + 1][idIndex];
				// '#' maps to Items.P and 'X' maps to the material of the current column.
				recipeRegistry.addShaped(new ItemStack(shape), new Object[] { this.amplifierPrefix[shapedIndex], '#', Items.P, 'X', id });
			}
		}

		recipeRegistry.addShaped(new ItemStack(Items.N, 1), new Object[] { strings[2], strings[0], strings[1], 'X', Items.c, '#', Items.P });
		recipeRegistry.addShaped(new ItemStack(Items.aq, 4), new Object[] { "", "", "", 'Y', Items.a6, 'X', Items.cD, '#', Items.P });
	}

	public RecipeRegistry5()
	{
		this.amplifierPrefix = new String[][] { { "", "", "" } };
		this.usageModel = new Object[][] {
			{ Blocks.al, Blocks.bv, Items.dr, Items.al, Items.c2, Items.j, Items.cj, Items.bJ, Items.aQ, Items.bZ},
			{ Items.bz, Items.df, Items.aV, Items.b9, Items.y, Items.dA, Items.by, Items.l, Items.a0, Items.am } };
	}

	private static char[] toCharArrayPadded(String string)
	{
		char[] charArray = string.toCharArray();
		if (charArray.length < 2)
		{
			charArray[0] ^= 0xc;
		}

		return charArray;
	}

	// xors every char with the key and a repeating seven-value pattern
	private static String mixChars(int magic, char[] charArray)
	{
		for (int index = 0, length = charArray.length; length > index; index++)
		{
			int pattern;
			switch (index % 7)
			{
			case 0:
				pattern = 95;
				break;
			case 1:
				pattern = 99;
				break;
			case 2:
				pattern = 69;
				break;
			case 3:
				pattern = 5;
				break;
			case 4:
				pattern = 125;
				break;
			case 5:
				pattern = 117;
				break;
			default:
				pattern = 12;
			}

			charArray[index] = (char) (charArray[index] ^ (magic ^ pattern));
		}

		return new String(charArray).intern();
	}
}
