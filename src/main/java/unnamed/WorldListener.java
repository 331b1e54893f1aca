package unnamed;

/** What a world hands on to its listeners: the server's sends it to the players, the client's renderer shows it. */
public interface WorldListener {
    default void markBlockForUpdate(int x, int y, int z) {
    }

    default void markBlockRangeForRenderUpdate(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
    }

    default void playSound(String sound, double x, double y, double z, float volume, float pitch) {
    }

    default void onEntityCreate(Entity entity) {
    }

    default void onEntityDestroy(Entity entity) {
    }

    default void spawnParticle(String name, double x, double y, double z, double velX, double velY, double velZ) {
    }

    default void playAuxSFX(AbstractPlayer player, int type, int x, int y, int z, int data) {
    }

    default void playBroadcastSound(int type, int x, int y, int z, int data) {
    }

    default void playRecord(String record, int x, int y, int z) {
    }

    default void sendBlockBreakProgress(int breakerId, int x, int y, int z, int progress) {
    }
}
