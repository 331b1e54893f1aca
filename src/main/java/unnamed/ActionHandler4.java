/*
 * Handles an event by setting the held screen's filter to AVERIUM, going back to page 0, then
 * rebuilding its entry buttons from that state.
 */
package unnamed;

class ActionHandler4 implements Listener
{
    final FilteredListScreen screen;
    
    ActionHandler4(final FilteredListScreen screen) {
        this.screen = screen;
    }
    
    @Override
    public void handle(final Stateful event) {
        FilteredListScreen.setFilter(this.screen, FilterType.AVERIUM);
        FilteredListScreen.setPage(this.screen, 0);
        this.screen.addEntryButtons();
    }
}
