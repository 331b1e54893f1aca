/*
 * Wraps a PlayerData so that each call() returns PlayerData.peekVehicleId for it as a string, read
 * at call time.
 */
package unnamed;

import java.util.concurrent.Callable;

class CounterStringCallable implements Callable {
    final PlayerData data;

    CounterStringCallable(final PlayerData data) {
        this.data = data;
    }

    public String getStringValue() {
        return String.valueOf(PlayerData.peekVehicleId(this.data));
    }

    @Override
    public Object call() throws Exception {
        return this.getStringValue();
    }
}
