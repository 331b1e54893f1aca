/*
 * Each handle call ignores its argument and resets the object that
 * RedirectCountdownScreen.minecraftOf returns for the owning screen.
 */
package unnamed;

class OwnerFlushListener implements PostProcessor
{
    final RedirectCountdownScreen owner;
    
    OwnerFlushListener(final RedirectCountdownScreen owner) {
        this.owner = owner;
    }
    
    @Override
    public void handle(final Stateful stateful) {
        RedirectCountdownScreen.minecraftOf(this.owner).reset();
    }
}
