/*
 * Drives the local player's block breaking, item use, entity attacks and inventory clicks. Each
 * action is applied locally and a matching packet is sent through connection. Breaking runs as a
 * cycle: startDestroyBlock records the target coordinates and the held item, and
 * continueDestroyBlock adds the block's relative hardness to destroyProgress on each call. When
 * progress reaches 1, continueDestroyBlock calls breakBlock, and stopDestroyBlock cancels a break.
 * syncSelectedSlot sends the hotbar index when it has changed, so the item, attack and
 * continue-breaking methods call it first. gameMode decides reach, the creative shortcuts and
 * whether slot packets are sent.
 */
package unnamed;

public class InteractionManager {

   private final Minecraft player;
   private final Flags2 connection;
   /**
    * Coordinates of the block being broken, -1 until one is targeted. breakBlock resets only
    * targetY, which is enough to make isSameBlock fail for any y other than -1.
    */
   private int targetX = -1;
   private int targetY = -1;
   private int targetZ = -1;
   /**
    * Stack held when breaking began. isSameBlock compares against it, so switching items restarts
    * the break.
    */
   private ItemStack lastHeldItem;
   /**
    * Fraction of the block broken so far; reaching 1.0 finishes it. Times 10 minus 1 it becomes
    * the crack stage, e.g. 0.35 gives (int)3.5 - 1 = 2, and 0 gives -1.
    */
   private float destroyProgress;
   /**
    * Count of continueDestroyBlock calls on the current block; the dig sound plays when it is a
    * multiple of 4 (0, 4, 8 ...).
    */
   private float destroyTicks;
   /**
    * Set to 5 after a creative or completed break; continueDestroyBlock lowers it by one per call
    * before doing anything else.
    */
   private int cooldown;
   private boolean isDestroying;
   private GameType gameMode;
   /**
    * Last hotbar index sent; it starts at 0, so slot 0 is only sent after another slot has been
    * selected.
    */
   private int lastSlot;
   private static final String DECODED_STRING;
   private static final String[] STRINGS;


   public InteractionManager(Minecraft mc, Flags2 connection) {
      // Every manager starts in survival until setGameMode is called.
      this.gameMode = GameType.SURVIVAL;
      this.player = mc;
      this.connection = connection;
   }

   /**
    * Lets the block react to activation first, and breaks it with breakBlock only when
    * activateBlock returns false. The creative paths use this, which skips the progress cycle.
    */
   public static void attemptBreak(Minecraft mc, InteractionManager manager, int x, int y, int z, int side) {
      if(!mc.world.activateBlock(mc.player, x, y, z, side)) {
         manager.breakBlock(x, y, z, side);
      }

   }

   public void updateAbilities(AbstractPlayer target) {
      this.gameMode.configureCapabilities(target.abilities);
   }

   public boolean hasExtendedReach() {
      return false;
   }

   public void setGameMode(GameType mode) {
      this.gameMode = mode;
      // Applies the new mode's capabilities to the local player at once, so its abilities match
      // the mode without a separate updateAbilities call.
      this.gameMode.configureCapabilities(this.player.player.abilities);
   }

   public void resetRotation(AbstractPlayer target) {
      // Only yaw is changed; pitch and position keep their values.
      target.rotationYaw = -180.0F;
   }

   /** No game mode of this client hides the hotbar. */
   public boolean isHotbarHidden() {
      return false;
   }

   public boolean isCreativeMode() {
      return this.gameMode.isSurvivalOrAdventure();
   }

   public boolean isSurvivalOrAdventure() {
      return this.gameMode.isSurvivalOrAdventure();
   }

   /** The health, food and armour bars are drawn in the modes where a player can be hurt. */
   public boolean shouldDrawHud() {
      return this.gameMode.isSurvivalOrAdventure();
   }

