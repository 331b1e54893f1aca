package unnamed;

/** Closes the lobby connection off the caller's thread. */
class DisconnectTask implements Runnable {
    final ConnectionManager manager;

    DisconnectTask(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.disconnect();
    }
}
