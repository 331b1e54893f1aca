/*
 * Produces copies of a template item stack, optionally given a random damage value bounded by a
 * fraction of the template's maximum damage and optionally enchanted at level 30. Both setters
 * return this, so they can be chained before generate is called; the inherited value is only
 * passed to the superclass.
 */
package unnamed;

import java.util.Random;

public class StackSizeRandomizer extends ValueFunction {
	private final ItemStack template;
	private float fraction;
	private boolean enchanted;

	public StackSizeRandomizer(ItemStack template, int value) {
		super(value);
		this.template = template;
	}

	public ItemStack generate(Random random) {
		ItemStack itemstack = template.copy();

		if (fraction > 0.0F) {
			// i is the bound from the template. j is the copy's maximum damage minus a random
			// amount from 0 to i, clamped to between 1 and i. With maximum damage 100 and fraction
			// 0.5, i is 50, j starts between 50 and 100, and the clamp makes it 50. Random.nextInt
			// needs a positive bound, so fraction times maximum damage must be at least 1.
			int i = (int) (fraction * (float) template.getMaxDamage());
			int j = itemstack.getMaxDamage()
					- random.nextInt(random.nextInt(i) + 1);

			if (j > i) {
				j = i;
			}

			if (j < 1) {
				j = 1;
			}

			itemstack.setDamage(j);
		}

		if (enchanted) {
			EnchantmentHelper.enchantItem(random, itemstack, 30);
		}

		return itemstack;
	}

	/**
	 * Sets the fraction of the template's maximum damage that limits the
	 * generated damage value.
	 */
	public StackSizeRandomizer setFraction(float fraction) {
		this.fraction = fraction;
		return this;
	}

	/**
	 * Enchants the generated item at level 30.
	 */
	public StackSizeRandomizer withEnchantment() {
		this.enchanted = true;
		return this;
	}

	private static final String label = xorDecode9(50,
			toCharBuffer2(
			""));
	private static char[] toCharBuffer2(String str) {
        char[] buf = str.toCharArray();
        if (buf.length < 2) {
			buf[0] ^= 5;
		}
        return buf;
    }
	
    /**
     * Same in-place positional XOR as the other decoders, with its own mask cycle; the result is
     * interned.
     */
    private static String xorDecode9(int key, char[] buf) {
        int mask;        
		char[] data = buf;
        int len = data.length;
        int offset = 0;
        while (len > offset) {
            switch (offset % 7) {
                case 0: {
                    mask = 29;
                    break;
                }
                case 1: {
                    mask = 62;
                    break;
                }
                case 2: {
                    mask = 36;
                    break;
                }
                case 3: {
                	mask = 102;
                    
                	break;
                }
                case 4: {
                    mask = 87;
                    break;
                }
                case 5: {
                    mask = 124;
                    break;
                }
                default: {
                    mask = 5;
                    break;
                }
            }
            data[offset] = (char)((char)key ^ data[offset] ^ (char)mask);
            ++offset;
        }
        return new String(buf).intern();
    }}
