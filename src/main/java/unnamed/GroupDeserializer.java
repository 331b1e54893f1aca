package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.apache.commons.lang3.Validate;

public class GroupDeserializer implements JsonDeserializer<Player>
{
    private static final String[] STRINGS;
    private static final String ENTRY_TYPE;
    
    @Override
    public Player deserialize(final JsonElement element, final Type type, final JsonDeserializationContext context) throws JsonParseException {
        return this.parseGroup(element, type, context);
    }
    
    public Player parseGroup(final JsonElement element, final Type type, final JsonDeserializationContext context) {
        final JsonObject object = JsonUtils.getJsonObject(element, GroupDeserializer.STRINGS[13]);
        final String tag = ModelLoader.getTag();
        final Player group = new Player();
        group.setEnabled(JsonUtils.getBooleanOrDefault(object, GroupDeserializer.STRINGS[19], false));
        final OptionCategory target = OptionCategory.parse(JsonUtils.getStringOrDefault(object, GroupDeserializer.STRINGS[18], OptionCategory.MASTER.getName()));
        group.setTarget(target);
        Validate.notNull((Object)target, GroupDeserializer.STRINGS[0], new Object[0]);
        if (object.has(GroupDeserializer.STRINGS[6])) {
            final JsonArray array = JsonUtils.getJsonArray(object, GroupDeserializer.STRINGS[22]);
            int i = 0;
            boolean notVariantGroup = true;
            if (tag != null) {
                Entity.setCounter(Entity.nextCounter() + 1);
                notVariantGroup = false;
            }
            while (!notVariantGroup || i < array.size()) {
                final JsonElement entryElement = array.get(i);
                final DisplayConfig entry = new DisplayConfig();
                parseEntry: {
                    if (JsonUtils.isString(entryElement)) {
                        entry.setName(JsonUtils.getString(entryElement, GroupDeserializer.STRINGS[15]));
                        if (tag == null) {
                            break parseEntry;
                        }
                    }
                    final JsonObject entryObj = JsonUtils.getJsonObject(entryElement, GroupDeserializer.STRINGS[11]);
                    entry.setName(JsonUtils.getString(entryObj, GroupDeserializer.STRINGS[9]));
                    if (entryObj.has(GroupDeserializer.STRINGS[12])) {
                        final Condition type2 = Condition.parse(JsonUtils.getString(entryObj, GroupDeserializer.STRINGS[20]));
                        Validate.notNull((Object)type2, GroupDeserializer.STRINGS[17], new Object[0]);
                        entry.setType(type2);
                    }
                    if (entryObj.has(GroupDeserializer.STRINGS[23])) {
                        final float scaleX = JsonUtils.getFloat(entryObj, GroupDeserializer.STRINGS[16]);
                        Validate.isTrue(scaleX > 0.0f, GroupDeserializer.STRINGS[21], new Object[0]);
                        entry.setScaleX(scaleX);
                    }
                    if (entryObj.has(GroupDeserializer.STRINGS[4])) {
                        final float scaleY = JsonUtils.getFloat(entryObj, GroupDeserializer.STRINGS[14]);
                        Validate.isTrue(scaleY > 0.0f, GroupDeserializer.STRINGS[10], new Object[0]);
                        entry.setScaleY(scaleY);
                    }
                    if (entryObj.has(GroupDeserializer.STRINGS[8])) {
                        final int level = JsonUtils.getInt(entryObj, GroupDeserializer.STRINGS[5]);
                        Validate.isTrue(level > 0, GroupDeserializer.STRINGS[7], new Object[0]);
                        entry.setLevel(level);
                    }
                    try {
                        if (entryObj.has(GroupDeserializer.STRINGS[2])) {
                            entry.setEnabled(JsonUtils.getBoolean(entryObj, GroupDeserializer.STRINGS[3]));
                        }
                    }
                    catch (JsonParseException exc) {
                        throw wrapParseError(exc);
                    }
                }
                group.getItems().add(entry);
                ++i;
                notVariantGroup = true;
            }
        }
        return group;
    }
    
    private static JsonParseException wrapParseError(final JsonParseException exception) {
        return exception;
    }
    
    // Builds the string table from the encoded data.
    static {
        final String[] decoded = new String[24];
        int count = 0;
        String data = "";
        int length = "".length();
        char chunkLength = '\u0010';
        int index = -1;
    outer:
        while (true) {
            int key = 37;
            ++index;
            String chunk = data.substring(index, index + chunkLength);
            int stage = -1;
            while (true) {
                final String value = xorDecode(key, xorChars(chunk));
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((index += chunkLength) < length) {
                            chunkLength = data.charAt(index);
                            break;
                        }
                        STRINGS = decoded;
                        ENTRY_TYPE = GroupDeserializer.STRINGS[1];
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((index += chunkLength) < length) {
                            chunkLength = data.charAt(index);
                            continue outer;
                        }
                        data = "";
                        length = "".length();
                        chunkLength = '\u0006';
                        index = -1;
                        break;
                }
                key = 108;
                ++index;
                chunk = data.substring(index, index + chunkLength);
                stage = 0;
            }
        }
    }
    
    private static char[] xorChars(String sbWidth) {
        final char[] array = sbWidth.toCharArray();
        if (array.length < 2) {
            array[0] ^= '1';
        }
        return array;
    }
    
    private static String xorDecode(final int key, final char[] chars) {
        final int length = chars.length;
        int index = 0;
        while (length > index) {
            final char c = chars[index];
            int mask = 0;
            switch (index % 7) {
                case 0: {
                    mask = 114;
                    break;
                }
                case 1: {
                    mask = 45;
                    break;
                }
                case 2: {
                    mask = 121;
                    break;
                }
                case 3: {
                    mask = 105;
                    break;
                }
                case 4: {
                    mask = 104;
                    break;
                }
                case 5: {
                    mask = 4;
                    break;
                }
                default: {
                    mask = 49;
                    break;
                }
            }
            chars[index] = (char)(c ^ (key ^ mask));
            ++index;
        }
        return new String(chars).intern();
    }
}
