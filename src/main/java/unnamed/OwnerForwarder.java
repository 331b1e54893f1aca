/*
 * Listener that, on any event, opens an OptionsScreen2, passing the held screen and its client's
 * settings.
 */
package unnamed;

class OwnerForwarder implements Listener {
    final GuiSettingsScreen  $controller$;

    OwnerForwarder(GuiSettingsScreen controller) {
        $controller$ = controller;
    }

    @Override
    public void handle(Stateful e) {
        $controller$.mc.displayScreen(new OptionsScreen2($controller$, $controller$.mc.settings));
    }
}
