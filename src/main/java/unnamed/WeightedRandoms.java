/*
 * Picks one ValueFunction at random with odds in proportion to its int value field, with one
 * version for Collections and one for arrays. Each pick method sums the weights and then walks the
 * items, taking away weights from a random draw. When MathHelper.getProgramArgs() is non-null, the
 * first element is handled before the main loop.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Random;

public class WeightedRandoms {

	private static final String constant;

	static {
		constant = decode(4, toKeyChars(""));
	}

	/**
	 * Adds the value of every item; with args null, an empty collection gives 0, which
	 * pickWeighted rejects.
	 */
	public static int sumWeights(Collection items) {
		String[] args = MathHelper.getProgramArgs();
		int sum = 0;

		Iterator iterator = items.iterator();
		// When args is set, the first element is read before any hasNext() check
		if (args != null) {
			sum += ((ValueFunction)iterator.next()).value;
		}
		while (iterator.hasNext()) {
			sum += ((ValueFunction)iterator.next()).value;
		}
		return sum;
	}
	
	/**
	 * Draws r in [0, total) and takes weights off r in turn until it drops below zero. For weights
	 * 3, 5, 2 with total 10 and r = 4: 4-3=1, then 1-5=-4, so the second item is returned, with
	 * odds of 5/10. It returns null if the walk ends first.
	 */
	public static ValueFunction pickWeighted(Random random, Collection items, int total) {
		// Random.nextInt needs a positive bound, so a non-positive total is rejected here.
		if (total <= 0) {
			throw new IllegalArgumentException();
		}
		
		int remaining = random.nextInt(total);
		Iterator iterator;

		iterator = items.iterator();
		
		while(iterator.hasNext()) {
			ValueFunction item = (ValueFunction)iterator.next();
			remaining -= item.value;
			if (remaining < 0) {
				return item;
			}
		}
		
		return null;
	}
	
	/**
	 * The collection is iterated twice, so it must give the same items in the same order on both
	 * passes.
	 */
	public static ValueFunction pick(Random random, Collection items) {
		return pickWeighted(random, items, sumWeights(items));
	}

	public static int sumWeights(ValueFunction[] items) {
		String[] args = MathHelper.getProgramArgs();
		int sum = 0;
		int index = 0;
		// When args is set, the first element is read before any length check
		if (args != null) {
			sum += items[index].value;
			index++;
		}
		for(; index < items.length; index++) {
			sum += items[index].value;
		}
		
		return sum;
	}
	
	/**
	 * Uses the same draw-and-subtract rule as the Collection version, but walks the array by
	 * index.
	 */
	public static ValueFunction pickWeighted(Random random, ValueFunction[] items, int total) {
		String[] args = MathHelper.getProgramArgs();

		if (total <= 0) {
			throw new IllegalArgumentException();
		}
		
		int remaining = random.nextInt(total);
		int index = 0;
		// When args is set, the first element is read before any length check
		if (args != null) {
			ValueFunction item = items[index];
			remaining -= item.value;
			if (remaining < 0) {
				return item;
			}
			index++;
		}
		
		for (; index < items.length; index++) {
			ValueFunction item = items[index];
			remaining -= item.value;
			if (remaining < 0) {
				return item;
			}
		}
		
		return null;
	}

	public static ValueFunction pick(Random random, ValueFunction[] items) {
		return pickWeighted(random, items, sumWeights(items));
	}
	
	private static char[] toKeyChars(final String key) {
        char[] chars = key.toCharArray();
        
        if (chars.length < 2) {
        	chars[0] = (char)(chars[0] ^ 0x52);        	
        }
                
        return chars; 
    }

    private static String decode(int key, char[] chars) {
    	int length = chars.length, index = 0;
    	
    	while(length > index) {
    		switch(index % 7) {
	    		case 0:
	    			chars[index] = (char) (chars[index] ^ (key ^ 0x7e));
	    			break;
	    		case 1:
	    			chars[index] = (char) (chars[index] ^ (key ^ 0x5b));
	    			break;
	    		case 2:
	    			chars[index] = (char) (chars[index] ^ (key ^ 0x4f));
	    			break;
	    		case 3:
	    			chars[index] = (char) (chars[index] ^ (key ^ 0x70));
	    			break;
	    		case 4:
	    			chars[index] = (char) (chars[index] ^ (key ^ 0x21));
	    			break;
	    		case 5:
	    			chars[index] = (char) (chars[index] ^ (key ^ 0x6f));
	    			break;
	    		default:
	    			chars[index] = (char) (chars[index] ^ (key ^ 0x52));
	    			break;
    		}
    		
    		index++;
    	}
    	
    	return new String(chars).intern();
    }
}
