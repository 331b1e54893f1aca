package unnamed;

import java.util.Random;

public class StorageBlock extends SlotContainer {
   private Random random = new Random();
   private static final String[] STRINGS;

   public StorageBlock() {
      super(Material.MATERIAL_SAND);
      this.setCreativeTab(CreativeTabs.protection);
      String[] strings = STRINGS;
      this.setBlockName(strings[0]);
      this.setTextureName(strings[9]);
      this.setHardness(10.0F);
   }

   @Override
   public void onBlockClicked(World2 world, int x, int y, int z, AbstractPlayer player) {
      // flow guard, null on the regular path
      int[] guard = GridPosition.getCache();
      if(world.isRemote) {
         return;
      }

      LinkTileEntity shulker = (LinkTileEntity)world.getTileEntity(x, y, z);
      if(shulker != null) {
         if(shulker.getLinkX() == -1 && shulker.getLinkY() == -1) {
            player.sendMessage(new NamedCopyable(STRINGS[1]));
            if(guard == null) {
               super.onBlockClicked(world, x, y, z, player);
               return;
            }
         }

         player.sendMessage(new NamedCopyable(STRINGS[6]));
         player.sendMessage(new NamedCopyable(STRINGS[5] + shulker.getLinkX() + STRINGS[10] + shulker.getLifetime() + STRINGS[4]));
         player.sendMessage(new NamedCopyable(STRINGS[7] + (new ItemStack(Item2.getItemById(shulker.getLinkY()))).getDisplayName()));
      }

      super.onBlockClicked(world, x, y, z, player);
   }

   @Override
   public TileEntity resolve(World2 world, int meta) {
      return new LinkTileEntity();
   }

   @Override
   public boolean onBlockActivated(World2 world, int x, int y, int z, AbstractPlayer player, int side, float hitX, float hitY, float hitZ) {
      int[] guard = GridPosition.getCache();
      if(world.isRemote) {
         return true;
      } else {
         LinkTileEntity tileEntity = (LinkTileEntity)world.getTileEntity(x, y, z);
         if(tileEntity != null) {
            if(tileEntity.getLinkY() == -1) {
               ItemStack held = player.getHeldItem();
               if(held == null) {
                  return false;
               }

               if(held.isUnusable()) {
                  return false;
               }

               if(held.getItem() == Items.unstorableItem) {
                  return false;
               }

               tileEntity.setLinkX(held.stackSize);
               tileEntity.setLinkY(Item2.getIdFromItem(held.getItem()));
               tileEntity.setLinkZ(held.getItemDamage());
               player.destroyCurrentEquippedItem();
               if(guard == null) {
                  return true;
               }
            }

            ItemStack held = player.getHeldItem();
            if(player.isSneaking()) {
               if(held != null) {
                  return true;
               }

               withdrawn: {
                  fullStack: {
                     if(tileEntity.getLinkX() < 64) {
                        if(!canFitInInventory(tileEntity, player, true)) {
                           player.inventory.addStack(new ItemStack(Item2.getItemById(tileEntity.getLinkY()), tileEntity.getLinkX(), tileEntity.getLinkZ()));
                           if(guard == null) {
                              tileEntity.setLinkX(0);
                              if(guard != null) {
                                 break fullStack;
                              }

                              break withdrawn;
                           }
                        }

                        player.sendMessage(new NamedCopyable(STRINGS[2]));
                        return false;
                     }
                  }

                  if(!canFitInInventory(tileEntity, player, true)) {
                     player.inventory.addStack(new ItemStack(Item2.getItemById(tileEntity.getLinkY()), 64, tileEntity.getLinkZ()));
                     if(guard == null) {
                        tileEntity.setLinkX(tileEntity.getLinkX() - 64);
                        break withdrawn;
                     }
                  }

                  player.sendMessage(new NamedCopyable(STRINGS[8]));
                  return false;
               }

               if(tileEntity.getLinkX() > 0) {
                  return true;
               }

               tileEntity.resetLink();
               if(guard == null) {
                  return true;
               }
            }

            if(held != null && Item2.getIdFromItem(held.getItem()) == tileEntity.getLinkY() && held.getItemDamage() == tileEntity.getLinkZ()) {
               int count = held.stackSize;
               if(count + tileEntity.getLinkX() <= tileEntity.getLifetime()) {
                  tileEntity.setLinkX(tileEntity.getLinkX() + count);
                  player.destroyCurrentEquippedItem();
                  if(guard == null) {
                     return true;
                  }
               }

               player.sendMessage(new NamedCopyable(STRINGS[3]));
               if(guard == null) {
                  return true;
               }
            }

            if(!canFitInInventory(tileEntity, player, false)) {
               tileEntity.setLinkX(tileEntity.getLinkX() - 1);
               player.inventory.addStack(new ItemStack(Item2.getItemById(tileEntity.getLinkY()), 1, tileEntity.getLinkZ()));
               if(guard == null) {
                  if(tileEntity.getLinkX() <= 0) {
                     tileEntity.resetLink();
                  }

                  return true;
               }
            }

            player.sendMessage(new NamedCopyable(STRINGS[8]));
            return false;
         }

         return true;
      }
   }

