/*
 * Tracks a base value and a set of modifiers, and derives a cached final value from them. Each
 * modifier is indexed three ways: by operation slot 0 to 2, by label group and by UUID. Adding or
 * removing a modifier, or changing the base, marks the cache dirty and reports this instance to
 * its owner through init. getSpeed recomputes the value only on the next read after such a change.
 * Changes made through addPlayer and removePlayer keep the three indexes in step.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class AttributeInstanceImpl implements WorldAccess3 {

    /**
     * Receives this instance through init on every dirty mark.
     */
    private final RegistryBase owner;
    private final ScalableValue attribute;
    /**
     * Maps operation slot 0, 1 or 2 to the modifiers applied at that stage of computeValue; the
     * constructor creates all three sets up front, so lookups for those slots never find a missing
     * entry.
     */
    private final Map modifiersByOperation = Maps.newHashMap();
    /**
     * Maps a label to the modifiers that share it; a set is created on the first add and dropped
     * once a removal empties it.
     */
    private final Map modifiersByGroup = Maps.newHashMap();
    /**
     * Maps a UUID to its modifier, which lets addPlayer reject a second modifier carrying a UUID
     * already present.
     */
    private final Map modifiersById = Maps.newHashMap();
    private double baseValue;
    /**
     * Starts true so the first getSpeed call computes the value instead of returning cachedValue's
     * default of zero.
     */
    private boolean dirty = true;
    private double cachedValue;
    private static final String label;
    private static final String[] strings;

    static {
        String[] astring = new String[2];
        int i = 0;
        String s = "";
        int j = "".length();
        char c0 = 46;
        int k = -1;

        // the literal packs several encrypted strings; the char after one string gives the next one's length
        while (true) {
            ++k;
            astring[i++] = decryptString99(99, xorChars(s.substring(k, k + c0)));
            if ((k += c0) >= j) {
                break;
            }

            c0 = s.charAt(k);
        }

        strings = astring;
        label = strings[1];
    }

    public AttributeInstanceImpl(RegistryBase attributemapserver, ScalableValue iattribute) {
        String[] astring = PluginInfo.getSharedStrings();

        this.owner = attributemapserver;
        this.attribute = iattribute;
        this.baseValue = iattribute.getValue();
        boolean flag = astring != null;
        int i = 0;

        // without the flag the first pass runs before the bound is tested
        while (!flag || i < 3) {
            flag = true;
            this.modifiersByOperation.put(Integer.valueOf(i), new HashSet());
            ++i;
        }

        if (Entity.getCounter() != 0) {
            PluginInfo.setSharedStrings(new String[5]);
        }

    }

    @Override
    public ScalableValue getWorld() {
        return this.attribute;
    }

    @Override
    public double getHealth() {
        return this.baseValue;
    }

    @Override
    public void setHealth(double d0) {
        // Only a real change marks dirty, so setting the current base again does not notify the
        // owner.
        if (d0 != this.getHealth()) {
            this.baseValue = d0;
            this.markDirty();
        }

    }

    /**
     * Returns the stored set itself, not a copy; adding to it directly skips the other two indexes
     * and the dirty mark, and any slot other than 0, 1 or 2 gives null.
     */
    public Collection getModifiers(int i) {
        return (Collection) this.modifiersByOperation.get(Integer.valueOf(i));
    }

    @Override
    public Collection getEntities() {
        // Merges the three slot sets into a new set, so callers can change the result without
        // touching this instance.
        HashSet hashset = new HashSet();
        String[] astring = PluginInfo.getSharedStrings();

        boolean flag = astring != null;
        int i = 0;

        while (!flag || i < 3) {
            flag = true;
            hashset.addAll(this.getModifiers(i));
            ++i;
        }

        return hashset;
    }

    @Override
    public PluginInfo getPlayer(UUID uuid) {
        return (PluginInfo) this.modifiersById.get(uuid);
    }

    @Override
    public void addPlayer(PluginInfo attributemodifier) {
        String[] astring = PluginInfo.getSharedStrings();

        // Precondition: the UUID must be new, and a duplicate throws before any index is touched,
        // so a rejected add leaves all three maps unchanged.
        if (this.getPlayer(attributemodifier.getUuid()) != null) {
            throw new IllegalArgumentException(AttributeInstanceImpl.strings[0]);
        } else {
            // The group set is created on demand, but the slot set for getLevel must already
            // exist, so the level has to be 0, 1 or 2.
            Object object = (Set) this.modifiersByGroup.get(attributemodifier.getLabel());

            if (object == null) {
                object = new HashSet();
                this.modifiersByGroup.put(attributemodifier.getLabel(), object);
            }

            ((Set) this.modifiersByOperation.get(Integer.valueOf(attributemodifier.getLevel()))).add(attributemodifier);
            ((Set) object).add(attributemodifier);
            this.modifiersById.put(attributemodifier.getUuid(), attributemodifier);
            this.markDirty();
            if (astring == null) {
                Entity.setCounter(Entity.getCounter() + 1);
            }

        }
    }

    private void markDirty() {
        this.dirty = true;
        // The owner learns of each change at once, while the value itself is only recomputed on
        // the next getSpeed.
        this.owner.init(this);
    }

    @Override
    public void removePlayer(PluginInfo attributemodifier) {
        String[] astring = PluginInfo.getSharedStrings();
        boolean flag = astring != null;

        int i = 0;

        // Removes from all three slots rather than only the modifier's own level, so the caller
        // does not need to know that level.
        while (!flag || i < 3) {
            flag = true;
            ((Set) this.modifiersByOperation.get(Integer.valueOf(i))).remove(attributemodifier);
            ++i;
        }

        Set set = (Set) this.modifiersByGroup.get(attributemodifier.getLabel());

        if (set != null) {
            set.remove(attributemodifier);
            if (set.isEmpty()) {
                this.modifiersByGroup.remove(attributemodifier.getLabel());
            }
        }

        this.modifiersById.remove(attributemodifier.getUuid());
        // Marks dirty even when the modifier was not present.
        this.markDirty();
    }

    @Override
    public void tick() {
        String[] astring = PluginInfo.getSharedStrings();
        // Removes every modifier but leaves the base value as it is; walking a copied list means
        // the removals in removePlayer cannot change the collection being iterated.
        Collection collection = this.getEntities();

        if (collection != null) {
            Iterator iterator = (new ArrayList(collection)).iterator();
            boolean flag = astring != null;

            while (!flag || iterator.hasNext()) {
                flag = true;
                PluginInfo attributemodifier = (PluginInfo) iterator.next();
                this.removePlayer(attributemodifier);
            }

        }
    }

    @Override
    public double getSpeed() {
        // Reads between changes reuse cachedValue, so computeValue runs at most once per batch of
        // changes.
        if (this.dirty) {
            this.cachedValue = this.computeValue();
            this.dirty = false;
        }

        return this.cachedValue;
    }

    /**
     * Applies the slots in order: slot 0 scores are added to the base; each slot 1 score is
     * multiplied by that sum and added, so slot 1 effects stack additively; each slot 2 score
     * multiplies the running total by one plus the score, so those compound; the attribute's scale
     * gets the result. Example: base 10, slot 0 score 2, slot 1 score 0.5 and slot 2 scores 0.1
     * and 0.1 give 12, then 18, then 18 × 1.1 × 1.1 = 21.78 before scaling.
     */
    private double computeValue() {
        String[] astring = PluginInfo.getSharedStrings();
        double d0 = this.getHealth();
        Iterator iterator = this.getModifiers(0).iterator();
        boolean flag = astring != null;

        PluginInfo attributemodifier;

        while (!flag || iterator.hasNext()) {
            flag = true;
            attributemodifier = (PluginInfo) iterator.next();
            d0 += attributemodifier.getScore();
        }

        double d1 = d0;
        Iterator iterator1 = this.getModifiers(1).iterator();

        flag = astring != null;

        while (!flag || iterator1.hasNext()) {
            flag = true;
            attributemodifier = (PluginInfo) iterator1.next();
            d1 += d0 * attributemodifier.getScore();
        }

        iterator1 = this.getModifiers(2).iterator();
        boolean flag1 = astring != null;

        while (!flag1 || iterator1.hasNext()) {
            flag1 = true;
            attributemodifier = (PluginInfo) iterator1.next();
            d1 *= 1.0D + attributemodifier.getScore();
        }

        return this.attribute.scale(d1);
    }

    /**
     * A single-char input has its one char xored with a fixed value; longer input comes back as an
     * unchanged char array.
     */
    private static char[] xorChars(String s) {
        char[] achar = s.toCharArray();

        if (achar.length < 2) {
            achar[0] = (char) (achar[0] ^ 49);
        }

        return achar;
    }

    /**
     * Works in place on the given array and returns the interned result, so equal outputs share
     * one String instance.
     */
    private static String decryptString99(int i, char[] achar) {
        int j = achar.length;
        char[] achar1 = achar;
        int l = 0;

        // every char is xored with the caller's key and a key cycling over seven values
        while (j > l) {
            char c0 = achar1[l];
            byte b0;

            switch (l % 7) {
            case 0:
                b0 = 96;
                break;

            case 1:
                b0 = 22;
                break;

            case 2:
                b0 = 88;
                break;

            case 3:
                b0 = 50;
                break;

            case 4:
                b0 = 12;
                break;

            case 5:
                b0 = 32;
                break;

            default:
                b0 = 49;
            }

            achar1[l] = (char) (c0 ^ (i ^ b0));
            ++l;
        }

        return (new String(achar1)).intern();
    }
}
