/*
 * A Gson adapter that turns a SettingsHolder into a JSON object, and back, with up to four
 * optional members: a TextComponent, a PlayerSummary, a NamedValue and a string label. Gson calls
 * the untyped deserialize and serialize, which hand off to parseSettings and serializeSettings.
 * Member names come from a ten-entry static table: reading looks up entries 2, 0, 6 and 7, while
 * writing uses entries 9, 3, 8 and 4. Each member is handled in its own try block, and a
 * JsonParseException goes through rethrow unchanged.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class SettingsAdapter implements JsonDeserializer, JsonSerializer
{
    private static final String typeTag;
    
    private static final String[] keyNames;
    
    public SettingsHolder parseSettings(JsonElement json, Type type, JsonDeserializationContext context)
    {
        // Entry 5 of the name table is passed with the element to JsonUtils.getJsonObject, and
        // every later lookup reads from the object it returns.
        JsonObject jobj = JsonUtils.getJsonObject(json, keyNames[5]);
        
        // The new holder is filled only for members that are present, so any absent key leaves
        // that field as the holder's default.
        SettingsHolder settings = new SettingsHolder();
        
        try
        {
            // The has() check makes each member optional, but a member that is present and
            // malformed makes context.deserialize throw and ends the whole parse.
            if (jobj.has(keyNames[2]))
            {
                settings.setComponent((TextComponent)context.deserialize(jobj.get(keyNames[2]), TextComponent.class));
            }
        }
        catch (JsonParseException exception)
        {
            // rethrow returns the same exception object, so this rethrows it unchanged with its
            // original stack trace.
            throw rethrow(exception);
        }
        
        try
        {
            if (jobj.has(keyNames[0]))
            {
                settings.setSummary((PlayerSummary)context.deserialize(jobj.get(keyNames[0]), PlayerSummary.class));
            }
        }
        catch (JsonParseException exception)
        {
            throw rethrow(exception);
        }

        try
        {
            if (jobj.has(keyNames[6]))
            {
                settings.setNamedValue((NamedValue)context.deserialize(jobj.get(keyNames[6]), NamedValue.class));
            }
        }
        catch (JsonParseException exception)
        {
            throw rethrow(exception);
        }
        
        try
        {
            if (jobj.has(keyNames[7]))
            {
                // The label is read as a plain string through JsonUtils.getString rather than
                // through the context.
                settings.setLabel(JsonUtils.getString(jobj, keyNames[7]));
            }
        }
        catch (JsonParseException exception)
        {
            throw rethrow(exception);
        }
        
        return settings;
    }

    public JsonElement serializeSettings(SettingsHolder settings, Type type, JsonSerializationContext context)
    {
        // Members are added only when non-null, so a holder whose four values are all null gives
        // an empty object.
        JsonObject jobj = new JsonObject();
        
        try
        {
            if (settings.getComponent() != null)
            {
                jobj.add(keyNames[9], context.serialize(settings.getComponent()));
            }
        }
        catch (JsonParseException exception)
        {
            throw rethrow(exception);
        }
        
        try
        {
            if (settings.getSummary() != null)
            {
                jobj.add(keyNames[3], context.serialize(settings.getSummary()));
            }
        }
        catch (JsonParseException exception)
        {
            throw rethrow(exception);
        }
        
        try
        {
            if (settings.getNamedValue() != null)
            {
                jobj.add(keyNames[8], context.serialize(settings.getNamedValue()));
            }
        }
        catch (JsonParseException exception)
        {
            throw rethrow(exception);
        }
        
        try
        {
            if (settings.getLabel() != null)
            {
                // addProperty stores the label as a JSON string primitive, unlike the other three,
                // which go through context.serialize.
                jobj.addProperty(keyNames[4], settings.getLabel());
            }
        }
        catch (JsonParseException exception)
        {
            throw rethrow(exception);
        }
        
        return jobj;
	}

	public JsonElement serialize(Object settingsObject, Type type, JsonSerializationContext context)
    {
        // The cast throws ClassCastException if Gson passes anything other than a SettingsHolder.
        return this.serializeSettings((SettingsHolder)settingsObject, type, context);
    }
    
    public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context)
                                           throws JsonParseException
    {
        // The declared return type is Object, but the value is always the SettingsHolder built by
        // parseSettings.
        return this.parseSettings(json, type, context);
    }
    
    static
    {
    	// Fills a ten-entry table from length-prefixed pieces: after each piece, the next char
    	// gives the following piece's length. When the first block (key 0x36) ends, a second block
    	// is read with key 0x45, and the loop stops after it; both blocks start with length 7.
    	String[] strings = new String[10];
        int stringIndex = 0;
        
        String encStrings = "";
        int len = encStrings.length();
        int charOffset = 0x07;
        int obfuscationKey = 0x36;
        boolean secondBlock = false;
        int leftOff = 0 - 1;
        
        // decode the first encoded block, then a second block with its own key
        while (true)
        {
        	leftOff ++;
        	String str = encStrings.substring(leftOff, leftOff + charOffset);
        	String obResult = transformChars(obfuscationKey, toCharArrayPadded(str));
        	
        	strings[stringIndex ++] = obResult;
        	leftOff += charOffset;
        	
        	if (leftOff < len)
        	{
        		charOffset = encStrings.charAt(leftOff);
        		continue;
        	}
        	
        	if (secondBlock)
        	{
        		break;
        	}
        	
        	encStrings = "";
        	len = encStrings.length();
        	charOffset = 0x07;
        	obfuscationKey = 0x45;
        	secondBlock = true;
        	leftOff = 0 - 1;
        }
        
        keyNames = strings;
        
        // typeTag is entry 1 of the table, which no other member here reads.
        typeTag = keyNames[1];
    }
    
    /**
     * Returns the given exception unchanged so that callers can rethrow it.
     */
    private static JsonParseException rethrow(JsonParseException exception)
    {
        return exception;
    }
    
    private static char[] toCharArrayPadded(String raw)
    {
    	char[] chars = raw.toCharArray();
    	
    	if (chars.length < 2)
    	{
    		// Only arrays shorter than two chars get their first char flipped with 0x69 before the
    		// shared transform.
    		chars[0] ^= 0x69;
    	}
    	
    	return chars;
    }
    
    private static String transformChars(int key, char[] chars)
    {
    	int offsetIndex = 0;
    	
    	while (offsetIndex < chars.length)
    	{
    		int i = offsetIndex ++;
    		char c = chars[i];
    		int k = key;
    		int offset = 0;
    		
    		// The constant cycles with i % 7; for example with key 0x36, the char at i = 9 uses
    		// case 2 and is XORed with 0x36 ^ 22.
    		switch (i % 7)
    		{
    		case 0x00:
    			offset = 66;
    			break;
    		case 0x01:
    			offset = 103;
    			break;
    		case 0x02:
    			offset = 22;
    			break;
    		case 0x03:
    			offset = 78;
    			break;
    		case 0x04:
    			offset = 16;
    			break;
    		case 0x05:
    			offset = 21;
    			break;
    		default:
    			offset = 105;
    			break;
    		}

    		chars[i] = (char)(c ^ (k ^ offset));
    	}
    	
    	String decoded = new String(chars);
    	// Interning makes equal entries of the table share one String instance.
    	decoded = decoded.intern();
    	return decoded;
    }
}
