package unnamed;

/** A shared provider array that the resource manager reads to pick a branch; never set, so it stays null. */
public class Invoker05 {
    private static Provider[] providers;

    public static Provider[] getProviders() {
        return providers;
    }
}
