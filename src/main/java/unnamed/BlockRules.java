/*
 * Decides whether a selector block accepts a block: any of three wildcard blocks accepts
 * everything, otherwise only the same block matches; also holds a static string array.
 */
package unnamed;

public class BlockRules {
	private static String[] strings;

	static {
		if (getStrings() != null) {
			setStrings(new String[4]);
		}
	}

	// the three wildcard blocks match any block
	public static boolean isAllowed(Block selBlock, Block block) {
		// Comparison is by reference, so two distinct Block objects never match unless selBlock is
		// one of the wildcards.
		return selBlock == Blocks.wildcard || selBlock == Blocks.wildcardAlt || selBlock == Blocks.wildcardExtra || selBlock == block;
	}

	public static void setStrings(String[] strings) {
		BlockRules.strings = strings;
	}

	public static String[] getStrings() {
		return strings;
	}
}
