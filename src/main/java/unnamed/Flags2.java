package unnamed;

import io.netty.util.concurrent.GenericFutureListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The client's end of a game session on a server: it sends the player's packets over the connection, keeps
 * the list of the players on the server and applies the play packets that the server sends to the client's
 * world, player and screens.
 */
public class Flags2 implements Callback, PacketHandler4, PacketVisitor2 {

    // the LAN listener, ping and handshake loops (flag) and the server list (set) take their checked paths while clear;
    // the server's handshake goes on to login while active is set
    private static boolean active = true;
    private static boolean set;
    private static boolean flag;
    private final Minecraft minecraft;
    private final WidgetScreen screen;
    private final ClientHandler connection;
    public List playerInfoList = new ArrayList();
    public int currentServerMaxPlayers = 20;
    public DataStorage dataStorage = new DataStorage(null);
    private ServerWorld world;
    private boolean terrainLoaded;
    private final Random random = new Random();
    /** Where the server last put each entity, in 32nds of a block: its moves add to this, not to where the client's own ticks took it. */
    private final Map serverPositions = new HashMap();
    /** The player's statistics, kept over respawns. */
    private final AbstractStatTracker statistics = new AbstractStatTracker();

    public Flags2(Minecraft minecraft, WidgetScreen screen, ClientHandler connection) {
        this.minecraft = minecraft;
        this.screen = screen;
        this.connection = connection;
    }

    public static boolean isActive() {
        return active;
    }

    public static boolean isSet() {
        return set;
    }

    public static boolean checkFlag() {
        return flag;
    }

    public static boolean isReady() {
        return !flag;
    }

    /** The connection is lost or the server ended it: the world is left and the player sees why. */
    @Override
    public void onTarget(TextComponent reason) {
        this.connection.closeChannel(reason);
        if (this.minecraft.netHandler == this) {
            this.minecraft.netHandler = null;
        }
        this.minecraft.loadWorld(null);
        this.minecraft.setScreen(new ServerStatusScreen(this.screen, "Connection lost", reason));
    }

    @Override
    public void onMove(ConnectionProtocol from, ConnectionProtocol to) {
        throw new IllegalStateException("Unexpected protocol change!");
    }

    @Override
    public void onClear() {
    }

    public void sendPacket(Packet2 packet) {
        this.connection.sendPacket(packet, new GenericFutureListener[0]);
    }

    public void send(Packet2 packet) {
        this.sendPacket(packet);
    }

    public void addToSendQueue(Packet2 packet) {
        this.sendPacket(packet);
    }

    /** Ticked by the world and the loading screen: the controller's own tick, which hands on the packets that came in. */
    public void tick() {
        this.minecraft.playerController.useItem();
    }

    public ClientHandler getConnection() {
        return this.connection;
    }

    public ClientHandler getNetworkManager() {
        return this.connection;
    }

    private Entity entity(int id) {
        return this.world.getEntityById(id);
    }

    /** Joins the game: the server's world, the player in it and the screen that waits for the terrain. */
    @Override
    public void visit(SectionHeader packet) {
        this.minecraft.playerController = new InteractionManager(this.minecraft, this);
        this.world = new ServerWorld(this, new TimedEvent(0L, packet.getKind(), false, packet.isFlag(), packet.getIdentifier()), packet.getLevel(), packet.getMode(), this.minecraft.profiler);
        this.world.isRemote = true;
        this.world.setRegistry(new ComponentRegistry());
        this.minecraft.netHandler = this;
        this.minecraft.gameSettings.sendSettingsToServer();
        this.minecraft.loadWorld(this.world);
        this.spawnPlayer(packet.getId(), packet.getLevel());
        this.minecraft.playerController.setGameMode(packet.getKind());
        this.currentServerMaxPlayers = packet.getIndex();
        this.minecraft.displayGuiScreen(new LoadingScreen3(this));
    }

    private void spawnPlayer(int entityId, int dimension) {
        NetworkClientPlayer player = this.minecraft.playerController.createMenu(this.world, this.statistics);
        player.dimension = dimension;
        player.setEntityId(entityId);
        player.prepareToSpawn();
        this.minecraft.player = player;
        player.input = new PlayerMovementInput(this.minecraft.gameSettings);
        this.minecraft.renderViewEntity = player;
        this.minecraft.viewEntity = player;
        this.world.spawnEntity(player);
    }

