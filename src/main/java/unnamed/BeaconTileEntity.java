package unnamed;

import java.util.Iterator;
import java.util.List;

public class BeaconTileEntity extends TileEntity implements Inventory2 {
   public static final Potion[][] EFFECT_LEVELS;
   private long lastUpdateTime;
   private float animationProgress;
   private boolean active;
   private int level = -1;
   private int primaryEffect;
   private int secondaryEffect;
   private ItemStack slotStack;
   private String customName;
   private static final String lookupKey;
   private static final String[] lookupKeys;

   @Override
   public void tick() {
      if (this.world.getTotalWorldTime() % 80L == 0L) {
         this.updateLevel();
         this.applyEffects();
      }

   }

   private void applyEffects() {
      Entity[] cachedEntities = MobSpawnerLogic.getCachedEntities();
      if (this.active && this.level > 0 && !this.world.isRemote && this.primaryEffect > 0) {
         double range = this.level * 10 + 10;
         int amplifier = 0;
         if (this.level >= 4 && this.primaryEffect == this.secondaryEffect) {
            amplifier = 1;
         }

         AxisAlignedBB box = AxisAlignedBB.create(
            this.x, this.y, this.z, this.x + 1, this.y + 1, this.z + 1
         )
         .grow(range, range, range);
         box.maxY = this.world.getHeight();
         List players = this.world.getEntitiesWithinAABB(AbstractPlayer.class, box);
         Iterator iterator = players.iterator();
         boolean checkNext = cachedEntities == null;

         while(true) {
            if (checkNext) {
               if (!iterator.hasNext()) {
                  if (this.level >= 4 && this.primaryEffect != this.secondaryEffect && this.secondaryEffect > 0) {
                     Iterator secondIterator = players.iterator();
                     boolean checkSecond = cachedEntities == null;

                     while(true) {
                        if (checkSecond) {
                           if (!secondIterator.hasNext()) {
                              return;
                           }

                           checkSecond = false;
                        } else {
                           ((AbstractPlayer)secondIterator.next()).addPotionEffect(new PotionEffect(this.secondaryEffect, 180, 0, true));
                           checkSecond = true;
                        }
                     }
                  }

                  return;
               }

               checkNext = false;
            } else {
               ((AbstractPlayer)iterator.next()).addPotionEffect(new PotionEffect(this.primaryEffect, 180, amplifier, true));
               checkNext = true;
            }
         }
      }

   }

   private void updateLevel() {
      int previousLevel = this.level;
      Entity[] cachedEntities = MobSpawnerLogic.getCachedEntities();

      scan: {
         if (!this.world.canBlockSeeSky(this.x, this.y + 1, this.z)) {
            this.active = false;
            this.level = 0;
            if (cachedEntities == null) {
               break scan;
            }
         }

         this.active = true;
         this.level = 0;
         int layer = 1;
         boolean checkLayer = cachedEntities == null;

         layers:
         while(true) {
            if (checkLayer) {
               if (layer <= 4) {
                  checkLayer = false;
                  continue;
               }
            } else {
               int y = this.y - layer;
               if (y >= 0 || cachedEntities != null) {
                  // the layer is complete only if every block of it is a valid base block
                  boolean complete = true;
                  int x = this.x - layer;
                  boolean checkX = cachedEntities == null;

                  while(true) {
                     if (checkX) {
                        if (x <= this.x + layer && complete) {
                           checkX = false;
                           continue;
                        }

                        if (!complete && cachedEntities == null) {
                           break;
                        }

                        this.level = layer++;
                        checkLayer = true;
                        continue layers;
                     }

                     int z = this.z - layer;
                     boolean checkZ = cachedEntities == null;

                     while(true) {
                        if (!checkZ) {
                           Block block = this.world.getBlock(x, y, z);
                           if (block != Blocks.EMERALD_BLOCK
                              && block != Blocks.GOLD_BLOCK
                              && block != Blocks.DIAMOND_BLOCK
                              && block != Blocks.IRON_BLOCK) {
                              complete = false;
                              if (cachedEntities == null) {
                                 break;
                              }
                           }

                           ++z;
                           checkZ = true;
                           continue;
                        }

                        if (z > this.z + layer) {
                           break;
                        }

                        checkZ = false;
                     }

                     ++x;
                     checkX = true;
                  }
               }
            }

            if (this.level == 0) {
               this.active = false;
            }

            break;
         }
      }

      if (!this.world.isRemote && this.level == 4 && previousLevel < this.level) {
         Iterator iterator = this.world
            .getEntitiesWithinAABB(AbstractPlayer.class, AxisAlignedBB.create(this.x, this.y, this.z, this.x, this.y - 4, this.z).grow(10.0, 5.0, 10.0))
            .iterator();
         boolean checkNext = cachedEntities == null;

         while(true) {
            if (checkNext) {
               if (!iterator.hasNext()) {
                  return;
               }

               checkNext = false;
            } else {
               ((AbstractPlayer)iterator.next()).triggerStat(Game4.FULL_BEACON);
               checkNext = true;
            }
         }
      }

   }

