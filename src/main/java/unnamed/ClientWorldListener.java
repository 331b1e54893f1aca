package unnamed;

/**
 * The server's listener on one of its worlds: hands block changes to the world's chunk watchers
 * and sounds to the players near them.
 */
public class ClientWorldListener {
    private final GameServer server;
    private final World world;

    public ClientWorldListener(GameServer server, World world) {
        this.server = server;
        this.world = world;
    }

    public void markBlockForUpdate(int x, int y, int z) {
        this.world.getChunkManager().setBlock(x, y, z);
    }

    /** The server renders nothing. */
    public void markBlockRangeForRenderUpdate(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
    }

    /** Sends the sound to the players that can hear it: 16 blocks, or further for louder sounds. */
    public void playSound(String sound, double x, double y, double z, float volume, float pitch) {
        this.server.getPlayerManager().sendToNearby(x, y, z, volume > 1.0F ? (double) (16.0F * volume) : 16.0D,
                this.world.worldSettings.dimensionId, new ParticleLabelPacket(sound, x, y, z, volume, pitch));
    }

    /** The server shows no particles. */
    public void spawnParticle(String name, double x, double y, double z, double velX, double velY, double velZ) {
    }

    /** The server plays no effects itself. */
    public void playAuxSFX(AbstractPlayer player, int type, int x, int y, int z, int data) {
    }

    /** The server plays no effects itself. */
    public void playBroadcastSound(int type, int x, int y, int z, int data) {
    }

    /** The server plays no records itself. */
    public void playRecord(String record, int x, int y, int z) {
    }

    /** The server draws no breaking blocks. */
    public void sendBlockBreakProgress(int breakerId, int x, int y, int z, int progress) {
    }
}