    /** Respawns the player, in a new world when the dimension changed. */
    @Override
    public void handleWindowOpen(PacketWindowOpen packet) {
        NetworkClientPlayer old = this.minecraft.player;
        if (old == null || packet.getWindowId() != old.dimension) {
            this.terrainLoaded = false;
            ComponentRegistry scoreboard = this.world.getScoreboard();
            this.world = new ServerWorld(this, new TimedEvent(0L, packet.getMode(), false, this.minecraft.world.getWorldInfo().isHardcoreModeEnabled(), packet.getProps()), packet.getWindowId(), packet.getType(), this.minecraft.profiler);
            this.world.isRemote = true;
            this.world.setRegistry(scoreboard);
            this.minecraft.loadWorld(this.world);
            this.minecraft.displayGuiScreen(new LoadingScreen3(this));
        }
        this.world.removeEntity(old);
        this.spawnPlayer(old.getEntityId(), packet.getWindowId());
        this.minecraft.playerController.setGameMode(packet.getMode());
    }

    /** The player's position and look, set by the server: the server hears it back, and the terrain is loaded. */
    @Override
    public void visit(LocationPacket2 packet) {
        NetworkClientPlayer player = this.minecraft.player;
        player.setPositionAndRotation(packet.getX(), packet.getY(), packet.getZ(), packet.getYaw(), packet.getPitch());
        player.motionX = player.motionY = player.motionZ = 0.0D;
        player.onGround = packet.isOnGround();
        this.sendPacket(new LocationPacket(player.posX, player.boundingBox.minY, player.posY, player.posZ, player.rotationYaw, player.rotationPitch, packet.isOnGround()));
        if (!this.terrainLoaded) {
            this.terrainLoaded = true;
            this.minecraft.displayGuiScreen(null);
        }
    }

    @Override
    public void visit(MessagePacket packet) {
        this.minecraft.ingameGui.getChatGui().printChatMessage(packet.getComponent());
    }

    @Override
    public void visit(BytePacket packet) {
        if (packet.getValue() >= 0 && packet.getValue() < PlayerInventory.getHotbarSize()) {
            this.minecraft.player.inventory.currentItem = packet.getValue();
        }
    }

    /** The server's keep-alive: answered with its number. */
    @Override
    public void handleSetCursor(PacketSetCursor packet) {
        this.sendPacket(new PacketHeldItemSlot(packet.getValue()));
    }

    /** A negative day time stands for a clock that does not advance. */
    @Override
    public void handle(TimeUpdatePacket packet) {
        this.world.setTotalTime(packet.getTime());
        this.world.setWorldTime(packet.getWorldAge());
    }

    @Override
    public void handle(PositionPacket5 packet) {
        this.minecraft.player.setSpawnPoint(new BlockPos(packet.getX(), packet.getY(), packet.getZ()), true);
        this.world.setSpawnPoint(packet.getX(), packet.getY(), packet.getZ());
    }

    @Override
    public void handle(ExperiencePacket packet) {
        this.minecraft.player.applyHealthChange(packet.getScale());
        this.minecraft.player.getFoodStats().setFoodLevel(packet.getLevel());
        this.minecraft.player.getFoodStats().setSaturationLevel(packet.getRate());
    }

    @Override
    public void accept(SizePacket packet) {
        this.minecraft.player.setSpawnPoint(packet.getRatio(), packet.getWidth(), packet.getHeight());
    }

    @Override
    public void handle(FlagsFloatPacket packet) {
        PlayerAbilities abilities = this.minecraft.player.abilities;
        abilities.disableDamage = packet.isFlagOne();
        abilities.isFlying = packet.isFlagTwo();
        abilities.allowFlying = packet.isFlagThree();
        abilities.isCreativeMode = packet.isFlagFour();
        abilities.setFlySpeed(packet.getValueOne());
        abilities.setWalkSpeed(packet.getValueTwo());
    }

    /** A change of the world's weather: the rain begins (1) or ends (2), its strength (7) and the thunder's (8). */
    @Override
    public void handle(IntFloatPacket packet) {
        switch (packet.getIndex()) {
            case 1:
                this.world.getWorldInfo().setHardcore(true);
                break;
            case 2:
                this.world.getWorldInfo().setHardcore(false);
                break;
            case 7:
                this.world.rainStrength = packet.getAmount();
                break;
            case 8:
                this.world.thunderStrength = packet.getAmount();
                break;
            default:
                break;
        }
    }

