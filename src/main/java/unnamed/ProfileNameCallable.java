package unnamed;

import java.util.concurrent.Callable;

class ProfileNameCallable implements Callable {
    final GameServer2 source;

    ProfileNameCallable(GameServer2 source) {
        this.source = source;
    }

    @Override
    public Object call() throws Exception {
        return this.source.getServerIp();
    }
}
