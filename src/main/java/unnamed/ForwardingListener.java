package unnamed;

class ForwardingListener implements ExtendedUpdateListener {
   final GridEntryButton slot;
   
   private final ItemEntry binding;
   
   ForwardingListener(GridEntryButton inventory, ItemEntry thread) {
      this.slot = inventory;
      this.binding = thread;
   }
   
   @Override
   public void handle(Stateful pack) {
      if(this.slot.client.connection != null && this.binding != null && this.binding.getTarget() != null) {
         this.slot.client.connection.handle(this.binding.getTarget(), this.slot.client.connection.host, this.slot.client.connection.port);
      }
   }
}
