/*
 * Holds one named entry of a registry together with its criteria type and an editable display
 * name, and reports each display-name change back to the owning registry. The registry, name and
 * type are fixed at construction; only the display name can change afterwards.
 */
package unnamed;

public class ContainerEntry
{
    private final ComponentRegistry container;
    private final String name;
    private final ScoreCriteria type;
    private String displayName;
    private static final String key = decodeString(40, toXorChars(""));

    public ContainerEntry(ComponentRegistry container, String name, ScoreCriteria type)
    {
        this.container = container;
        this.name = name;
        this.type = type;
        // The display name starts equal to the internal name and stays so until setDisplayName
        // replaces it.
        this.displayName = name;
    }

    public ComponentRegistry getContainer()
    {
        return this.container;
    }

    public String getName()
    {
        return this.name;
    }

    public ScoreCriteria getType()
    {
        return this.type;
    }

    public String getDisplayName()
    {
        return this.displayName;
    }

    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
        // The field is assigned before the callback, so the registry already sees the new name
        // when onEntryChanged runs for this entry.
        this.container.onEntryChanged(this);
    }

    private static char[] toXorChars(String str)
    {
        char[] strChars = str.toCharArray();

        if (strChars.length < 2)
        {
            strChars[0] = (char)(strChars[0] ^ 37);
        }

        return strChars;
    }

    private static String decodeString(int length, char[] key)
    {
        int j = key.length;
        char[] strChars = key;
        int i = length;

        for (int i2 = 0; j > i2; ++i2)
        {
            char c = strChars[i2];
            int magicNum;

            switch (i2 % 7)
            {
                case 0:
                    magicNum = 13;
                    break;

                case 1:
                    magicNum = 56;
                    break;

                case 2:
                    magicNum = 98;
                    break;

                case 3:
                    magicNum = 115;
                    break;

                case 4:
                    magicNum = 56;
                    break;

                case 5:
                    magicNum = 111;
                    break;

                default:
                    magicNum = 37;
            }

            // Each char is XORed with the length argument and with a value picked by its position
            // modulo 7; the passed array is changed in place and the resulting string is interned.
            strChars[i2] = (char)(c ^ i ^ magicNum);
        }

        return (new String(strChars)).intern();
    }
}
