package unnamed;

import java.util.Iterator;
import java.util.List;

public class ItemSpawnEgg extends Item2 {
   /** Icon used for render passes above the first. */
   private PointAccess overlayIcon;
   private static final String[] strings;
   private static final String cachedString;


   public ItemSpawnEgg() {
      this.setHidden( true);
      this.setCreativeTab( CreativeTabs.tabSpawnEggs);
   }

   @Override
   public String getDisplayNameTrimmed( ItemStack stack) {
      String displayName = ("" + Localizer.translate(this.getFullUnlocalizedName() + strings[2])).trim();
      String registeredName = ClassRegistry.getNameById( stack.getItemDamage());
      if(registeredName != null) {
         displayName = displayName + " " + Localizer.translate(strings[1] + registeredName + strings[3]);
      }

      return displayName;
   }

   @Override
   public int getColor( ItemStack stack, int pass) {
      IntTriple info = (IntTriple)ClassRegistry.typeInfo.get( stack.getItemDamage());
      return info != null?(pass == 0?info.y:info.z):16777215;
   }

   @Override
   public boolean isDyeable() {
      return true;
   }

   @Override
   public PointAccess getIconByPass(int damage, int pass) {
      return pass > 0?this.overlayIcon:super.getIconByPass( damage, pass);
   }

   @Override
   public boolean onItemUse( ItemStack stack, AbstractPlayer player, World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
      if(world.isRemote) {
         return true;
      } else {
         Block block = world.getBlock( x, y, z);
         x += Facing.offsetX[side];
         y += Facing.offsetY[side];
         z += Facing.offsetZ[side];
         double yOffset = 0.0D;
         if(side == 1 && block.getRenderType() == 11) {
            yOffset = 0.5D;
         }

         Entity entity = spawnEntity(world, stack.getItemDamage(), (double)x + 0.5D, (double)y + yOffset, (double)z + 0.5D);
         if(entity != null) {
            if(entity instanceof CreatureEntity && stack.hasDisplayName()) {
               ((Monster)entity).setOwnerName( stack.getDisplayName());
            }

            if(!player.abilities.isCreativeMode) {
               --stack.stackSize;
            }
         }

         return true;
      }
   }

   @Override
   public ItemStack onItemRightClick( ItemStack stack,  World2 world,  AbstractPlayer player) {
      if(world.isRemote) {
         return stack;
      } else {
         MovingObjectPosition hit = this.rayTraceFromEntity( world, player, true);
         if(hit == null) {
            return stack;
         } else {
            if(hit.typeOfHit == MovingObjectType.BLOCK) {
               int x = hit.blockX;
               int y = hit.blockY;
               int z = hit.blockZ;
               if(!world.canPlayerEdit( player, x, y, z)) {
                  return stack;
               }

               if(!player.canPlayerEdit( x, y, z, hit.sideHit, stack)) {
                  return stack;
               }

               if(world.getBlock( x, y, z) instanceof PowerWireBlock) {
                  Entity entity = spawnEntity( world, stack.getItemDamage(), (double)x, (double)y, (double)z);
                  if(entity != null) {
                     if(entity instanceof CreatureEntity && stack.hasDisplayName()) {
                        ((Monster)entity).setOwnerName( stack.getDisplayName());
                     }

                     if(!player.abilities.isCreativeMode) {
                        --stack.stackSize;
                     }
                  }
               }
            }

            return stack;
         }
      }
   }

   public static Entity spawnEntity( World2 world, int id, double x, double y, double z) {
      if(!ClassRegistry.typeInfo.containsKey(id)) {
         return null;
      } else {
         Entity entity = null;

         for(int attempt = 0; attempt < 1; ++attempt) {
            entity = ClassRegistry.createById( id, world);
            if(entity != null && entity instanceof CreatureEntity) {
               Monster creature = (Monster)entity;
               entity.setPositionAndRotation( x, y, z, MathHelper2.wrapDegreesFloat( world.random.nextFloat() * 360.0F), 0.0F);
               creature.rotationYawHead = creature.rotationYaw;
               creature.renderYawOffset = creature.rotationYaw;
               creature.onInitialSpawn((Lockable) null);
               world.spawnEntity( entity);
               creature.playLivingSound();
            }
         }

         return entity;
      }
   }

   @Override
   public void getSubItems( Item2 item,  CreativeTabs tab,  List list) {
      String[] lookupStrings = ItemStack.getLookupStrings();
      Iterator iterator = ClassRegistry.typeInfo.values().iterator();
      boolean checkNext = lookupStrings != null;

      while(true) {
         if(checkNext) {
            if(!iterator.hasNext()) {
               return;
            }
            checkNext = false;
            continue;
         }
         IntTriple info = (IntTriple)iterator.next();
         list.add( new ItemStack( item, 1, info.x));
         checkNext = true;
      }
   }

   @Override
   public void registerIcons( IIconRegister register) {
      super.registerIcons(register);
      this.overlayIcon = register.registerIcon(this.getRegisteredName() + strings[0]);
   }

   static {
      String[] decoded = new String[5];
      int count = 0;
      String source = "";
      int length = "".length();
      char chunkLength = '\b';
      int position = -1;

      outer:
      while(true) {
         int key = 2;
         ++position;
         String chunk = source.substring( position, position + chunkLength);
         int stage = -1;

         while(true) {
            String value = decodeString( key, decodeChars( chunk));
            switch(stage) {
               case 0:
                  decoded[count++] = value;
                  if((position += chunkLength) < length) {
                     chunkLength = source.charAt( position);
                     break;
                  }

                  strings = decoded;
                  cachedString = ItemSpawnEgg.strings[4];
                  break outer;
               default:
                  decoded[count++] = value;
                  if((position += chunkLength) < length) {
                     chunkLength = source.charAt( position);
                     continue outer;
                  }

                  source = "";
                  length = "".length();
                  chunkLength = '\u0005';
                  position = -1;
                  break;
            }

            key = 68;
            ++position;
            chunk = source.substring( position, position + chunkLength);
            stage = 0;
         }
      }
   }

   private static char[] decodeChars(String value) {
      char[] chars = value.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 75;
      }
      return chars;
   }

   private static String decodeString(int key, char[] chars) {
      int length = chars.length;
      char[] buffer = chars;
      int mask = key;
      int index = 0;
      char[] current;
      int currentMask;
      while (length > index) {
         final char[] target = buffer;
         final int maskValue = mask;
         final int position = index;
         target[position] ^= (char)(maskValue ^ (index % 7 != 0 ? (index % 7 != 1 ? (index % 7 != 2 ? (index % 7 != 3 ? (index % 7 != 4 ? (index % 7 != 5 ? 75 : 105) : 30) : 82) : 4) : 124) : 10));
         current = buffer;
         currentMask = mask;
         ++index;
         mask = currentMask;
         length = current.length;
      }
      current = buffer;
      currentMask = mask;
      return new String(current).intern();
   }
}
