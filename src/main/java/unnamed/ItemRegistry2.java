/*
 * Builds a fixed tree of Mob entries when the class loads, each from two decoded strings, two int
 * arguments, an icon and a parent entry, with entryN as the root whose parent is null. The static
 * block first decodes 67 strings from two packed sources into one array, then creates the entries
 * in an order where every parent is built before its children. The public aliases further down are
 * read only after that block has run, so they point at the same objects. Calling initialize() is
 * enough to make the JVM run all of this.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ItemRegistry2 {

	public static int sizeS;
	public static int sizeX;
	public static int sizeG;
	public static int sizeL;
	public static List entries;
	public static Mob entryN;
	public static Mob entryF;
	public static Mob entryM;
	public static Mob entryT;
	public static Mob entryP;
	public static Mob entryL;
	public static Mob entryD;
	public static Mob entryI;
	public static Mob entryDd;
	public static Mob entryY;
	public static Mob entryO;
	public static Mob entryJ;
	public static Mob entryV;
	public static Mob entryE;
	public static Mob entryH;
	public static Mob entryHh;
	public static Mob entryR;
	public static Mob entryFf;
	public static Mob entryC;
	public static Mob entryK;
	public static Mob entryB;
	public static Mob entryMm;
	public static Mob entryU;
	public static Mob entryEe;
	public static Mob entryAa;
	public static Mob entryG;
	public static Mob entryCc;
	public static Mob entryBb;
	public static Mob entryQ;
	public static Mob entryKk;
	public static Mob entryJj;
	public static Mob entryA;
	public static Mob entryZ;
	
	/**
	 * Set from decoded string 59 inside the static block, just before the first entry is built.
	 */
	private static final String label;
	
	static {
		// Sized to hold every chunk from both packed sources, because the entry constructors below
		// read indices up to 66.
		String[] decoded = new String[67];
		int count = 0;
		String packed = "";
		int packedLength = ""
				.length();
		// Only the first chunk length comes from this literal; each later length is the char just
		// after the previous chunk. With 0x14 = 20, the first chunk is chars 0 to 19, its
		// successor's length is char 20, and that chunk starts at 21.
		char chunkLength = '\u0014';
		// Starts at -1 because each pass of the outer loop increments the offset before slicing,
		// which also steps past the length char.
		int offset = -1;
		outer: while (true) {
			// Chunks of the first source are decoded with key 105, and those of the second source
			// with key 10.
			int key = 105;
			offset++;
			String chunk = packed.substring(offset, offset + chunkLength);
			// Stage -1 sends first-source chunks to the default branch; stage 0 is set only once
			// that source is used up.
			int stage = -1;
			while (true) {
				String value = decode(key, toKeyChars(chunk));
				switch (stage) {
					case 0:
						{
							decoded[count++] = value;
							// Moving the offset by the chunk length lands it on the next length
							// char, so reading goes on only while that position is inside the
							// packed text.
							if ((offset += chunkLength) < packedLength) {
								chunkLength = packed.charAt(offset);
								break;
							}
							// All 67 strings are in place by now, and only then are the entries
							// created.
							String[] names = decoded;
							label = names[59];
							entries = new ArrayList<>();
							entryN = (new Mob(names[53], names[61], 0, 0, Items.entryNIcon, null)).setSpecial().registerAchievement();
							// Each entry after the root is given an entry created on an earlier
							// line as its parent, so reordering these lines would pass a null
							// parent.
							entryF = (new Mob(names[38], names[10], 2, 1, Blocks.entryFIcon, entryN)).registerAchievement();
							entryM = (new Mob(names[56], names[54], 4, -1, Blocks.entryMIcon, entryF)).registerAchievement();
							entryT = (new Mob(names[15], names[43], 4, 2, Items.entryTIcon, entryM)).registerAchievement();
							entryP = (new Mob(names[2], names[34], 3, 4, Blocks.entryPIcon, entryT)).registerAchievement();
							entryL = (new Mob(names[3], names[44], 1, 4, Items.entryLIcon, entryP)).registerAchievement();
							entryD = (new Mob(names[16], names[18], 2, -3, Items.entryDIcon, entryM)).registerAchievement();
							entryI = (new Mob(names[58], names[45], -1, -3, Items.entryIIcon, entryD)).registerAchievement();
							entryDd = (new Mob(names[26], names[11], 0, -5, Items.entryDdIcon, entryD)).registerAchievement();
							entryY = (new Mob(names[14], names[12], 6, 2, Items.entryYIcon, entryT)).registerAchievement();
							entryO = (new Mob(names[0], names[1], 2, 6, Items.entryOIcon, entryP)).registerAchievement();
							entryJ = (new Mob(names[30], names[52], 2, 3, Blocks.entryJIcon, entryL)).setHidden().registerAchievement();
							entryV = (new Mob(names[65], names[42], 6, -1, Items.entryVIcon, entryM)).registerAchievement();
							entryE = (new Mob(names[24], names[4], 8, -1, Items.entryEIcon, entryV)).registerAchievement();
							entryH = (new Mob(names[23], names[7], 7, -3, Items.entryHIcon, entryV)).registerAchievement();
							entryHh = (new Mob(names[19], names[62], 9, -3, Items.entryHhIcon, entryH)).setHidden().registerAchievement();
							entryR = (new Mob(names[60], names[20], 7, 0, Items.entryRIcon, entryE)).setHidden().registerAchievement();
							entryFf = (new Mob(names[31], names[22], -1, 5, Blocks.entryFfIcon, entryL)).registerAchievement();
							entryC = (new Mob(names[66], names[8], -1, 2, Items.entryCIcon, entryFf)).registerAchievement();
							entryK = (new Mob(names[51], names[36], -1, 7, Blocks.entryKIcon, entryFf)).registerAchievement();
							entryB = (new Mob(names[41], names[5], -4, 8, Items.entryBIcon, entryK)).setHidden().registerAchievement();
							entryMm = (new Mob(names[40], names[55], 0, 9, Items.entryMmIcon, entryK)).registerAchievement();
							entryU = (new Mob(names[46], names[39], 2, 8, Items.entryUIcon, entryMm)).registerAchievement();
							entryEe = (new Mob(names[35], names[49], 3, 10, Items.entryEeIcon, entryMm)).setHidden().registerAchievement();
							entryAa = (new Mob(names[25], names[50], 4, 13, Blocks.entryAaIcon, entryEe)).setHidden().registerAchievement();
							entryG = (new Mob(names[27], names[37], -4, 4, Blocks.entryGIcon, entryFf)).registerAchievement();
							entryCc = (new Mob(names[63], names[21], -4, 1, Items.entryCcIcon, entryG)).setHidden().registerAchievement();
							entryBb = (new Mob(names[47], names[13], -3, 6, Blocks.entryBbIcon, entryG)).registerAchievement();
							entryQ = (new Mob(names[29], names[64], 7, -5, Items.entryQIcon, entryH)).registerAchievement();
							// This entry's icon is built as an ItemStack with the extra arguments
							// 1 and 1, instead of being passed as a bare item.
							entryKk = (new Mob(names[28], names[32], 7, 12, new ItemStack(Items.entryKkIcon, 1, 1), entryAa)).registerAchievement();
							entryJj = (new Mob(names[57], names[17], 7, 10, Items.entryJjIcon, entryKk)).registerAchievement();
							entryA = (new Mob(names[9], names[33], 7, 8, Blocks.entryAIcon, entryJj)).setHidden().registerAchievement();
							// The extra withTargetClass call comes before setHidden and
							// registerAchievement in the chain, just like every other modifier
							// here.
							entryZ = (new Mob(names[48], names[6], 4, 8, Items.entryZIcon, entryEe)).withTargetClass(JsonStringSet.class).setHidden().registerAchievement();
							break outer;
						}
					default:
						decoded[count++] = value;
						if ((offset += chunkLength) < packedLength) {
							chunkLength = packed.charAt(offset);
							continue outer;
						}
						// With the first source used up, the second source starts with a chunk
						// length of 0x16 = 22 and the offset reset to -1. The break then falls
						// through to the lines below, which set key 10 and stage 0.
						packed = "";
						packedLength = ""
								.length();
						chunkLength = '\u0016';
						offset = -1;
						break;
				}
				key = 10;
				offset++;
				chunk = packed.substring(offset, offset + chunkLength);
				// From here on, every chunk goes through case 0.
				stage = 0;
			}
		}
	}
	
	// the names that the rest of the program reads the entries under, worked out from their parents and icons
	public static int minColumn;
	public static int minRow;
	public static int maxColumn;
	public static int maxRow;
	/**
	 * Java runs static initializers in textual order, so these read entryN and the others after
	 * the static block has filled them. Moving the aliases above the block would leave them null.
	 * Some entries have two aliases: entryN here and entryC below.
	 */
	public static final Mob startEntry = entryN;
	public static final Mob statusAchievement = entryN;
	public static final Mob trackedBlockStat = entryF;
	public static final Mob buildWorkBench = entryM;
	public static final Mob buildPickaxe = entryT;
	public static final Mob buildFurnace = entryP;
	public static final Mob buildHoe = entryD;
	public static final Mob makeBread = entryI;
	public static final Mob bakeCake = entryDd;
	public static final Mob buildBetterPickaxe = entryY;
	public static final Mob buildSword = entryV;
	public static final Mob trackedItemStat = entryH;
	public static final Mob longRangeKill = entryR;
	public static final Mob giftReceivedStat = entryFf;
	public static final Mob giftGivenStat = entryC;
	public static final Mob rewardStat = entryC;
	public static final Mob otherTrackedItemStat = entryMm;
	public static final Mob enchantments = entryG;
	public static final Mob bookcase = entryBb;
	public static final Mob spawnWither = entryKk;
	public static final Mob KILL_WITHER = entryJj;

	/**
	 * Calling this static method makes the JVM initialize the class, which runs the static block
	 * if it has not run yet.
	 */
	public static void initialize() {
		// Entries are created in the static initializer.
	}
	
	/**
	 * A one-char string gets an extra XOR with 0x74 before decode, while longer strings pass
	 * through unchanged; toCharArray returns a fresh array, so the XOR never touches the source
	 * string.
	 */
	private static char[] toKeyChars(final String key) {
        char[] chars = key.toCharArray();
        
        if (chars.length < 2) {
        	chars[0] = (char)(chars[0] ^ 0x74);        	
        }
                
        return chars; 
    }

    /**
     * Each char is XORed with the key combined with one of seven constants picked by index % 7;
     * for example, index 8 uses case 1, which is key ^ 0x75. XOR undoes itself, so the same key
     * restores the input, and intern returns the canonical String instance.
     */
    private static String decode(int key, char[] chars) {
    	int length = chars.length, index = 0;
    	
    	while(length > index) {
    		switch(index % 7) {
	    		case 0:
	    			chars[index] = (char) (chars[index] ^ (key ^ 0x44));
	    			break;
	    		case 1:
	    			chars[index] = (char) (chars[index] ^ (key ^ 0x75));
	    			break;
	    		case 2:
	    			chars[index] = (char) (chars[index] ^ (key ^ 0x01));
	    			break;
	    		case 3:
	    			chars[index] = (char) (chars[index] ^ (key ^ 0x7c));
	    			break;
	    		case 4:
	    			chars[index] = (char) (chars[index] ^ (key ^ 0x35));
	    			break;
	    		case 5:
	    			chars[index] = (char) (chars[index] ^ (key ^ 0x3e));
	    			break;
	    		default:
	    			chars[index] = (char) (chars[index] ^ (key ^ 0x74));
	    			break;
    		}
    		
    		index++;
    	}
    	
    	return new String(chars).intern();
    }
}
