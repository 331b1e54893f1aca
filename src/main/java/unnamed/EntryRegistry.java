/*
 * Keeps a registry of AttributeInstanceImpl entries on top of RegistryBase, indexed by type, by
 * the type's name and, for DescribedRange types, by description. resolve creates and files a new
 * entry and refuses a name that is already present. Lookups by name fall back to the description
 * index when the base lookup misses. init records entries whose world is active in a set that
 * getActiveEntries returns as is, while getEnabledEntries builds a fresh set from every registered
 * entry on each call.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class EntryRegistry extends RegistryBase
{
    private final Set enabledEntries = Sets.newHashSet();
    /**
     * Second name index, keyed by description; only resolve fills it, for DescribedRange types
     * with a non-null description, and findByName reads it only after the base name lookup returns
     * null.
     */
    protected final Map nameIndex = new CaseInsensitiveMap();
    private static final String nullKeyMessage;

    private static final String[] messages;
    static {
        String[] strArr = new String[2];
        int i = 0;
        String str = "";
        int len = str.length();
        int advance = ' ';
        int off = -1;
        while (true)
        {
            off++;
            strArr[i++] = decryptString(0x1a, toXorChars(str.substring(off, off + advance)));
            if ((off += advance) >= len)
            {
                break;
            }
            advance = str.charAt(off);
        }
        messages = strArr;
        nullKeyMessage = messages[1];
    }

    public AttributeInstanceImpl findByKey(ScalableValue key)
    {
        return (AttributeInstanceImpl) super.getByType(key);
    }

    public AttributeInstanceImpl findByName(String name)
    {
        // The base name index wins; the description index is consulted only when it has no match.
        WorldAccess3 entry = super.getByName(name);

        if (entry == null)
        {
            entry = (WorldAccess3) this.nameIndex.get(name);
        }

        return (AttributeInstanceImpl) entry;
    }

    @Override
    public WorldAccess3 resolve(ScalableValue type)
    {

        // The duplicate name is refused before any map is written, so a rejected type leaves all
        // three indexes untouched.
        if (this.entriesByName.containsKey(type.getName()))
        {
            throw new IllegalArgumentException(messages[0]);
        }

        AttributeInstanceImpl entry = new AttributeInstanceImpl(this, type);

        try
        {
            // The maps are written in order: name first, then description, then type last, so a
            // lookup by type only succeeds once both name maps hold the entry.
            this.entriesByName.put(type.getName(), entry);
            if (type instanceof DescribedRange && ((DescribedRange)type).getDescription() != null)
            {
                this.nameIndex.put(((DescribedRange)type).getDescription(), entry);
            }

        }
        catch (IllegalArgumentException ex)
        {
            throw ex;
        }

        this.entriesByType.put(type, entry);
        return entry;
    }

    @Override
    public void init(AttributeInstanceImpl entry)
    {
        // Only entries in an active world join the set; nothing in this class removes them later.
        if (entry.getWorld().isActive())
        {

            this.enabledEntries.add(entry);
        }
    }

    /**
     * The field itself is returned, so callers see later additions from init and any changes they
     * make affect the registry's set.
     */
    public Set getActiveEntries()
    {
        return this.enabledEntries;
    }

    public Collection getEnabledEntries()
    {
        Collection<WorldAccess3> entries = Sets.newHashSet();
        String[] sharedStrings = PluginInfo.getSharedStrings();
        Iterator iterator = this.getAll().iterator();

        // without shared strings the first element is taken without checking hasNext
        boolean checkNext = sharedStrings != null;
        while (!checkNext || iterator.hasNext())
        {
            checkNext = true;
            WorldAccess3 entry = (WorldAccess3) iterator.next();
            if (entry.getWorld().isActive())
            {

                entries.add(entry);
            }
        }

        return entries;
    }

    @Override
    public WorldAccess3 getByName(String key)
    {
        // Routing the base lookup through findByName gives every caller of getByName the
        // description fallback as well.
        return this.findByName(key);
    }

    @Override
    public WorldAccess3 getByType(ScalableValue key)
    {
        return this.findByKey(key);
    }

    /**
     * A one-char input gets an extra XOR on its only char before decoding; longer inputs pass
     * through unchanged.
     */
    private static char[] toXorChars(String input) {
        char[] chars = input.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 0xb);
        }
        return chars;
    }

    private static String decryptString(int key, char[] chars) {
        // Each char is XORed with key combined with a value picked by its position modulo 7. The
        // result is interned, so equal decoded strings share one instance.
        for (int i = 0, len = chars.length; i < len; i++)
            chars[i] = (char) (chars[i] ^ (key ^ (i % 7 == 0 ? 8 : i % 7 == 1 ? 78 : i % 7 == 2 ? 99 : i % 7 == 3 ? 72 : i % 7 == 4 ? 112 : i % 7 == 5 ? 81 : 11)));
        return new String(chars).intern();
    }
}