    // ---- chunks and blocks

    @Override
    public void handleChunkData(ChunkData2 packet) {
        if (packet.isFullChunk()) {
            if (packet.getSectionMask() == 0) {
                this.world.setChunkActive(packet.getChunkX(), packet.getChunkZ(), false);
                return;
            }
            this.world.setChunkActive(packet.getChunkX(), packet.getChunkZ(), true);
        }
        this.fillChunk(packet.getChunkX(), packet.getChunkZ(), packet.getData(), 0, packet.getSectionMask(), packet.getExtraMask(), packet.isFullChunk());
    }

    @Override
    public void handleChunkData(ChunkDataPacket packet) {
        for (int i = 0; i < packet.getColumnCount(); ++i) {
            this.world.setChunkActive(packet.getChunkX(i), packet.getChunkZ(i), true);
            this.fillChunk(packet.getChunkX(i), packet.getChunkZ(i), packet.getColumnData(i), 0, packet.getPrimaryBitMask()[i], packet.getAddBitMask()[i], true);
        }
    }

    /** Reads a chunk's sections in the order that {@link ChunkData2#assemble} writes them. */
    private void fillChunk(int chunkX, int chunkZ, byte[] data, int offset, int mask, int extMask, boolean full) {
        Chunk chunk = this.world.getChunkAt(chunkX, chunkZ);
        ChunkSection[] sections = chunk.getSections();
        boolean skyLight = this.world.dimension.hasSkyLight();
        for (int i = 0; i < sections.length; ++i) {
            if ((mask & 1 << i) != 0) {
                if (sections[i] == null) {
                    sections[i] = new ChunkSection(i << 4, skyLight);
                }
                byte[] ids = sections[i].getBlockIds();
                System.arraycopy(data, offset, ids, 0, ids.length);
                offset += ids.length;
            } else if (full) {
                sections[i] = null;
            }
        }
        for (int i = 0; i < sections.length; ++i) {
            if ((mask & 1 << i) != 0) {
                offset = copy(data, offset, sections[i].getMetadataArray());
            }
        }
        for (int i = 0; i < sections.length; ++i) {
            if ((mask & 1 << i) != 0) {
                offset = copy(data, offset, sections[i].getSkyLightArray());
            }
        }
        if (skyLight) {
            for (int i = 0; i < sections.length; ++i) {
                if ((mask & 1 << i) != 0) {
                    offset = copy(data, offset, sections[i].getBlockLightArray());
                }
            }
        }
        for (int i = 0; i < sections.length; ++i) {
            if ((mask & 1 << i) != 0 && (extMask & 1 << i) != 0) {
                NibbleArray ext = sections[i].getExtBlockIds();
                offset = copy(data, offset, ext != null ? ext : sections[i].createExtBlockIds());
            }
        }
        if (full) {
            byte[] biomes = chunk.getBiomeArray();
            System.arraycopy(data, offset, biomes, 0, Math.min(biomes.length, data.length - offset));
        }
        for (ChunkSection section : sections) {
            if (section != null) {
                section.recalculateCounts();
            }
        }
        chunk.generateHeightMap();
        this.world.markBlockRangeForRenderUpdate(chunkX << 4, 0, chunkZ << 4, (chunkX << 4) + 15, 256, (chunkZ << 4) + 15);
    }

    private static int copy(byte[] data, int offset, NibbleArray target) {
        System.arraycopy(data, offset, target.data, 0, target.data.length);
        return offset + target.data.length;
    }

    @Override
    public void handle(EntryDataPacket packet) {
        this.world.setBlockState(packet.getX(), packet.getY(), packet.getZ(), packet.getKind(), packet.getCount());
    }

    /** A block entity's data, read into the block entity that the client holds there. */
    @Override
    public void handle(PositionPacket2 packet) {
        TileEntity tile = this.world.getTileEntity(packet.getId(), packet.getCount(), packet.getTime());
        if (tile != null) {
            tile.readData(packet.getData());
        }
    }

    @Override
    public void accept(BlockPosPacket packet) {
        TileEntity tile = this.world.getTileEntity(packet.getX(), packet.getY(), packet.getZ());
        if (tile != null) {
            this.minecraft.player.displayGuiTileEntity(tile);
        }
    }

