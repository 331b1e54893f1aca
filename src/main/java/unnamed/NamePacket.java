package unnamed;

import java.io.IOException;

public class NamePacket extends Packet2
{
    private String name;
    private static final String label;
    private static final String[] formats;

    static
    {
        String text = "";
        String[] arr = new String[2];
        int start = 0;
        int length = text.length();
        char step = '\u000b';
        int i = -1;
        while (true)
        {
            ++i;
            arr[start++] = xorDecode(109, toXorChars(text.substring(i, i + step)));
            if ((i += step) >= length) break;
            step = text.charAt(i);
        }
        formats = arr;
        label = formats[0];
    }

    public NamePacket()
    {

    }

    public NamePacket(String name)
    {
        if (name.length() > 100)
        {
            name = name.substring(0, 100);
        }
        this.name = name;
    }

    @Override
    public void readFrom(PacketBuffer buffer) throws IOException
    {
        this.name = buffer.readString(100);
    }

    @Override
    public void writeTo(PacketBuffer buffer) throws IOException
    {
        buffer.writeString(this.name);
    }

    public void handle(ElementVisitor visitor)
    {
        visitor.visit(this);
    }

    @Override
    public String toDisplayString()
    {
        return String.format(formats[1], this.name);
    }

    public String getName()
    {
        return name;
    }

    @Override
    public void process(Callback callback)
    {
        handle((ElementVisitor) callback);
    }

    private static char[] toXorChars(String s)
    {
        char[] result = s.toCharArray();
        if (result.length < 2) result[0] ^= 82;
        return result;
    }

    private static String xorDecode(int key, char[] input)
    {
        int len = input.length;
        char[] result = input;
        int k = key;
        for (int i = 0; i < len; i++)
        {
            result[i] ^= k ^ (i % 7 == 3 ? (int) '6' : i % 7 == 5 ? (int) '?' : i % 7 == 4 ? (int) '-' : i % 7 == 1 ? (int) '3' : i % 7 == 0 ? (int) '-' : i % 7 == 2 ? (int) '!' : (int) 'R');
        }
        return new String(result).intern();
    }
}
