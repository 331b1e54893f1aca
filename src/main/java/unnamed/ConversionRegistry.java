/*
 * Holds a map from key slots to value slots, filled at construction with one default pair. findKey
 * and findValue walk the same entries with the same test: the entry's key item must be the stack's
 * item, and the stack size must reach the key's count. findKey returns the matching key, and
 * findValue returns the value paired with it.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;

public class ConversionRegistry {
  private Map mappings;
  private static ConversionRegistry instance;

  public ConversionRegistry() {
    // Each construction replaces the shared instance, so getInstance returns the registry built
    // most recently.
    instance = this;
    mappings = Maps.newHashMap();
    registerDefaults();
  }

  private void registerDefaults() {
    put(new Slot(this, Items.sourceItem, 1), new Slot(this, Items.targetItem, 1));
  }

  private void put(Slot key, Slot value) {
    mappings.put(key, value);
  }

  public Slot findKey(ItemStack toFind) {
    String[] strings = Slot.getStrings();
    Iterator it = mappings.entrySet().iterator();
    boolean checkNext = strings != null;

    while (true) {
      if (checkNext) {
        if (!it.hasNext()) {
          return null;
        }
        checkNext = false;
        continue;
      }
      Map.Entry entry = (Map.Entry) it.next();

      // Matches by item identity and a minimum count, so a stack of 3 matches a key with count 1.
      // HashMap iteration order is unspecified, so when several keys match, any one of them may be
      // returned.
      if ((Slot.itemOf((Slot) entry.getKey()) == toFind.getItem())
          && (toFind.stackSize >= Slot.countOf((Slot) entry.getKey()))) {
        return (Slot) entry.getKey();
      }
      checkNext = true;
    }
  }

  public Slot findValue(ItemStack toFind) {
    String[] strings = Slot.getStrings();
    Iterator it = mappings.entrySet().iterator();
    boolean checkNext = strings != null;

    while (true) {
      if (checkNext) {
        if (!it.hasNext()) {
          return null;
        }
        checkNext = false;
        continue;
      }
      Map.Entry entry = (Map.Entry) it.next();

      if ((Slot.itemOf((Slot) entry.getKey()) == toFind.getItem()) && (toFind.stackSize >= Slot.countOf((Slot) entry.getKey()))) {
        return (Slot) entry.getValue();
      }
      checkNext = true;
    }
  }

  public static ConversionRegistry getInstance() {
    return instance != null ? instance : new ConversionRegistry();
  }
}
