/*
 * When handled, opens an ElementListScreen on the object that MainMenuScreen2.getServer returns
 * for the owning menu screen.
 */
package unnamed;

class MenuOpenListener implements PostProcessor
{
    MenuOpenListener(MainMenuScreen2 owner)
    {
        this.owner = owner;
    }

    @Override
    public void handle(Stateful stateful)
    {
        MainMenuScreen2.getServer(owner).showScreen(new ElementListScreen());
    }

    final MainMenuScreen2 owner;
}
