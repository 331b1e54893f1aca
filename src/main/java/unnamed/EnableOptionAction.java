package unnamed;

class EnableOptionAction implements Task {
	final Screen screen;

	EnableOptionAction(Screen screen) {
		this.screen = screen;
	}

	/** The same label as the other options' enabling choice. */
	@Override
	public String getName() {
		return new EnableAction(this.screen).getName();
	}

	@Override
	public void run() {
		Client.getInstance().setToggleEnabled(true);
	}
}
