package unnamed;

class ServerConnectHandler implements Listener
{
    final QuitTimer screen;
    private final String serverAddress;

    ServerConnectHandler(QuitTimer timer, String address)
    {
        this.screen = timer;
        serverAddress = address;
    }

    @Override
    public void handle(Event event)
    {
        if (!((GuiLabeledButton)event).isActive()) return;
        if (NetworkManager.getInstance().getServerStatus() != null && NetworkManager.getInstance().isServerOnline()) return;
        Location location = Location.fromString(serverAddress);

        if (location == null || location != ClientGame.getPlayer().getLocation())
        {
            NetworkManager.getInstance().sendPacket(new QuitPacket(serverAddress));
            QuitTimer.setIdleOf(screen, false);
            QuitTimer.setSpinningOf(screen, true);
            QuitTimer.setCooldownOf(screen, 200);
            QuitTimer.setStatusOf(screen, "");
        }
        else QuitTimer.setStatusOf(screen, statusMessage);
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
