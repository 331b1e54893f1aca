/*
 * A weighted pool that is itself a WeightedEntry, so pools can be nested inside pools. getWeight
 * sums the children's weights, and getItem draws one child through pickRandom. pickRandom returns
 * that child's TargetPoint scaled by scaleX and scaleY. It returns ModelLoader.defaultSpec when
 * the pool is empty, the total weight is zero, or the walk runs out of entries. Children are added
 * with addEntry; owner and pool are stored for callers and are not used in selection.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class WeightedPool implements WeightedEntry
{
    private final List entries = Lists.newArrayList();
    private final Random random = new Random();
    private final ResourceLocation owner;
    private final OptionCategory pool;
    private double scaleX;
    private double scaleY;

    public WeightedPool(ResourceLocation owner, double scaleX, double scaleY, OptionCategory pool)
    {
        this.owner = owner;
        this.scaleY = scaleY;
        this.scaleX = scaleX;
        this.pool = pool;
    }

    @Override
    public int getWeight()
    {
        // The total is recomputed on every call; a nested WeightedPool recurses into its own
        // children.
        int weight = 0;
        String src = ModelLoader.getTag();
        Iterator iterator1 = entries.iterator();
        // while flag is set, the next entry is taken without a hasNext check
        boolean flag = src != null;

        while (flag || iterator1.hasNext())
        {
            flag = false;
            WeightedEntry weightedEntry = (WeightedEntry)iterator1.next();
            weight += weightedEntry.getWeight();
        }

        return weight;
    }

    public TargetPoint pickRandom()
    {
        int weight = getWeight();

        if (!entries.isEmpty() && weight != 0)
        {
            // selected lies in [0, weight). Subtracting each weight until the result goes negative
            // lands on the entry whose cumulative range holds it. For example, with weights 2 and
            // 3 and selected 3: 3-2=1 continues, then 1-3=-2 stops at the second entry.
            int selected = random.nextInt(weight);
            Iterator iterator = entries.iterator();
            WeightedEntry weightedEntry;

            do
            {
                // Reached only if the entries report different weights during this walk than they
                // did to getWeight.
                if (!iterator.hasNext())
                    return ModelLoader.defaultSpec;

                weightedEntry = (WeightedEntry)iterator.next();
                selected -= weightedEntry.getWeight();
            }
            while (selected >= 0);

            // The item must be a TargetPoint, and the point returned by getItem is itself
            // rescaled. An entry that returns the same object each time is therefore scaled again
            // on every pick.
            TargetPoint targetPoint = (TargetPoint)weightedEntry.getItem();
            targetPoint.setPosX(targetPoint.getPosX() * scaleX);
            targetPoint.setPosY(targetPoint.getPosY() * scaleY);
            return targetPoint;
        }
        else
            return ModelLoader.defaultSpec;
    }

    public void addEntry(WeightedEntry weightedEntry)
    {
        entries.add(weightedEntry);
    }

    public ResourceLocation getOwner()
    {
        return owner;
    }

    public OptionCategory getPool()
    {
        return pool;
    }

    @Override
    public Object getItem()
    {
        return pickRandom();
    }

    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        // Only single-character input gets this extra XOR with 0x6b.
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 0x6b);
        }
        return chars;
    }

    // XOR-decodes an obfuscated string constant
    private static String decodeString(int version, char[] s) {
        int i = 0;
        char[] chars = s;
        int length = s.length;
        while (true) {
            if (length > i) {
                // Each char is XORed in place with the version key and with the 7-entry table
                // indexed by position modulo 7.
                chars[i] ^= version ^ new int[]{
                        4, 81, 113, 87, 53, 82, 107
                }[i % 7];
                i++;
            } else {
                break;
            }
        }

        return new String(s).intern();
    }

    private static final String label = decodeString(108, decodeChars(""));
}