   /**
    * Removes a block locally and returns whether it was removed. It refuses in three cases:
    * adventure mode where the player cannot break at the spot, creative mode with a sword in hand,
    * and MATERIAL_STONE blocks. Other blocks get world event 2001 with the block id plus metadata
    * shifted left 12 bits, e.g. id 1 with metadata 2 gives 1 + 8192 = 8193.
    */
   public boolean breakBlock(int x, int y, int z, int side) {
      if(this.gameMode.isAdventure() && !this.player.player.canBreakBlockAt(x, y, z)) {
         return false;
      } else if(this.gameMode.isCreative() && this.player.player.getHeldItem() != null && this.player.player.getHeldItem().getItem() instanceof SwordItem) {
         return false;
      } else {
         ServerWorld world = this.player.world;
         Block block = world.getBlock(x, y, z);
         if(block.getMaterial() == Material.MATERIAL_STONE) {
            return false;
         } else {
            world.playEvent(2001, x, y, z, Block.getId(block) + (world.getMetadata(x, y, z) << 12));
            // Read before removal so onDestroyedByPlayer receives the metadata the block had.
            int metadata = world.getMetadata(x, y, z);
            // with the client setting on, these blocks are left in place on the client side
            boolean removed = !block.equals(Blocks.retainedFirst) && !block.equals(Blocks.retainedSecond) && !block.equals(Blocks.retainedThird) && !block.equals(Blocks.retainedFourth) && !block.equals(Blocks.retainedFifth) || !Client.getInstance().isSettingEnabled() ? world.setBlockToAir(x, y, z) : true;
            if(removed) {
               block.onDestroyedByPlayer(world, x, y, z, metadata);
            }

            // Clearing targetY makes isSameBlock fail, so the next continue call starts a fresh
            // break instead of adding to old progress.
            this.targetY = -1;
            // Outside creative the held item takes wear through onBlockDestroyed, and a stack left
            // at size 0 is removed from the hand.
            if(!this.gameMode.isCreative()) {
               ItemStack stack = this.player.player.getHeldItem();
               if(stack != null) {
                  stack.onBlockDestroyed(world, block, x, y, z, this.player.player);
                  if(stack.stackSize == 0) {
                     this.player.player.destroyCurrentEquippedItem();
                  }
               }
            }

            return removed;
         }
      }
   }

   /**
    * Adventure mode does nothing where the player cannot break. Creative sends action 0, breaks at
    * once through attemptBreak and sets cooldown to 5. It then returns when
    * ServerWorld.getStrings() gave non-null, and otherwise falls through to the tracked path.
    */
   public void startDestroyBlock(int x, int y, int z, int side) {
      String[] flags = ServerWorld.getStrings();
      if(!this.gameMode.isAdventure() || this.player.player.canBreakBlockAt(x, y, z)) {
         if(this.gameMode.isCreative()) {
            this.connection.sendPacket(new BoundsPacket(0, x, y, z, side));
            attemptBreak(this.player, this, x, y, z, side);
            this.cooldown = 5;
            if(flags != null) {
               return;
            }
         }

         // A new break begins only when none is running or the target or held item changed; repeat
         // calls on the same block do nothing here.
         if(!this.isDestroying || !this.isSameBlock(x, y, z)) {
            if(this.isDestroying) {
               // An unfinished break on the old target is aborted with action 1 first, using the
               // old coordinates.
               this.connection.sendPacket(new BoundsPacket(1, this.targetX, this.targetY, this.targetZ, side));
            }

            this.connection.sendPacket(new BoundsPacket(0, x, y, z, side));
            Block block = this.player.world.getBlock(x, y, z);
            // solid here only means the material is not MATERIAL_STONE.
            boolean solid = block.getMaterial() != Material.MATERIAL_STONE;
            // onClicked fires only while no progress has built up.
            if(solid && this.destroyProgress == 0.0F) {
               block.onClicked(this.player.world, x, y, z, this.player.player);
            }

            // A relative hardness of 1 or more would finish in one step, so the block breaks at
            // once. If flags is non-null the method returns; otherwise tracking is still set up
            // below.
            if(solid && block.getRelativeHardness(this.player.player, this.player.player.world, x, y, z) >= 1.0F) {
               this.breakBlock(x, y, z, side);
               if(flags != null) {
                  return;
               }
            }

            this.isDestroying = true;
            this.targetX = x;
            this.targetY = y;
            this.targetZ = z;
            this.lastHeldItem = this.player.player.getHeldItem();
            this.destroyProgress = 0.0F;
            this.destroyTicks = 0.0F;
            // Progress is 0 here, so this sends stage -1.
            this.player.world.sendBlockBreakProgress(this.player.player.getEntityId(), this.targetX, this.targetY, this.targetZ, (int)(this.destroyProgress * 10.0F) - 1);
         }

      }
   }

