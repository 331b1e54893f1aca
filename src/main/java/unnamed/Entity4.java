package unnamed;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * A player on the integrated server: its connection, the chunks still to send it, and the
 * container and chat state that the server keeps for it.
 */
public class Entity4 extends AbstractPlayer implements ContainerCallback {
   public PlayerConnection netHandler;
   public final GameServer server;
   public final BlockBreaker interactionManager;
   /** Positions of the chunks that are still to be sent to the player, nearest first. */
   public final List visibleChunks = new LinkedList();
   public double lastPosX;
   public double lastPosZ;
   public boolean handUsing;
   public int ping;
   public boolean spectating;
   private long lastActionTime = System.currentTimeMillis();
   private ChatVisibility chatVisibility = ChatVisibility.FULL;
   private String lastCommand;

   public Entity4(GameServer server, World2 world, GameProfile profile, BlockBreaker interactionManager) {
      super(world, profile);
      this.server = server;
      this.interactionManager = interactionManager;
      interactionManager.player = this;
      this.yOffset = 0.0F;
   }

   public World getServerWorld() {
      return (World) this.world;
   }

   /** Notes that the player just did something; the idle kick counts from here. */
   public void fixInventory() {
      this.lastActionTime = System.currentTimeMillis();
   }

   public long getLastActionTime() {
      return this.lastActionTime;
   }

   /** The server tick of the player: its container, then the queued chunks, five at a time. */
   @Override
   public void onUpdate() {
      --this.hurtResistantTime;
      this.moveController.detectAndSendChanges();
      if (!this.world.isRemote && !this.moveController.canInteractWith(this)) {
         this.stopUsing();
         this.moveController = this.defaultMover;
      }
      if (!this.visibleChunks.isEmpty() && this.netHandler != null) {
         ArrayList chunks = new ArrayList();
         Iterator it = this.visibleChunks.iterator();
         while (it.hasNext() && chunks.size() < 5) {
            ChunkPos pos = (ChunkPos) it.next();
            it.remove();
            chunks.add(this.getServerWorld().chunkProvider.getChunk(pos.chunkX, pos.chunkZ));
         }
         this.netHandler.sendPacket(new ChunkDataPacket(chunks));
      }
   }

   /** The player's own living tick, which the connection runs when a move arrives. */
   public void fixRotation() {
      super.onUpdate();
   }

   /** Takes the steering of a ridden entity from the client. */
   public void applyAction(float strafe, float forward, boolean jumping, boolean sneaking) {
      if (this.ridingEntity != null) {
         if (strafe >= -1.0F && strafe <= 1.0F) {
            this.moveStrafing = strafe;
         }
         if (forward >= -1.0F && forward <= 1.0F) {
            this.moveForward = forward;
         }
         this.isJumping = jumping;
         this.setSneaking(sneaking);
      }
   }

   /** Gets off what it rides and out of bed, as when the player leaves. */
   public void exitDimension() {
      if (this.riddenByEntity != null) {
         this.riddenByEntity.mountEntity(this);
      }
      if (this.sleeping) {
         this.wakeUpPlayer(true, false, false);
      }
   }

   /** Closes the open container and falls back to the player's own inventory. */
   public void stopUsing() {
      this.moveController.onContainerClosed(this);
      this.moveController = this.defaultMover;
   }

   public String getLevelName() {
      return this.getName();
   }

   public ChatVisibility getChatVisibility() {
      return this.chatVisibility;
   }

   public void applySettings(ConfigPacket packet) {
      this.chatVisibility = packet.getDifficulty();
   }

   public void setLastCommand(String command) {
      this.lastCommand = command;
   }

   public String getPlayerIP() {
      String address = this.netHandler.getConnection().getRemoteAddress().toString();
      address = address.substring(address.indexOf("/") + 1);
      return address.substring(0, address.indexOf(":"));
   }

   public String getAddress() {
      return this.getPlayerIP();
   }

   public void setPositionAndUpdate(double x, double y, double z) {
      this.netHandler.sendPositionCorrection(x, y, z, this.rotationYaw, this.rotationPitch);
   }

   /** Sends the whole of its inventory again. */
   public void syncInventory() {
      this.sendContainerToPlayer(this.defaultMover);
   }

   public void syncInventory(Container container) {
      this.sendContainerToPlayer(container);
   }

   public void sendContainerToPlayer(Container container) {
      this.onInventoryUpdate(container, container.getInventory());
   }

   public void sendContainerContents(Container container, List items) {
      this.onInventoryUpdate(container, items);
   }

   @Override
   public void onInventoryUpdate(Container container, List items) {
      for (int slot = 0; slot < items.size(); ++slot) {
         this.netHandler.sendPacket(new PacketSetSlot(container.windowId, slot, (ItemStack) items.get(slot)));
      }
      this.netHandler.sendPacket(new PacketSetSlot(-1, -1, this.inventory.getItemStack()));
   }

   @Override
   public void onSlotUpdate(Container container, int slot, ItemStack stack) {
      if (!this.handUsing) {
         this.netHandler.sendPacket(new PacketSetSlot(container.windowId, slot, stack));
      }
   }

   @Override
   public void onSlotProgress(Container container, int slot, int value) {
   }

   /** Sends the stack on the player's cursor, unless only its count is changing. */
   public void updateHeldItem() {
      if (!this.handUsing) {
         this.netHandler.sendPacket(new PacketSetSlot(-1, -1, this.inventory.getItemStack()));
      }
   }

   /** Called when the player's state is sent again; this server sends no separate health update. */
   public void markHealthUpdated() {
   }

   /** Where the player stands, for the commands that it runs. */
   @Override
   public BlockPos getIcon() {
      return new BlockPos(MathHelper2.floorDoubleInt(this.posX), MathHelper2.floorDoubleInt(this.posY + 0.5D), MathHelper2.floorDoubleInt(this.posZ));
   }

   public BlockPos getPosition() {
      return this.getIcon();
   }

   /** The player's stats and achievements, kept in its file on the server. */
   public PlayerFileData getStatistics() {
      return this.server.getPlayerManager().getPlayerData(this);
   }

   /** The fall that the client reports: on the ground the fall so far lands, else a move down adds to it. */
   public void moveFlying(double dy, boolean onGround) {
      if (onGround) {
         if (this.fallDistance > 0.0F) {
            this.fall(this.fallDistance);
            this.fallDistance = 0.0F;
         }
      } else if (dy < 0.0D) {
         this.fallDistance = (float) ((double) this.fallDistance - dy);
      }
   }

   /** Counts the stat up in the player's file; an achievement only once its parent is taken. */
   @Override
   public void addStat(StatBase stat, int amount) {
      PlayerFileData stats = this.getStatistics();
      if (stat != null && !(stat instanceof Mob && !stats.isUnlocked((Mob) stat))) {
         stats.onIncrement(this, stat, stats.readStat(stat) + amount);
      }
   }

   /** Whether it may run a command of the given level: plain ones always, others where cheats are on. */
   @Override
   public boolean handleCommand(int level, String command) {
      return level <= 0 || this.getServerWorld().getWorldInfo().areCommandsAllowed();
   }

   @Override
   public void setController(TextComponent message) {
      this.addChatMessage(message);
   }

   public void setMover(Container container) {
      this.moveController = container;
   }
}
