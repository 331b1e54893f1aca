/*
 * When handled, makes its weekday the screen's selected day, then rebuilds the screen's buttons;
 * the state argument is unused.
 */
package unnamed;

class CallbackBinding implements PostProcessor {
	final WeekdayScreen manager;
	private final Weekday request;

	CallbackBinding(WeekdayScreen manager, Weekday request) {
		this.manager = manager;
		this.request = request;
	}

	@Override
	public void handle(Stateful state) {
		WeekdayScreen.setSelectedDay(this.manager, request);
		manager.rebuildButtons();
	}

}