    @Override
    public void accept(SignUpdatePacket packet) {
        TileEntity tile = this.world.getTileEntity(packet.getId(), packet.getWidth(), packet.getFlags());
        if (tile instanceof SignBlockEntity) {
            System.arraycopy(packet.getNames(), 0, ((SignBlockEntity) tile).lines, 0, 4);
            tile.markDirty();
        }
    }

    @Override
    public void accept(ChunkDataPacket3 packet) {
        ItemMap.getMapData(packet.getId(), this.world).applyUpdate(packet.getData());
    }

    @Override
    public void handleExplosion(Explosion2 packet) {
        Explosion explosion = new Explosion(this.world, null, packet.getCenterX(), packet.getCenterY(), packet.getCenterZ(), packet.getRadius());
        explosion.affectedBlocks = packet.getAffectedBlocks();
        explosion.spawnEffects(true);
        this.minecraft.player.motionX += packet.getMotionX();
        this.minecraft.player.motionY += packet.getMotionY();
        this.minecraft.player.motionZ += packet.getMotionZ();
    }

    /** A block's breaking progress, drawn as cracks. */
    @Override
    public void handleEntityTeleport(EntityTeleportPacket packet) {
        this.world.sendBlockBreakProgress(packet.getEntityId(), packet.getX(), packet.getY(), packet.getZ(), packet.getFlags());
    }

    @Override
    public void handleParticleLabel(ParticleLabelPacket packet) {
        this.world.playSound(packet.getPosX(), packet.getPosY(), packet.getPosZ(), packet.getLabel(), packet.getScale(), packet.getOpacity(), false);
    }

    /** Particles of one kind: their offsets are spread at random, their speed too. */
    @Override
    public void accept(PlayerPositionPacket packet) {
        for (int i = 0; i < packet.getColor(); ++i) {
            double x = packet.getX() + this.random.nextGaussian() * packet.getYaw();
            double y = packet.getY() + this.random.nextGaussian() * packet.getPitch();
            double z = packet.getZ() + this.random.nextGaussian() * packet.getRoll();
            this.world.spawnParticle(packet.getLabel(), x, y, z, this.random.nextGaussian() * packet.getScale(), this.random.nextGaussian() * packet.getScale(), this.random.nextGaussian() * packet.getScale());
        }
    }

    /** Particles of one kind around a point: their offsets are spread at random, their speed too. */
    @Override
    public void handle(SpawnEffectPacket packet) {
        for (int i = 0; i < packet.getCount(); ++i) {
            double x = packet.getX() + this.random.nextGaussian() * packet.getOffsetX();
            double y = packet.getY() + this.random.nextGaussian() * packet.getOffsetY();
            double z = packet.getZ() + this.random.nextGaussian() * packet.getOffsetZ();
            this.world.spawnParticle(packet.getName(), x, y, z, this.random.nextGaussian() * packet.getSpeed(), this.random.nextGaussian() * packet.getSpeed(), this.random.nextGaussian() * packet.getSpeed());
        }
    }

    /** Several block changes in one chunk: each position packed as x << 12 | z << 8 | y, each block as id << 4 | metadata. */
    @Override
    public void handle(ChunkDataPacket2 packet) {
        for (int i = 0; i < packet.getPositions().length; ++i) {
            int pos = packet.getPositions()[i];
            this.world.setBlockState((packet.getChunkX() << 4) + (pos >> 12 & 15), pos & 255, (packet.getChunkZ() << 4) + (pos >> 8 & 15), Block.getBlockById(packet.getBlocks()[i] >> 4), packet.getBlocks()[i] & 15);
        }
    }

    /** A block's event (a chest's lid, a piston, a note): the block at the place runs it. */
    @Override
    public void handle(SetSlotPacket packet) {
        this.world.addBlockEvent(packet.getX(), packet.getY(), packet.getZ(), packet.getBlock(), packet.getEventId(), packet.getEventParam());
    }

    /** An entity's attributes: each named attribute takes its base value and the packet's modifiers in place of its own. */
    @Override
    public void handle(UpdateAttributesPacket packet) {
        Entity entity = this.entity(packet.getEntityId());
        for (Object each : packet.getGroups()) {
            WorldAccess3 attribute = entity instanceof CreatureEntity ? ((CreatureEntity) entity).getAttributeMap().getByName(((ResourceGroup) each).getName()) : null;
            if (attribute != null) {
                attribute.setBaseValue(((ResourceGroup) each).getValue());
                attribute.tick();
                for (Object modifier : ((ResourceGroup) each).getItems()) {
                    attribute.addPlayer((PluginInfo) modifier);
                }
            }
        }
    }

