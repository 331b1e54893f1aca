package unnamed;

/**
 * The player's inventory: 36 main slots (the first 9 the hotbar), 4 armor slots, the
 * selected hotbar slot and the stack held by the mouse in an open container.
 */
public class PlayerInventory implements Inventory2 {
   private static String flowKey;
   public ItemStack[] mainInventory = new ItemStack[36];
   public ItemStack[] armorInventory = new ItemStack[4];
   public int currentItem;
   public AbstractPlayer player;
   private ItemStack itemStack;

   public PlayerInventory(AbstractPlayer player) {
      this.player = player;
   }

   /** A shared key that the player classes test before a branch; empty until set. */
   public static String getFlowKey() {
      return flowKey;
   }

   public static void setFlowKey(String key) {
      flowKey = key;
   }

   public ItemStack getCurrentItem() {
      return this.currentItem >= 0 && this.currentItem < 9 ? this.mainInventory[this.currentItem] : null;
   }

   public ItemStack getCurrent() {
      return this.getCurrentItem();
   }

   public ItemStack getHeldItem() {
      return this.getCurrentItem();
   }

   /** The stack that the mouse holds in an open container. */
   public ItemStack getItemStack() {
      return this.itemStack;
   }

   public void setItemStack(ItemStack stack) {
      this.itemStack = stack;
   }

   public void setCursorStack(ItemStack stack) {
      this.setItemStack(stack);
   }

   public ItemStack armorItemInSlot(int slot) {
      return this.armorInventory[slot];
   }

   public ItemStack getArmorStack(int slot) {
      return this.armorItemInSlot(slot);
   }

   private int firstEmptySlot() {
      for (int i = 0; i < this.mainInventory.length; ++i) {
         if (this.mainInventory[i] == null) {
            return i;
         }
      }
      return -1;
   }

   private int slotWithRoomFor(ItemStack stack) {
      for (int i = 0; i < this.mainInventory.length; ++i) {
         ItemStack here = this.mainInventory[i];
         if (here != null && here.getItem() == stack.getItem() && here.isStackable() && here.stackSize < here.getMaxStackSize() && here.stackSize < this.getMaxStackSize() && here.getItemDamage() == stack.getItemDamage() && ItemStack.areItemTagsEqual(here, stack)) {
            return i;
         }
      }
      return -1;
   }

   /**
    * Puts the stack into the inventory, first onto stacks of the same item, then into empty
    * slots; what fits is taken off the given stack. Returns whether all of it went in.
    */
   public boolean addItemStackToInventory(ItemStack stack) {
      if (stack == null || stack.stackSize == 0) {
         return false;
      }
      if (stack.getItemDamage() != 0 && !stack.isStackable() || stack.getMaxStackSize() == 1) {
         int slot = this.firstEmptySlot();
         if (slot < 0) {
            return false;
         }
         this.mainInventory[slot] = stack.copy();
         stack.stackSize = 0;
         return true;
      }
      while (stack.stackSize > 0) {
         int slot = this.slotWithRoomFor(stack);
         if (slot < 0) {
            slot = this.firstEmptySlot();
            if (slot < 0) {
               break;
            }
            this.mainInventory[slot] = stack.copy();
            this.mainInventory[slot].stackSize = 0;
         }
         ItemStack here = this.mainInventory[slot];
         int moved = Math.min(stack.stackSize, Math.min(here.getMaxStackSize(), this.getMaxStackSize()) - here.stackSize);
         if (moved <= 0) {
            break;
         }
         here.stackSize += moved;
         stack.stackSize -= moved;
      }
      return stack.stackSize == 0;
   }

   public boolean addItemStack(ItemStack stack) {
      return this.addItemStackToInventory(stack);
   }

   public boolean addStack(ItemStack stack) {
      return this.addItemStackToInventory(stack);
   }

   public boolean addItem(ItemStack stack) {
      return this.addItemStackToInventory(stack);
   }

