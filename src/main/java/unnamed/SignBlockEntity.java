package unnamed;

public class SignBlockEntity extends TileEntity
{
    public String[] lines;
    public int selectedLine;
    private boolean editable;
    private AbstractPlayer editor;
    private static final String spareKey;
    private static final String[] keys;

    public SignBlockEntity()
    {
        lines = new String[] {"", "", "", ""};
        selectedLine = -1;
        editable = true;
    }

    @Override
    public void writeToNBT(NBTTagCompound tag)
    {
        super.writeToNBT(tag);
        tag.setString(keys[2], lines[0]);
        tag.setString(keys[5], lines[1]);
        tag.setString(keys[1], lines[2]);
        tag.setString(keys[3], lines[3]);
    }

    @Override
    public void readFromNBT(NBTTagCompound tag)
    {
        Entity[] cachedEntities = EffectsRegistry.getCachedEntities();
        editable = false;
        super.readFromNBT(tag);
        Entity[] cachedCopy = cachedEntities;
        int line = 0;
        int checkBound;

        if (cachedCopy != null)
        {
            checkBound = 0;
        }
        else
        {
            checkBound = 1;
        }

        // Alternates between the line-count check and reading one line
        while (true)
        {
            if (checkBound != 0)
            {
                if (line >= 4)
                {
                    return;
                }

                checkBound = 0;
                continue;
            }

            lines[line] = tag.getString(new StringBuilder(keys[0]).append(line + 1).toString());

            if (lines[line].length() > 15)
            {
                lines[line] = lines[line].substring(0, 15);
            }

            ++line;
            checkBound = 1;
        }
    }

    @Override
    public Packet2 getDescriptionPacket()
    {
        String[] copy = new String[4];
        System.arraycopy(lines, 0, copy, 0, 4);
        return new SignUpdatePacket(x, y, z, copy);
    }

    public boolean isEditable()
    {
        return editable;
    }

    public void setEditable(boolean value)
    {
        editable = value;

        if (!value)
        {
            editor = null;
        }
    }

    public void setEditor(AbstractPlayer player)
    {
        editor = player;
    }

    public AbstractPlayer getEditor()
    {
        return editor;
    }

    private static char[] toKeyChars(String text)
    {
        char[] chars = text.toCharArray();

        if (chars.length < 2)
        {
            chars[0] = (char)(chars[0] ^ 74);
        }

        return chars;
    }

    // XOR-decodes the characters with a position-dependent key
    private static String decode(int seed, char[] chars)
    {
        int length = chars.length;

        for (int index = 0; length > index; ++index)
        {
            switch (index % 7)
            {
                case 0:
                    chars[index] = (char)(chars[index] ^ (seed ^ 109));
                    break;
                case 1:
                    chars[index] = (char)(chars[index] ^ (seed ^ 1));
                    break;
                case 2:
                    chars[index] = (char)(chars[index] ^ (seed ^ 103));
                    break;
                case 3:
                    chars[index] = (char)(chars[index] ^ (seed ^ 70));
                    break;
                case 4:
                    chars[index] = (char)(chars[index] ^ (seed ^ 104));
                    break;
                case 5:
                    chars[index] = (char)(chars[index] ^ (seed ^ 113));
                    break;
                default:
                    chars[index] = (char)(chars[index] ^ (seed ^ 74));
            }
        }

        return (new String(chars)).intern();
    }

    // Builds the encoded string table from length-prefixed chunks
    static
    {
        String[] decoded = new String[6];
        int index = 0;
        String source = "";
        int sourceLength = "".length();
        char chunkLength = '\u0004';
        int position = -1;

        outer:
        while (true)
        {
            int xorKey = 7;
            ++position;
            String chunk = source.substring(position, position + chunkLength);
            int pass = -1;

            while (true)
            {
                String value = decode(xorKey, toKeyChars(chunk));

                switch (pass)
                {
                    case 0:
                        decoded[index++] = value;

                        if ((position += chunkLength) < sourceLength)
                        {
                            chunkLength = source.charAt(position);
                            break;
                        }

                        keys = decoded;
                        spareKey = keys[4];
                        break outer;
                    default:
                        decoded[index++] = value;

                        if ((position += chunkLength) < sourceLength)
                        {
                            chunkLength = source.charAt(position);
                            continue outer;
                        }

                        source = "";
                        sourceLength = "".length();
                        chunkLength = '\u000b';
                        position = -1;
                        break;
                }

                xorKey = 36;
                ++position;
                chunk = source.substring(position, position + chunkLength);
                pass = 0;
            }
        }
    }
}
