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

    /** The world's entity tracker shows the entity to the players near it. */
    public void onEntityCreate(Entity entity) {
        this.world.getEntityTracker().trackEntity(entity);
    }

    public void onEntityDestroy(Entity entity) {
        this.world.getEntityTracker().untrackEntity(entity);
    }

    /** The server shows no particles. */
    public void spawnParticle(String name, double x, double y, double z, double velX, double velY, double velZ) {
    }

    /** Sends the world event to the players within 64 blocks but the one that caused it. */
    public void playAuxSFX(AbstractPlayer player, int type, int x, int y, int z, int data) {
        this.server.getPlayerManager().sendToNearbyExcept(player, x, y, z, 64.0D, this.world.worldSettings.dimensionId, new ServerSettingsPacket(type, x, y, z, data, false));
    }

    /** Sends the world event to every player. */
    public void playBroadcastSound(int type, int x, int y, int z, int data) {
        this.server.getPlayerManager().sendToAll(new ServerSettingsPacket(type, x, y, z, data, true));
    }

    /** A record reaches the clients as the world event (1005) that goes with it, through playAuxSFX. */
    public void playRecord(String record, int x, int y, int z) {
    }

    /** Shows the breaking to the players within 64 blocks but the breaker, who draws its own. */
    public void sendBlockBreakProgress(int breakerId, int x, int y, int z, int progress) {
        Entity breaker = this.world.getEntityById(breakerId);
        this.server.getPlayerManager().sendToNearbyExcept(breaker instanceof AbstractPlayer ? (AbstractPlayer) breaker : null, x, y, z, 64.0D, this.world.worldSettings.dimensionId, new EntityTeleportPacket(breakerId, x, y, z, progress));
    }
}
