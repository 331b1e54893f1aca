/*
 * Post-processing hook that ignores the Stateful it receives and dispatches code 18 on the
 * Dispatcher it was built with.
 */
package unnamed;

class EventForwarder2
implements PostProcessor {
    final Dispatcher target;

    EventForwarder2(Dispatcher dispatcher) {
        this.target = dispatcher;
    }

    @Override
    public void handle(Stateful stateful) {
        Dispatcher.dispatch(this.target, 18);
    }
}