    /** A world event (sound and particles) at a block, heard everywhere when broadcast. */
    @Override
    public void accept(ServerSettingsPacket packet) {
        if (packet.isPvp()) {
            this.world.playBroadcastSound(packet.getProtocolVersion(), packet.getMaxPlayers(), packet.getGamemode(), packet.getViewDistance(), packet.getTickRate());
        } else {
            this.world.playAuxSFX(packet.getProtocolVersion(), packet.getMaxPlayers(), packet.getGamemode(), packet.getViewDistance(), packet.getTickRate());
        }
    }

    // ---- entities

    /** An entity that is not a creature: its type is its registry id, sent as a byte (the crystal's 200 too). */
    @Override
    public void handleSpawnEntity(PacketSpawnEntity packet) {
        Entity entity = ClassRegistry.createById(packet.getType() & 255, this.world);
        if (entity != null) {
            entity.setPositionAndRotation(packet.getX() / 32.0D, packet.getY() / 32.0D, packet.getZ() / 32.0D, packet.getYaw() * 360 / 256.0F, packet.getPitch() * 360 / 256.0F);
            entity.setVelocity(packet.getVelocityX() / 8000.0D, packet.getVelocityY() / 8000.0D, packet.getVelocityZ() / 8000.0D);
            this.world.setEntityAt(packet.getEntityId(), entity);
            this.serverPositions.put(packet.getEntityId(), new int[] {packet.getX(), packet.getY(), packet.getZ()});
        }
    }

    @Override
    public void handle(MobSpawnPacket packet) {
        Entity entity = ClassRegistry.createById(packet.getMobType() & 255, this.world);
        if (entity != null) {
            entity.setPositionAndRotation(packet.getX() / 32.0D, packet.getY() / 32.0D, packet.getZ() / 32.0D, packet.getYaw() * 360 / 256.0F, packet.getPitch() * 360 / 256.0F);
            entity.setVelocity(packet.getVelocityX() / 8000.0D, packet.getVelocityY() / 8000.0D, packet.getVelocityZ() / 8000.0D);
            if (entity instanceof CreatureEntity) {
                ((CreatureEntity) entity).rotationYawHead = packet.getHeadYaw() * 360 / 256.0F;
            }
            this.world.setEntityAt(packet.getEntityId(), entity);
            this.serverPositions.put(packet.getEntityId(), new int[] {packet.getX(), packet.getY(), packet.getZ()});
            if (packet.getMetadata() != null) {
                entity.getDataWatcher().applyEntries(packet.getMetadata());
            }
        }
    }

    @Override
    public void handlePacketSpawnPainting(PacketSpawnPainting packet) {
        this.world.setEntityAt(packet.getEntityId(), new PaintingEntity(this.world, packet.getX(), packet.getY(), packet.getZ(), packet.getDirection(), packet.getTitle()));
    }

    @Override
    public void handle(EntityTeleportPacket2 packet) {
        ExperienceOrb orb = new ExperienceOrb(this.world, packet.getX() / 32.0D, packet.getY() / 32.0D, packet.getZ() / 32.0D, packet.getYaw());
        orb.rotationYaw = 0.0F;
        orb.rotationPitch = 0.0F;
        this.world.setEntityAt(packet.getEntityId(), orb);
        this.serverPositions.put(packet.getEntityId(), new int[] {packet.getX(), packet.getY(), packet.getZ()});
    }

    /** A lightning bolt. */
    @Override
    public void handleSpawnEntity(SpawnEntityPacket packet) {
        if (packet.getPlayerFlag() == 1) {
            Entity bolt = new BlockBurstSpawner(this.world, packet.getScaledX() / 32.0D, packet.getScaledY() / 32.0D, packet.getScaledZ() / 32.0D);
            bolt.setEntityId(packet.getEntityId());
            bolt.setPositionAndRotation(bolt.posX, bolt.posY, bolt.posZ, 0.0F, 0.0F);
            this.world.spawnEntity(bolt);
        }
    }

