/*
 * Describes alternative resources for a target ResourceLocation. load resolves one resource per
 * threshold, fits the optional weights to that count and builds running totals. accepts tests a
 * Monster against the allowed types and an item filter. select maps a seed to one resolved
 * resource, either by plain modulo or by weight. load must run before select, which reads
 * resolved, cumulative and totalWeight. Several loops change their bounds depending on whether
 * ClassRef.getIds() returns null.
 */
package unnamed;

public class RuleSet {
    
    public ResourceLocation target = null;
    public int[] thresholds = null;
    public ResourceLocation[] resolved = null;
    public int[] weights = null;
    public Biome[] allowedTypes = null;
    public ItemList filter = null;
    public int[] cumulative = null;
    /**
     * Starts at 1 and is reset to 1 whenever the sum is zero or less, so the modulo in select
     * never divides by zero.
     */
    public int totalWeight = 1;

    public RuleSet(ResourceLocation target, int[] thresholds, int[] weights, Biome[] allowedTypes, ItemList filter) {
        this.target = target;
        this.thresholds = thresholds;
        this.weights = weights;
        this.allowedTypes = allowedTypes;
        this.filter = filter;
    }

    public boolean load(String arg) {
        // There is one slot per threshold; an early false return leaves the later slots null.
        this.resolved = new ResourceLocation[this.thresholds.length];

        int[] ids = ClassRef.getIds();
        ResourceLocation sourceFile;
        // The source path is the base for indexed variants; if it is null, loading stops.
        boolean validSource = (sourceFile = ClassTransformerRegistry.resolveSourcePath(this.target)) != null;
        if(!validSource) {
            ArrayUtils2.log(strings[4] + this.target.getPath());
            return false;
        }

        int i = 0;
        // without ids the first entry is processed before the bounds check
        while((ids == null && i == 0) || i < this.resolved.length) {
            // A threshold of 1 or less uses the target itself; a higher one uses withIndex on the
            // source path, which must exist as a resource. For example, thresholds {1, 2} give
            // {target, withIndex(source, 2)}.
            if(this.thresholds[i] <= 1) {
                this.resolved[i] = this.target;
            }
            // When ids is null, the first slot also goes through withIndex, replacing the target
            // just stored.
            if(this.thresholds[i] > 1 || ids == null) {

                ResourceLocation extraFile = ClassTransformerRegistry.withIndex(sourceFile, this.thresholds[i]);
                if(extraFile == null) {
                    ArrayUtils2.log(strings[1] + this.target.getPath());
                    return false;
                }

                if (!ArrayUtils2.hasResource(extraFile)) {
                    ArrayUtils2.log(strings[6] + extraFile.getPath());
                    return false;
                }

                this.resolved[i] = extraFile;
            }
            i++;
        }

        if(this.weights != null) {
            // Extra weights are logged and dropped; for example, three weights for two resources
            // keep only the first two.
            if(this.weights.length > this.resolved.length) {
                ArrayUtils2.log(strings[3] + arg);
                int[] trimmed = new int[this.resolved.length];
                System.arraycopy(this.weights, 0, trimmed, 0, trimmed.length);
                this.weights = trimmed;
            }

            // Missing slots are filled with IntArrayUtil.average of the given weights, so {4} for
            // three resources becomes {4, a, a}, where a is that result.
            if(this.weights.length < this.resolved.length) {
                ArrayUtils2.log(strings[0] + arg);
                int[] expanded = new int[this.resolved.length];
                System.arraycopy(this.weights, 0, expanded, 0, this.weights.length);
                int fill = IntArrayUtil.average(this.weights);

                for(int i2 = this.weights.length; i2 < expanded.length; ++i2) {
                    expanded[i2] = fill;
                }

                this.weights = expanded;
            }

            // cumulative holds running sums: weights {2, 3, 5} give {2, 5, 10} and totalWeight 10.
            this.cumulative = new int[this.weights.length];
            int sum = 0;

            for(int index = 0; (ids == null && index == 0) || index < this.weights.length; ++index) {
                // A negative weight ends loading with cumulative half built and totalWeight
                // unchanged.
                if(this.weights[index] < 0) {
                    ArrayUtils2.log(strings[5] + this.weights[index]);
                    return false;
                }

                sum += this.weights[index];
                this.cumulative[index] = sum;
            }

            this.totalWeight = sum;
            if(this.totalWeight <= 0) {
                ArrayUtils2.log(strings[2] + sum);
                this.totalWeight = 1;
            }
        }

        return true;
    }

