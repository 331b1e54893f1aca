/*
 * When handled, disconnects the current world if one is loaded, then clears it by passing null to
 * loadWorld and shows a GuiSettingsScreen.
 */
package unnamed;

class ResetListener implements PostProcessor
{
    ResetListener(SettingsScreen2 owner)
    {
        this.owner = owner;
    }

    @Override
    public void handle(Stateful stateful)
    {
        if (owner.minecraft.world != null)
        {
            owner.minecraft.world.disconnect();
        }
        owner.minecraft.loadWorld((ServerWorld) null);
        owner.minecraft.showScreen(new GuiSettingsScreen());
    }

    final SettingsScreen2 owner;
}
