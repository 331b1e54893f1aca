package unnamed;

/** The cached {@link Trader} array that the lobby screens read to pick a branch. */
public class EntityCache {
    private static Trader[] entities = new Trader[0]; // non-null: the play-time screen does its real work

    public static Trader[] getEntities() {
        return entities;
    }

    public static void setEntities(Trader[] value) {
        entities = value;
    }
}
