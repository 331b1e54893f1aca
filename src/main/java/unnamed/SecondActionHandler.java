/*
 * Applies the pure filter to the owning screen, moves it back to the first page, and rebuilds its
 * entry buttons when handled.
 */
package unnamed;

class SecondActionHandler implements PostProcessor
{
    final FilteredListScreen owner;
    
    SecondActionHandler(final FilteredListScreen owner) {
        this.owner = owner;
    }
    
    @Override
    public void handle(final Stateful stateful) {
        FilteredListScreen.setFilter(this.owner, FilterType.PURE);
        FilteredListScreen.setPage(this.owner, "".length());
        this.owner.addEntryButtons();
    }
}
