/*
 * Tracks one player's block breaking against a world on its own tick clock. onBlockClicked begins
 * a dig or breaks the block at once, and updateBreaking advances tickCount each tick and reports
 * damage stages. stopBlock either completes the block or moves it to a second finishing slot that
 * updateBreaking keeps counting. destroyBlock performs the removal, effect, tool wear and drops.
 * Both slots share tickCount and lastProgress, player must be assigned before setGameType or any
 * click, and flags read from PlayerList decide whether several branches return early or fall
 * through.
 */
package unnamed;

public class BlockBreaker {
   public World2 world;
   public Entity4 player;
   private GameType mode = GameType.NOT_SET;
   private boolean hasTarget;
   /**
    * Tick at which the current target dig began; progress is measured from here.
    */
   private int startTick;
   private int targetX;
   private int targetY;
   private int targetZ;
   private int tickCount;
   /**
    * Set when a released dig must keep counting until it completes. breakX/Y/Z and breakStartTick
    * describe that block.
    */
   private boolean finishing;
   private int breakX;
   private int breakY;
   private int breakZ;
   private int breakStartTick;
   /**
    * Last damage stage sent, or -1 when none, so a stage is only resent when it changes.
    */
   private int lastProgress = -1;
   private static final String label = decodeString(6, decodeChars(""));

   static {
      String labelCopy = label;
   }


   public BlockBreaker(World2 worldIn) {
      this.world = worldIn;
   }

   /**
    * Applies the mode to the player's abilities and pushes them to the player, so player must
    * already be set.
    */
   public void setGameType(GameType type) {
      this.mode = type;
      this.mode.applyTo(this.player.abilities);
      this.player.sendPlayerAbilities();
   }

   public GameType getGameType() {
      return this.mode;
   }

   public boolean isCreative() {
      return this.mode.isCreative();
   }

   /**
    * Takes type only while the mode is still NOT_SET, then reapplies the resulting mode either
    * way.
    */
   public void initializeGameType(GameType type) {
      if(this.mode == GameType.NOT_SET) {
         this.mode = type;
      }

      this.setGameType(this.mode);
   }

   public void updateBreaking() {
      boolean async = PlayerList.isAsyncMode();
      // tickCount is the clock both progress formulas measure against.
      ++this.tickCount;
      if(this.finishing) {
         int i = this.tickCount - this.breakStartTick;
         Block iblockstate = this.world.getBlockState(this.breakX, this.breakY, this.breakZ);
         // Once the finishing block's material is MATERIAL_STONE the finishing flag is cleared.
         // Outside async mode the tick ends here.
         if(iblockstate.getMaterial() == Material.MATERIAL_STONE) {
            this.finishing = false;
            if(!async) {
               return;
            }
         }

         // Progress grows linearly as relative hardness times (elapsed ticks + 1). With hardness
         // 0.05 and 9 elapsed ticks, f is 0.5 and the stage j is 5.
         float f = iblockstate.getPlayerRelativeHardness(this.player, this.player.inventory, this.breakX, this.breakY, this.breakZ) * (float)(i + 1);
         int j = (int)(f * 10.0F);
         if(j != this.lastProgress) {
            this.world.sendBlockDamage(this.player.getEntityId(), this.breakX, this.breakY, this.breakZ, j);
            this.lastProgress = j;
         }

         // Below 1.0 the block is not done. At 1.0 or more the finishing slot is cleared and the
         // block destroyed.
         if(!(f >= 1.0F)) {
            return;
         }

         this.finishing = false;
         this.destroyBlock(this.breakX, this.breakY, this.breakZ);
         if(!async) {
            return;
         }
      }

      // The target branch only reports progress and never destroys; completing a target is left to
      // stopBlock.
      if(this.hasTarget) {
         Block iblockstate1 = this.world.getBlockState(this.targetX, this.targetY, this.targetZ);
         if(iblockstate1.getMaterial() == Material.MATERIAL_STONE) {
            this.hasTarget = false;
            // -1 clears the shown damage when the target's material is MATERIAL_STONE.
            this.world.sendBlockDamage(this.player.getEntityId(), this.targetX, this.targetY, this.targetZ, -1);
            this.lastProgress = -1;
            if(!async) {
               return;
            }
         }

         int k = this.tickCount - this.startTick;
         float f2 = iblockstate1.getPlayerRelativeHardness(this.player, this.player.inventory, this.targetX, this.targetY, this.targetZ) * (float)(k + 1);
         int l = (int)(f2 * 10.0F);
         if(l != this.lastProgress) {
            this.world.sendBlockDamage(this.player.getEntityId(), this.targetX, this.targetY, this.targetZ, l);
            this.lastProgress = l;
         }
      }

   }

