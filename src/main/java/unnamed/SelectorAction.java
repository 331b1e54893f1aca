package unnamed;

class SelectorAction implements Task {
	final ButtonInitializer owner;

	SelectorAction(final ButtonInitializer owner) {
		this.owner = owner;
	}

	/** The same label as the selector's other choice. */
	@Override
	public String getName() {
		return new ClickAction(this.owner).getName();
	}

	@Override
	public void run() {
		Client.getInstance().handleButton(0);
	}
}
