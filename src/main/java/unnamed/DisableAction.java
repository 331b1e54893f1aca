package unnamed;

/** The "off" choice of the overlay's on/off selector in the options screen. */
class DisableAction implements Task {
    final Screen screen;

    DisableAction(Screen screen) {
        this.screen = screen;
    }

    @Override
    public String getName() {
        return I18n.disabledLabel();
    }

    @Override
    public void run() {
        Game.getInstance().getSettings().enabled = false;
    }
}
