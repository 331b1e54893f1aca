package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Preset made of stacked entries, a selected id and named option maps, with a text form that
 * parse reads and toString writes.
 */
public class Kit
{
    private final List items = new ArrayList();
    private final Map properties = new HashMap();
    private int selected;
    private static final String FIRST_STRING;
    private static final String[] STRINGS;

    static
    {
        String[] decoded = new String[4];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u000b';
        int position = -1;

        outer:
        while (true)
        {
            int key = 23;
            position++;
            String chunk = packed.substring(position, position + chunkLength);
            int state = -1;

            while (true)
            {
                String value = decode(key, toChars(chunk));

                switch (state)
                {
                    case 0:
                        decoded[count++] = value;

                        if ((position += chunkLength) < packedLength)
                        {
                            chunkLength = packed.charAt(position);
                            break;
                        }

                        STRINGS = decoded;
                        FIRST_STRING = Kit.STRINGS[0];
                        break outer;

                    default:
                        decoded[count++] = value;

                        if ((position += chunkLength) < packedLength)
                        {
                            chunkLength = packed.charAt(position);
                            continue outer;
                        }

                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\u0007';
                        position = -1;
                        break;
                }

                key = 42;
                position++;
                chunk = packed.substring(position, position + chunkLength);
                state = 0;
            }
        }
    }

    public int getSelected()
    {
        return selected;
    }

    public void setSelected(int currentItem)
    {
        selected = currentItem;
    }

    public Map getProperties()
    {
        return properties;
    }

    public List getItems()
    {
        return items;
    }

    public void recalculateSlots()
    {
        int i = 0;

        for (StackEntry entry : (List<StackEntry>)items)
        {
            entry.setMark(i);
            i += entry.getCount();
        }
    }

    @Override
    public String toString()
    {
        StringBuilder buffer = new StringBuilder();
        buffer.append(2);
        buffer.append("");

        for (int i = 0; i < items.size(); ++i)
        {
            if (i > 0)
            {
                buffer.append("");
            }

            buffer.append(((StackEntry)items.get(i)).toString());
        }

        buffer.append("");
        buffer.append(selected);

        if (!properties.isEmpty())
        {
            buffer.append("");
            int index = 0;

            for (Map.Entry entry : (Set<Map.Entry>)properties.entrySet())
            {
                if (index++ > 0)
                {
                    buffer.append("");
                }

                buffer.append(((String)entry.getKey()).toLowerCase());
                Map options = (Map)entry.getValue();

                if (!options.isEmpty())
                {
                    buffer.append("");
                    int optionIndex = 0;

                    for (Map.Entry option : (Set<Map.Entry>)options.entrySet())
                    {
                        if (optionIndex++ > 0)
                        {
                            buffer.append(" ");
                        }

                        buffer.append((String)option.getKey());
                        buffer.append("");
                        buffer.append((String)option.getValue());
                    }

                    buffer.append("");
                }
            }
        }
        else
        {
            buffer.append("");
        }

        return buffer.toString();
    }

    private static StackEntry parseItem(String rawItem, int offset)
    {
        String[] parts = rawItem.split("", 2);
        int count = 1;
        int meta = 0;

        if (parts.length == 2)
        {
            try
            {
                count = Integer.parseInt(parts[0]);

                if (offset + count >= 256)
                {
                    count = 256 - offset;
                }

                if (count < 0)
                {
                    count = 0;
                }
            }
            catch (Throwable e)
            {
                return null;
            }
        }

        int id;

        try
        {
            String[] idParts = parts[parts.length - 1].split("", 2);
            id = Integer.parseInt(idParts[0]);

            if (idParts.length > 1)
            {
                meta = Integer.parseInt(idParts[1]);
            }

            if (Block.getBlockById(id) == Blocks.AIR)
            {
                id = 0;
                meta = 0;
            }

            try
            {
                if (meta < 0 || meta > 15)
                {
                    meta = 0;
                }
            }
            catch (Throwable e)
            {
                throw passThrough(e);
            }
        }
        catch (Throwable e)
        {
            return null;
        }

        StackEntry entry = new StackEntry(count, Block.getBlockById(id), meta);
        entry.setMark(offset);
        return entry;
    }

