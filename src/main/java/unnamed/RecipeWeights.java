/*
 * Holds one table that maps an input item stack to a result stack, and a second table that gives a
 * float chance for each result stack. The single instance is built in the static block at the end
 * of the class, and its constructor fills both tables through the register overloads. Lookups
 * match by item and damage value, and a registered damage of 32767 accepts any damage.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class RecipeWeights
{
    private static final RecipeWeights INSTANCE;
    /**
     * Maps each registered input stack to its result stack.
     */
    private Map weights;
    /**
     * Maps each result stack to its chance, so this table is keyed by the output, not the input.
     */
    private Map chances;

    private static final String DEBUG_NAME = decode(52, toChars(""));

    public static RecipeWeights getInstance() {
        return RecipeWeights.INSTANCE;
    }

    private RecipeWeights() {
        this.weights = new HashMap();
        this.chances = new HashMap();
        // Block inputs are converted to their item and registered with damage 32767, so any damage
        // of that block matches.
        this.register(Blocks.ca, new ItemStack(Items.dr), 0.7f);
        this.register(Blocks.cH, new ItemStack(Items.c2), 1.0f);
        this.register(Blocks.af, new ItemStack(Items.al), 1.0f);
        this.register(Blocks.ab, new ItemStack(Blocks.cC), 0.1f);
        this.register(Items.ak, new ItemStack(Items.bY), 0.35f);
        this.register(Items.bd, new ItemStack(Items.cC), 0.35f);
        this.register(Items.aZ, new ItemStack(Items.bg), 0.35f);
        this.register(Blocks.bv, new ItemStack(Blocks.b_), 0.1f);
        this.register(Items.bb, new ItemStack(Items.bl), 0.3f);
        this.register(Blocks.m, new ItemStack(Blocks.bd), 0.35f);
        this.register(Blocks.b0, new ItemStack(Items.aw, 1, 2), 0.2f);
        this.register(Blocks.a2, new ItemStack(Items.b1, 1, 1), 0.15f);
        this.register(Blocks.bY, new ItemStack(Items.b1, 1, 1), 0.15f);
        this.register(Blocks.az, new ItemStack(Items.j), 1.0f);
        this.register(Blocks.aI, new ItemStack(Items.cj), 1.0f);
        this.register(Blocks.aY, new ItemStack(Items.bJ), 1.0f);
        this.register(Blocks.am, new ItemStack(Items.aQ), 1.0f);
        this.register(Blocks.d, new ItemStack(Items.bZ), 1.0f);
        this.register(Items.cd, new ItemStack(Items.ab), 0.35f);
        this.register(Blocks.a3, new ItemStack(Items.bC), 0.1f);
        // Only puffer-type variants get an entry. Both the input and the result use the variant's
        // metadata, so each such variant maps to a result with the same metadata.
        for (final FishType variant : FishType.values()) {
            if (variant.isPufferType()) {
                this.register(new ItemStack(Items.a8, 1, variant.getMetadata()), new ItemStack(Items.s, 1, variant.getMetadata()), 0.35f);
            }
        }
        this.register(Blocks.bn, new ItemStack(Items.b1), 0.1f);
        this.register(Blocks.aU, new ItemStack(Items.cL), 0.7f);
        this.register(Blocks.L, new ItemStack(Items.aw, 1, 4), 0.2f);
        this.register(Blocks.aM, new ItemStack(Items.dB), 0.2f);
        this.register(Blocks.bo, new ItemStack(Items.c0), 1.0f);
        this.register(Blocks.an, new ItemStack(Items.ao), 1.0f);
        this.register(Blocks.bA, new ItemStack(Items.i), 1.0f);
    }

    public void register(final Block bsq, final ItemStack itemStack, final float n) {
        this.register(Item2.getItemFromBlock(bsq), itemStack, n);
    }

    public void register(final Item2 item, final ItemStack itemStack, final float n) {
        // 32767 matches any damage value
        this.register(new ItemStack(item, 1, 32767), itemStack, n);
    }

    /**
     * Map.put means a later register call with an equal key replaces the earlier value in either
     * table.
     */
    public void register(final ItemStack itemStack, final ItemStack itemStack2, final float n) {
        this.weights.put(itemStack, itemStack2);
        this.chances.put(itemStack2, n);
    }

    /**
     * Scans every entry so that the wildcard damage in matches applies, following HashMap order;
     * if several keys match, which one wins is not fixed. Returns the stored stack itself, or null
     * when nothing matches. For example, Items.ak with damage 5 matches the key (Items.ak, 32767)
     * and yields the Items.bY stack.
     */
    public ItemStack findResult(final ItemStack itemStack) {
        for (final Object element : this.weights.entrySet()) {
            final Map.Entry entry = (Map.Entry)element;
            if (this.matches(itemStack, (ItemStack)entry.getKey())) {
                return (ItemStack)entry.getValue();
            }
        }
        return null;
    }

    private boolean matches(final ItemStack itemStack, final ItemStack itemStack2) {
        // Items are compared by identity, and only the stored key's damage can act as the
        // wildcard; the queried stack's damage must otherwise be equal.
        return itemStack2.getItem() == itemStack.getItem() && (itemStack2.getItemDamage() == 32767 || itemStack2.getItemDamage() == itemStack.getItemDamage());
    }

    /**
     * Returns the live map, so changes made through it affect findResult.
     */
    public Map getWeights() {
        return this.weights;
    }

    /**
     * Uses the same scan as findResult, but over result stacks, and unboxes the stored Float;
     * returns 0.0 when no result matches.
     */
    public float getChance(final ItemStack itemStack) {
        for (final Object element : this.chances.entrySet()) {
            final Map.Entry entry = (Map.Entry)element;
            if (this.matches(itemStack, (ItemStack)entry.getKey())) {
                return (Float)entry.getValue();
            }
        }
        return 0.0f;
    }

    private static char[] toChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x16;
        }
        return chars;
    }

    /**
     * For key 52 at index 0 the combined XOR value is 52 ^ 35 = 23.
     */
    private static String decode(final int key, final char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 35;
                    break;
                case 1:
                    mask = 41;
                    break;
                case 2:
                    mask = 45;
                    break;
                case 3:
                    mask = 53;
                    break;
                case 4:
                    mask = 75;
                    break;
                case 5:
                    mask = 65;
                    break;
                default:
                    mask = 22;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

    static {
        // Runs after the field initializers above it, so DEBUG_NAME is already set when the
        // constructor runs, and INSTANCE stays null until this block completes.
        INSTANCE = new RecipeWeights();
    }
}
