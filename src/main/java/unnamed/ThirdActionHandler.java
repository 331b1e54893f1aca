package unnamed;

/**
 * Shows all the entries, whatever their type, from the first page.
 */
class ThirdActionHandler implements PostProcessor
{
    final FilteredListScreen owner;

    ThirdActionHandler(final FilteredListScreen owner) {
        this.owner = owner;
    }

    @Override
    public void handle(final Stateful stateful) {
        FilteredListScreen.setFilter(this.owner, FilterType.ALL);
        FilteredListScreen.setPage(this.owner, 0);
        this.owner.addEntryButtons();
    }
}
