package unnamed;

/**
 * Moves the search field's text into the filter and clears the field.
 */
class StatusListener implements PostProcessor {

	final ItemGridScreen owner;

	StatusListener(ItemGridScreen host) {
		this.owner = host;
	}

	@Override
	public void handle(Stateful component) {
		if (ItemGridScreen.getWorldDataOf(owner).isEmpty()) return;

		ItemGridScreen.getWorldDataOf(owner).setFilter(ItemGridScreen.getSearchFieldOf(owner).getText());

		ItemGridScreen.getSearchFieldOf(owner).getField().setText("");
	}

}
