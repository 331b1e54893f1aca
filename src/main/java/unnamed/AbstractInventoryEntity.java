/*
 * Gives a minecart a 36-slot item inventory that players open through the chest screen. The
 * inventory is saved with the cart and scattered into the world as dropped item entities when the
 * cart is broken or removed. The slot methods all read and change one private array in place:
 * setStack caps a stack at 64, and decreaseStack either hands over the whole stack or splits part
 * of it off. setDead spills the contents unless relocate has cleared the drop flag first, and
 * dropAsItem spills them after the parent's own drop. Saving writes each non-empty slot with its
 * index byte, and loading rebuilds the array at getSize() and puts each stack back by that index.
 */
package unnamed;

public abstract class AbstractInventoryEntity extends EntityMinecart implements Inventory2 {

   /**
    * Each slot holds null when it is empty. Slot indexes are used unchecked, so an index outside
    * the array throws ArrayIndexOutOfBoundsException.
    */
   private ItemStack[] slots = new ItemStack[36];
   /**
    * Only relocate changes this. Once it is false, setDead removes the cart without spilling its
    * items.
    */
   private boolean shouldDropContents = true;

   public AbstractInventoryEntity(World2 world) {
      super(world);
   }

   public AbstractInventoryEntity(World2 world, double posX, double posY, double posZ) {
      super(world, posX, posY, posZ);
   }

   /**
    * After the parent's drop, empties every slot into the world. Each non-null stack leaves as
    * item entities in chunks of 10 to 30 (nextInt(21)+10, capped at what remains), so a stack of
    * 45 might leave as 27 and then 18. The source stacks end at size 0 but stay in their slots.
    * Unlike setDead, this does not copy tag data onto the drops.
    */
   @Override
   public void dropAsItem(Operation damageSource) {
      super.dropAsItem(damageSource);
      Entity[] cache = EntityMinecart.getCache();

      // without a cache each loop runs its body once before its first check
      for(int i = 0; (cache == null && i == 0) || i < this.getSize(); ++i) {
         ItemStack stack = this.getStack(i);
         if(stack != null) {
            // The offset is drawn once per slot, from 0.1 to 0.9 on each axis, so every chunk from
            // one slot starts at the same point inside the cart's block.
            float x = this.random.nextFloat() * 0.8F + 0.1F;
            float y = this.random.nextFloat() * 0.8F + 0.1F;
            float z = this.random.nextFloat() * 0.8F + 0.1F;

            for(boolean skipCheck = cache == null; skipCheck || stack.stackSize > 0; skipCheck = false) {
               int amount = this.random.nextInt(21) + 10;
               if(amount > stack.stackSize) {
                  amount = stack.stackSize;
               }

               stack.stackSize -= amount;
               ItemDrop item = new ItemDrop(this.world, this.posX + (double)x, this.posY + (double)y, this.posZ + (double)z, new ItemStack(stack.getItem(), amount, stack.getItemDamage()));
               float factor = 0.05F;
               // Each drop gets a small Gaussian velocity (scaled by 0.05) plus 0.2 upward, so
               // items pop out rather than sitting still.
               item.motionX = (double)((float)this.random.nextGaussian() * factor);
               item.motionY = (double)((float)this.random.nextGaussian() * factor + 0.2F);
               item.motionZ = (double)((float)this.random.nextGaussian() * factor);
               this.world.spawnEntity(item);
            }
         }
      }

   }

   @Override
   public ItemStack getStack(int slot) {
      return this.slots[slot];
   }

   /**
    * If the slot holds no more than amount, the whole stack object leaves the slot and is returned
    * as it is. Otherwise split takes amount off it: 20 in the slot with amount 5 returns a 5-stack
    * and leaves 15. An empty slot returns null.
    */
   @Override
   public ItemStack decreaseStack(int slot, int amount) {
      if(this.slots[slot] != null) {
         ItemStack itemstack;
         if(this.slots[slot].stackSize <= amount) {
            itemstack = this.slots[slot];
            this.slots[slot] = null;
            return itemstack;
         } else {
            itemstack = this.slots[slot].split(amount);
            // Clears the slot if the split leaves nothing, so empty slots stay null and never hold
            // size-0 stacks.
            if(this.slots[slot].stackSize == 0) {
               this.slots[slot] = null;
            }

            return itemstack;
         }
      } else {
         return null;
      }
   }