    @Override
    public void handle(EntityVelocityPacket packet) {
        Entity entity = this.entity(packet.getEntityId());
        if (entity != null) {
            entity.setVelocity(packet.getVelocityX() / 8000.0D, packet.getVelocityY() / 8000.0D, packet.getVelocityZ() / 8000.0D);
        }
    }

    @Override
    public void handle(IntArrayPacket packet) {
        for (int id : packet.getValues()) {
            this.world.removeEntityAt(id);
            this.serverPositions.remove(id);
        }
    }

    /** An entity's move and look: the move in 32ths of a block from where the server last put it, the angles in 256ths of a turn. */
    @Override
    public void handle(ClientUtil packet) {
        Entity entity = this.entity(packet.entityId);
        int[] pos = (int[]) this.serverPositions.get(packet.entityId);
        if (entity != null && pos != null) {
            float yaw = packet.isFlagged() ? packet.getSideA() * 360 / 256.0F : entity.rotationYaw;
            float pitch = packet.isFlagged() ? packet.getSideB() * 360 / 256.0F : entity.rotationPitch;
            pos[0] += packet.getDirX();
            pos[1] += packet.getDirY();
            pos[2] += packet.getDirZ();
            entity.setPositionAndRotationDirect(pos[0] / 32.0D, pos[1] / 32.0D, pos[2] / 32.0D, yaw, pitch, 3);
        }
    }

    @Override
    public void accept(EntitySlotPacket packet) {
        Entity entity = packet.lookupEntity(this.world);
        if (entity instanceof CreatureEntity) {
            ((CreatureEntity) entity).setHeadYaw(packet.getSlot() * 360 / 256.0F);
        }
    }

    @Override
    public void handle(EntityRefPacket packet) {
        Entity entity = packet.lookupEntity(this.world);
        if (entity != null) {
            entity.handleStatusUpdate(packet.getFlag());
        }
    }

    @Override
    public void accept(IdListPacket packet) {
        Entity entity = this.entity(packet.getId());
        if (entity != null && packet.getItems() != null) {
            entity.getDataWatcher().applyEntries(packet.getItems());
        }
    }

    @Override
    public void handleEntityPosition(EntityPosition packet) {
        Entity entity = this.entity(packet.getId());
        if (entity instanceof CreatureEntity) {
            PotionEffect effect = new PotionEffect(packet.getPitch() & 255, packet.getSpeed(), packet.getYaw());
            // the longest time the packet carries stands for an effect without end
            effect.setDirty(packet.isUnlimited());
            ((CreatureEntity) entity).addPotionEffect(effect);
        }
    }

    @Override
    public void handle(IntBytePacket packet) {
        Entity entity = this.entity(packet.getEntityId());
        if (entity instanceof CreatureEntity) {
            ((CreatureEntity) entity).removePotionEffect(packet.getValue());
        }
    }

    @Override
    public void handle(IdsWithItemPacket packet) {
        Entity entity = this.entity(packet.getSlot());
        if (entity instanceof CreatureEntity) {
            ((CreatureEntity) entity).setCurrentItemOrArmor(packet.getCount(), packet.getItem());
        }
    }

    /** An entity rides another (kind 0), or leaves its mount when the other is gone. */
    @Override
    public void handle(TripleIdPacket packet) {
        Entity rider = packet.getFirstId() == this.minecraft.player.getEntityId() ? this.minecraft.player : this.entity(packet.getFirstId());
        if (rider != null && packet.getKind() == 0) {
            rider.mountEntity(this.entity(packet.getSecondId()));
        }
    }

    /** An entity's animation: the swing of its arm, a hurt, waking up, a critical hit. */
    @Override
    public void handlePacketSetSlot2(PacketSetSlot2 packet) {
        Entity entity = this.entity(packet.getWindowId());
        if (entity instanceof CreatureEntity) {
            CreatureEntity creature = (CreatureEntity) entity;
            if (packet.getSlot() == 0) {
                creature.swingProgressInt = -1;
                creature.isSwingInProgress = true;
            } else if (packet.getSlot() == 1) {
                creature.hurtTime = creature.maxHurtTime = 10;
            } else if (packet.getSlot() == 2 && entity instanceof AbstractPlayer) {
                ((AbstractPlayer) entity).wakeUpPlayer(false, false, false);
            } else if (packet.getSlot() == 4) {
                this.minecraft.player.onCriticalHit(entity);
            } else if (packet.getSlot() == 5) {
                this.minecraft.player.onEnchantmentCritical(entity);
            }
        }
    }

