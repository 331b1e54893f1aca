/*
 * Moves a MarketScreen to its PROFILE tab for the local player. It posts the player's name to the
 * client and sets the tab unless the tab is already PROFILE and the active entry's name matches
 * the player's name ignoring case; a null active entry counts as a mismatch.
 */
package unnamed;

class ProfileSwitchListener implements Listener
{
    final MarketScreen owner;

    ProfileSwitchListener(final MarketScreen transactionpane) {
        this.owner = transactionpane;
    }

    @Override
    public void handle(final Stateful event) {
        if (MarketScreen.getTab(this.owner) != MarketTab.PROFILE || MarketScreen.getClient(this.owner).getActiveEntry() == null || !MarketScreen.getClient(this.owner).getActiveEntry().getName().equalsIgnoreCase(MarketScreen.getNode(this.owner).player.getName())) {
            MarketScreen.getClient(this.owner).postMessage(MarketScreen.getNode(this.owner).player.getName());
            MarketScreen.setTab(this.owner, MarketTab.PROFILE);
        }
    }
}
