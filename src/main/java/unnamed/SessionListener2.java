/*
 * Unless both sides have accepted, sends the search field's integer value as money through the
 * screen's world data, then clears the field's text.
 */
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
        if (!ItemGridScreen.accessWorldData(this.screen).isBothAccepted())
        {
            ItemGridScreen.accessWorldData(this.screen).sendMoney(ItemGridScreen.accessSearchField(this.screen).getIntValue());
            ItemGridScreen.accessSearchField(this.screen).getTextField().setText("");
        }
    }
}