   /**
    * Takes the stack out whole with no size change and leaves the slot null.
    */
   @Override
   public ItemStack removeStack(int slot) {
      if(this.slots[slot] != null) {
         ItemStack itemstack = this.slots[slot];
         this.slots[slot] = null;
         return itemstack;
      } else {
         return null;
      }
   }

   /**
    * Stores the given object itself, then trims its size in place, so the caller's reference is
    * changed too: passing 80 leaves 64 both in the slot and in the caller's stack. Passing null
    * clears the slot.
    */
   @Override
   public void setStack(int slot, ItemStack stack) {
      this.slots[slot] = stack;
      if(stack != null && stack.stackSize > this.getMaxStackSize()) {
         stack.stackSize = this.getMaxStackSize();
      }

   }

   @Override
   public void markDirty() {}

   @Override
   public boolean isUsableByPlayer(AbstractPlayer abstractPlayer) {
      // A dead cart is never usable. Otherwise the player must be within 8 blocks, which is the
      // squared distance compared against 64.
      return this.isDead?false:abstractPlayer.getDistanceSq(this) <= 64.0D;
   }

   @Override
   public void openInventory() {}

   @Override
   public void closeInventory() {}

   @Override
   public boolean isValidForSlot(int slot, ItemStack stack) {
      return true;
   }

   @Override
   public String getName() {
      // Falls back to a fixed entry of strings when no custom name is set.
      return this.hasCustomName()?this.getCustomName():strings[3];
   }

   @Override
   public int getMaxStackSize() {
      return 64;
   }

   /**
    * Clears the drop flag before the parent runs, so a later setDead on this cart does not spill
    * its contents.
    */
   @Override
   public void relocate(int health) {
      this.shouldDropContents = false;
      super.relocate(health);
   }

   /**
    * Spills the contents the way dropAsItem does, with the same chunk sizes, offsets and
    * velocities, but only while the drop flag is set. After that the parent marks the entity dead.
    */
   @Override
   public void setDead() {
      Entity[] cache = EntityMinecart.getCache();
      if(this.shouldDropContents) {
         for(int i = 0; (cache == null && i == 0) || i < this.getSize(); ++i) {
            ItemStack stack = this.getStack(i);
            if(stack != null) {
               float maxSlop = this.random.nextFloat() * 0.8F + 0.1F;
               float vertSlop = this.random.nextFloat() * 0.8F + 0.1F;
               float horizSlop = this.random.nextFloat() * 0.8F + 0.1F;

               for(boolean skipCheck = cache == null; skipCheck || stack.stackSize > 0; skipCheck = false) {
                  int amount = this.random.nextInt(21) + 10;
                  if(amount > stack.stackSize) {
                     amount = stack.stackSize;
                  }

                  stack.stackSize -= amount;
                  ItemDrop item = new ItemDrop(this.world, this.posX + (double)maxSlop, this.posY + (double)vertSlop, this.posZ + (double)horizSlop, new ItemStack(stack.getItem(), amount, stack.getItemDamage()));
                  // Gives the drop its own copy of the tag compound, so extra item data survives
                  // and is not shared with the source stack.
                  if(stack.hasTagCompound()) {
                     item.getItemStack().setTagCompound((NBTTagCompound)stack.getTagCompound().copy());
                  }

                  float factor = 0.05F;
                  item.motionX = (double)((float)this.random.nextGaussian() * factor);
                  item.motionY = (double)((float)this.random.nextGaussian() * factor + 0.2F);
                  item.motionZ = (double)((float)this.random.nextGaussian() * factor);
                  this.world.spawnEntity(item);
               }
            }
         }
      }

      super.setDead();
   }

   /**
    * Writes the parent's data, then a list holding one compound per non-null slot with the slot
    * index as a byte alongside the stack's own fields. Empty slots are left out entirely.
    */
   @Override
   protected void writeEntityToNBT(NBTTagCompound nbtCompound) {
      Entity[] cache = EntityMinecart.getCache();
      super.writeEntityToNBT(nbtCompound);
      ListTag nbttaglist = new ListTag();

      for(int i = 0; (cache == null && i == 0) || i < this.slots.length; ++i) {
         if(this.slots[i] != null) {
            NBTTagCompound slotTag = new NBTTagCompound();
            slotTag.setByte(strings[2], (byte)i);
            this.slots[i].writeToNBT(slotTag);
            nbttaglist.add(slotTag);
         }
      }

      nbtCompound.setTag(strings[4], nbttaglist);
   }

