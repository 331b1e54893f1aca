package unnamed;

/**
 * Moves the entries displayed in the button slots on by one page, wrapping
 * around to the first page from the last.
 */
class BackButtonHandler implements Listener {
	final FilteredListScreen owner;

	BackButtonHandler(FilteredListScreen screen) {
		this.owner = screen;
	}

	@Override
	public void handle(Stateful event) {
		FilteredListScreen.setPage(owner, FilteredListScreen.getPage(owner) >= owner.getFilteredEntries().size() / 6 ? 0 : FilteredListScreen.getPage(owner) + 1);
		owner.addEntryButtons();
	}
}
