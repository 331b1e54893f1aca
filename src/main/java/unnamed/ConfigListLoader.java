/*
 * Reads one string setting from a JsonStore, splits it into entries, and splits each entry into
 * fields that build an Item. The collected items are then shown in an ItemListGui. An entry with
 * too few fields or an unparsable number is skipped after its stack trace is printed, so one bad
 * entry does not stop the rest.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class ConfigListLoader implements ActionHandler3
{
    public ConfigListLoader()
    {
    }

    @Override
    public void handle(JsonStore store)
    {
        String entriesInfo = store.getString(dataKey);
        String entries[] = entriesInfo.split("");
        List list = Lists.newArrayList();
        int array[] = Item.getFlags();
        String astring[] = entries;
        int i = entries.length;
        int j = 0;
        // with data present the first entry is read without checking the bound
        boolean skipCheck = array != null;
        while (skipCheck || j < i)
        {
            skipCheck = false;

            String s = astring[j];
            try
            {
                String itemData[] = s.split("");
                // Field 3 is passed first and field 0 last, and fields 1 and 2 must parse as
                // integers. An entry with fewer than four fields throws
                // ArrayIndexOutOfBoundsException and is skipped.
                list.add(new Item(itemData[3], Integer.parseInt(itemData[1]), Integer.parseInt(itemData[2]), itemData[0]));
            }
            catch (NumberFormatException numberformatexception)
            {
                numberformatexception.printStackTrace();
            }
            catch (ArrayIndexOutOfBoundsException arrayindexoutofboundsexception)
            {
                arrayindexoutofboundsexception.printStackTrace();
            }
            j++;
        }
        // The screen opens even when every entry failed, in which case it shows an empty list.
        Minecraft.getInstance().showScreen(new ItemListGui(list));
    }

    private static final int[] STATIC_TABLE = new int[] {
            77, 94, 115, 115, 86, 92, 125
    };

    private static final String dataKey = decodeXor(29, toXorChars(""));

    private static char[] toXorChars(String string)
    {
        char chars[] = string.toCharArray();
        if(chars.length < 2)
        {
            chars[0] = (char) (chars[0] ^ 0x7d);
        }
        return chars;
    }

    /**
     * Works backwards through the array, XORing each character with key ^ STATIC_TABLE[index % 7],
     * and returns the interned result.
     */
    private static String decodeXor(int key, char[] keyChars)
    {
        int length = keyChars.length;
        while(length > 0)
        {
            length--;
            keyChars[length] = (char) (keyChars[length] ^ (key ^ STATIC_TABLE[length % 7]));
        }
        return new String(keyChars).intern();
    }
}
