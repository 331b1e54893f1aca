package unnamed;

class SessionListener implements Listener {
   final FeatureToggleScreen session;


   SessionListener(FeatureToggleScreen session) {
      this.session = session;
   }

   @Override
   public void handle(Event event) {
      FeatureToggleScreen.minecraftOf(this.session).update();
   }
}
