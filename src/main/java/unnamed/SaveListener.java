/*
 * A PostProcessor whose handle closes the owner screen's client and ignores the data passed in.
 */
package unnamed;

class SaveListener implements PostProcessor {

    final BackgroundScreen owner;

    SaveListener(BackgroundScreen owner) {
        this.owner = owner;
    }

    @Override
    public void handle(Stateful data) {
        owner.getClient().close();
    }

}