   /**
    * In adventure mode, work proceeds only where the player may break at the position.
    */
   public void onBlockClicked(int x, int y, int z, int face) {
      boolean async = PlayerList.isAsyncMode();
      if(!this.mode.isAdventureMode() || this.player.canBreakBlockAt(x, y, z)) {
         // In creative mode, a block that activates is left alone; otherwise it is destroyed at
         // once.
         if(this.isCreative()) {
            if(this.world.activateBlock((AbstractPlayer)null, x, y, z, face)) {
               return;
            }

            this.destroyBlock(x, y, z);
            if(!async) {
               return;
            }
         }

         this.world.activateBlock((AbstractPlayer)null, x, y, z, face);
         this.startTick = this.tickCount;
         // Hardness stays 1.0 for a MATERIAL_STONE block, and onBlockClicked is not called for it.
         float hardness = 1.0F;
         Block block = this.world.getBlockState(x, y, z);
         if(block.getMaterial() != Material.MATERIAL_STONE) {
            block.onBlockClicked(this.world, x, y, z, this.player);
            hardness = block.getPlayerRelativeHardness(this.player, this.player.inventory, x, y, z);
         }

         // A non-MATERIAL_STONE block whose per-tick hardness reaches 1.0 breaks on the first
         // click.
         if(block.getMaterial() != Material.MATERIAL_STONE && hardness >= 1.0F) {
            this.destroyBlock(x, y, z);
            if(!async) {
               return;
            }
         }

         this.hasTarget = true;
         this.targetX = x;
         this.targetY = y;
         this.targetZ = z;
         // The initial stage is hardness times 10, truncated, so hardness 0.25 sends stage 2.
         int progress = (int)(hardness * 10.0F);
         this.world.sendBlockDamage(this.player.getEntityId(), x, y, z, progress);
         this.lastProgress = progress;
      }

   }

   public void stopBlock(int x, int y, int z) {
      boolean sync = PlayerList.isSyncMode();
      // Only a release on the current target position counts.
      if(x == this.targetX && y == this.targetY && z == this.targetZ) {
         int elapsed = this.tickCount - this.startTick;
         Block block = this.world.getBlockState(x, y, z);
         if(block.getMaterial() != Material.MATERIAL_STONE) {
            float progress = block.getPlayerRelativeHardness(this.player, this.player.inventory, x, y, z) * (float)(elapsed + 1);
            // The threshold of 0.7 lets a dig finish before full progress. Hardness 0.1 with 6
            // elapsed ticks gives 0.1 * 7 = 0.7, which breaks the block.
            if(progress >= 0.7F) {
               this.hasTarget = false;
               this.world.sendBlockDamage(this.player.getEntityId(), x, y, z, -1);
               this.destroyBlock(x, y, z);
               if(sync) {
                  return;
               }
            }

            // Otherwise the dig moves to the finishing slot with its original start tick, so
            // updateBreaking keeps counting from the first click and breaks the block at 1.0.
            if(!this.finishing) {
               this.hasTarget = false;
               this.finishing = true;
               this.breakX = x;
               this.breakY = y;
               this.breakZ = z;
               this.breakStartTick = this.startTick;
            }
         }
      }

   }

   /**
    * Clears the target and the damage shown at the stored target position.
    */
   public void startBlock(int x, int y, int z) {
      this.hasTarget = false;
      this.world.sendBlockDamage(this.player.getEntityId(), this.targetX, this.targetY, this.targetZ, -1);
   }

   /**
    * The block and metadata are read before removal, because the position is air afterward.
    * onBlockHarvested runs first, and onBlockDestroyed runs only if setBlockToAir reports success.
    */
   private boolean breakBlock(int x, int y, int z) {
      Block block = this.world.getBlockState(x, y, z);
      int metadata = this.world.getBlockMetadata(x, y, z);
      block.onBlockHarvested(this.world, x, y, z, metadata, this.player);
      boolean removed = this.world.setBlockToAir(x, y, z);
      if(removed) {
         block.onBlockDestroyed(this.world, x, y, z, metadata);
      }

      return removed;
   }