    /** A player goes to bed. */
    @Override
    public void handle(EntityRefPacket2 packet) {
        AbstractPlayer sleeper = packet.getEntity(this.world);
        if (sleeper != null) {
            sleeper.trySleep(packet.getDelay(), packet.getMode(), packet.getCount());
        }
    }

    /** An item is picked up: it leaves the world, flying to the player where the player took it. */
    @Override
    public void handleDimensions(PacketDimensions packet) {
        Entity item = this.world.removeEntityAt(packet.getFirst());
        if (item != null && packet.getSecond() == this.minecraft.player.getEntityId()) {
            this.minecraft.player.onItemPickup(item, 1);
        }
    }

    // ---- windows

    /** Opens a container window of the server's by its type (the numbers are the README's), under the server's window id. */
    @Override
    public void handleSlotUpdate(SlotUpdate packet) {
        NetworkClientPlayer player = this.minecraft.player;
        String name = packet.isVisible() ? packet.getName() : null;
        int x = MathHelper2.floorDoubleInt(player.posX), y = MathHelper2.floorDoubleInt(player.posY), z = MathHelper2.floorDoubleInt(player.posZ);
        switch (packet.getType()) {
            case 0: player.displayGuiChest(new BasicInventory(packet.getName(), packet.isVisible(), packet.getSlot())); break;
            case 1: player.displayGuiWorkbench(x, y, z); break;
            case 2: player.displayGuiFurnace(new FurnaceTileEntity()); break;
            case 3: player.displayDispenser(new DispenserTileEntity()); break;
            case 4: player.displayGuiEnchantment(x, y, z, name); break;
            case 5: player.displayGuiStorageTile(new ItemStorageTile()); break;
            case 6: player.displayGuiChunkView(new Villager(this.world), name); break;
            case 7: player.displayGuiBeacon(new BeaconTileEntity()); break;
            case 8: player.displayGuiAnvil(x, y, z); break;
            case 9: player.displayGuiChestInventory(new ChestInventory()); break;
            case 10: player.displayGuiSetting(new BooleanSettingTag()); break;
            case 11:
                Entity animal = this.entity(packet.getData());
                if (!(animal instanceof TamableAnimal)) {
                    return;
                }
                player.displayGuiAnimal((TamableAnimal) animal, new BasicInventory(packet.getName(), packet.isVisible(), packet.getSlot()));
                break;
            case 12: player.openBlockGui(x, y, z, name); break;
            case 13: player.displayGuiFurnaceBlock(new FurnaceBlockEntity()); break;
            default: return;
        }
        player.moveController.windowId = packet.getWindowId();
    }

    @Override
    public void handleStatus(StatusPacket packet) {
        this.minecraft.player.onDeathCleanup();
    }

    /** A slot's stack: window -1 is the stack on the cursor, window 0 the player's own inventory. */
    @Override
    public void handleSetSlot(PacketSetSlot packet) {
        NetworkClientPlayer player = this.minecraft.player;
        if (packet.getSlotIndex() == -1) {
            player.inventory.setItemStack(packet.getItem());
        } else if (packet.getSlotIndex() == 0) {
            player.defaultMover.putStackInSlot(packet.getCount(), packet.getItem());
        } else if (packet.getSlotIndex() == player.moveController.windowId) {
            player.moveController.putStackInSlot(packet.getCount(), packet.getItem());
        }
    }

    @Override
    public void handle(SlotArrayPacket packet) {
        NetworkClientPlayer player = this.minecraft.player;
        if (packet.getType() == 0) {
            player.defaultMover.putStacksInSlots(packet.getEntries());
        } else if (packet.getType() == player.moveController.windowId) {
            player.moveController.putStacksInSlots(packet.getEntries());
        }
    }

    @Override
    public void handle(TripleShortPacket packet) {
        Container container = this.minecraft.player.moveController;
        if (container != null && container.windowId == packet.getKind()) {
            container.updateProgressBar(packet.getWidth(), packet.getHeight());
        }
    }

    /** The server's answer to a click in a window: a refused click is acknowledged. */
    @Override
    public void handlePlayerState(PlayerStatePacket packet) {
        if (!packet.isEnabled()) {
            this.sendPacket(new PacketSettings(packet.getMode(), packet.getCount(), true));
        }
    }

