package unnamed;

/**
 * Offers the search field's amount as this side's pb and clears the field.
 */
class StatusListener implements PostProcessor {

	final ItemGridScreen owner;

	StatusListener(ItemGridScreen host) {
		this.owner = host;
	}

	@Override
	public void handle(Stateful component) {
		if (ItemGridScreen.accessWorldData(owner).isBothAccepted()) return;

		ItemGridScreen.accessWorldData(owner).sendPb(ItemGridScreen.accessSearchField(owner).getIntValue());

		ItemGridScreen.accessSearchField(owner).getTextField().setText("");
	}

}
