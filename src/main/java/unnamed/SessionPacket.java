/*
 * Decodes a name and an int from the server and, when processed, applies them to the
 * PercentageState singleton: a name matching the label constant resets the state, and any other
 * name enables the state if needed and stores the int as percent and the name as label.
 */
package unnamed;

import java.io.IOException;

public class SessionPacket extends Packet2
{
    private String serverName;
    private int slot;
    private static final String label = xorDecode(121, toXorChars(""));

    @Override
    public void readFrom(PacketBuffer buffer) throws IOException
    {
        // The name may be up to 32727 characters, and the int follows it.
        serverName = buffer.readString(32727);
        slot = buffer.readInt();
    }

    @Override
    public void writeTo(PacketBuffer buffer) throws IOException
    {
    }

    @Override
    public void process(Callback callback)
    {
        int b = PacketMerchantAction.checkPhase();
        // The match ignores case; with a nonzero phase value the reset ends processing, and
        // otherwise control continues into the update below.
        if (serverName.equalsIgnoreCase(label))
        {
            PercentageState.getInstance().reset();
            if (b != 0) return;
        }
        // enable is called only when the state is off, so a state that is already active just
        // receives the new values.
        if (!PercentageState.getInstance().isEnabled())
        {
            PercentageState.getInstance().enable();
        }
        PercentageState.getInstance().setPercent(slot);
        PercentageState.getInstance().setLabel(serverName);
    }

    private static char[] toXorChars(String s)
    {
        char[] result = s.toCharArray();
        if (result.length < 2) result[0] ^= 104;
        return result;
    }

    private static String xorDecode(int key, char[] input)
    {
        int len = input.length;
        char[] result = input;
        int k = key;
        for (int i = 0; i < len; i++)
        {
            result[i] ^= k ^ (i % 7 == 3 ? (int) '[' : i % 7 == 5 ? (int) '\u001c' : i % 7 == 4 ? (int) 'i' : i % 7 == 1 ? (int) 'P' : i % 7 == 0 ? (int) '\n' : i % 7 == 2 ? (int) '[' : (int) 'h');
        }
        return new String(result).intern();
    }
}