   public float getAnimationProgress() {
      if (!this.active) {
         return 0.0F;
      } else {
         int elapsed = (int)(this.world.getTotalWorldTime() - this.lastUpdateTime);
         this.lastUpdateTime = this.world.getTotalWorldTime();
         if (elapsed > 1) {
            this.animationProgress -= elapsed / 40.0F;
            if (this.animationProgress < 0.0F) {
               this.animationProgress = 0.0F;
            }
         }

         this.animationProgress += 0.025F;
         if (this.animationProgress > 1.0F) {
            this.animationProgress = 1.0F;
         }

         return this.animationProgress;
      }
   }

   public int getPrimaryEffect() {
      return this.primaryEffect;
   }

   public int getSecondaryEffect() {
      return this.secondaryEffect;
   }

   public int getLevel() {
      return this.level;
   }

   public void setLevel(int level) {
      this.level = level;
   }

   public void setPrimaryEffect(int effectId) {
      Entity[] cachedEntities = MobSpawnerLogic.getCachedEntities();
      this.primaryEffect = 0;
      int tier = 0;
      boolean checkTier = cachedEntities == null;

      while(true) {
         if (checkTier) {
            if (tier < this.level && tier < 3) {
               checkTier = false;
               continue;
            }

            return;
         }

         Potion[] effects = EFFECT_LEVELS[tier];
         int count = effects.length;
         int index = 0;
         boolean checkIndex = cachedEntities == null;

         while(true) {
            if (checkIndex) {
               if (index >= count) {
                  ++tier;
                  checkTier = true;
                  break;
               }

               checkIndex = false;
               continue;
            }

            if (effects[index].id == effectId) {
               this.primaryEffect = effectId;
               return;
            }

            ++index;
            checkIndex = true;
         }
      }
   }

   public void setSecondaryEffect(int effectId) {
      this.secondaryEffect = 0;
      Entity[] cachedEntities = MobSpawnerLogic.getCachedEntities();
      if (this.level >= 4) {
         int tier = 0;
         boolean checkTier = cachedEntities == null;

         tiers:
         while(true) {
            if (!checkTier) {
               Potion[] effects = EFFECT_LEVELS[tier];
               int count = effects.length;
               int index = 0;
               boolean checkIndex = cachedEntities == null;

               while(true) {
                  if (checkIndex) {
                     if (index >= count) {
                        ++tier;
                        checkTier = true;
                        continue tiers;
                     }

                     checkIndex = false;
                     continue;
                  }

                  if (effects[index].id == effectId) {
                     this.secondaryEffect = effectId;
                     return;
                  }

                  ++index;
                  checkIndex = true;
               }
            }

            if (tier >= 4) {
               return;
            }

            checkTier = false;
         }
      }
   }

   @Override
   public Packet2 getUpdatePacket() {
      NBTTagCompound tag = new NBTTagCompound();
      this.writeData(tag);
      return new PositionPacket2(this.x, this.y, this.z, 3, tag);
   }

   @Override
   public double getMaxRenderDistance() {
      return 65536.0;
   }

   @Override
   public void readData(NBTTagCompound tag) {
      super.readData(tag);
      String[] keys = lookupKeys;
      this.primaryEffect = tag.getInteger(keys[2]);
      this.secondaryEffect = tag.getInteger(keys[6]);
      this.level = tag.getInteger(keys[3]);
   }

