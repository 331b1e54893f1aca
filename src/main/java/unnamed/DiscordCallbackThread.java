/*
 * Runs the owner's rpc callbacks every two seconds until the thread is interrupted. Interruption
 * is checked only between passes, and an interrupt caught during sleep is raised again so that
 * check sees it.
 */
package unnamed;

class DiscordCallbackThread implements Runnable {
   final DiscordPresenceManager owner;


   DiscordCallbackThread(DiscordPresenceManager owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      // When getState returns null, the first callback pass runs before any interrupt check.
      boolean checkInterrupt = DiscordPresenceManager.getState() != null;

      while(true) {
         if(checkInterrupt) {
            if(Thread.currentThread().isInterrupted()) {
               return;
            }

            checkInterrupt = false;
            continue;
         }

         this.owner.rpc.Discord_RunCallbacks();

         try {
            Thread.sleep(2000L);
         } catch (InterruptedException e) {
            // Restore the flag cleared by sleep so the loop can stop
            Thread.currentThread().interrupt();
         }

         checkInterrupt = true;
      }
   }
}
