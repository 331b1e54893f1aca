package unnamed;

/** The choice of the options screen that shows the entries' values as numbers. */
class SetNumberModeAction implements Task {

    SetNumberModeAction(OptionsScreenInit parent) {
    }

    @Override
    public String getName() {
        return DisplayMode.NUMBER.name();
    }

    @Override
    public void run() {
        Game.getInstance().getOptions().displayMode = DisplayMode.NUMBER;
    }
}
