/*
 * Implements a 16-variant dye whose damage value selects the icon, name and behaviour. Damage 15
 * applies bone meal through applyBoneMeal, which grows eligible WorldGenFeature blocks on the
 * server. Damage 3 on a log whose meta bits are 3 places a cocoa block beside the face that was
 * clicked. On a MonsterTypeA entity the dye recolours its fleece. Name and icon tables are built
 * in the static initialiser from lookupKeys using fixed indices.
 */
package unnamed;

import java.util.List;

public class ItemDye extends Item2 {
   public static final String[] displayNames;
   public static final String[] iconNames;
   public static final int[] emptyIntArray;
   private PointAccess[] icons;
   private static final String particleKey;
   private static final String[] lookupKeys;

   public ItemDye() {
      this.setHidden(true);
      this.setMaxDamage(0);
      this.setCreativeTab(CreativeTabs.materials);
   }

   @Override
   public PointAccess getIcon(int meta) {
      // Out-of-range metadata is clamped, so 20 maps to 15 and -3 to 0; icons stays null until
      // registerIcons has run.
      int index = MathHelper2.clampInt(meta, 0, 15);
      return this.icons[index];
   }

   @Override
   public String getStackUnlocalizedName(ItemStack stack) {
      int index = MathHelper2.clampInt(stack.getItemDamage(), 0, 15);
      return super.getFullUnlocalizedName() + "" + displayNames[index];
   }

   @Override
   public boolean onItemUse(ItemStack stack, AbstractPlayer player, World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
      if(!player.canPlayerEdit(x, y, z, side, stack)) {
         return false;
      } else {
         if(stack.getItemDamage() == 15) {
            // applyBoneMeal consumes the item itself; event 2005 is played only on the server,
            // while both sides report success.
            if(applyBoneMeal(stack, world, x, y, z)) {
               if(!world.isRemote) {
                  world.playEvent(2005, x, y, z, 0);
               }

               return true;
            }
         } else if(stack.getItemDamage() == 3) {
            Block block = world.getBlock(x, y, z);
            int meta = world.getBlockMetadata(x, y, z);
            if(block == Blocks.log && LeavesBlock.getMetaBits(meta) == 3) {
               // Sides 0 and 1 are refused; sides 2 to 5 shift the target one block along z or x,
               // so side 4 at x = 10 targets x = 9.
               if(side == 0) {
                  return false;
               }

               if(side == 1) {
                  return false;
               }

               if(side == 2) {
                  --z;
               }

               if(side == 3) {
                  ++z;
               }

               if(side == 4) {
                  --x;
               }

               if(side == 5) {
                  ++x;
               }

               // If the target is not air nothing is placed, but the use still reports success.
               if(world.isAirBlock(x, y, z)) {
                  int placedMeta = Blocks.cocoa.onBlockPlaced(world, x, y, z, side, hitX, hitY, hitZ, 0);
                  world.setBlock(x, y, z, Blocks.cocoa, placedMeta, 2);
                  // Creative mode keeps the item.
                  if(!player.abilities.isCreativeMode) {
                     --stack.stackSize;
                  }
               }

               return true;
            }
         }

         return false;
      }
   }

   public static boolean applyBoneMeal(ItemStack stack, World2 world, int x, int y, int z) {
      Block block = world.getBlock(x, y, z);
      // The block must be a WorldGenFeature and must not be any of the three excluded blocks.
      if(block instanceof WorldGenFeature && !block.equals(Blocks.firstBoneMealExclusion) && !block.equals(Blocks.secondBoneMealExclusion) && !block.equals(Blocks.thirdBoneMealExclusion)) {
         WorldGenFeature feature = (WorldGenFeature)block;
         // On the client a successful check returns true without changing the world; on the server
         // one item is consumed even when tryGenerate fails.
         if(feature.checkPlacement(world, x, y, z, world.isRemote)) {
            if(!world.isRemote) {
               if(feature.tryGenerate(world, world.rand, x, y, z)) {
                  feature.generate(world, world.rand, x, y, z);
               }

               --stack.stackSize;
            }

            return true;
         }
      }

      return false;
   }

   public static void spawnBoneMealParticles(World2 world, int x, int y, int z, int amount) {
      String[] lookupStrings = ItemStack.getLookupStrings();
      if(amount == 0) {
         // An amount of 0 means 15 particles.
         amount = 15;
      }

      Block block = world.getBlock(x, y, z);
      // Blocks with stone material get no particles; the bounds are refreshed first so that
      // getBlockBoundsMaxY matches the block's current state.
      if(block.getMaterial() != Material.MATERIAL_STONE) {
         block.setBlockBoundsBasedOnState((WorldAccess)world, x, y, z);

         // without lookup strings the first particle is spawned before the amount is checked
         for(int count = 0; count < amount || count == 0 && lookupStrings == null; ++count) {
            // Each particle drifts with Gaussian motion scaled by 0.02 and starts at a random
            // point in the block column, up to the block's height.
            double motionX = random.nextGaussian() * 0.02D;
            double motionY = random.nextGaussian() * 0.02D;
            double motionZ = random.nextGaussian() * 0.02D;
            world.spawnParticle(lookupKeys[8], (double)((float)x + random.nextFloat()), (double)y + (double)random.nextFloat() * (double)block.getBlockBoundsMaxY(), (double)((float)z + random.nextFloat()), motionX, motionY, motionZ);
         }
      }

   }

