/*
 * Refreshes the screen's Minecraft instance on each event, unless the screen's countdown button is
 * shown, in which case the event is ignored.
 */
package unnamed;

class SpUpdateListener implements Listener
{
    final CountdownScreen2 screen;

    SpUpdateListener(CountdownScreen2 screen)
    {
        this.screen = screen;
    }

    @Override
    public void handle(Stateful event)
    {
        if (CountdownScreen2.isShowCountdownButton(this.screen))
        {
            return;
        }
        else
        {
            CountdownScreen2.getMinecraft(this.screen).refresh();
            return;
        }
    }
}
