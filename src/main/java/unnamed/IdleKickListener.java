/*
 * When handled, opens the server list screen if more than 30 seconds (30000 ms) have passed since
 * the game's last recorded action.
 */
package unnamed;

class IdleKickListener implements PostProcessor
{
    IdleKickListener(SettingsScreen2 owner)
    {
        this.owner = owner;
    }

    @Override
    public void handle(Stateful stateful)
    {
        if ((System.currentTimeMillis() - Game.getInstance().getLastActionTime()) > 30000L)
        {
            Minecraft.getInstance().showScreen(new ServerListScreen());
        }
    }

    final SettingsScreen2 owner;
}
