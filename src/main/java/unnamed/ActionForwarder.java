/*
 * Forwards a post-processing event to the screen it was built for by calling refresh on that
 * screen's game instance.
 */
package unnamed;

class ActionForwarder implements PostProcessor {
    final RandomPickScreen target;

    ActionForwarder(final RandomPickScreen screen) {
        this.target = screen;
    }

    @Override
    public void handle(final Stateful state) {
        // The incoming state is not read, so every call does the same refresh.
        RandomPickScreen.getMinecraft(this.target).refresh();
    }
}
