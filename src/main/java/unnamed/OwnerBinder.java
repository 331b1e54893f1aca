/*
 * A listener that, on any event, makes the owning settings screen's mc display a new
 * ServerListScreen.
 */
package unnamed;

class OwnerBinder implements Listener
{

    OwnerBinder(GuiSettingsScreen guisettingsscreen)
    {
        owner = guisettingsscreen;
    }

    @Override
    public void handle(Stateful events)
    {
        owner.mc.displayScreen(new ServerListScreen());
    }

    final GuiSettingsScreen owner;
}
