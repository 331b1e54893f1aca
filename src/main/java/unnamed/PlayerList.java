/*
 * Tracks the players connected to a game server and carries each one through login checks,
 * joining, respawning, dimension changes, removal and saving. Login runs getLoginError, then
 * createPlayer, then placeNewPlayer, which calls addPlayer; a leaving player goes through
 * removePlayer, which saves data and then drops the player from the world and from the shared
 * players list. The players list, the per-UUID stats cache and the ban, whitelist and op stores
 * are state shared by all of these methods, and setWorlds must run before any player data is
 * loaded or saved because it supplies the data handler. Many loops read one static flag that
 * decides whether their body runs once before the loop condition is first tested. The flag is set
 * true while the class loads, and respawnPlayer flips it whenever Entity's counter is non-zero. A
 * string table decoded during class loading supplies file names, NBT keys and message keys.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.io.IOException;
import java.net.SocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class PlayerList
{
    /**
     * These four file constants, the logger, the date format and nameKey are assigned only inside
     * the static initializer, after the string table has been decoded.
     */
    public static final File bannedPlayersFile;
    public static final File bannedIpsFile;
    public static final File whitelistFile;
    public static final File opsFile;
    private static final Logger logger;
    private static final SimpleDateFormat dateFormat;
    private static final String nameKey;
    private final GameServer server;
    /**
     * Holds the online players in join order. The ping rotation, the broadcast loops and the array
     * builders all index into this list, so an entry must be removed here whenever its player
     * leaves the world.
     */
    public final List players = new ArrayList();
    private final BannedPlayerList bannedPlayers = new BannedPlayerList(bannedPlayersFile);
    private final BannedIpList bannedIps = new BannedIpList(bannedIpsFile);
    private final UserWhitelist whitelist = new UserWhitelist(whitelistFile);
    private final BanStore ops = new BanStore(opsFile);
    /**
     * Caches a PlayerFileData per player UUID. getPlayerData fills it lazily, savePlayerData saves
     * the cached entry, and removePlayer evicts it.
     */
    private final Map playerDataMap = Maps.newHashMap();
    /**
     * Set by setWorlds. Until then, loadPlayerData and savePlayerData have no handler to read or
     * write through.
     */
    private Transport dataHandler;
    private boolean whitelistEnabled;
    protected int maxPlayers;
    private int viewDistance;
    private GameType gameTypeOverride;
    private boolean allowEveryone;
    /**
     * Cursor for updatePlayerPing. It cycles through 0..600, and a value at or above the current
     * player count sends nothing.
     */
    private int playerUpdateIndex;
    /**
     * One flag shared by every instance, and read through isSyncMode and isAsyncMode. Its value
     * changes which branches and loop first-passes run throughout the class.
     */
    private static boolean syncMode;
    private static final String[] strings;

    static
    {
        // Decodes the string table in two blocks, then initializes the constants that depend on it
        String[] decoded = new String[34];
        int count = 0;
        String data = "";
        int length = "".length();
        // The shared flag is set true before any instance exists, so loops that start with
        // firstPass equal to !isSyncMode begin with firstPass false.
        setSyncMode(true);
        char chunkLength = '\u0015';
        int index = -1;

        outer:
        while (true)
        {
            int key = 13;
            ++index;
            // Each chunk is read from the position after the current index, and the character that
            // follows a chunk holds the length of the next one.
            String chunk = data.substring(index, index + chunkLength);
            int stage = -1;

            while (true)
            {
                // Each chunk is decoded with the current block's key. The stage value then decides
                // whether the decoded text belongs to the first block or the second.
                String plain = decryptString(key, toCharArrayFixed(chunk));

                switch (stage)
                {
                    case 0:
                        decoded[count++] = plain;

                        if ((index += chunkLength) < length)
                        {
                            chunkLength = data.charAt(index);
                            break;
                        }

                        // Runs once the second block has been read to its end. The table is
                        // published first, so the constants built from its entries on the
                        // following lines can read it.
                        strings = decoded;
                        nameKey = strings[6];
                        bannedPlayersFile = new File(strings[32]);
                        bannedIpsFile = new File(strings[22]);
                        whitelistFile = new File(strings[12]);
                        opsFile = new File(strings[25]);
                        logger = LogManager.getLogger();
                        dateFormat = new SimpleDateFormat(strings[33]);
                        break outer;

                    default:
                        decoded[count++] = plain;

                        if ((index += chunkLength) < length)
                        {
                            chunkLength = data.charAt(index);
                            continue outer;
                        }

                        // The first block is finished. The decoder is reset for the second block,
                        // which uses its own data, a different first chunk length and, at the next
                        // lines, a different key.
                        data = "";
                        length = "".length();
                        chunkLength = '\u0013';
                        index = -1;
                        break;
                }

                key = 17;
                ++index;
                chunk = data.substring(index, index + chunkLength);
                stage = 0;
            }
        }
    }

    /**
     * New lists start with both ban lists disabled and room for eight players. Subclasses can
     * change maxPlayers because the field is protected.
     */
    public PlayerList(GameServer server)
    {
        this.server = server;
        this.bannedPlayers.setEnabled(false);
        this.bannedIps.setEnabled(false);
        this.maxPlayers = 8;
    }

    public void placeNewPlayer(ClientHandler netManager, Entity4 player)
    {
        // This local holds the inverse of the shared flag. With the flag at its load-time value of
        // true, the local is false and the rename branch below keeps its rename message.
        boolean syncMode = PlayerList.isAsyncMode();
        GameProfile gameprofile = player.getGameProfile();
        UserCache usercache = this.server.getResourceManager();
        // The cached profile is read before usercache.add stores the new one. That order lets s
        // hold the name the UUID was last seen with, so a rename can be detected further down.
        GameProfile gameprofile1 = usercache.getProfileByUuid(gameprofile.getId());
        String s = gameprofile1 == null ? gameprofile.getName() : gameprofile1.getName();
        usercache.add(gameprofile);
        NBTTagCompound nbttagcompound = this.loadPlayerData(player);
        player.setWorld(this.server.getWorld(player.dimension));

        player.interactionManager.setWorld((World)player.world);

        // Fallback text for the log line, used when the connection reports no remote address.
        String s1 = strings[9];

        if (netManager.getRemoteAddress() != null)
        {
            s1 = netManager.getRemoteAddress().toString();
        }

        PlayerList.logger.info(player.getName() + "" + s1 + strings[23] + player.getEntityId() + strings[7] + player.posX + strings[19] + player.posY + strings[1] + player.posZ + "");
        World world = this.server.getWorld(player.dimension);
        BlockPos blockpos = world.getSpawnPoint();
        // Passing null as the old player makes setPlayerGameType skip copying a mode and apply
        // only the override and the world's game type.
        this.setPlayerGameType(player, (Entity4)null, world);
        PlayerConnection handler = new PlayerConnection(this.server, netManager, player);
        // The join packets are sent before addPlayer runs. The client therefore gets its own
        // world, spawn, abilities and held slot before it starts receiving any broadcasts.
        handler.sendPacket(new SectionHeader(player.getEntityId(), player.interactionManager.getGameType(), world.getWorldInfo().isSleeping(), world.provider.dimensionId, world.difficulty, this.getMaxPlayers(), world.getWorldInfo().getTerrainType()));
        handler.sendPacket(new ResourcePacket(strings[10], this.getServer().getServerModName().getBytes(Charsets.UTF_8)));
        handler.sendPacket(new PositionPacket5(blockpos.x, blockpos.y, blockpos.z));
        handler.sendPacket(new FlagsFloatPacket(player.abilities));
        handler.sendPacket(new BytePacket(player.inventory.currentItem));
        this.getPlayerData(player).queueAll();
        this.getPlayerData(player).sendStatUpdates(player);
        this.sendScoreboard((SyncedInventory)world.getScoreboard(), player);
        this.server.resetSampleTime();
        BootstrapCall chatcomponenttranslation;
        // If the player's current name differs from the cached name s, the join message takes the
        // rename form and carries both names. Otherwise it uses the plain join form.
        if (!player.getName().equalsIgnoreCase(s))
        {
            chatcomponenttranslation = new BootstrapCall(strings[29], new Object[] {player.getDisplayName(), s});
            if (syncMode)
            {
                // The counter is raised only on the rename path when the local flag is set.
                // respawnPlayer later reads the counter and flips the shared flag when it is
                // non-zero.
                Entity.setCounter(Entity.getCounter() + 1);
                chatcomponenttranslation = new BootstrapCall(strings[15], new Object[] {player.getDisplayName()});
            }
        }
        else
        {
            chatcomponenttranslation = new BootstrapCall(strings[15], new Object[] {player.getDisplayName()});
        }

        chatcomponenttranslation.getStyle().setColor(EnumChatFormatting.YELLOW);
        this.broadcastMessage(chatcomponenttranslation);
        // The join message is broadcast before this call adds the player. The new player therefore
        // does not receive its own join message from sendToAll.
        this.addPlayer(player);
        handler.sendPositionCorrection(player.posX, player.posY, player.posZ, player.rotationYaw, player.rotationPitch);
        this.sendWorldInfo(player, world);

        if (this.server.getLastCommand().length() > 0)
        {
            player.setLastCommand(this.server.getLastCommand());
        }

        Iterator obj = player.getActivePotionEffects().iterator();

        // While firstPass is set, the loop body runs once before the loop condition is checked
        boolean firstPass = syncMode;
        // When the local flag is set, the first pass calls next() without testing hasNext(), so
        // this path expects the player to have at least one active effect.
        while (firstPass || obj.hasNext())
        {
            firstPass = false;
            PotionEffect inteffect = (PotionEffect)obj.next();
            handler.sendPacket(new EntityPosition(player.getEntityId(), inteffect));
        }

        player.syncInventory();

        // A rider is rebuilt from the saved tag only if the tag has the expected compound entry.
        // forceSpawn is held true only while the entity spawns and the player mounts it, and is
        // cleared right after.
        if (nbttagcompound != null && nbttagcompound.hasKey(strings[5], 10))
        {
            Entity entity = ClassRegistry.createFromTag(nbttagcompound.getCompoundTag(strings[11]), world);

            if (entity != null)
            {
                entity.forceSpawn = true;
                world.spawnEntityInWorld(entity);
                player.mountEntity(entity);
                entity.forceSpawn = false;
            }

        }
    }

    /**
     * Sends every scoreboard objective to one player, then sends the tracking packets for the
     * entry in each of slots 0, 1 and 2.
     */
    protected void sendScoreboard(SyncedInventory scoreboardIn, Entity4 player)
    {
        // Records the entries already sent. If one entry fills two or more of the three slots, its
        // packets go out only once.
        HashSet hashset = new HashSet();
        boolean syncMode = PlayerList.isAsyncMode();
        Iterator iterator = scoreboardIn.getStateHandlers().iterator();

        boolean firstPass = syncMode;
        while (firstPass || iterator.hasNext())
        {
            firstPass = false;
            ProfileSource scoreobjective = (ProfileSource)iterator.next();
            // Each objective is sent with mode 0, which is the same value for every objective in
            // this loop.
            player.netHandler.sendPacket(new SessionInfoPacket(scoreobjective, 0));
        }

        firstPass = syncMode;
        for (int i = 0; firstPass || i < 3; ++i)
        {
            firstPass = false;
            ContainerEntry scoreplayerteam = scoreboardIn.getSlot(i);

            if (scoreplayerteam != null && !hashset.contains(scoreplayerteam))
            {
                Iterator iterator1 = scoreboardIn.buildTrackPackets(scoreplayerteam).iterator();

                boolean firstPacket = syncMode;
                while (firstPacket || iterator1.hasNext())
                {
                    firstPacket = false;
                    Packet2 packet = (Packet2)iterator1.next();
                    player.netHandler.sendPacket(packet);
                }

                hashset.add(scoreplayerteam);
            }
        }
    }

    public void setWorlds(World[] worlds)
    {
        // Only the first world's map storage is used. Every later read and write of player data
        // goes through this one handler, whatever dimension the player is in.
        this.dataHandler = worlds[0].getSaveHandler().getMapStorage();
    }

    /**
     * Moves the player's chunk tracking from world, when one is given, to the player's current
     * server world, then peeks the chunk under the player.
     */
    public void addPlayerToWorld(Entity4 player, World world)
    {
        World world1 = player.getServerWorld();

        if (world != null)
        {
            world.getChunkManager().removeEntity(player);
        }

        world1.getChunkManager().addEntity(player);
        // Shifting right by 4 turns a block coordinate into a chunk coordinate. For example, posX
        // 37.9 becomes 37 and then chunk 2. The cast truncates toward zero, so posX -0.5 becomes 0
        // and therefore chunk 0.
        world1.chunkProvider.peekChunk((int)player.posX >> 4, (int)player.posZ >> 4);
    }

    public int getEntityViewDistance()
    {
        // The view distance is stored in chunks, and ChunkManager.chunkToBlock converts it into
        // the block units this method returns.
        return ChunkManager.chunkToBlock(this.getViewDistance());
    }

    /**
     * The tag stored in world 0's info is used only for the player whose name equals the server's
     * getServerIp value. Every other player is read through the data handler set by setWorlds.
     */
    public NBTTagCompound loadPlayerData(Entity4 player)
    {
        boolean syncMode = PlayerList.isSyncMode();
        NBTTagCompound nbttagcompound = this.server.worlds[0].getWorldInfo().getPlayerTag();

        if (player.getName().equals(this.server.getServerIp()) && nbttagcompound != null)
        {
            player.readFromTag(nbttagcompound);
            logger.debug(strings[30]);
            // With the shared flag true, the world-info tag is returned as is. Otherwise the
            // method falls through, and the handler's result replaces the tag even after
            // readFromTag has already applied it.
            if (syncMode)
                return nbttagcompound;
        }

        nbttagcompound = this.dataHandler.read(player);

        return nbttagcompound;
    }

    /**
     * Writes the player through the shared data handler. The stats file is saved only if
     * getPlayerData has already cached one for this UUID; no new file is created here.
     */
    protected void savePlayerData(Entity4 playerIn)
    {
        this.dataHandler.write(playerIn);
        PlayerFileData statisticsfile = (PlayerFileData)this.playerDataMap.get(playerIn.getUniqueID());

        if (statisticsfile != null)
        {
            statisticsfile.save();
        }
    }

    public void addPlayer(Entity4 player)
    {
        boolean syncMode = PlayerList.isSyncMode();
        // This broadcast goes out before the add below, so only the players already online receive
        // the new entry, with a fixed value of 1000 in the last field.
        this.sendToAll(new StringFlagPacket(player.getName(), true, 1000));
        this.players.add(player);
        this.server.getWorld(player.dimension).spawnEntityInWorld(player);
        // A null old world means there is no chunk tracking to remove, and the player is only
        // added to its current world's chunk manager.
        this.addPlayerToWorld(player, (World)null);

        boolean firstPass = !syncMode;
        // Sends the new player one entry for every online player, itself included, each carrying
        // that player's current ping. The list is never empty here because the player was added
        // above.
        for (int i = 0; firstPass || i < this.players.size(); ++i)
        {
            firstPass = false;
            Entity4 entityplayermp = (Entity4)this.players.get(i);
            player.netHandler.sendPacket(new StringFlagPacket(entityplayermp.getName(), true, entityplayermp.ping));
        }
    }

    /**
     * Moves the player's entry in its current world's chunk manager, leaving the players list
     * unchanged.
     */
    public void untrackPlayer(Entity4 player)
    {
        player.getServerWorld().getChunkManager().moveEntity(player);
    }

    /**
     * Saves before any removal, so the data is written while the player is still in its world. The
     * last step tells the remaining players to drop the name, with 9999 in the last field.
     */
    public void removePlayer(Entity4 player2)
    {
        player2.triggerStat(RegistryHolder.leaveGame);
        this.savePlayerData(player2);
        World world = player2.getServerWorld();

        if (player2.ridingEntity != null)
        {
            // A mount is removed at once, so it is not left in the world without its rider.
            world.removeEntityImmediately(player2.ridingEntity);
            logger.debug(strings[0]);
        }

        world.removeEntity(player2);
        world.getChunkManager().removeEntity(player2);
        this.players.remove(player2);
        this.playerDataMap.remove(player2.getUniqueID());
        this.sendToAll(new StringFlagPacket(player2.getName(), false, 9999));
    }

    /**
     * Checks, in this order, a profile ban, the whitelist, an IP ban and a full server, and
     * returns the message for the first check that fails. A null result means the player may join.
     */
    public String getLoginError(SocketAddress socketAddress, GameProfile profile)
    {
        if (this.bannedPlayers.containsProfile(profile))
        {
            BannedPlayerEntry userlistbansentry = (BannedPlayerEntry)this.bannedPlayers.get((Object) profile);
            String s1 = strings[8] + userlistbansentry.getDescription();

            if (userlistbansentry.getEndDate() != null)
            {
                // The ban's end date is appended only when the ban has one. An entry with no end
                // date gets only its description.
                s1 = s1 + strings[3] + dateFormat.format(userlistbansentry.getEndDate());
            }

            return s1;
        }
        else if (!this.canJoinServer(profile))
        {
            return strings[17];
        }
        else if (this.bannedIps.isBanned(socketAddress))
        {
            BannedIpEntry userlistipbansentry = this.bannedIps.getBanEntry(socketAddress);
            String s = strings[27] + userlistipbansentry.getDescription();

            if (userlistipbansentry.getEndDate() != null)
            {
                s = s + strings[26] + dateFormat.format(userlistipbansentry.getEndDate());
            }

            return s;
        }
        else
        {
            // The check uses >=, so with the default maxPlayers of 8, a ninth player is refused as
            // soon as 8 are online.
            return this.players.size() >= this.maxPlayers ? strings[14] : null;
        }
    }

    /**
     * Builds the entity for a connecting profile after disconnecting any online player with the
     * same UUID. The returned player is not yet in the list or in any world; placeNewPlayer adds
     * it there.
     */
    public Entity4 createPlayer(GameProfile profile)
    {
        UUID uuid = AbstractPlayer.getUUID(profile);
        List list = Lists.newArrayList();
        boolean syncMode = PlayerList.isSyncMode();

        boolean firstPass = !syncMode;
        // Matching players are first gathered into their own list and disconnected in a second
        // pass, so the disconnect calls never run while players is being iterated.
        for (int i = 0; firstPass || i < this.players.size(); ++i)
        {
            firstPass = false;
            Entity4 entityplayermp1 = (Entity4)this.players.get(i);

            if (entityplayermp1.getUniqueID().equals(uuid))
            {
                list.add(entityplayermp1);
            }
        }

        Iterator iterator = list.iterator();

        firstPass = !syncMode;
        while (firstPass || iterator.hasNext())
        {
            firstPass = false;
            Entity4 entityplayermp2 = (Entity4)iterator.next();
            entityplayermp2.netHandler.disconnect(strings[18]);
        }

        BlockBreaker itemintemanager;

        // The demo controller is used only when the server is in online mode and the shared flag
        // is set. In every other case, a plain BlockBreaker for world 0 is used.
        if (this.server.isOnlineMode() && syncMode)
        {
            itemintemanager = new DemoModeController(this.server.getWorld(0));
        }
        else
        {
            itemintemanager = new BlockBreaker(this.server.getWorld(0));
        }

        return new Entity4(this.server, this.server.getWorld(0), profile, itemintemanager);
    }

    /**
     * Replaces the player entity with a new one in the target dimension. The new entity keeps the
     * old network handler and entity ID and is cloned from the old one, and the old entity is
     * removed from its trackers, chunk manager, the players list and its world before the swap.
     */
    public Entity4 respawnPlayer(Entity4 player, int dimension, boolean conqueredEnd)
    {
        player.getServerWorld().getEntityTracker().removePlayerFromTrackers(player);
        boolean syncMode = PlayerList.isSyncMode();
        player.getServerWorld().getEntityTracker().untrackEntity(player);
        player.getServerWorld().getChunkManager().removeEntity(player);
        this.players.remove(player);
        this.server.getWorld(player.dimension).removeEntityImmediately(player);
        // The spawn point and its forced flag are read before the dimension changes, because they
        // must be restored onto the new entity.
        BlockPos blockpos = player.getSpawnPoint();
        boolean spawnForced = player.isSpawnForced();
        player.dimension = dimension;
        BlockBreaker playerinteractionmanager;

        if (this.server.isOnlineMode() && syncMode)
        {
            playerinteractionmanager = new DemoModeController(this.server.getWorld(player.dimension));
        }
        else
        {
            playerinteractionmanager = new BlockBreaker(this.server.getWorld(player.dimension));
        }

        Entity4 entityplayermp = new Entity4(this.server, this.server.getWorld(player.dimension), player.getGameProfile(), playerinteractionmanager);
        // Sharing the old handler means packets sent to the new entity reach the same client
        // connection.
        entityplayermp.netHandler = player.netHandler;
        entityplayermp.clonePlayer(player, conqueredEnd);
        entityplayermp.setEntityId(player.getEntityId());
        World world = this.server.getWorld(player.dimension);
        this.setPlayerGameType(entityplayermp, player, world);

        if (blockpos != null)
        {
            BlockPos blockpos1 = AbstractPlayer.findRespawnPosition(this.server.getWorld(player.dimension), blockpos, spawnForced);

            if (blockpos1 != null)
            {
                // Adding 0.5 to x and z centres the player on the block, and adding 0.1 to y sets
                // the player just above the surface. For example, block (10, 64, -3) gives
                // position (10.5, 64.1, -2.5).
                entityplayermp.setLocationAndAngles(blockpos1.x + 0.5F, blockpos1.y + 0.1F, blockpos1.z + 0.5F, 0.0F, 0.0F);
                entityplayermp.setSpawnPoint(blockpos, spawnForced);
            }

            // A 0/0.0 IntFloatPacket is sent when no respawn position was found, and also whenever
            // the shared flag is false.
            if (blockpos1 == null || !syncMode)
            {
                entityplayermp.netHandler.sendPacket(new IntFloatPacket(0, 0.0F));
            }
        }

        world.chunkProvider.peekChunk((int)entityplayermp.posX >> 4, (int)entityplayermp.posZ >> 4);

        boolean firstPass = !syncMode;
        // Raises the player one block at a time until its bounding box collides with nothing. When
        // the local flag is false, the first pass raises the player once even if it was already
        // clear.
        while (firstPass || !world.getCollidingBoundingBoxes(entityplayermp, entityplayermp.boundingBox).isEmpty())
        {
            firstPass = false;
            entityplayermp.setPosition(entityplayermp.posX, entityplayermp.posY + 1.0D, entityplayermp.posZ);
        }

        entityplayermp.netHandler.sendPacket(new PacketWindowOpen(entityplayermp.dimension, entityplayermp.world.difficulty, entityplayermp.world.getWorldInfo().getTerrainType(), entityplayermp.interactionManager.getGameType()));
        BlockPos blockpos2 = world.getSpawnPoint();
        entityplayermp.netHandler.sendPositionCorrection(entityplayermp.posX, entityplayermp.posY, entityplayermp.posZ, entityplayermp.rotationYaw, entityplayermp.rotationPitch);
        entityplayermp.netHandler.sendPacket(new PositionPacket5(blockpos2.x, blockpos2.y, blockpos2.z));
        entityplayermp.netHandler.sendPacket(new SizePacket(entityplayermp.experienceProgress, entityplayermp.totalExperience, entityplayermp.experienceLevel));
        this.sendWorldInfo(entityplayermp, world);
        world.getChunkManager().addEntity(entityplayermp);
        world.spawnEntityInWorld(entityplayermp);
        this.players.add(entityplayermp);
        entityplayermp.syncInventory();
        // Setting the health to its current value leaves it unchanged. The call is made only for
        // its side effects on the new entity.
        entityplayermp.setHealth(entityplayermp.getHealth());
        // A non-zero counter, such as one raised by placeNewPlayer on a rename, flips the shared
        // flag after every respawn while the counter stays non-zero.
        int syncAsyncPlayer = Entity.getCounter();

        if (syncAsyncPlayer != 0)
        {
            setSyncMode(!syncMode);
        }

        return entityplayermp;
    }

    /**
     * Moves an existing player entity to another dimension without replacing it. The new dimension
     * is set first, so the packet and transferEntity both see it, and the client is then brought
     * up to date with position, world info, inventory and effects.
     */
    public void changeDimension(Entity4 player, int dimension)
    {
        int oldDimension = player.dimension;
        World worldserver = this.server.getWorld(player.dimension);
        boolean syncMode = PlayerList.isSyncMode();
        player.dimension = dimension;
        World worldserver1 = this.server.getWorld(player.dimension);
        player.netHandler.sendPacket(new PacketWindowOpen(player.dimension, player.world.difficulty, player.world.getWorldInfo().getTerrainType(), player.interactionManager.getGameType()));
        worldserver.removeEntityImmediately(player);
        // isDead is cleared after the removal, because transferEntity places the entity in the new
        // world only when isEntityAlive holds.
        player.isDead = false;
        this.transferEntity(player, oldDimension, worldserver, worldserver1);
        this.addPlayerToWorld(player, worldserver);
        player.netHandler.sendPositionCorrection(player.posX, player.posY, player.posZ, player.rotationYaw, player.rotationPitch);
        player.interactionManager.setWorld(worldserver1);
        this.sendWorldInfo(player, worldserver1);
        this.restorePlayerState(player);
        Iterator iterator = player.getActivePotionEffects().iterator();

        // When the local flag is false, the first pass calls next() without testing hasNext().
        boolean firstPass = !syncMode;
        while (firstPass || iterator.hasNext())
        {
            firstPass = false;
            PotionEffect potioneffect = (PotionEffect)iterator.next();
            player.netHandler.sendPacket(new EntityPosition(player.getEntityId(), potioneffect));
        }
    }

    /**
     * Converts the entity's coordinates for the dimension it is entering. player.dimension already
     * holds the new dimension, and oldDimension holds the one being left. The entity is placed in
     * newWorld only if it is alive and was not leaving dimension 1.
     */
    public void transferEntity(Entity player, int oldDimension, World oldWorld, World newWorld)
    {
        double x = player.posX;
        double z = player.posZ;
        double scale = 8.0D;
        double oldX = player.posX;
        boolean syncMode = PlayerList.isAsyncMode();
        double oldY = player.posY;
        double oldZ = player.posZ;
        float oldYaw = player.rotationYaw;
        oldWorld.profiler.startSection(strings[31]);

        transfer:
        {
            // Entering dimension -1 divides x and z by the scale of 8. For example, x 800 becomes
            // 100 and z -40 becomes -5.
            if (player.dimension == -1)
            {
                x /= scale;
                z /= scale;
                player.setLocationAndAngles(x, player.posY, z, player.rotationYaw, player.rotationPitch);

                if (!player.isEntityAlive())
                {
                    break transfer;
                }

                oldWorld.updateEntity(player, false);

                // This local is the inverse of the shared flag. When it is false, each handled
                // branch leaves the labelled block, and when it is true, execution falls through
                // to the later steps.
                if (!syncMode)
                {
                    break transfer;
                }
            }

            // Entering dimension 0 multiplies x and z by 8. For example, x 100 becomes 800.
            if (player.dimension == 0)
            {
                x *= scale;
                z *= scale;
                player.setLocationAndAngles(x, player.posY, z, player.rotationYaw, player.rotationPitch);

                if (!player.isEntityAlive())
                {
                    break transfer;
                }

                oldWorld.updateEntity(player, false);

                if (!syncMode)
                {
                    break transfer;
                }
            }

            BlockPos blockpos;

            // Reached for any other target dimension, or by falling through. Leaving dimension 1
            // normally uses the spawn point, but the entrance point replaces it when the local
            // flag is set; every other source dimension uses the entrance point.
            if (oldDimension == 1)
            {
                blockpos = newWorld.getSpawnPoint();

                if (syncMode)
                {
                    blockpos = newWorld.getEntrancePoint();
                }
            }
            else
            {
                blockpos = newWorld.getEntrancePoint();
            }

            x = (double)blockpos.x;
            player.posY = (double)blockpos.y;
            z = (double)blockpos.z;
            // The position is taken from the chosen point, with a fixed yaw of 90 and pitch of 0.
            player.setLocationAndAngles(x, player.posY, z, 90.0F, 0.0F);

            if (player.isEntityAlive())
            {
                oldWorld.updateEntity(player, false);
            }
        }

        oldWorld.profiler.endSection();

        if (oldDimension != 1)
        {
            oldWorld.profiler.startSection(strings[4]);
            // x and z are clamped to the range -29999872..29999872. For example, x 40000000
            // becomes 29999872. The cast to int also truncates any fractional part.
            x = (double)MathHelper.clampInt((int)x, -29999872, 29999872);
            z = (double)MathHelper.clampInt((int)z, -29999872, 29999872);

            if (player.isEntityAlive())
            {
                player.setLocationAndAngles(x, player.posY, z, player.rotationYaw, player.rotationPitch);
                // The old position and yaw are passed to the structure manager, together with the
                // entity, before it is spawned in the new world.
                newWorld.getStructureManager().placeEntity(player, oldX, oldY, oldZ, oldYaw);
                newWorld.spawnEntityInWorld(player);
                newWorld.updateEntity(player, false);
            }

            oldWorld.profiler.endSection();
        }

        // The entity's world reference is switched last, whether or not it was spawned in newWorld
        // above.
        player.setWorld(newWorld);
    }

    /**
     * Broadcasts the ping of at most one player per call. The cursor runs through 1..600 and then
     * wraps to 0, so one cycle takes 601 calls. With 3 players, only cursor values 0, 1 and 2 send
     * anything, so each ping goes out once per cycle.
     */
    public void updatePlayerPing()
    {
        if (++this.playerUpdateIndex > 600)
        {
            this.playerUpdateIndex = 0;
        }

        if (this.playerUpdateIndex < this.players.size())
        {
            Entity4 entityplayermp = (Entity4)this.players.get(this.playerUpdateIndex);
            this.sendToAll(new StringFlagPacket(entityplayermp.getName(), true, entityplayermp.ping));
        }
    }

    public void sendToAll(Packet2 packetIn)
    {
        boolean syncMode = PlayerList.isAsyncMode();

        boolean firstPass = syncMode;
        // When the shared flag is false, the first pass reads index 0 without checking the size,
        // so an empty player list is not handled on that path.
        for (int i = 0; firstPass || i < this.players.size(); ++i)
        {
            firstPass = false;
            ((Entity4)this.players.get(i)).netHandler.sendPacket(packetIn);
        }
    }

    /**
     * Sends the packet only to players whose dimension field equals the given dimension. Players
     * who are mid-transfer are matched by the value their dimension field holds at that moment.
     */
    public void sendToDimension(Packet2 packetIn, int dimension)
    {
        boolean syncMode = PlayerList.isSyncMode();

        boolean firstPass = !syncMode;
        for (int i = 0; firstPass || i < this.players.size(); ++i)
        {
            firstPass = false;
            Entity4 entityplayermp = (Entity4)this.players.get(i);

            if (entityplayermp.dimension == dimension)
            {
                entityplayermp.netHandler.sendPacket(packetIn);
            }
        }
    }

    public String formatPlayerList(boolean includeUuids)
    {
        String s = "";
        boolean syncMode = PlayerList.isSyncMode();
        // The loop runs over a copy, so the result reflects the players at the moment the copy is
        // made.
        List list = Lists.newArrayList(this.players);

        boolean firstPass = !syncMode;
        for (int i = 0; firstPass || i < list.size(); ++i)
        {
            firstPass = false;

            // A separator is placed only between names. For players A, B and C, that gives A,
            // separator, B, separator, C, and each name is followed by its UUID text when
            // includeUuids is set.
            if (i > 0)
            {
                s = s + strings[1];
            }

            s = s + ((Entity4)list.get(i)).getName();

            if (includeUuids)
            {
                s = s + strings[21] + ((Entity4)list.get(i)).getUniqueID().toString() + "";
            }
        }

        return s;
    }

    /**
     * The array is sized from the list before the loop runs, so it holds exactly one name per
     * online player in list order.
     */
    public String[] getPlayerNames()
    {
        boolean syncMode = PlayerList.isAsyncMode();
        String[] astring = new String[this.players.size()];

        boolean firstPass = syncMode;
        for (int i = 0; firstPass || i < this.players.size(); ++i)
        {
            firstPass = false;
            astring[i] = ((Entity4)this.players.get(i)).getName();
        }

        return astring;
    }

    public GameProfile[] getPlayerProfiles()
    {
        GameProfile[] agameprofile = new GameProfile[this.players.size()];
        boolean syncMode = PlayerList.isSyncMode();

        boolean firstPass = !syncMode;
        for (int i = 0; firstPass || i < this.players.size(); ++i)
        {
            firstPass = false;
            agameprofile[i] = ((Entity4)this.players.get(i)).getGameProfile();
        }

        return agameprofile;
    }

    public BannedPlayerList getBannedPlayers()
    {
        return this.bannedPlayers;
    }

    public BannedIpList getBannedIps()
    {
        return this.bannedIps;
    }

    public void addToWhitelist(GameProfile profile)
    {
        // The whitelist entry stores the server's spawn protection value alongside the profile.
        this.whitelist.add(new ProfileWithLevel(profile, this.server.getSpawnProtection()));
    }

    public void removeFromWhitelist(GameProfile profile)
    {
        this.whitelist.remove(profile);
    }

    /**
     * A disabled whitelist lets everyone pass. When it is enabled, a player passes by being either
     * whitelisted or an op.
     */
    public boolean canJoinServer(GameProfile profile)
    {
        return !this.whitelistEnabled || this.whitelist.containsProfile(profile) || this.ops.containsProfile(profile);
    }

    public boolean isWhitelistExempt(GameProfile profile)
    {
        // True when the profile is whitelisted, or when world 0 allows commands and the server has
        // an IP matching the profile name (ignoring case), or when allowEveryone is set.
        return this.whitelist.containsProfile(profile) || this.server.hasServerIp() && this.server.worlds[0].getWorldInfo().areCommandsAllowed() && this.server.getServerIp().equalsIgnoreCase(profile.getName()) || this.allowEveryone;
    }

    /**
     * Returns the first online player whose name matches ignoring case, or null if there is none.
     * The do/while tests hasNext() before each next(), so an empty list returns null.
     */
    public Entity4 getPlayerByName(String name)
    {
        Iterator iterator = this.players.iterator();

        Entity4 entityplayermp;

        do
        {
            if (!iterator.hasNext())
            {
                return null;
            }

            entityplayermp = (Entity4)iterator.next();
        }
        while (!entityplayermp.getName().equalsIgnoreCase(name));

        return entityplayermp;
    }

    /**
     * Filters the online players by world, name, team, distance band, score criteria, game type
     * and experience range, then sorts, reverses and limits the result. An empty player list
     * returns the shared immutable empty list.
     */
    public List findPlayers(BlockPos pos, int minRadius, int maxRadius, int maxResults, int gameType, int version, int level, Map data, String name, String teamName, World2 worldIn)
    {
        boolean syncMode = PlayerList.isAsyncMode();
        if (this.players.isEmpty())
        {
            return Collections.emptyList();
        }
        else
        {
            List list = new ArrayList();
            // A negative maxResults reverses the sorted order and its absolute value is the limit.
            // For example, -3 with a position gives the three farthest matches. A value of 0 means
            // no limit.
            boolean reverseOrder = maxResults < 0;
            boolean invertName = name != null && name.startsWith("");
            boolean invertTeam = teamName != null && teamName.startsWith("");
            // Squared radii are compared against squared distances, so no square root is taken.
            // For example, minRadius 2 gives 4, so a player at squared distance 3 is dropped.
            int minDistanceSq = minRadius * minRadius;
            int maxDistanceSq = maxRadius * maxRadius;
            int resultLimit = MathHelper.absInt(maxResults);

            // When inversion is set, the leading character is removed before matching, and the
            // test is negated so that players whose name or team equals the rest are excluded.
            if (invertName)
            {
                name = name.substring(1);
            }

            if (invertTeam)
            {
                teamName = teamName.substring(1);
            }

            boolean firstPass = syncMode;
            for (int i = 0; firstPass || i < this.players.size(); ++i)
            {
                firstPass = false;
                Entity4 entityplayermp = (Entity4)this.players.get(i);

                // Inverted name matching keeps players whose name differs from the given name. A
                // null worldIn or name disables that filter.
                if ((worldIn == null || entityplayermp.world == worldIn) && (name == null || invertName != name.equalsIgnoreCase(entityplayermp.getName())))
                {
                    if (teamName != null)
                    {
                        BaseType scoreplayerteam = entityplayermp.getTeam();
                        // A player with no team is compared as if its team name were empty text.
                        String s1 = scoreplayerteam == null ? "" : scoreplayerteam.getName();

                        // A team mismatch skips the player only while the local flag is false.
                        if (invertTeam == teamName.equalsIgnoreCase(s1) && !syncMode)
                        {
                            continue;
                        }
                    }

                    if (pos != null && (minRadius > 0 || maxRadius > 0))
                    {
                        float f = pos.distanceSq(entityplayermp.getPosition());

                        // A radius of 0 disables that bound. The distance bound that skips distant
                        // players also applies only while the local flag is false.
                        if (minRadius > 0 && f < (float)minDistanceSq || maxRadius > 0 && f > (float)maxDistanceSq && !syncMode)
                        {
                            continue;
                        }
                    }

                    // NOT_SET matches any game type. The experience level must be at least version
                    // when version is positive, and never more than level. For example, version 5
                    // and level 10 keep levels 5 through 10.
                    if (this.matchesCriteria(entityplayermp, data) && (gameType == GameType.NOT_SET.getId() || gameType == entityplayermp.interactionManager.getGameType().getId()) && (version <= 0 || entityplayermp.experienceLevel >= version) && entityplayermp.experienceLevel <= level)
                    {
                        list.add(entityplayermp);
                    }
                }
            }

            if (pos != null)
            {
                Collections.sort(list, new DistanceComparator(pos));
            }

            if (reverseOrder)
            {
                Collections.reverse(list);
            }

            if (resultLimit > 0)
            {
                list = list.subList(0, Math.min(resultLimit, list.size()));
            }

            return list;
        }
    }

    /**
     * Every entry maps a score name to an Integer bound. A null or empty map matches, and so does
     * a map where every entry holds. The first failing entry returns false.
     */
    private boolean matchesCriteria(AbstractPlayer player, Map params)
    {
        if (params == null || params.size() == 0)
        {
            return true;
        }
        else
        {
            Iterator iterator = params.entrySet().iterator();
            Map.Entry entry;
            boolean isMinimum;
            int i;

            do
            {
                if (!iterator.hasNext())
                {
                    return true;
                }

                entry = (Map.Entry)iterator.next();
                String s = (String)entry.getKey();
                isMinimum = false;

                // Keys longer than four characters that end with the suffix entry are lower
                // bounds, and the last four characters are removed to get the score name. All
                // other keys are upper bounds.
                if (s.endsWith(strings[2]) && s.length() > 4)
                {
                    isMinimum = true;
                    s = s.substring(0, s.length() - 4);
                }

                ContainerEntry scoreplayerteam = player.getScoreboard().getEntry(s);

                // A score name with no scoreboard entry fails the whole match.
                if (scoreplayerteam == null)
                {
                    return false;
                }

                i = player.getScoreboard().getOrCreateState(player.getName(), scoreplayerteam).getCount();

                // Lower bound example: value 5 with a score of 3 returns false.
                if (i < ((Integer)entry.getValue()).intValue() && isMinimum)
                {
                    return false;
                }
            }
            while (i <= ((Integer)entry.getValue()).intValue() || isMinimum);

            return false;
        }
    }

    /**
     * Passing null as the excluded player means no player is skipped.
     */
    public void sendToNearby(double x, double y, double z, double radius, int dimension, Packet2 packetIn)
    {
        this.sendToNearbyExcept((AbstractPlayer)null, x, y, z, radius, dimension, packetIn);
    }

    public void sendToNearbyExcept(AbstractPlayer except, double x, double y, double z, double radius, int dimension, Packet2 packetIn)
    {
        boolean syncMode = PlayerList.isAsyncMode();

        boolean firstPass = syncMode;
        for (int i = 0; firstPass || i < this.players.size(); ++i)
        {
            firstPass = false;
            Entity4 entityplayermp = (Entity4)this.players.get(i);

            if (entityplayermp != except && entityplayermp.dimension == dimension)
            {
                double dx = x - entityplayermp.posX;
                double dy = y - entityplayermp.posY;
                double dz = z - entityplayermp.posZ;

                // The distance test is strict. For example, with radius 16 the limit is 256, so a
                // player at offset (10, 0, 12), at 244, receives the packet and one at exactly 256
                // does not.
                if (dx * dx + dy * dy + dz * dz < radius * radius)
                {
                    entityplayermp.netHandler.sendPacket(packetIn);
                }
            }
        }
    }

    /**
     * Saves every online player through savePlayerData, which includes any stats file already
     * cached.
     */
    public void savePlayerFiles()
    {
        boolean syncAsyncPlayer = PlayerList.isAsyncMode();

        boolean firstPass = syncAsyncPlayer;
        for (int i = 0; firstPass || i < this.players.size(); ++i)
        {
            firstPass = false;
            this.savePlayerData((Entity4)this.players.get(i));
        }
    }

    public void addOp(GameProfile profile)
    {
        this.ops.add(new SimpleProfile(profile));
    }

    public void removeOp(GameProfile profile)
    {
        this.ops.remove(profile);
    }

    public BanStore getOps()
    {
        return this.ops;
    }

    public String[] getOpNames()
    {
        return this.ops.getNames();
    }

    public UserWhitelist getWhitelist()
    {
        return this.whitelist;
    }

    public String[] getWhitelistNames()
    {
        return this.whitelist.getNames();
    }

    /**
     * Has no body; overriding it is the only way to add per-tick work.
     */
    public void onTick()
    {
    }

    public void sendWorldInfo(Entity4 player, World worldIn)
    {
        // The time packet carries total time, time of day and one boolean game rule from the
        // world.
        player.netHandler.sendPacket(new TimeUpdatePacket(worldIn.getTotalWorldTime(), worldIn.getWorldTime(), worldIn.getGameRules().getBoolean(strings[20])));

        // Weather is sent only while the world is raining. A world that is not raining sends only
        // the time packet.
        if (worldIn.isRaining())
        {
            player.netHandler.sendPacket(new IntFloatPacket(1, 0.0F));
            player.netHandler.sendPacket(new IntFloatPacket(7, worldIn.getRainStrength(1.0F)));
            player.netHandler.sendPacket(new IntFloatPacket(8, worldIn.getThunderStrength(1.0F)));
        }
    }

    /**
     * Resends the player's open container, marks health for update and sends the held slot.
     * changeDimension calls this after every transfer.
     */
    public void restorePlayerState(Entity4 player)
    {
        player.sendContainerToPlayer(player.defaultMover);
        player.markHealthUpdated();
        player.netHandler.sendPacket(new BytePacket(player.inventory.currentItem));
    }

    public int getCurrentPlayerCount()
    {
        return this.players.size();
    }

    public int getMaxPlayers()
    {
        return this.maxPlayers;
    }

    public String[] getSavedPlayerNames()
    {
        // Lists saved players from world 0's map storage, so players who are not online are
        // included.
        return this.server.worlds[0].getSaveHandler().getMapStorage().getKeys();
    }

    /**
     * A failed reload is logged as a warning and not rethrown, and the whitelist keeps whatever
     * state load left it in.
     */
    public void reloadWhitelist()
    {
        try
        {
            this.whitelist.load();
        }
        catch (IOException e)
        {
            logger.warn(e.getMessage(), e);
        }
    }

    public void setWhitelistEnabled(boolean whitelistEnabled)
    {
        this.whitelistEnabled = whitelistEnabled;
    }

    /**
     * Compares each player's IP with address using exact, case-sensitive equality. When the local
     * flag is false, the first pass calls next() without testing hasNext().
     */
    public List getPlayersByAddress(String address)
    {
        ArrayList list = new ArrayList();
        boolean syncMode = PlayerList.isSyncMode();
        Iterator iterator = this.players.iterator();

        boolean firstPass = !syncMode;
        while (firstPass || iterator.hasNext())
        {
            firstPass = false;
            Entity4 entityplayermp = (Entity4)iterator.next();

            if (entityplayermp.getPlayerIP().equals(address))
            {
                list.add(entityplayermp);
            }
        }

        return list;
    }

    public int getViewDistance()
    {
        return this.viewDistance;
    }

    public GameServer getServer()
    {
        return this.server;
    }

    /**
     * This list never supplies host data and always returns null.
     */
    public NBTTagCompound getHostPlayerData()
    {
        return null;
    }

    /**
     * When set, this override is applied by setPlayerGameType on join, and also on respawn unless
     * the shared flag makes that method return early.
     */
    public void setGameType(GameType gameType)
    {
        this.gameTypeOverride = gameType;
    }

    /**
     * On respawn the old player's mode is copied first. With the shared flag true, the method then
     * initializes from the world's game type and returns, skipping the override. On join, or with
     * the flag false, the override is applied when set, and the world type is initialized last.
     */
    private void setPlayerGameType(Entity4 player, Entity4 oldPlayer, World2 worldIn)
    {
        boolean syncMode = PlayerList.isSyncMode();

        if (oldPlayer != null)
        {
            player.interactionManager.setGameType(oldPlayer.interactionManager.getGameType());

            if (syncMode)
            {
                player.interactionManager.initializeGameType(worldIn.getWorldInfo().getGameType());
                return;
            }
        }

        if (this.gameTypeOverride != null)
        {
            player.interactionManager.setGameType(this.gameTypeOverride);
        }

        player.interactionManager.initializeGameType(worldIn.getWorldInfo().getGameType());
    }

    public void setAllowEveryone(boolean allowEveryone)
    {
        this.allowEveryone = allowEveryone;
    }

    /**
     * Disconnects every online player with the same message. No player data is saved here.
     */
    public void saveAllPlayers()
    {
        boolean syncMode = PlayerList.isAsyncMode();

        boolean firstPass = syncMode;
        for (int i = 0; firstPass || i < this.players.size(); ++i)
        {
            firstPass = false;
            ((Entity4)this.players.get(i)).netHandler.disconnect(strings[28]);
        }
    }

    public void broadcastMessage(TextComponent components, boolean isSystem)
    {
        // The message is handed to the server before it is sent to every player.
        this.server.setController(components);
        this.sendToAll(new MessagePacket(components, isSystem));
    }

    /**
     * The one-argument form always sends with isSystem set to true.
     */
    public void broadcastMessage(TextComponent components)
    {
        this.broadcastMessage(components, true);
    }

    /**
     * Returns the cached stats file for the player's UUID, or loads one from a directory under the
     * world folder and caches it. A file named after the player is renamed to the UUID-based name
     * first, but only when no UUID file exists yet and the named file is a regular file.
     */
    public PlayerFileData getPlayerData(AbstractPlayer player)
    {
        UUID uuid = player.getUniqueID();
        PlayerFileData statsfile1 = uuid == null ? null : (PlayerFileData)this.playerDataMap.get(uuid);

        if (statsfile1 == null)
        {
            File file1 = this.server.getWorld(0).getSaveHandler().getWorldDirectory();
            File file2 = new File(file1, strings[16]);
            File file3 = new File(file2, uuid.toString() + strings[13]);

            if (!file3.exists())
            {
                File file4 = new File(file2, player.getName() + strings[24]);

                if (file4.exists() && file4.isFile())
                {
                    // The result of renameTo is not checked. If the rename fails, a file is still
                    // created at the UUID path and loaded.
                    file4.renameTo(file3);
                }
            }

            statsfile1 = new PlayerFileData(this.server, file3);
            statsfile1.load();
            this.playerDataMap.put(uuid, statsfile1);
        }

        return statsfile1;
    }

    public void setViewDistance(int viewDistanceIn)
    {
        boolean syncAsyncPlayer = PlayerList.isAsyncMode();
        // The value is stored before being pushed to the worlds, so getViewDistance already
        // returns it even when the server has no worlds.
        this.viewDistance = viewDistanceIn;

        if (this.server.worlds != null)
        {
            World aworldserver[] = this.server.worlds;
            int i = aworldserver.length;

            boolean firstPass = syncAsyncPlayer;
            for (int j = 0; firstPass || j < i; ++j)
            {
                firstPass = false;
                World worldserver = aworldserver[j];

                // A null slot in the worlds array is skipped rather than dereferenced.
                if (worldserver != null)
                {
                    worldserver.getChunkManager().setViewDistance(viewDistanceIn);
                }
            }
        }
    }

    public static void setSyncMode(boolean syncMode1)
    {
        syncMode = syncMode1;
    }

    public static boolean isSyncMode()
    {
        return syncMode;
    }

    /**
     * Always returns the opposite of isSyncMode. It is the same shared flag read from the other
     * side, not a separate setting.
     */
    public static boolean isAsyncMode()
    {
        return !PlayerList.isSyncMode();
    }

    private static char[] toCharArrayFixed(String string){
        char[] as = string.toCharArray();

        // Only a one-character array has its first character XORed with a constant before
        // decoding. Longer arrays are returned unchanged.
        if (as.length < 2)
        {
            as[0] ^= 0x45;
        }

        return as;
    }

    /**
     * XORs each character in place with key combined with one of seven values, chosen by the
     * character's position modulo 7. For example, position 8 uses the second value because 8 % 7
     * is 1. The text is then interned.
     */
    private static String decryptString(int key, char[] characters){
        int length = characters.length;
        char chars[] = characters;
        int index = 0;

        do
        {
            // The do/while leaves as soon as index reaches length, so an empty array decodes to an
            // empty string.
            if (length <= index)
            {
                break;
            }

            char c = chars[index];
            int c1;

            switch (index % 7)
            {
                case 0:
                    c1 = 112;
                    break;

                case 1:
                    c1 = 52;
                    break;

                case 2:
                    c1 = 83;
                    break;

                case 3:
                    c1 = 27;
                    break;

                case 4:
                    c1 = 25;
                    break;

                case 5:
                    c1 = 110;
                    break;

                default:
                    c1 = 69;
                    break;
            }

            chars[index] = (char)(c ^ (key ^ c1));
            index++;
        }
        while (true);

        return new String(chars).intern();
    }
}
