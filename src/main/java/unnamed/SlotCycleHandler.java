package unnamed;

/**
 * Moves the entries displayed in the button slots back by one page, wrapping
 * around to the last page from the first.
 */
class SlotCycleHandler implements Listener {

	final FilteredListScreen owner;

	SlotCycleHandler(FilteredListScreen screen) {
		this.owner = screen;
	}

	@Override
	public void handle(Stateful event) {
		FilteredListScreen.setPage(owner, FilteredListScreen.getPage(owner) == 0 ? owner.getFilteredEntries().size() / 6 : FilteredListScreen.getPage(owner) - 1);
		owner.addEntryButtons();
	}
	
}