   /** Puts what fits of the stack in (taken off the given stack); whether any of it went in. */
   public boolean canHold(ItemStack stack) {
      int size = stack.stackSize;
      this.addItemStackToInventory(stack);
      return stack.stackSize < size;
   }

   public boolean canAddItem(ItemStack stack) {
      return this.canHold(stack);
   }

   public boolean containsItem(ItemStack stack) {
      for (ItemStack[] part : new ItemStack[][]{this.armorInventory, this.mainInventory}) {
         for (ItemStack here : part) {
            if (here != null && ItemStack.areItemStacksEqual(here, stack)) {
               return true;
            }
         }
      }
      return false;
   }

   public boolean contains(ItemStack stack) {
      return this.containsItem(stack);
   }

   public boolean hasItem(Item2 item) {
      for (ItemStack here : this.mainInventory) {
         if (here != null && here.getItem() == item) {
            return true;
         }
      }
      return false;
   }

   /** Takes one of the given item out of the main inventory; returns whether there was one. */
   public boolean consumeInventoryItem(Item2 item) {
      for (int i = 0; i < this.mainInventory.length; ++i) {
         ItemStack here = this.mainInventory[i];
         if (here != null && here.getItem() == item) {
            if (--here.stackSize <= 0) {
               this.mainInventory[i] = null;
            }
            return true;
         }
      }
      return false;
   }

   public boolean consumeItem(Item2 item) {
      return this.consumeInventoryItem(item);
   }

   /**
    * Takes out the items of the given kind (any kind when null), of any damage when damage is -1,
    * armor included, and returns how many it took: the clear command's job.
    */
   public int countMatching(Item2 item, int damage) {
      int count = 0;
      for (ItemStack[] part : new ItemStack[][]{this.mainInventory, this.armorInventory}) {
         for (int i = 0; i < part.length; ++i) {
            ItemStack here = part[i];
            if (here != null && (item == null || here.getItem() == item) && (damage < 0 || here.getItemDamage() == damage)) {
               count += here.stackSize;
               part[i] = null;
            }
         }
      }
      return count;
   }

   public float getStrVsBlock(Block block) {
      ItemStack held = this.getCurrentItem();
      return held != null ? held.getDestroySpeed(block) : 1.0F;
   }

   public boolean canHarvestBlock(Block block) {
      ItemStack held = this.getCurrentItem();
      return block.getMaterial().isToolNotRequired() || held != null && held.canHarvestBlock(block);
   }

   public int getTotalArmorValue() {
      int total = 0;
      for (ItemStack armor : this.armorInventory) {
         if (armor != null && armor.getItem() instanceof ItemArmor) {
            total += ((ItemArmor) armor.getItem()).durability;
         }
      }
      return total;
   }

   /** Wears the armor down by a quarter of the damage taken, at least one point a piece. */
   public void damageArmor(float damage) {
      int points = Math.max(1, (int) (damage / 4.0F));
      for (int i = 0; i < this.armorInventory.length; ++i) {
         ItemStack armor = this.armorInventory[i];
         if (armor != null && armor.getItem() instanceof ItemArmor) {
            armor.damageItem(points, this.player);
            if (armor.stackSize == 0) {
               this.armorInventory[i] = null;
            }
         }
      }
   }

   /** Throws every stack out into the world, as when the player dies. */
   public void dropAllItems() {
      for (ItemStack[] part : new ItemStack[][]{this.mainInventory, this.armorInventory}) {
         for (int i = 0; i < part.length; ++i) {
            if (part[i] != null) {
               this.player.dropItem(part[i], true, false);
               part[i] = null;
            }
         }
      }
   }

   /** Ticks each stack: its pick-up animation and its item's own update. */
   public void decrementAnimations() {
      for (int i = 0; i < this.mainInventory.length; ++i) {
         if (this.mainInventory[i] != null) {
            this.mainInventory[i].inventoryTick(this.player.world, this.player, i, this.currentItem == i);
         }
      }
   }

