/*
 * Button listener for a server list screen. When the button is enabled and no online server status
 * is present, it resolves the stored address. It then either sends a QuitPacket and puts the
 * screen into a waiting state, or shows a fixed status message.
 */
package unnamed;

class ServerConnectHandler implements Listener
{
    final ServerListScreen screen;
    private final String serverAddress;

    ServerConnectHandler(ServerListScreen timer, String address)
    {
        this.screen = timer;
        serverAddress = address;
    }

    @Override
    public void handle(Stateful event)
    {
        // The event is cast to GuiButton, so any other Stateful passed in throws
        // ClassCastException.
        if (!((GuiButton)event).isEnabled()) return;
        // Returns early only when a status exists and the server is online; if either is false,
        // handling continues.
        if (ConnectionManager.getInstance().getServerStatus() != null && ConnectionManager.getInstance().isServerOnline()) return;
        ProfileLookup location = ProfileLookup.lookup(serverAddress);

        // The packet is sent when the lookup fails or gives a location other than the client's.
        // The comparison is by reference, so only the very same object shows the message.
        if (location == null || location != Client.getInstance().getLocation())
        {
            ConnectionManager.getInstance().sendPacket(new QuitPacket(serverAddress));
            // Together these four calls turn off idle, start the spinner, set a cooldown of 200
            // and clear the status text.
            screen.setIdle(false);
            screen.setSpinning(true);
            screen.setCooldown(200);
            screen.setStatusText("");
        }
        else screen.setStatusText(statusMessage);
    }

    private static final String statusMessage = decodeString56(106, decodeChars59(""));

    private static String decodeString56(int key, char[] chars)
    {
        for (int i = 0, length = chars.length; i < length; i++)
            chars[i] ^= key ^ switch (i % 7)
            {
                case 0 -> 56;
                case 1 -> 11;
                case 2 -> 91;
                case 3 -> 100;
                case 4 -> 101;
                case 5 -> 88;
                default -> 30;
            };
        return new String(chars).intern();
    }

    private static char[] decodeChars59(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2) chars[0] ^= 30;
        return chars;
    }
}
