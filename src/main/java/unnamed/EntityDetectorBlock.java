/*
 * Powered block that outputs full power while a live entity of its configured kind is inside its
 * selection box. getInputPower queries the world for everything, mobs or players according to
 * targetType and returns 15 or 0. getStateForPower folds any positive power into state 1, and
 * getPowerFromState maps state 1 back to 15, so these methods only yield the levels 0 and 15.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class EntityDetectorBlock extends AbstractPoweredBlock {

	/**
	 * Chooses which entity query getInputPower runs; a value matching none of the three checked
	 * constants leaves the output at 0.
	 */
	private DetectorTarget targetType;
	
	private static final String label = xorDecode(66, toCharsXor(""));

	static {
		String decoded = label;
	}

	protected EntityDetectorBlock(String name, Material material, DetectorTarget detectorType) {
		super(name, material);
		this.targetType = detectorType;
	}

	@Override
	protected int getStateForPower(int par1) {
		// Any positive power, for example 7, becomes state 1; zero or negative power becomes 0.
		return par1 > 0 ? 1 : 0;
	}

	@Override
	protected int getPowerFromState(int par1) {
		// Inverse of getStateForPower but lossy: power 7 stored as state 1 reads back as 15.
		return par1 == 1 ? 15 : 0;
	}

	@Override
	protected int getInputPower(World2 par1World, int par2, int par3, int par4) {
		// Stays null when targetType matches no branch, which skips the scan entirely.
		List list = null;
        // with a zero flag the first entity is read before hasNext() is checked
        boolean skipCheck = ControlFlags2.getDefaultSlot() == 0;
        if (this.targetType == DetectorTarget.everything) {
            list = par1World.getEntitiesInBox(null, this.getSelectionBox(par2, par3, par4));
        }
        if (this.targetType == DetectorTarget.mobs) {
            list = par1World.getEntitiesOfClass(CreatureEntity.class, this.getSelectionBox(par2, par3, par4));
        }
        if (this.targetType == DetectorTarget.players) {
            list = par1World.getEntitiesOfClass(AbstractPlayer.class, this.getSelectionBox(par2, par3, par4));
        }
        if (list != null && !list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (skipCheck || iterator.hasNext()) {
                Entity entity = (Entity) iterator.next();
                // Dead entities still returned by the world query are ignored; the first live one
                // ends the scan with full power.
                if (!entity.isDead) {
                    return 15;
                }
                skipCheck = false;
            }
        }
        // Reached for no list, an empty list, or a list holding only dead entities.
        return 0;
	}
	
	/**
	 * Masks each character in place with seed XOR a key chosen by position modulo 7, then interns
	 * the result; with seed 66, position 0 uses 66 ^ 55 = 117.
	 */
	private static String xorDecode(int seed, char[] chars) {
        int length = chars.length;
        int pos = 0;
        while (true) {
            if (length <= pos) {
                return new String(chars).intern();
            }
            int key;
            switch (pos % 7) {
                case 0: {
                    key = 55;
                    break;
                }
                case 1: {
                    key = 97;
                    break;
                }
                case 2: {
                    key = 4;
                    break;
                }
                case 3: {
                    key = 109;
                    break;
                }
                case 4: {
                    key = 46;
                    break;
                }
                case 5: {
                    key = 73;
                    break;
                }
                default: {
                    key = 28;
                }
            }
            chars[pos] = (char) (chars[pos] ^ (seed ^ key));
            ++pos;
        }
	}

	/**
	 * The extra XOR on the first element applies only to arrays shorter than two characters.
	 */
	private static char[] toCharsXor(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x1c;
        }
        return chars;
	}

}