    private static List parseItems(String text)
    {
        int mode = WorldGenerator.getMode();

        if (text != null && text.length() >= 1)
        {
            List items = new ArrayList();
            String[] raw = text.split("");
            int offset = 0;
            int index = 0;
            // the mode decides whether the first entry is read before the bounds check
            boolean checkBounds = mode != 0;

            while (true)
            {
                if (checkBounds)
                {
                    if (index >= raw.length)
                    {
                        return items;
                    }

                    checkBounds = false;
                    continue;
                }

                StackEntry item = parseItem(raw[index], offset);

                if (item == null)
                {
                    return null;
                }

                items.add(item);
                offset += item.getCount();
                ++index;
                checkBounds = true;
            }
        }

        return null;
    }

    public static Kit parse(String source)
    {
        int code = WorldGenerator.computeCode();

        if (source == null)
        {
            return createDefault();
        }

        String[] sections = source.split("", -1);
        int version = sections.length == 1 ? 0 : MathHelper2.parseIntOrDefault(sections[0], 0);

        if (version >= 0 && version <= 2)
        {
            Kit kit = new Kit();
            int section = sections.length == 1 ? 0 : 1;
            List parsedItems = parseItems(sections[section++]);

            if (parsedItems != null && !parsedItems.isEmpty())
            {
                kit.getItems().addAll(parsedItems);
                kit.recalculateSlots();
                int selectedId = Biome.biomeId1.biomeId;

                if (version > 0 && sections.length > section)
                {
                    selectedId = MathHelper2.parseIntOrDefault(sections[section++], selectedId);
                }

                kit.setSelected(selectedId);

                if (version > 0 && sections.length > section)
                {
                    String[] groups = sections[section++].toLowerCase().split("");
                    int groupIndex = 0;
                    // the code decides whether the first group is read before the bounds check
                    boolean checkBounds = code == 0;

                    while (true)
                    {
                        if (checkBounds)
                        {
                            if (groupIndex >= groups.length)
                            {
                                if (code != 0)
                                {
                                    break;
                                }

                                return kit;
                            }

                            checkBounds = false;
                        }
                        else
                        {
                            String[] parts = groups[groupIndex].split(STRINGS[1], 2);
                            HashMap options = new HashMap();

                            if (parts[0].length() > 0)
                            {
                                kit.getProperties().put(parts[0], options);

                                if (parts.length > 1 && parts[1].endsWith("") && parts[1].length() > 1)
                                {
                                    String[] pairs = parts[1].substring(0, parts[1].length() - 1).split(" ");
                                    int pairIndex = 0;
                                    boolean checkPairBounds = code == 0;

                                    while (true)
                                    {
                                        if (checkPairBounds)
                                        {
                                            if (pairIndex >= pairs.length)
                                            {
                                                break;
                                            }

                                            checkPairBounds = false;
                                        }
                                        else
                                        {
                                            String[] keyValue = pairs[pairIndex].split("", 2);

                                            if (keyValue.length == 2)
                                            {
                                                options.put(keyValue[0], keyValue[1]);
                                            }

                                            pairIndex++;
                                            checkPairBounds = true;
                                        }
                                    }
                                }
                            }

                            groupIndex++;
                            checkBounds = true;
                        }
                    }
                }

                kit.getProperties().put(STRINGS[2], new HashMap());
                return kit;
            }

            return createDefault();
        }

        return createDefault();
    }

    public static Kit createDefault()
    {
        Kit kit = new Kit();
        kit.setSelected(Biome.biomeId1.biomeId);
        kit.getItems().add(new StackEntry(1, Blocks.BOTTOM_LAYER));
        kit.getItems().add(new StackEntry(2, Blocks.MIDDLE_LAYER));
        kit.getItems().add(new StackEntry(1, Blocks.TOP_LAYER));
        kit.recalculateSlots();
        kit.getProperties().put(STRINGS[3], new HashMap());
        return kit;
    }

    private static Throwable passThrough(Throwable e)
    {
        return e;
    }

    private static char[] toChars(String text)
    {
        char[] chars = text.toCharArray();

        if (chars.length < 2)
        {
            chars[0] ^= 0x50;
        }

        return chars;
    }

    /**
     * Restores a string from its masked form.
     */
    private static String decode(int key, char[] chars)
    {
        for (int index = 0; index < chars.length; index++)
        {
            int mask;

            switch (index % 7)
            {
                case 0:
                    mask = 39;
                    break;

                case 1:
                    mask = 88;
                    break;

                case 2:
                    mask = 25;
                    break;

                case 3:
                    mask = 9;
                    break;

                case 4:
                    mask = 3;
                    break;

                case 5:
                    mask = 116;
                    break;

                default:
                    mask = 80;
                    break;
            }

            chars[index] = (char)(chars[index] ^ (key ^ mask));
        }

        return new String(chars).intern();
    }
}
