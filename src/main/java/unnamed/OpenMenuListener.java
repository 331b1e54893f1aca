/*
 * Opens a new GuiSettingsScreen on the Minecraft instance that ServerListScreen.minecraftOf
 * returns for the stored screen, ignoring the event itself.
 */
package unnamed;

class OpenMenuListener implements PostProcessor
{

	final ServerListScreen screenHost;

	OpenMenuListener(ServerListScreen screen)
	{
		screenHost = screen;
	}

	public void handle(Stateful event)
	{
		ServerListScreen.minecraftOf(screenHost).showScreen(new GuiSettingsScreen());
	}
}
