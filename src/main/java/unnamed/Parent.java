package unnamed;

/**
 * The tab of the settings screen that switches the lobby client on and off.
 */
class Parent implements Listener {
    private static int counter;
    final SettingsScreen parent;

    Parent(SettingsScreen parent) {
        this.parent = parent;
    }

    public static int getCounter() {
        return counter;
    }

    public static void setCounter(int value) {
        counter = value;
    }

    @Override
    public void handle(Stateful event) {
        this.parent.applySettings();
        Task enable = new FlightToggle(this);
        this.parent.addPendingEntry(new LabeledSelector(enable.getName(), this.parent.width / 2 - 40, this.parent.height / 2 - 60, 150, 18,
                Client.getInstance().isEnabled() ? 0 : 1, new Task[]{enable, new DisableToggleAction(this)}));
        Task hud = new ToggleHudAction(this);
        this.parent.addPendingEntry(new LabeledSelector(hud.getName(), this.parent.width / 2 - 40, this.parent.height / 2 - 40, 150, 18,
                Client.getInstance().isHudVisible() ? 0 : 1, new Task[]{hud, new ToggleOption(this)}));
        // no task of the tree sets this value back, and nothing reads it: a one-choice selector, run on every click
        Task active = new ClickHandler2(this);
        this.parent.addPendingEntry(new LabeledSelector(active.getName(), this.parent.width / 2 - 40, this.parent.height / 2 - 20, 150, 18, 0, new Task[]{active}));
    }
}