   /**
    * Action 1 with side -1 is sent only if a break was running. Progress and the crack display at
    * the last target are reset in every case.
    */
   public void stopDestroyBlock() {
      if(this.isDestroying) {
         this.connection.sendPacket(new BoundsPacket(1, this.targetX, this.targetY, this.targetZ, -1));
      }

      this.isDestroying = false;
      this.destroyProgress = 0.0F;
      this.player.world.sendBlockBreakProgress(this.player.player.getEntityId(), this.targetX, this.targetY, this.targetZ, -1);
   }

   public void continueDestroyBlock(int x, int y, int z, int side) {
      String[] flags = ServerWorld.getStrings();
      this.syncSelectedSlot();
      String[] flagsCopy = flags;
      // With flags non-null, a positive cooldown only counts down. In creative that means a break
      // at most every sixth call: five calls count 5 down to 0, and the sixth breaks.
      if(this.cooldown > 0) {
         --this.cooldown;
         if(flagsCopy != null) {
            return;
         }
      }

      if(this.gameMode.isCreative()) {
         this.cooldown = 5;
         this.connection.sendPacket(new BoundsPacket(0, x, y, z, side));
         attemptBreak(this.player, this, x, y, z, side);
         if(flagsCopy != null) {
            return;
         }
      }

      // Reached for a matching block when flags is non-null or neither early return fired.
      if(this.isSameBlock(x, y, z)) {
         Block block = this.player.world.getBlock(x, y, z);
         // A target that turned to MATERIAL_STONE ends tracking without sending an abort.
         if(block.getMaterial() == Material.MATERIAL_STONE) {
            this.isDestroying = false;
            return;
         }

         // E.g. a hardness of 0.05 per call needs 20 calls to reach 1.0.
         this.destroyProgress += block.getRelativeHardness(this.player.player, this.player.player.world, x, y, z);
         if(this.destroyTicks % 4.0F == 0.0F) {
            // The sound is placed at the block's centre, 0.5 in from its corner on each axis.
            this.player.getSoundHandler().playSound(new ScreenSound(new ResourceLocation(block.stepSound.getPrefixedName()), (block.stepSound.getWidth() + 1.0F) / 8.0F, block.stepSound.getHeight() * 0.5F, (float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F));
         }

         ++this.destroyTicks;
         // On completion action 2 is sent before breakBlock runs. Progress, ticks and a 5-call
         // cooldown are then reset, so the next block does not start at once.
         if(this.destroyProgress >= 1.0F) {
            this.isDestroying = false;
            this.connection.sendPacket(new BoundsPacket(2, x, y, z, side));
            this.breakBlock(x, y, z, side);
            this.destroyProgress = 0.0F;
            this.destroyTicks = 0.0F;
            this.cooldown = 5;
         }

         // After a completed break progress is 0, so this sends -1 and clears the cracks.
         this.player.world.sendBlockBreakProgress(this.player.player.getEntityId(), this.targetX, this.targetY, this.targetZ, (int)(this.destroyProgress * 10.0F) - 1);
         if(flagsCopy != null) {
            return;
         }
      }

      // A different target or held item makes this block the new target.
      this.startDestroyBlock(x, y, z, side);
   }

   public float getBlockReachDistance() {
      return this.gameMode.isCreative()?5.0F:4.5F;
   }

   /**
    * Syncs the slot, then processes received packets while the channel is open. Otherwise it
    * passes the network manager's exit message, or STRINGS[0] wrapped in NamedCopyable, to the net
    * handler's onTarget, with the same flags-dependent returns as above.
    */
   public void useItem() {
      String[] flags = ServerWorld.getStrings();
      this.syncSelectedSlot();
      String[] flagsCopy = flags;
      if(this.connection.getNetworkManager().isChannelOpen()) {
         this.connection.getNetworkManager().processReceivedPackets();
         if(flagsCopy != null) {
            return;
         }
      }

      if(this.connection.getNetworkManager().getExitMessage() != null) {
         this.connection.getNetworkManager().getNetHandler().onTarget(this.connection.getNetworkManager().getExitMessage());
         if(flagsCopy != null) {
            return;
         }
      }

      this.connection.getNetworkManager().getNetHandler().onTarget(new NamedCopyable(STRINGS[0]));
   }

   /**
    * Items match when both are null, or when item and tags agree and either the item is damageable
    * or the damage values are equal, so tool wear is not a switch. One null and one non-null is a
    * change.
    */
   private boolean isSameBlock(int x, int y, int z) {
      ItemStack held = this.player.player.getHeldItem();
      boolean sameItem = this.lastHeldItem == null && held == null;
      if(this.lastHeldItem != null && held != null) {
         sameItem = held.getItem() == this.lastHeldItem.getItem() && ItemStack.areItemTagsEqual(held, this.lastHeldItem) && (held.isDamageable() || held.getItemDamage() == this.lastHeldItem.getItemDamage());
      }

      return x == this.targetX && y == this.targetY && z == this.targetZ && sameItem;
   }

   private void syncSelectedSlot() {
      int slot = this.player.player.inventory.currentItem;
      if(slot != this.lastSlot) {
         this.lastSlot = slot;
         this.connection.sendPacket(new ShortPacket(this.lastSlot));
      }

   }

   public boolean useItemOn(AbstractPlayer user, World2 world, ItemStack stack, int x, int y, int z, int side, Vec3 hitVec) {
      this.syncSelectedSlot();
      // Hit point relative to the block's corner, e.g. a hit at x 10.25 on block 10 gives 0.25.
      float hitX = (float)hitVec.x - (float)x;
      float hitY = (float)hitVec.y - (float)y;
      float hitZ = (float)hitVec.z - (float)z;
      boolean activated = false;
      // Sneaking with something in hand skips block activation so the held item gets used instead.
      if((!user.isSneaking() || user.getHeldItem() == null) && world.getBlock(x, y, z).onActivated(world, x, y, z, user, side, hitX, hitY, hitZ)) {
         activated = true;
      }

      // A BlockItem whose tryPlaceBlock refuses fails the whole call before any packet is sent.
      if(!activated && stack != null && stack.getItem() instanceof BlockItem && !((BlockItem)stack.getItem()).tryPlaceBlock(world, x, y, z, side, user, stack)) {
         return false;
      } else {
         this.connection.sendPacket(new LightPacket(x, y, z, side, user.inventory.getCurrentItem(), hitX, hitY, hitZ));
         if(activated) {
            return true;
         } else if(stack == null) {
            return false;
         } else if(this.gameMode.isCreative()) {
            // Creative restores damage and stack size after onItemUse, so the use costs nothing.
            int damage = stack.getItemDamage();
            int size = stack.stackSize;
            boolean used = stack.onItemUse(user, world, x, y, z, side, hitX, hitY, hitZ);
            stack.setDamage(damage);
            stack.stackSize = size;
            return used;
         } else {
            return stack.onItemUse(user, world, x, y, z, side, hitX, hitY, hitZ);
         }
      }
   }

   public boolean interactWithItem(AbstractPlayer user, World2 world, ItemStack stack) {
      this.syncSelectedSlot();
      // Sent with position -1, -1, -1 and side 255 instead of a block; stack must be non-null
      // because its size is read next.
      this.connection.sendPacket(new LightPacket(-1, -1, -1, 255, user.inventory.getCurrentItem(), 0.0F, 0.0F, 0.0F));
      int size = stack.stackSize;
      ItemStack result = stack.onItemRightClick(world, user);
      // Returns false only when onItemRightClick handed back the same stack at the same size.
      // Otherwise the result replaces the held slot, which is set to null once empty.
      if(result == stack && (result == null || result.stackSize == size)) {
         return false;
      } else {
         user.inventory.mainInventory[user.inventory.currentItem] = result;
         if(result.stackSize == 0) {
            user.inventory.mainInventory[user.inventory.currentItem] = null;
         }

         return true;
      }
   }

   public NetworkClientPlayer createMenu(World2 world, AbstractStatTracker tracker) {
      return new NetworkClientPlayer(this.player, world, this.player.getSession(), this.connection, tracker);
   }

   public void attackEntity(AbstractPlayer attacker, Entity target) {
      this.syncSelectedSlot();
      this.connection.sendPacket(new PlacedItem(target, SlotType.ATTACK));
      attacker.attackEntity(target);
   }

   public boolean interactEntity(AbstractPlayer user, Entity target) {
      this.syncSelectedSlot();
      this.connection.sendPacket(new PlacedItem(target, SlotType.INTERACT));
      return user.interactWith(target);
   }

   public ItemStack pickBlock(int windowId, int slot, int button, int mode, AbstractPlayer user) {
      // The transaction id is taken before slotClick changes the inventory locally; the packet
      // carries the stack slotClick returned.
      short transactionId = user.moveController.getNextTransactionId(user.inventory);
      ItemStack stack = user.moveController.slotClick(slot, button, mode, user);
      this.connection.sendPacket(new SlotPacket2(windowId, slot, button, mode, stack, transactionId));
      return stack;
   }

   public void sendButtonClick(int windowId, int button) {
      this.connection.sendPacket(new TwoIntPacket(windowId, button));
   }

   public void sendSetSlot(ItemStack stack, int slot) {
      if(this.gameMode.isCreative()) {
         // Sent only in creative; other modes send nothing.
         this.connection.sendPacket(new SlotPacket(slot, stack));
      }

   }

   public void sendDropItem(ItemStack stack) {
      if(this.gameMode.isCreative() && stack != null) {
         // Slot -1 is used for drops, and a null stack sends nothing.
         this.connection.sendPacket(new SlotPacket(-1, stack));
      }

   }

   public void releaseUsingItem(AbstractPlayer user) {
      this.syncSelectedSlot();
      // Action 5 carries a zeroed position and side 255.
      this.connection.sendPacket(new BoundsPacket(5, 0, 0, 0, 255));
      user.stopUsingItem();
   }

   public boolean hasInfiniteItems() {
      return this.gameMode.isSurvivalOrAdventure();
   }

   public boolean isCreative() {
      return this.gameMode.isCreative();
   }

   public boolean isSurvivalMode() {
      return this.gameMode.isCreative();
   }

   public boolean isAdventureMode() {
      return this.gameMode.isCreative();
   }

   public boolean isHoldingSpecialItem() {
      return this.player.player.isRiding() && this.player.player.ridingEntity instanceof TamableAnimal;
   }

   static {
      String[] decoded = new String[2];
      int index = 0;
      String packed = "";
      int length = "".length();
      char chunkLength = '\u0018';
      int pos = -1;

      while(true) {
         ++pos;
         String value = decodeString(23, toXorChars(packed.substring(pos, pos + chunkLength)));
         decoded[index++] = value;
         if((pos += chunkLength) >= length) {
            break;
         }

         chunkLength = packed.charAt(pos);
      }

      STRINGS = decoded;
      DECODED_STRING = STRINGS[1];
   }

   /**
    * Single-character input gets one extra XOR on its only char; longer input is returned
    * unchanged.
    */
   private static char[] toXorChars(String text) {
      char[] chars;
      int length = (chars = text.toCharArray()).length;
      if(length < 2) {
         chars[0] = (char)(chars[0] ^ 3);
      }

      return chars;
   }

   /**
    * XORs each char with the key combined with a mask that repeats every 7 positions, then interns
    * the result.
    */
   private static String decodeString(int key, char[] chars) {
      int length = chars.length;

      for(int pos = 0; pos < length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 25;
            break;
         case 1:
            mask = 91;
            break;
         case 2:
            mask = 59;
            break;
         case 3:
            mask = 61;
            break;
         case 4:
            mask = 61;
            break;
         case 5:
            mask = 35;
            break;
         default:
            mask = 3;
            break;
         }

         chars[pos] = (char)(chars[pos] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }
}
