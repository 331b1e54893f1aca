package unnamed;

class ProfileSwitchListener implements Listener
{
    final EntityTracker owner;

    ProfileSwitchListener(final EntityTracker transactionpane) {
        this.owner = transactionpane;
    }

    @Override
    public void handle(final Event event) {
        if (EntityTracker.getTab(this.owner) != MarketTab.PROFILE || EntityTracker.getClient(this.owner).getSelectedProfile() == null || !EntityTracker.getClient(this.owner).getSelectedProfile().getName().equalsIgnoreCase(EntityTracker.getNode(this.owner).items.getName())) {
            EntityTracker.getClient(this.owner).selectProfile(EntityTracker.getNode(this.owner).items.getName());
            EntityTracker.setTab(this.owner, MarketTab.PROFILE);
        }
    }
}
