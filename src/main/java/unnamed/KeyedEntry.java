/*
 * Keeps a global registry of entries, each with a key, a numeric id and a display name. Every
 * constructed entry goes into a static list, an id-keyed IntHashMap and a set of display names.
 * The static methods incrementUse and setEnabled find an entry by id through the map and change
 * its counter or enabled flag; instance methods read those values back, and tryConsume spends one
 * count for each true result. After setId, rebuildIndex must run before lookups by the new id
 * work. Entries sort by translated display name, then by translated key.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class KeyedEntry implements Comparable
{

	private final String key;
	private final int originalId;
	private final String displayName;
	private int id;
	private boolean enabled;
	private int useCount;
	/**
	 * Holds every instance ever constructed, in construction order. Nothing removes entries, and
	 * this list drives resetAll and rebuildIndex.
	 */
	private static final List entries = (new ArrayList());
	/**
	 * Maps an id to its entry. The constructor adds the starting id, and setId leaves the map
	 * unchanged.
	 */
	private static final IntHashMap indexMap = new IntHashMap();
	/**
	 * Collects display names. Duplicates collapse, so its size can be smaller than the entry
	 * count.
	 */
	private static final Set names = (new HashSet());
	private static final String encodedTag = decodeString(84, toCharBuffer(""));


	static 
	{
		String tag = (encodedTag);
	}

	public static void incrementUse(int id)
	{
		// Id 0 is skipped, so an entry registered under 0 is never counted through this method.
		if(id != 0)
		{
			KeyedEntry entry = (KeyedEntry)indexMap.get(id);
			if(entry != null)
			{
				entry.useCount++;
			}
		}
	}

	public static void setEnabled(int id, boolean enabled)
	{
		if(id != 0)
		{
			KeyedEntry entry = (KeyedEntry)indexMap.get(id);
			if(entry != null)
			{
				entry.enabled = enabled;
			}
		}
	}

	public static void resetAll()
	{
		String[] args = MathHelper.getProgramArgs();
		Iterator iterator = entries.iterator();
		// With non-null args the loop calls next() before its first hasNext() check. After each
		// entry the flag is set to 1, so hasNext() is checked before the following one.
		int flag = args != null ? 0 : 1;
		while(true)
		{
			if(flag != 0)
			{
				if(!iterator.hasNext())
				{
					return;
				}
				flag = 0;
				continue;
			}
			KeyedEntry entry = (KeyedEntry)iterator.next();
			entry.reset();
			flag = 1;
		}
	}

	public static void rebuildIndex()
	{
		String[] args = MathHelper.getProgramArgs();
		// Clearing first removes mappings for ids that were changed. If two entries share an id,
		// the later one in list order holds the slot.
		indexMap.clear();
		Iterator iterator = entries.iterator();
		int flag = args != null ? 0 : 1;
		while(true)
		{
			if(flag != 0)
			{
				if(!iterator.hasNext())
				{
					return;
				}
				flag = 0;
				continue;
			}
			KeyedEntry entry = (KeyedEntry)iterator.next();
			indexMap.put(entry.id, entry);
			flag = 1;
		}
	}

	public static Set getNames()
	{
		return names;
	}

	/**
	 * Registers the entry in all three collections. If the id is already mapped, the new entry
	 * takes the map slot and the older one stays in the list.
	 */
	public KeyedEntry(String key, int id, String displayName)
	{
		this.key = key;
		this.id = id;
		originalId = id;
		this.displayName = displayName;
		entries.add(this);
		indexMap.put(id, this);
		names.add(displayName);
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public boolean isKeyDown()
	{
		// Returns the same enabled flag as isEnabled.
		return enabled;
	}

	public boolean isPressed()
	{
		return tryConsume();
	}

	public int getKeyCode()
	{
		return id;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	/**
	 * Each true result uses up one count from incrementUse. For example, three increments give
	 * true three times and then false.
	 */
	public boolean tryConsume()
	{
		if(useCount == 0)
		{
			return false;
		} else
		{
			useCount--;
			return true;
		}
	}

	/**
	 * Clears the count and enabled flag but keeps the id and name.
	 */
	private void reset()
	{
		useCount = 0;
		enabled = false;
	}

	public String getKey()
	{
		return key;
	}

	public int getOriginalId()
	{
		return originalId;
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		// The index map is not updated here, so call rebuildIndex before looking the entry up by
		// its new id.
		this.id = id;
	}

	public int compareWith(KeyedEntry other)
	{
		// Both names are translated on every comparison, so the sort order follows the current
		// translations.
		int result = Translations.translate(displayName, new Object[0]).compareTo(Translations.translate(other.displayName, new Object[0]));
		if(result == 0)
		{
			result = Translations.translate(key, new Object[0]).compareTo(Translations.translate(other.key, new Object[0]));
		}
		return result;
	}

	public int compareTo(Object o)
	{
		return compareWith((KeyedEntry)o);
	}

	private static char[] toCharBuffer(String s)
	{
		char[] chars = s.toCharArray();
		// Strings shorter than two characters get an extra mask on their first character
		if(chars.length < 2)
		{
			chars[0] = (char)(chars[0] ^ 0x40);
		}
		return chars;
	}

	private static String decodeString(int seed, char[] chars)
	{
		int index = 0;
		while(chars.length > index)
		{
			int key;
			switch(index % 7)
			{
			case 0:
				key = 72;
				break;
			case 1:
				key = 107;
				break;
			case 2:
				key = 87;
				break;
			case 3:
				key = 54;
				break;
			case 4:
				key = 49;
				break;
			case 5:
				key = 33;
				break;
			default:
				key = 64;
				break;
			}
			chars[index] = (char)(chars[index] ^ (seed ^ key));
			index++;
		}
		return (new String(chars)).intern();
	}
}
