package unnamed;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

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
   /** The health and food last sent to the client. */
   private float lastHealth = -1.0E8F;
   private int lastFoodLevel = -1;
   /** The id of the window last opened (1 to 100, then round again). */
   private int currentWindowId;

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

   /** The server tick of the player: block breaking, health (and its score), food and attributes when changed, the maps it carries, its container, then the queued chunks, five at a time. */
   @Override
   public void onUpdate() {
      --this.hurtResistantTime;
      this.interactionManager.updateBreaking();
      if (this.netHandler != null && (this.getHealth() != this.lastHealth || this.getFoodStats().getFoodLevel() != this.lastFoodLevel)) {
         this.lastHealth = this.getHealth();
         this.lastFoodLevel = this.getFoodStats().getFoodLevel();
         this.netHandler.sendPacket(new ExperiencePacket(this.lastHealth, this.lastFoodLevel, this.getFoodStats().getSaturationLevel()));
         for (Object objective : this.getScoreboard().getEntriesOf(ScoreCriteria.health)) {
            this.getScoreboard().getOrCreateState(this.getName(), (ContainerEntry) objective).setCount(ScoreCriteria.health.getScore(Arrays.asList(this)));
         }
      }
      // a map in the inventory sends what changed on it
      for (int i = 0; this.netHandler != null && i < this.inventory.getSizeInventory(); ++i) {
         ItemStack stack = this.inventory.getStack(i);
         Packet2 packet = stack != null && stack.getItem().hasContainerItem() ? ((ItemBase) stack.getItem()).createTileEntity(stack, this.world, this) : null;
         if (packet != null) {
            this.netHandler.sendPacket(packet);
         }
      }
      Set changed = ((EntryRegistry) this.getAttributeMap()).getActiveEntries();
      if (this.netHandler != null && !changed.isEmpty()) {
         this.netHandler.sendPacket(new UpdateAttributesPacket(this.getEntityId(), changed));
         changed.clear();
      }
      this.moveController.detectAndSendChanges();
      if (!this.world.isRemote && !this.moveController.canInteractWith(this)) {
         this.resetMover();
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

   /** A dying player's death message goes to every player on the list. */
   @Override
   public void onDeath(Operation cause) {
      this.server.getPlayerManager().broadcastMessage(this.getCombatTracker().getDeathMessage());
      super.onDeath(cause);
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

   /** Goes through a portal: the player list moves the player into the other dimension's world. */
   @Override
   public void relocate(int dimension) {
      this.server.getPlayerManager().changeDimension(this, dimension);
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

   /** The server drops the open window (walked away, block gone): the client closes it too. */
   @Override
   protected void resetMover() {
      this.netHandler.sendPacket(new StatusPacket(this.moveController.windowId));
      this.stopUsing();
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

   /** Listens to its own inventory container from the first call, which sends the whole of it; later calls send it again. */
   public void syncInventory() {
      if (this.defaultMover.crafters.contains(this)) {
         this.sendContainerToPlayer(this.defaultMover);
      } else {
         this.defaultMover.addCraftingToCrafters(this);
      }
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
      this.netHandler.sendPacket(new TripleShortPacket(container.windowId, slot, value));
   }

   /** Sends the stack on the player's cursor, unless only its count is changing. */
   public void updateHeldItem() {
      if (!this.handUsing) {
         this.netHandler.sendPacket(new PacketSetSlot(-1, -1, this.inventory.getItemStack()));
      }
   }

   /** Called when the player's state is sent again: the next tick sends its health and food. */
   public void markHealthUpdated() {
      this.lastHealth = -1.0E8F;
   }

   /** Sends the packet to the player and to the players that watch the entity. */
   private void sendToSelfAndTracking(Entity watched, Packet2 packet) {
      this.getServerWorld().getEntityTracker().sendToPlayerAndTracking(watched, this, packet);
   }

   @Override
   public PlayerSleepResult trySleep(int x, int y, int z) {
      PlayerSleepResult result = super.trySleep(x, y, z);
      if (result == PlayerSleepResult.OK) {
         this.sendToSelfAndTracking(this, new EntityRefPacket2(this, x, y, z));
      }
      return result;
   }

   /** A player read from its file wakes before it has a connection. */
   @Override
   public void wakeUpPlayer(boolean resetTimer, boolean updateWorld, boolean setSpawn) {
      if (this.netHandler != null) {
         this.sendToSelfAndTracking(this, new PacketSetSlot2(this, 2));
      }
      super.wakeUpPlayer(resetTimer, updateWorld, setSpawn);
   }

   @Override
   public void onCriticalHit(Entity target) {
      this.sendToSelfAndTracking(target, new PacketSetSlot2(target, 4));
   }

   @Override
   public void onEnchantmentCritical(Entity target) {
      this.sendToSelfAndTracking(target, new PacketSetSlot2(target, 5));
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

   /** The fall that the client reports: on the ground the fall so far lands (with the block's and the rider's landing hooks), else a move down adds to it. */
   public void moveFlying(double dy, boolean onGround) {
      this.updateFallState(dy, onGround);
   }

   /** Counts the stat up in the player's file; an achievement only once its parent is taken. */
   @Override
   public void addStat(StatBase stat, int amount) {
      PlayerFileData stats = this.getStatistics();
      if (stat != null && !(stat instanceof Mob && !stats.isUnlocked((Mob) stat))) {
         stats.onIncrement(this, stat, stats.readStat(stat) + amount);
      }
   }

   /** Whether it may run a command of the given level: plain ones always, others for operators, the owner where cheats are on, and all where the opened game allows cheats. */
   @Override
   public boolean handleCommand(int level, String command) {
      return level <= 0 || this.server.getPlayerManager().isWhitelistExempt(this.getGameProfile());
   }

   /** Sends a message, such as a command's output, to the player's chat. */
   @Override
   public void addChatMessage(TextComponent message) {
      this.netHandler.sendPacket(new MessagePacket(message));
   }

   @Override
   public void setController(TextComponent message) {
      this.addChatMessage(message);
   }

   public void setMover(Container container) {
      this.moveController = container;
   }

   // ---- windows: each opens on the client under the next window id; the type numbers are the README's

   private void openWindow(Container container, int type, String name, int size, boolean hasName, int data) {
      this.currentWindowId = this.currentWindowId % 100 + 1;
      this.netHandler.sendPacket(new SlotUpdate(this.currentWindowId, type, name, size, hasName, data));
      this.moveController = container;
      container.windowId = this.currentWindowId;
      container.addCraftingToCrafters(this);
   }

   /** A window under the given name, if there is one. */
   private void openWindow(Container container, int type, String name) {
      this.openWindow(container, type, name == null ? "" : name, 0, name != null, 0);
   }

   private void openWindow(Container container, int type, Inventory2 inventory) {
      this.openWindow(container, type, inventory.getName(), inventory.getSize(), inventory.hasCustomName(), 0);
   }

   @Override
   public void displayGuiChest(Inventory2 chest) {
      this.openWindow(new TileEntityProvider(this.inventory, chest), 0, chest);
   }

   /** Its screen's container is the storage tile's, so the client shows it as one. */
   @Override
   public void displayGuiStorageEntity(Chicken entity) {
      this.openWindow(new ChestContainer(this.inventory, entity), 5, entity);
   }

   @Override
   public void displayGuiWorkbench(int x, int y, int z) {
      this.openWindow(new CraftingContainer(this.inventory, this.world, x, y, z), 1, "", 0, false, 0);
   }

   @Override
   public void displayGuiFurnace(FurnaceTileEntity furnace) {
      this.openWindow(new PlayerInventoryContainer(this.inventory, furnace), 2, furnace);
   }

   @Override
   public void displayDispenser(DispenserTileEntity dispenser) {
      this.openWindow(new FurnaceContainer(this.inventory, dispenser), 3, dispenser);
   }

   @Override
   public void displayGuiEnchantment(int x, int y, int z, String name) {
      this.openWindow(new EnchantingContainer(this.inventory, this.world, x, y, z), 4, name);
   }

   @Override
   public void displayGuiStorageTile(ItemStorageTile tile) {
      this.openWindow(new ChestContainer(this.inventory, tile), 5, tile);
   }

   @Override
   public void displayGuiChunkView(ChunkView view, String name) {
      this.openWindow(new FurnaceContainer2(this.inventory, view, this.world), 6, name);
   }

   @Override
   public void displayGuiBeacon(BeaconTileEntity beacon) {
      this.openWindow(new InventoryContainer(this.inventory, beacon), 7, beacon);
   }

   @Override
   public void displayGuiFurnaceBlock(FurnaceBlockEntity stand) {
      this.openWindow(new FurnaceContainer3(this.inventory, stand), 13, stand);
   }

   @Override
   public void displayGuiAnvil(int x, int y, int z) {
      this.openWindow(new AnvilContainer(this.inventory, this.world, x, y, z, this), 8, "", 0, false, 0);
   }

   @Override
   public void displayGuiChestInventory(ChestInventory chest) {
      this.openWindow(new DispenserContainer(this.inventory, chest), 9, chest);
   }

   @Override
   public void displayGuiSetting(BooleanSettingTag setting) {
      this.openWindow(new ToggleContainer(this.inventory, setting), 10, "", 0, false, 0);
   }

   @Override
   public void displayGuiAnimal(TamableAnimal animal, Inventory2 animalInventory) {
      this.openWindow(new OwnerEntity2(this.inventory, animalInventory, animal), 11, animalInventory.getName(), animalInventory.getSize(), animalInventory.hasCustomName(), animal.getEntityId());
   }

   /** The sign that the player placed: it may edit it, in the client's sign editor. */
   @Override
   public void displayGuiEditableTile(SignBlockEntity sign) {
      sign.setEditor(this);
      this.netHandler.sendPacket(new BlockPosPacket(sign.x, sign.y, sign.z));
   }

   @Override
   public void openBlockGui(int x, int y, int z, String name) {
      this.openWindow(new WorldData(this.inventory, this.world, x, y, z), 12, name);
   }
}