   @Override
   public void writeData(NBTTagCompound tag) {
      super.writeData(tag);
      String[] keys = lookupKeys;
      tag.setInteger(keys[4], this.primaryEffect);
      tag.setInteger(keys[5], this.secondaryEffect);
      tag.setInteger(keys[0], this.level);
   }

   @Override
   public int getSize() {
      return 1;
   }

   @Override
   public ItemStack getStack(int slot) {
      return slot == 0 ? this.slotStack : null;
   }

   @Override
   public ItemStack decreaseStack(int slot, int amount) {
      if (slot == 0 && this.slotStack != null) {
         if (amount >= this.slotStack.stackSize) {
            ItemStack stack = this.slotStack;
            this.slotStack = null;
            return stack;
         }

         this.slotStack.stackSize -= amount;
         return new ItemStack(this.slotStack.getItem(), amount, this.slotStack.getItemDamage());
      }

      return null;
   }

   @Override
   public ItemStack removeStack(int slot) {
      if (slot == 0 && this.slotStack != null) {
         ItemStack stack = this.slotStack;
         this.slotStack = null;
         return stack;
      } else {
         return null;
      }
   }

   @Override
   public void setStack(int slot, ItemStack stack) {
      if (slot == 0) {
         this.slotStack = stack;
      }

   }

   @Override
   public String getName() {
      return this.hasCustomName() ? this.customName : lookupKeys[7];
   }

   @Override
   public boolean hasCustomName() {
      if (this.customName != null && this.customName.length() > 0) {
         return true;
      }

      return false;
   }

   public void setCustomName(String customName) {
      this.customName = customName;
   }

   @Override
   public int getMaxStackSize() {
      return 1;
   }

   @Override
   public boolean isUsableByPlayer(AbstractPlayer player) {
      return this.world.getTileEntity(this.x, this.y, this.z) != this
         ? false
         : player.getDistanceSq(this.x + 0.5, this.y + 0.5, this.z + 0.5) <= 64.0;
   }

   @Override
   public void openInventory() {
   }

   @Override
   public void closeInventory() {
   }

   @Override
   public boolean isValidForSlot(int slot, ItemStack stack) {
      if (stack.getItem() != Items.EMERALD
         && stack.getItem() != Items.DIAMOND
         && stack.getItem() != Items.GOLD_INGOT
         && stack.getItem() != Items.IRON_INGOT) {
         return false;
      }

      return true;
   }

   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 'S');
      }

      return chars;
   }

   private static String decodeString(int key, char[] chars) {
      for(int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 51;
            break;
         case 1:
            mask = 34;
            break;
         case 2:
            mask = 72;
            break;
         case 3:
            mask = 54;
            break;
         case 4:
            mask = 72;
            break;
         case 5:
            mask = 11;
            break;
         default:
            mask = 83;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return (new String(chars)).intern();
   }

   static {
      String[] keys = new String[8];
      int count = 0;
      String encoded = "";
      int length = "".length();
      char chunkLength = '\u0006';
      int offset = -1;

      outer:
      while(true) {
         int key = 104;
         ++offset;
         String chunk = encoded.substring(offset, offset + chunkLength);
         int phase = -1;

         while(true) {
            String decoded = decodeString(key, toXorChars(chunk));
            switch(phase) {
            case 0:
               keys[count++] = decoded;
               if ((offset += chunkLength) < length) {
                  chunkLength = encoded.charAt(offset);
                  break;
               }

               lookupKeys = keys;
               lookupKey = lookupKeys[1];
               EFFECT_LEVELS = new Potion[][]{
                  {Potion.SPEED, Potion.HASTE},
                  {Potion.RESISTANCE, Potion.JUMP_BOOST},
                  {Potion.STRENGTH},
                  {Potion.REGENERATION}
               };
               break outer;
            default:
               keys[count++] = decoded;
               if ((offset += chunkLength) < length) {
                  chunkLength = encoded.charAt(offset);
                  continue outer;
               }

               encoded = "";
               length = "".length();
               chunkLength = '\t';
               offset = -1;
               break;
            }

            key = 21;
            ++offset;
            chunk = encoded.substring(offset, offset + chunkLength);
            phase = 0;
         }
      }
   }
}