   public void copyInventory(PlayerInventory other) {
      for (int i = 0; i < this.mainInventory.length; ++i) {
         this.mainInventory[i] = other.mainInventory[i] == null ? null : other.mainInventory[i].copy();
      }
      for (int i = 0; i < this.armorInventory.length; ++i) {
         this.armorInventory[i] = other.armorInventory[i] == null ? null : other.armorInventory[i].copy();
      }
      this.currentItem = other.currentItem;
   }

   /** Writes every stack with its slot: 0-35 main, 100-103 armor. */
   public ListTag writeToNBT(ListTag list) {
      for (int i = 0; i < this.mainInventory.length; ++i) {
         if (this.mainInventory[i] != null) {
            NBTTagCompound tag = new NBTTagCompound();
            tag.setByte("Slot", (byte) i);
            this.mainInventory[i].writeToNBT(tag);
            list.add(tag);
         }
      }
      for (int i = 0; i < this.armorInventory.length; ++i) {
         if (this.armorInventory[i] != null) {
            NBTTagCompound tag = new NBTTagCompound();
            tag.setByte("Slot", (byte) (i + 100));
            this.armorInventory[i].writeToNBT(tag);
            list.add(tag);
         }
      }
      return list;
   }

   public void readFromNBT(ListTag list) {
      this.mainInventory = new ItemStack[36];
      this.armorInventory = new ItemStack[4];
      for (int i = 0; i < list.tagCount(); ++i) {
         NBTTagCompound tag = list.getCompound(i);
         int slot = tag.getByte("Slot") & 255;
         ItemStack stack = ItemStack.fromTag(tag);
         if (stack != null) {
            if (slot < this.mainInventory.length) {
               this.mainInventory[slot] = stack;
            } else if (slot >= 100 && slot < this.armorInventory.length + 100) {
               this.armorInventory[slot - 100] = stack;
            }
         }
      }
   }

   // Inventory2: slots 0-35 main, then 36-39 armor.

   @Override
   public int getSize() {
      return this.mainInventory.length + this.armorInventory.length;
   }

   public int getSizeInventory() {
      return this.getSize();
   }

   /** The slots of the bar of held items. */
   public static int getHotbarSize() {
      return 9;
   }

   @Override
   public ItemStack getStack(int slot) {
      return slot < this.mainInventory.length ? this.mainInventory[slot] : this.armorInventory[slot - this.mainInventory.length];
   }

   @Override
   public ItemStack decreaseStack(int slot, int count) {
      ItemStack here = this.getStack(slot);
      if (here == null) {
         return null;
      }
      if (here.stackSize <= count) {
         this.setStack(slot, null);
         return here;
      }
      ItemStack taken = here.copy();
      taken.stackSize = count;
      here.stackSize -= count;
      return taken;
   }

   @Override
   public ItemStack removeStack(int slot) {
      ItemStack here = this.getStack(slot);
      this.setStack(slot, null);
      return here;
   }

   @Override
   public void setStack(int slot, ItemStack stack) {
      if (slot < this.mainInventory.length) {
         this.mainInventory[slot] = stack;
      } else {
         this.armorInventory[slot - this.mainInventory.length] = stack;
      }
   }

   @Override
   public String getName() {
      return "container.inventory";
   }

   @Override
   public boolean hasCustomName() {
      return false;
   }

   @Override
   public int getMaxStackSize() {
      return 64;
   }

   @Override
   public void markDirty() {
   }

   @Override
   public boolean isUsableByPlayer(AbstractPlayer player) {
      return !this.player.isDead && player.getDistanceSqToEntity(this.player) <= 64.0D;
   }

   @Override
   public void openInventory() {
   }

   @Override
   public void closeInventory() {
   }

   @Override
   public boolean isValidForSlot(int slot, ItemStack stack) {
      return true;
   }
}