   @Override
   public boolean itemInteractionForEntity(ItemStack stack, AbstractPlayer player, CreatureEntity entity) {
      if(entity instanceof MonsterTypeA) {
         MonsterTypeA sheep = (MonsterTypeA)entity;
         // The damage value is inverted before being compared with the fleece colour.
         int color = ColoredBlock.getInvertedColor(stack.getItemDamage());
         // Sheared sheep and sheep that already have this colour are left alone and nothing is
         // consumed, yet the interaction still counts as handled.
         if(!sheep.isSheared() && sheep.getFleeceColor() != color) {
            sheep.setFleeceColor(color);
            --stack.stackSize;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public void getSubItems(Item2 item, CreativeTabs tab, List list) {
      ItemStack.getLookupStrings();

      // One stack for each metadata value from 0 to 15.
      for(int meta = 0; meta < 16; ++meta) {
         list.add(new ItemStack(item, 1, meta));
      }

   }

   @Override
   public void registerIcons(IIconRegister register) {
      ItemStack.getLookupStrings();
      // The array is sized from iconNames, and each texture name is the registered name followed
      // by the entry at that index.
      this.icons = new PointAccess[iconNames.length];

      for(int i = 0; i < iconNames.length; ++i) {
         this.icons[i] = register.registerIcon(this.getRegisteredName() + "" + iconNames[i]);
      }
   }

   /**
    * Only a one-char chunk gets an extra XOR with 66.
    */
   private static char[] decodeChars(String encrypted) {
      char[] key = encrypted.toCharArray();
      if(key.length < 2) {
         key[0] = (char)(key[0] ^ 66);
      }

      return key;
   }

   /**
    * Each char is XORed with iv and a constant picked by its index modulo 7, then interned.
    */
   private static String decodeString(int iv, char[] encrypted) {
      for(int i = 0; i < encrypted.length; ++i) {
         switch(i % 7) {
         case 0:
            encrypted[i] = (char)(encrypted[i] ^ iv ^ 63);
            break;
         case 1:
            encrypted[i] = (char)(encrypted[i] ^ iv ^ 46);
            break;
         case 2:
            encrypted[i] = (char)(encrypted[i] ^ iv ^ 26);
            break;
         case 3:
            encrypted[i] = (char)(encrypted[i] ^ iv ^ 5);
            break;
         case 4:
            encrypted[i] = (char)(encrypted[i] ^ iv ^ 12);
            break;
         case 5:
            encrypted[i] = (char)(encrypted[i] ^ iv ^ 84);
            break;
         default:
            encrypted[i] = (char)(encrypted[i] ^ iv ^ 66);
         }
      }

      return (new String(encrypted)).intern();
   }

   static {
      // Two passes fill the 34 slots, with first chunk lengths 4 and 7 and ivs 35 and 104; each
      // later chunk length is read from the char after the previous chunk.
      String[] decoded = new String[34];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = 4;
      int offset = -1;

      while(true) {
         decoded[count++] = decodeString(35, decodeChars(packed.substring(++offset, offset + chunkLength)));
         if((offset += chunkLength) >= packedLength) {
            break;
         }

         chunkLength = packed.charAt(offset);
      }

      packed = "";
      packedLength = "".length();
      chunkLength = 7;
      offset = -1;

      while(true) {
         decoded[count++] = decodeString(104, decodeChars(packed.substring(++offset, offset + chunkLength)));
         if((offset += chunkLength) >= packedLength) {
            break;
         }

         chunkLength = packed.charAt(offset);
      }

      lookupKeys = decoded;
      particleKey = lookupKeys[30];
      // Both tables are indexed by damage value 0 to 15, matching the clamp used in getIcon and
      // getStackUnlocalizedName.
      displayNames = new String[]{lookupKeys[7], lookupKeys[2], lookupKeys[14], lookupKeys[12], lookupKeys[21], lookupKeys[31], lookupKeys[11], lookupKeys[26], lookupKeys[17], lookupKeys[0], lookupKeys[20], lookupKeys[18], lookupKeys[10], lookupKeys[9], lookupKeys[23], lookupKeys[33]};
      iconNames = new String[]{lookupKeys[29], lookupKeys[22], lookupKeys[13], lookupKeys[27], lookupKeys[4], lookupKeys[1], lookupKeys[3], lookupKeys[15], lookupKeys[16], lookupKeys[25], lookupKeys[5], lookupKeys[19], lookupKeys[6], lookupKeys[32], lookupKeys[24], lookupKeys[28]};
      emptyIntArray = new int[0];
   }
}
