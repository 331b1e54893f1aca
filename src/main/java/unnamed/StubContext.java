package unnamed;

public class StubContext implements Plugin
{
    public static final StubContext INSTANCE;

    private StringBuffer log = new StringBuffer();
    private static final String lookupKey;
    private static String strings[];
    private static final String stringTable[];

    static
    {
        String[] decoded = new String[2];
        int count = 0;
        String[] initialStrings = new String[5];
        String packed = "";
        int packedLength = packed.length();
        setStrings(initialStrings);
        char chunkLength = '\u000b';
        int index = -1;

        // the packed text holds length-prefixed chunks, each decoded separately
        while (true)
        {
            index++;
            decoded[count++] = decode(124, toChars(packed.substring(index, index + chunkLength)));
            index += chunkLength;

            if (index >= packedLength) break;
            chunkLength = packed.charAt(index);
        }

        stringTable = decoded;
        lookupKey = stringTable[0];
        INSTANCE = new StubContext();
    }

    @Override
    public String getName() { return stringTable[1]; }

    @Override
    public TextComponent getController() {return new NamedCopyable(getName());}

    @Override
    public void setController(TextComponent ac) {
        String[] b = getStrings();
        log.append(ac.getFormattedText());

        if (b == null)
        {
            int counter = Entity.getCounter();
            counter++;
            Entity.setCounter(counter);
        }
    }

    @Override
    public boolean handleCommand(int i, String str) {
        return true;
    }

    @Override
    public BlockPos getIcon() {return new BlockPos(0, 0, 0);}

    @Override
    public World getWorld() {return GameServer.getInstance().getWorld();}

    public static void setStrings(String[] b)
    {
        strings = b;
    }

    public static String[] getStrings()
    {
        return strings;
    }

    private static char[] toChars(String s)
    {
        char[] chars = s.toCharArray();

        if (chars.length < 2)
        {
            chars[0] ^= 0x2a;
        }
        return chars;
    }

    // XOR-decodes a string constant with the given key and a fixed 7-step mask
    private static String decode(int key, char[] chars)
    {
        for (int i = 0; i < chars.length; i++)
        {
            int mask;

            switch (i % 7)
            {
                case 0:
                    mask = 94;
                    break;
                case 1:
                    mask = 71;
                    break;
                case 2:
                    mask = 25;
                    break;
                case 3:
                    mask = 9;
                    break;
                case 4:
                    mask = 97;
                    break;
                case 5:
                    mask = 7;
                    break;
                default:
                    mask = 42;
                    break;
            }
            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
