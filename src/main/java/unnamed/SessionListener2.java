package unnamed;

class SessionListener2 implements PostProcessor
{
    final ItemGridScreen screen;

    SessionListener2(ItemGridScreen gui)
    {
        this.screen = gui;
    }

    @Override
    public void handle(Stateful player)
    {
        if (!ItemGridScreen.getWorldDataOf(this.screen).isLocked())
        {
            ItemGridScreen.getWorldDataOf(this.screen).setValue(ItemGridScreen.getSearchFieldOf(this.screen).getText());
            ItemGridScreen.getSearchFieldOf(this.screen).getInput().setText("");
        }
    }
}
