/*
 * Hydra session listener that acts only on disconnects. It disconnects the game context's world if
 * that world is remote, shows a LoginScreen unless one is already up, and then marks the session
 * inactive on the ConnectionManager. onConnected does nothing.
 */
package unnamed;

import de.datasecs.hydra.shared.handler.Session;
import de.datasecs.hydra.shared.handler.listener.HydraSessionListener;

class SessionDisconnectListener implements HydraSessionListener
{
    final ConnectionManager game;

    SessionDisconnectListener(ConnectionManager game)
    {
        this.game = game;
    }

    @Override
    public void onDisconnected(Session client)
    {
        // The null check comes first, and a local (non-remote) world is left running.
        if (ConnectionManager.getGameContext(game).world != null && ConnectionManager.getGameContext(game).world.isRemote)
            ConnectionManager.getGameContext(game).world.disconnect();

        // An existing LoginScreen is kept, so repeated disconnects do not replace it with a new
        // one.
        if (Minecraft.getInstance().currentScreen == null
                || !(Minecraft.getInstance().currentScreen instanceof LoginScreen))
            Minecraft.getInstance().setScreen(new LoginScreen(label));

        // Runs on every disconnect, after the world and screen handling, whichever branches were
        // taken.
        ConnectionManager.updateSessionActive(game, false);
    }

    @Override
    public void onConnected(Session client)
    {
    }

    private static final String label = decodeString5(56, decodeChars6(""));

    /**
     * XORs each char with the key and a 7-step repeating pattern, then interns the string.
     */
    private static String decodeString5(int key, char[] chars)
    {
        for (int i = 0, length = chars.length; i < length; i++)
            chars[i] ^= key ^ switch (i % 7)
            {
                case 0 -> 2;
                case 1 -> 50;
                case 2 -> 120;
                case 3 -> 13;
                case 4 -> 28;
                case 5 -> 55;
                default -> 102;
            };
        return new String(chars).intern();
    }

    private static char[] decodeChars6(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2) chars[0] ^= 102;
        return chars;
    }
}