   /**
    * Replaces the array with a fresh one of getSize() entries, so any slot missing from the list
    * ends up empty.
    */
   @Override
   protected void readEntityFromNBT(NBTTagCompound nbtCompound) {
      Entity[] cache = EntityMinecart.getCache();
      super.readEntityFromNBT(nbtCompound);
      ListTag nbttaglist = nbtCompound.getTagList(strings[0], 10);
      this.slots = new ItemStack[this.getSize()];

      for(int i = 0; (cache == null && i == 0) || i < nbttaglist.size(); ++i) {
         NBTTagCompound slotTag = nbttaglist.getCompound(i);
         // Masking with 255 turns the signed byte back into 0 to 255, so slot 200, saved as byte
         // -56, reads back as 200. Entries at or past the array length are skipped.
         int slot = slotTag.getByte(strings[5]) & 255;
         if(slot >= 0 && slot < this.slots.length) {
            this.slots[slot] = ItemStack.fromTag(slotTag);
         }
      }

   }

   /**
    * Opens the chest screen only where the world is not remote. It returns true on both sides, so
    * the click counts as handled.
    */
   @Override
   public boolean interact(AbstractPlayer entityPlayer) {
      if(!this.world.isRemote) {
         entityPlayer.displayGuiChest((Inventory2)this);
      }

      return true;
   }

   /**
    * Keeps more speed as the fill level drops: the factor is 0.98 plus 0.001 per level below 15. A
    * fill level of 0 keeps 0.995 of the horizontal speed per call, and level 15 keeps 0.98.
    * Vertical motion is always zeroed.
    */
   @Override
   protected void applyRailSlowdown() {
      float base = 0.98F;
      float extra = (float)(15 - Container.getFillLevel(this)) * 0.001F;
      base += extra;
      this.motionX *= (double)base;
      this.motionY *= 0.0D;
      this.motionZ *= (double)base;
   }

   private static final String decodedKey;
   /**
    * Text constants filled once by the static block below and read by position, for the default
    * name and the tag keys.
    */
   private static final String[] strings;

   // Decodes the obfuscated string constants in chunks.
   static {
      String[] decoded = new String[6];
      int count = 0;
      String data = "";
      int dataLength = data.length();
      int chunkLength = 5;
      int pos = -1;

      outer:
      while(true) {
         int key = 86;
         ++pos;
         String chunk = data.substring(pos, pos + chunkLength);
         int stage = -1;

         while(true) {
            String value = decodeString(key, xorChars(chunk));
            switch(stage) {
               case 0:
                  decoded[count++] = value;
                  if((pos += chunkLength) < dataLength) {
                     chunkLength = data.charAt(pos);
                     break;
                  }

                  strings = decoded;
                  decodedKey = strings[1];
                  break outer;
               default:
                  decoded[count++] = value;
                  if((pos += chunkLength) < dataLength) {
                     chunkLength = data.charAt(pos);
                     continue outer;
                  }

                  data = "";
                  dataLength = data.length();
                  chunkLength = 5;
                  pos = -1;
                  break;
            }

            key = 113;
            ++pos;
            chunk = data.substring(pos, pos + chunkLength);
            stage = 0;
         }
      }
   }

   /**
    * XORs each char with the key and with a mask picked by its index modulo 7, then interns the
    * result, so equal outputs share one String instance.
    */
   private static String decodeString(int key, char[] chars) {
      for(int index = 0; index < chars.length; ++index) {
         char value = chars[index];
         byte mask = 72;
         switch(index % 7) {
         case 0:
            mask = 67;
            break;
         case 1:
            mask = 30;
            break;
         case 2:
            mask = 126;
            break;
         case 3:
            mask = 32;
            break;
         case 4:
            mask = 86;
            break;
         case 5:
            mask = 114;
         }

         chars[index] = (char)(value ^ key ^ mask);
      }

      String result = new String(chars);
      return result.intern();
   }

   /**
    * A one-character input gets an extra XOR with 72 before decodeString. Longer input passes
    * through unchanged.
    */
   private static char[] xorChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 72);
      }

      return chars;
   }
}