   public boolean destroyBlock(int x, int y, int z) {
      boolean sync = PlayerList.isSyncMode();
      // Adventure mode without permission, or creative mode with a sword in hand, refuses the
      // break and returns false.
      if(this.mode.isAdventureMode() && !this.player.canBreakBlockAt(x, y, z)) {
         return false;
      } else if(this.mode.isCreative() && this.player.getHeldItem() != null && this.player.getHeldItem().getItem() instanceof SwordItem) {
         return false;
      } else {
         Block block = this.world.getBlockState(x, y, z);
         int metadata = this.world.getBlockMetadata(x, y, z);
         // 2001 is the block break effect, the metadata goes into the upper bits
         this.world.playAuxEffect(this.player, 2001, x, y, z, Block.getIdFromBlock(block) + (this.world.getBlockMetadata(x, y, z) << 12));
         boolean removed = this.breakBlock(x, y, z);
         // In creative mode a block packet is sent to the player. In sync mode the method stops
         // here, skipping tool wear and drops.
         if(this.isCreative()) {
            this.player.netHandler.sendPacket(new EntryDataPacket(x, y, z, this.world));
            if(sync) {
               return removed;
            }
         }

         ItemStack heldItem = this.player.getHeldItem();
         // Harvestability is read before the held item is worn, so wearing the tool out cannot
         // change whether drops happen.
         boolean canHarvest = this.player.canHarvestBlock(block);
         if(heldItem != null) {
            heldItem.onBlockDestroyed(this.world, block, x, y, z, this.player);
            // A stack used up by the break is removed from the player's hand.
            if(heldItem.stackSize == 0) {
               this.player.destroyCurrentEquippedItem();
            }
         }

         // Drops happen only when the block was actually removed and the player can harvest it.
         if(removed && canHarvest) {
            block.harvestBlock(this.world, this.player, x, y, z, metadata);
         }

         return removed;
      }
   }

   /**
    * Size and damage are captured before the right-click so changes can be detected afterward.
    */
   public boolean tryUseItem(AbstractPlayer user, World2 worldIn, ItemStack stack) {
      int size = stack.stackSize;
      int damage = stack.getItemDamage();
      ItemStack result = stack.onItemRightClick(worldIn, user);
      // The item counts as used when the call returned a different stack, or the same stack with a
      // new size, new damage or a use duration.
      if(result != stack || result != null && (result.stackSize != size || result.getMaxItemUseDuration() > 0 || result.getItemDamage() != damage)) {
         user.inventory.mainInventory[user.inventory.currentItem] = result;
         // Creative mode puts back the original size and, for damageable items, the original
         // damage.
         if(this.isCreative()) {
            result.stackSize = size;
            if(result.isDamageable()) {
               result.setDamage(damage);
            }
         }

         // An emptied stack leaves the slot null.
         if(result.stackSize == 0) {
            user.inventory.mainInventory[user.inventory.currentItem] = null;
         }

         // Inventory is synced only when the player is not in the middle of using an item.
         if(!user.isUsingItem()) {
            ((Entity4)user).syncInventory(user.defaultMover);
         }

         return true;
      } else {
         return false;
      }
   }

   public boolean tryUseItemOnBlock(AbstractPlayer user, World2 worldIn, ItemStack stack, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
      // Block activation takes precedence unless the player is sneaking while holding something.
      if((!user.isSneaking() || user.getHeldItem() == null) && worldIn.getBlockState(x, y, z).onBlockActivated(worldIn, x, y, z, user, side, hitX, hitY, hitZ)) {
         return true;
      } else if(stack == null) {
         return false;
      } else if(this.isCreative()) {
         int damage = stack.getItemDamage();
         int size = stack.stackSize;
         boolean used = stack.onItemUse(user, worldIn, x, y, z, side, hitX, hitY, hitZ);
         stack.setDamage(damage);
         stack.stackSize = size;
         return used;
      } else {
         return stack.onItemUse(user, worldIn, x, y, z, side, hitX, hitY, hitZ);
      }
   }

   public void setWorld(World worldIn) {
      this.world = worldIn;
   }

   /**
    * Arrays shorter than two chars have their first char XORed with 1.
    */
   private static char[] decodeChars(String s) {
      char[] chars = s.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 1);
      }

      return chars;
   }

   /**
    * XORs each char with key combined with one of seven masks, chosen by index modulo 7, then
    * interns the result.
    */
   private static String decodeString(int key, char[] chars) {
      int i = 0;

      for(; chars.length > i; ++i) {
         int value = chars[i];
         byte mask;
         switch(i % 7) {
         case 0:
            mask = 79;
            break;
         case 1:
            mask = 71;
            break;
         case 2:
            mask = 41;
            break;
         case 3:
            mask = 39;
            break;
         case 4:
            mask = 16;
            break;
         case 5:
            mask = 39;
            break;
         default:
            mask = 1;
         }

         value ^= key ^ mask;
         chars[i] = (char)value;
      }

      String result = (new String(chars)).intern();
      return result;
   }
}