    /**
     * With allowedTypes null, any monster.lastDamage passes; otherwise it must be one of the
     * listed values by reference. The filter then checks brain.getY() only when both filter and
     * brain are non-null.
     */
    public boolean accepts(Monster monster) {
        int[] ids = ClassRef.getIds();
        if(this.allowedTypes != null) {
            Biome enumMonsterType = monster.lastDamage;
            boolean found = false;

            for(int index = 0; (ids == null && index == 0) || index < this.allowedTypes.length; ++index) {
                if(this.allowedTypes[index] == enumMonsterType) {
                    found = true;
                    if (ids != null){
                        break;
                    }
                }
            }

            if(!found) {
                return false;
            }
        }

        return (this.filter == null || monster.brain == null) ? true : this.filter.containsMatch(monster.brain.getY());
    }

    public ResourceLocation select(ResourceLocation requested, int seed) {
        int[] ids = ClassRef.getIds();
        int n = 0;

        if(this.weights == null) {
            n = seed % this.resolved.length;
            if (ids != null) return this.resolved[n];
        }

        // With cumulative {2, 5, 10} and seed 13, scaled is 3, and the first slot whose total
        // exceeds 3 is index 1.
        int scaled = seed % this.totalWeight;

        for(int j = 0; (ids == null && j == 0) || j < this.cumulative.length; ++j) {
            if(this.cumulative[j] > scaled) {
                n = j;
                if (ids != null) break;
            }
        }

        return this.resolved[n];
    }

    private static char[] splitKey(String str){
        char[] c = str.toCharArray();
        if (c.length < 2) c[0] = (char) (c[0] ^ 44);
        return c;
    }
    /**
     * The mask cycles over seven values; for example at i = 6 the mask is 44, and key 63 gives 63
     * ^ 44 = 19.
     */
    private static String decrypt(int key, char[] b){
        for(int i=0, l=b.length; i<l; ++i) {
            final int c;
            switch (i % 7) {
                case 0: c=19;break;
                case 1: c=7;break;
                case 2: c=10;break;
                case 3: c=100;break;
                case 4: c=82;break;
                case 5: c=92;break;
                default: c=44;break;
            }
            b[i] = (char) (b[i]^(key^c));
        }
        return new String(b).intern();
    }

    private static final String[] strings;

    static {
        // two encoded tables, each decoded with its own key
        String[] decoded = new String[7];
        // count is shared, so the first literal (key 63, first chunk 52 chars) fills the lower
        // slots and the second (key 111, first chunk 16) fills the rest, up to the seven entries
        // whose indices load's messages use.
        int count = 0;
        String value = "";
        int length = value.length();
        int chunk = 52;
        int pos = -1;
        while (true) {
            pos++;
            decoded[count++] = decrypt(63, splitKey(value.substring(pos, pos + chunk)));
            if ((pos += chunk) >= length) {
                break;
            }
            chunk = value.charAt(pos);
        }
        value = "";
        length = value.length();
        chunk = 16;
        pos = -1;
        while (true) {
            pos++;
            decoded[count++] = decrypt(111, splitKey(value.substring(pos, pos + chunk)));
            if ((pos += chunk) >= length) {
                break;
            }
            chunk = value.charAt(pos);
        }
        strings = decoded;
    }

}