    // ---- players, statistics and scores

    /** A line of the player list: added or updated with its ping, or taken out. */
    @Override
    public void handle(StringFlagPacket packet) {
        ScoreEntry entry = null;
        for (Object o : this.playerInfoList) {
            if (((ScoreEntry) o).name.equals(packet.getName())) {
                entry = (ScoreEntry) o;
            }
        }
        if (packet.isEnabled()) {
            if (entry == null) {
                entry = new ScoreEntry(packet.getName());
                this.playerInfoList.add(entry);
            }
            entry.responseTime = packet.getCode();
        } else if (entry != null) {
            this.playerInfoList.remove(entry);
        }
    }

    @Override
    public void accept(StatsPacket packet) {
        NetworkClientPlayer player = this.minecraft.player;
        for (Iterator it = packet.getEntries().entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            Object stat = e.getKey();
            if (stat instanceof StatBase) {
                player.getProfile().onIncrement(player, (StatBase) stat, (Integer) e.getValue());
            }
        }
        if (this.minecraft.currentScreen instanceof Renderable) {
            ((Renderable) this.minecraft.currentScreen).dismissIntro();
        }
    }

    /** The completions of the chat's line, asked for with tab. */
    @Override
    public void handle(StringArrayPacket2 packet) {
        if (packet.getStrings().length > 0 && this.minecraft.currentScreen instanceof GuiChat) {
            ((GuiChat) this.minecraft.currentScreen).complete(packet.getStrings());
        }
    }

    /** An objective: added (0), taken out (1) or renamed (2). */
    @Override
    public void onPlayerInfo(PlayerInfoPacket packet) {
        ComponentRegistry scoreboard = this.world.getScoreboard();
        if (packet.getLevel() == 0) {
            scoreboard.addEntry(packet.getName(), ScoreCriteria.dummy).setDisplayName(packet.getVersion());
        } else if (scoreboard.getEntry(packet.getName()) != null) {
            if (packet.getLevel() == 1) {
                scoreboard.removeEntry(scoreboard.getEntry(packet.getName()));
            } else if (packet.getLevel() == 2) {
                scoreboard.getEntry(packet.getName()).setDisplayName(packet.getVersion());
            }
        }
    }

    /** A team: created, removed, changed, or players added to it or taken out of it. */
    @Override
    public void handle(SessionInfoPacket packet) {
        ComponentRegistry scoreboard = this.world.getScoreboard();
        ProfileSource team = packet.getMode() == 0 ? scoreboard.createStateHandler(packet.getName()) : scoreboard.getStateHandler(packet.getName());
        if (packet.getMode() == 0 || packet.getMode() == 2) {
            team.setDisplayName(packet.getDisplayName());
            team.setPrefix(packet.getPrefix());
            team.setSuffix(packet.getSuffix());
            team.setAllowFriendlyFire((packet.getFlags() & 1) != 0);
            team.setSeeFriendlyInvisibles((packet.getFlags() & 2) != 0);
        }
        for (Object player : packet.getPlayers()) {
            if (packet.getMode() == 0 || packet.getMode() == 3) {
                scoreboard.linkAlias((String) player, packet.getName());
            } else if (packet.getMode() == 4) {
                scoreboard.removeAlias((String) player, team);
            }
        }
        if (packet.getMode() == 1) {
            scoreboard.removeStateHandler(team);
        }
    }

    /** A player's score in an objective, or the removal of all of the player's scores. */
    @Override
    public void handle(ChannelPayload packet) {
        ComponentRegistry scoreboard = this.world.getScoreboard();
        if (packet.getMode() == 1) {
            scoreboard.removeState(packet.getPlayerName());
        } else if (scoreboard.getEntry(packet.getObjective()) != null) {
            scoreboard.getOrCreateState(packet.getPlayerName(), scoreboard.getEntry(packet.getObjective())).setCount(packet.getValue());
        }
    }

    /** The objective shown in a display slot; an empty name clears the slot. */
    @Override
    public void onByteString(ByteStringPacket packet) {
        ComponentRegistry scoreboard = this.world.getScoreboard();
        scoreboard.setSlot(packet.getSlot(), packet.getText().isEmpty() ? null : scoreboard.getEntry(packet.getText()));
    }
}
