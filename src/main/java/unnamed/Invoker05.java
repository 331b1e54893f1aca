package unnamed;

/** A shared provider array that the resource manager reads to pick a branch; unset until the program sets it. */
public class Invoker05 {
    private static Provider[] providers;

    public static Provider[] getProviders() {
        return providers;
    }

    public static void setProviders(Provider[] value) {
        providers = value;
    }
}
