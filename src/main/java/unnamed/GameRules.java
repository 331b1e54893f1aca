/*
 * Holds named string settings in a TreeMap of SettingValue wrappers, seeded by the constructor
 * with nine defaults whose names and values come from the keys table the static block decodes.
 * Reads go through getValue or getFlag, and several aliases only delegate to them. Writes go
 * through setValue, whose update path depends on whether World2.probe() returns null. toMap and
 * loadFrom copy entries to and from an NBTTagCompound as strings.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

public class GameRules
{
    /**
     * The TreeMap keeps names sorted, so keyArray and toMap list entries in natural String order.
     */
    private TreeMap entries = new TreeMap();

    private static final String defaultKey;
    private static final String[] keys;

    public GameRules()
    {
    	// Several defaults share keys[7] as their value.
    	this.addEntry(this.keys[12], this.keys[1]);
    	this.addEntry(this.keys[6], this.keys[7]);
    	this.addEntry(this.keys[9], this.keys[11]);
    	this.addEntry(this.keys[13], this.keys[7]);
    	this.addEntry(this.keys[4], this.keys[7]);
    	this.addEntry(this.keys[5], this.keys[7]);
    	this.addEntry(this.keys[10], this.keys[7]);
    	this.addEntry(this.keys[0], this.keys[7]);
    	this.addEntry(this.keys[3], this.keys[2]);
    }

    public void addEntry(String key, String value)
    {
        // Always stores a fresh SettingValue, replacing any earlier wrapper under the same key.
        this.entries.put(key, new SettingValue(value));
    }

    public void setValue(String key, String value)
    {
    	boolean n;
    	// n records whether World2.probe() returned something.
    	if(World2.probe() == null) n = false;
    	else n = true;
    	SettingValue p = (SettingValue)this.entries.get(key);
    	
        if (p != null)
        {
            p.setValue(value);
            
            // With a non-null probe the existing wrapper is kept after updating. With a null
            // probe, execution falls through and addEntry replaces it with a new SettingValue
            // holding the same value.
            if (n)
            {
            	return;
            }
        }
    	
        this.addEntry(key, value);
    }

    public String getValue(String key)
    {
    	SettingValue p = (SettingValue)this.entries.get(key);
        // A missing key reads as the empty string here and as false in getFlag, so only hasEntry
        // tells an absent rule apart.
        return p != null ? p.getValue() : "";
    }

    public boolean getFlag(String key)
    {
    	SettingValue p = (SettingValue)this.entries.get(key);
        return p != null ? p.getBoolValue() : false;
    }

    public boolean getBoolean(String key)
    {
        return this.getFlag(key);
    }

    public boolean getGameRuleBooleanValue(String key)
    {
        return this.getFlag(key);
    }

    public boolean isEnabled(String key)
    {
        return this.getFlag(key);
    }

    public boolean lookup(String key)
    {
        return this.getFlag(key);
    }

    public String getRule(String key)
    {
        return this.getValue(key);
    }

    public boolean hasRule(String key)
    {
        return this.hasEntry(key);
    }

    public void setRule(String key, String value)
    {
        this.setValue(key, value);
    }

    public String[] getRuleNames()
    {
        return this.keyArray();
    }

    public NBTTagCompound toMap()
    {
        boolean n;
        if(World2.probe() == null) n = false;
        else n = true;
        
        NBTTagCompound out = new NBTTagCompound();
        
        // when the probe returns null the first hasNext check is skipped
        for (Iterator itor = this.entries.keySet().iterator(); n == false ? (n = true) : itor.hasNext();)
        {
            String key = (String)itor.next();
            SettingValue p = (SettingValue)this.entries.get(key);
            // p is never null here, because each key comes from the map's own key set.
            out.setString(key, p.getValue());
        }

        return out;
    }

    public void loadFrom(NBTTagCompound map)
    {
        String key;
        Iterator itor;

    	Set set = map.getKeySet();
        boolean n;
        if(World2.probe() == null) n = false;
        else n = true;
        
        // when the probe returns null the first hasNext check is skipped
        for (itor = set.iterator(); n == false ? (n = true) : itor.hasNext();)
        {
            key = (String)itor.next();
            // Each loaded pair passes through setValue, so unknown names are added and known ones
            // are updated.
            this.setValue(key, map.getString(key));
        }
    }

    public String[] keyArray()
    {
        return (String[])this.entries.keySet().toArray(new String[0]);
    }

    public boolean hasEntry(String key)
    {
        return this.entries.containsKey(key);
    }
    
    // decodes the string table in two passes with different keys
    static
    {
    	// Fourteen slots, matching the indices 0 to 13 used by the constructor and defaultKey.
    	String[] decoded = new String[14];
    	int index = 0;
    	String data = "";
    	int length = "".length();
    	char chunkLength = '\u0013';
    	int pos = -1;
    	outer: while (true)
    	{
    		int key = 75;
    		pos++;
    		String chunk = data.substring(pos, pos + chunkLength);
    		int stage = -1;
    		while (true)
    		{
    			String label = xorDecode(key, toXorChars(chunk));
    			switch (stage)
    			{
    			case 0:
    				decoded[index++] = label;
    				if ((pos += chunkLength) < length)
    				{
    					// Each chunk's length is the char just before it, and the pos++ at the top
    					// of the loop skips that char.
    					chunkLength = data.charAt(pos);
    					break;
    				}
    				keys = decoded;
    				defaultKey = keys[8];
    				break outer;
    			default:
    				decoded[index++] = label;
    				if ((pos += chunkLength) < length)
    				{
    					chunkLength = data.charAt(pos);
    					continue outer;
    				}
    				// The first pass, with key 75, is done; the second pass restarts on new data
    				// with key 26 and a first chunk length of 10.
    				data = "";
    				length = "".length();
    				chunkLength = '\n';
    				pos = -1;
    				break;
    			}
    			key = 26;
    			pos++;
    			chunk = data.substring(pos, pos + chunkLength);
    			stage = 0;
    		}
    	}
    }
    
    private static char[] toXorChars(String str)
    {
		char[] array = str.toCharArray();
		if (array.length < 2)
		{
			// A single-char chunk gets an extra XOR with '@' before the positional mask.
			array[0] ^= '@';
		}
        
        return array;
    }
    
    private static String xorDecode(int key, char[] chars)
    {
    	int n = chars.length;
        int n2 = 0;
        
        char c;
        
        while(n > n2) {
        	
        	// Each char is XORed with the pass key and with a mask chosen by its position mod 7,
        	// and the result is interned.
        	if (n2%7 == 0)	c = (char)(':' ^ key ^ chars[n2]);
           	else if (n2%7 == 1) c = (char)('?' ^ key ^ chars[n2]);
           	else if (n2%7 == 2) c = (char)(':' ^ key ^ chars[n2]);
           	else if (n2%7 == 3) c = (char)('|' ^ key ^ chars[n2]);
           	else if (n2%7 == 4) c = (char)(1 ^ key ^ chars[n2]);
           	else if (n2%7 == 5) c = (char)('E' ^ key ^ chars[n2]);
           	else                c = (char)('@' ^ key ^ chars[n2]);
           	
           	chars[n2++] = c;
        }
        
        return new String(chars).intern();
    }
}
