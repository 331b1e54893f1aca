/*
 * Registry that keeps named entries grouped by ScoreCriteria, per-name maps of Counter states
 * keyed by entry, three display slots, and named ProfileSource handlers with string aliases
 * pointing at them. addEntry creates entries, refuses duplicate names and fills both the name
 * index and the group index. removeEntry undoes that across every index, which includes clearing
 * any slot holding the entry and removing it from each state map. createStateHandler creates
 * handlers and linkAlias links aliases to them, keeping the alias map and each handler's own alias
 * set in step. Several empty on* methods are called after changes so subclasses can override them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ComponentRegistry {

    /**
     * Entry name to ContainerEntry; addEntry keeps names unique.
     */
    private final Map entriesByName = new HashMap();
    /**
     * ScoreCriteria to a List of the entries created with that criteria.
     */
    private final Map entriesByGroup = new HashMap();
    /**
     * State name to an inner map from ContainerEntry to Counter, so one entry can have one Counter
     * per state name.
     */
    private final Map statesByName = new HashMap();
    /**
     * Fixed three slots. setSlot and getSlot take indexes 0 to 2 and throw
     * ArrayIndexOutOfBoundsException for any other index.
     */
    private final ContainerEntry[] slots = new ContainerEntry[3];
    /**
     * Handler name to ProfileSource; createStateHandler keeps names unique.
     */
    private final Map stateHandlersByName = new HashMap();
    /**
     * Alias to the ProfileSource it is linked to; each alias maps to at most one handler.
     */
    private final Map entriesByAlias = new HashMap();

    public ContainerEntry getEntry(String name) {
        return (ContainerEntry) entriesByName.get(name);
    }

    public ContainerEntry addEntry(String name, ScoreCriteria criteria) {
        int flag = getStaticFlag();
        // A duplicate name is refused with an IllegalArgumentException before anything is stored,
        // so a failed call leaves every index unchanged.
        if (getEntry(name) != null) {
            throw new IllegalArgumentException(STRINGS[2] + name + STRINGS[3]);
        } else {
            ContainerEntry entry = new ContainerEntry(this, name, criteria);
            // The group list for a criteria is created the first time that criteria is used.
            Object list = (List) entriesByGroup.get(criteria);
            if (list == null) {
                list = new ArrayList();
                entriesByGroup.put(criteria, list);
            }
            ((List) list).add(entry);
            entriesByName.put(name, entry);
            // The hook runs only after the entry is in both indexes, so an override can already
            // look it up.
            onEntryAdded(entry);
            if (flag == 0) {
                Entity.setCounter(Entity.getCounter() + 1);
            }
            return entry;
        }
    }

    public Collection getEntriesOf(ScoreCriteria criteria) {
        Collection list = (Collection) entriesByGroup.get(criteria);
        if (list == null) {
            return new ArrayList();
        } else {
            // Returns a copy, so callers may change the result without affecting the group index.
            // An unknown criteria gives a new empty list.
            return new ArrayList(list);
        }
    }

    public Counter getOrCreateState(String name, ContainerEntry entry) {
        Map map = (Map) statesByName.get(name);
        if (map == null) {
            map = new HashMap();
            statesByName.put(name, map);
        }
        // Get-or-create: the inner map for the name and the Counter for the entry are both made on
        // first request, so repeated calls with the same arguments return the same Counter.
        Counter state = (Counter) ((Map) map).get(entry);
        if (state == null) {
            ((Map) map).put(entry, state = new Counter(this, entry, name));
        }
        return state;
    }

    public Collection getStatesFor(ContainerEntry entry) {
        int counter = getStaticCounter();
        // Collects the entry's Counter from every state map that has one, at most one per state
        // name.
        ArrayList result = new ArrayList();
        Iterator iterator = statesByName.values().iterator();
        // while the counter is set, the first element is taken without a check
        boolean skipCheck = counter != 0;

        while (skipCheck || iterator.hasNext()) {
            Map statesMap = (Map) iterator.next();
            Counter state = (Counter) statesMap.get(entry);
            if (state != null) {
                result.add(state);
            }

            skipCheck = false;
        }

        // Sorted with Counter.DEFAULT_COMPARATOR so the result order does not depend on HashMap
        // iteration order.
        Collections.sort(result, Counter.DEFAULT_COMPARATOR);
        return result;
    }

    public Collection getAllEntries() {
        // Live view of the name map. Removing through it affects only the name index, not the
        // groups or the states.
        return entriesByName.values();
    }

    public Collection getStateNames() {
        return statesByName.keySet();
    }

    public void removeState(String name) {
        // The hook fires only if a state map for that name existed.
        if (statesByName.remove(name) != null) {
            onStateRemoved(name);
        }
    }

    public Collection getAllStates() {
        Collection statesMaps = statesByName.values();
        ArrayList list = new ArrayList();
        int counter = getStaticCounter();
        Iterator iterator = statesMaps.iterator();
        boolean skipCheck = counter != 0;

        while (skipCheck || iterator.hasNext()) {
            Object statesMap = (Map) iterator.next();
            // Flattens every inner map's Counter values into one new list.
            list.addAll(((Map) statesMap).values());
            skipCheck = false;
        }

        return list;
    }

    public Map getStatesMap(String name) {
        Object statesMaps = (Map) statesByName.get(name);
        if (statesMaps == null) {
            // Unlike getOrCreateState, an unknown name yields a fresh map that is not stored, so
            // putting into it registers nothing.
            statesMaps = new HashMap();
        }
        return (Map) statesMaps;
    }

    public void removeEntry(ContainerEntry entry) {
        int counter = getStaticCounter();
        // Removal visits every index that can hold the entry: the name map, the slots, its
        // criteria group and each state map.
        entriesByName.remove(entry.getName());

        for (int i = 0; i < 3; ++i) {
            // Slots are compared by identity, so only slots holding this exact object are cleared.
            if (getSlot(i) == entry) {
                setSlot(i, null);
            }
        }

        Object list = (List) entriesByGroup.get(entry.getType());
        if (list != null) {
            ((List) list).remove(entry);
        }
        Iterator statesMaps = statesByName.values().iterator();
        boolean skipCheck = counter != 0;

        while (skipCheck || statesMaps.hasNext()) {
            Object states = statesMaps.next();
            ((Map) states).remove(entry);
            skipCheck = false;
        }
        // The hook runs after the entry is gone from all indexes.
        onEntryRemoved(entry);
        if (Entity.getFlagValue() == 0) {
            setStaticCounter(counter + 1);
        }
    }

    public void setSlot(int slot, ContainerEntry entry) {
        slots[slot] = entry;
    }

    public ContainerEntry getSlot(int slot) {
        return slots[slot];
    }

    public ProfileSource getStateHandler(String name) {
        return (ProfileSource) stateHandlersByName.get(name);
    }

    public ProfileSource createStateHandler(String name) {
        ProfileSource source = getStateHandler(name);
        if (source != null) {
            // A duplicate handler name throws before anything changes.
            throw new IllegalArgumentException(STRINGS[5] + name + STRINGS[1]);
        } else {
            source = new ProfileSource(this, name);
            stateHandlersByName.put(name, source);
            onStateHandlerCreated(source);
            return source;
        }
    }

    public void removeStateHandler(ProfileSource source) {
        // The handler's aliases are also removed from the alias map, so no alias still points at a
        // removed handler.
        stateHandlersByName.remove(source.getName());
        boolean skipCheck = getStaticFlag() == 0;
        Iterator aliases = source.getAliases().iterator();

        while (skipCheck || aliases.hasNext()) {
            String alias = (String) aliases.next();
            entriesByAlias.remove(alias);
            skipCheck = false;
        }
        onStateHandlerRemoved(source);
    }

    public boolean linkAlias(String alias, String stateHandler) {
        // Returns false and changes nothing when no handler has that name.
        if (!stateHandlersByName.containsKey(stateHandler)) {
            return false;
        } else {
            ProfileSource instance = getStateHandler(stateHandler);
            // An alias already linked to a handler is unlinked first, which also removes it from
            // that handler's alias set, so one alias belongs to at most one handler.
            if (getAliasHandler(alias) != null) {
                unlinkAlias(alias);
            }
            entriesByAlias.put(alias, instance);
            // The alias is recorded both in the registry map and in the handler's own set, which
            // removeStateHandler later reads.
            instance.getAliases().add(alias);
            return true;
        }
    }

    public boolean unlinkAlias(String alias) {
        ProfileSource instance = getAliasHandler(alias);
        if (instance != null) {
            removeAlias(alias, instance);
            return true;
        } else {
            return false;
        }
    }

    public void removeAlias(String alias, ProfileSource instance) {
        // The alias must currently point at exactly this handler; otherwise an
        // IllegalStateException is thrown and nothing is removed.
        if (getAliasHandler(alias) != instance) {
            throw new IllegalStateException(STRINGS[8] + instance.getName() + STRINGS[10]);
        } else {
            entriesByAlias.remove(alias);
            instance.getAliases().remove(alias);
        }
    }

    public Collection getStateHandlerNames() {
        return stateHandlersByName.keySet();
    }

    public Collection getStateHandlers() {
        return stateHandlersByName.values();
    }

    public ProfileSource getAliasHandler(String alias) {
        return (ProfileSource) entriesByAlias.get(alias);
    }

    public void onEntryAdded(ContainerEntry entry) {
    }

    public void onEntryChanged(ContainerEntry entry) {
    }

    public void onEntryRemoved(ContainerEntry entry) {
    }

    public void onStateAdded(Counter value) {
    }

    public void onStateRemoved(String name) {
    }

    public void onStateHandlerCreated(ProfileSource source) {
    }

    public void onStateHandlerChanged(ProfileSource source) {
    }

    public void onStateHandlerRemoved(ProfileSource source) {
    }

    /**
     * Maps mode ids 0, 1 and 2 to names from the string table; any other id returns null.
     */
    public static String getModeName(int modeId) {
        try {
            switch (modeId) {
                case 0: {
                    return STRINGS[6];
                }
                case 1: {
                    return STRINGS[7];
                }
                case 2: {
                    return STRINGS[11];
                }
            }
            return null;
        } catch (IllegalArgumentException e) {
            throw wrapException(e);
        }
    }

    /**
     * Matches the name, ignoring case, against three names from the string table and returns 0, 1
     * or 2, or -1 when none matches.
     */
    public static int parseKind(String kindName) {
        if (kindName.equalsIgnoreCase(STRINGS[0])) {
            return 0;
        } else if (kindName.equalsIgnoreCase(STRINGS[4])) {
            return 1;
        } else {
            return kindName.equalsIgnoreCase(STRINGS[9]) ? 2 : -1;
        }
    }

    public static void setStaticCounter(int value) {
        staticCounter = value;
    }

    public static int getStaticCounter() {
        return staticCounter;
    }

    public static int getStaticFlag() {
        int counter = getStaticCounter();
        // Returns 97 when the counter is zero and 0 otherwise; addEntry and removeStateHandler
        // read this value.
        return counter == 0 ? 97 : 0;
    }

    private static IllegalArgumentException wrapException(IllegalArgumentException exception) {
        return exception;
    }

    private static int staticCounter;
    private static final String[] STRINGS;
    private static final String label;

    private static char[] toXorChars(String input) {
        char[] chars = input.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 91;
        }

        return chars;
    }

    private static String decodeString(int seed, char[] input) {
        for (int index = 0; index < input.length; index++) {
            int key;
            switch (index % 7) {
                case 0:
                    key = 44;
                    break;
                case 1:
                    key = 23;
                    break;
                case 2:
                    key = 87;
                    break;
                case 3:
                    key = 59;
                    break;
                case 4:
                    key = 8;
                    break;
                case 5:
                    key = 26;
                    break;
                default:
                    key = 91;
                    break;
            }
            input[index] = (char) (input[index] ^ (seed ^ key));
        }

        return (new String(input)).intern();
    }

    static {
        String[] data = new String[13];
        int strIndex = 0;
        setStaticCounter(0);

        // the string table is decoded in two passes with different seeds
        String chars = "";
        int limit = "".length();
        int chunkLength = 4;
        int position = -1;

        outer:
        while (true) {
            int seed = 86;
            ++position;
            String chunk = chars.substring(position, position + chunkLength);
            int pass = -1;

            while (true) {
                String str = decodeString(seed, toXorChars(chunk));
                data[strIndex++] = str;
                position += chunkLength;
                if (pass == 0) {
                    if (position >= limit) {
                        break outer;
                    }
                    chunkLength = chars.charAt(position);
                } else {
                    if (position < limit) {
                        chunkLength = chars.charAt(position);
                        continue outer;
                    }
                    chars = "";
                    limit = "".length();
                    chunkLength = 9;
                    position = -1;
                }
                seed = 41;
                ++position;
                chunk = chars.substring(position, position + chunkLength);
                pass = 0;
            }
        }

        STRINGS = data;
        label = STRINGS[12];
    }
}