   // true when no inventory slot can take the stored item
   public boolean canFitInInventory(LinkTileEntity tileEntity, AbstractPlayer player, boolean addByOne) {
      int[] guard = GridPosition.getCache();
      ItemStack[] slots;
      int length = (slots = player.inventory.mainInventory).length;
      int index = 0;
      boolean checkBounds = guard == null;

      while(true) {
         if(checkBounds) {
            if(index >= length) {
               return true;
            }

            checkBounds = false;
            continue;
         }

         ItemStack stack = slots[index];
         if(stack == null || !addByOne && stack.getItemDamage() == tileEntity.getLinkZ() && Item2.getIdFromItem(stack.getItem()) == tileEntity.getLinkY() && stack.stackSize < 64) {
            return false;
         }

         ++index;
         checkBounds = true;
      }
   }

   @Override
   public void breakBlock(World2 world, int x, int y, int z, Block state, int fortune) {
      LinkTileEntity tileEntity = (LinkTileEntity)world.getTileEntity(x, y, z);
      if(tileEntity != null && tileEntity.getLinkX() != -1 && tileEntity.getLinkX() != -1) {
         this.dropItemStack(new ItemStack(Item2.getItemById(tileEntity.getLinkY()), tileEntity.getLinkX(), tileEntity.getLinkZ()), world, x, y, z);
      }

      super.breakBlock(world, x, y, z, state, fortune);
   }

   public void dropItemStack(ItemStack stack, World2 world, int x, int y, int z) {
      ItemDrop drop = new ItemDrop(world, (double)x, (double)y + 1.0D, (double)z, stack);
      if(stack.hasTagCompound()) {
         drop.getItemStack().setTagCompound((NBTTagCompound)stack.getTagCompound().copy());
      }

      world.spawnEntity(drop);
   }

   static {
      String[] strings = new String[11];
      int index = 0;
      String encoded = "";
      int length = "".length();
      char chunkLength = '\u0006';
      int offset = -1;

      // two encoded blocks, the second decoded with another key
      outer:
      while(true) {
         int key = 37;
         ++offset;
         String chunk = encoded.substring(offset, offset + chunkLength);
         int pass = -1;

         while(true) {
            String decoded = decodeString(key, toChars(chunk));
            switch(pass) {
            case 0:
               strings[index++] = decoded;
               if((offset += chunkLength) < length) {
                  chunkLength = encoded.charAt(offset);
                  break;
               }

               break outer;
            default:
               strings[index++] = decoded;
               if((offset += chunkLength) < length) {
                  chunkLength = encoded.charAt(offset);
                  continue outer;
               }

               encoded = "";
               length = "".length();
               chunkLength = '\u0006';
               offset = -1;
               break;
            }

            key = 110;
            ++offset;
            chunk = encoded.substring(offset, offset + chunkLength);
            pass = 0;
         }
      }

      STRINGS = strings;
   }

   private static char[] toChars(String s) {
      char[] chars = s.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 0x26;
      }

      return chars;
   }

   // xor every char with the key combined with a seven-entry rotating mask
   private static String decodeString(int key, char[] chars) {
      for(int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 87;
            break;
         case 1:
            mask = 34;
            break;
         case 2:
            mask = 74;
            break;
         case 3:
            mask = 27;
            break;
         case 4:
            mask = 118;
            break;
         case 5:
            mask = 79;
            break;
         default:
            mask = 38;
            break;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return (new String(chars)).intern();
   }
}
