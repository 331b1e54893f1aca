/*
 * Implements a cauldron whose metadata is its fill level from 0 to 3. Water buckets fill it to 3,
 * while glass bottles, cloth armour and burning entities each drain one level through
 * setFillLevel, which clamps the value and notifies neighbours. Random ticks raise the level by
 * one, up to 3. Collision is built from a floor and four thin walls by temporarily reshaping the
 * shared block bounds, and comparators read the fill level directly.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class Cauldron extends Block {
   private PointAccess iconInner;
   private PointAccess iconTop;
   private PointAccess iconBottom;

   public Cauldron() {
      super(Material.MATERIAL_WOOD);
   }

   @Override
   public PointAccess getIcon(int side, int meta) {
      // Side 1 is the top and side 0 the bottom; every other side uses the inherited iconSide
      // field, and meta never affects the icon.
      return side == 1?this.iconTop:(side == 0?this.iconBottom:this.iconSide);
   }

   @Override
   public void registerIcons(IIconRegister register) {
      // The icon fields stay null until this runs, so getIcon and getIconByName depend on
      // registration having happened first.
      this.iconInner = register.registerIcon(new StringBuilder(String.valueOf(this.getTexturePrefix())).append("").append(textureKeys[2]).toString());
      this.iconTop = register.registerIcon(new StringBuilder(String.valueOf(this.getTexturePrefix())).append(textureKeys[1]).toString());
      this.iconBottom = register.registerIcon(new StringBuilder(String.valueOf(this.getTexturePrefix())).append("").append(textureKeys[4]).toString());
      this.iconSide = register.registerIcon(new StringBuilder(String.valueOf(this.getTexturePrefix())).append(textureKeys[6]).toString());
   }

   public static PointAccess getIconByName(String name) {
      // Reads icons from the shared Blocks.cauldron instance, so it only gives icons after that
      // instance has registered them; any other name yields null.
      return name.equals(textureKeys[0])?Blocks.cauldron.iconInner:(name.equals(textureKeys[5])?Blocks.cauldron.iconBottom:null);
   }

   @Override
   public void addCollisionBoxesToList(World2 world, int x, int y, int z, AxisAlignedBB mask, List boxes, Entity entity) {
      // Each setBlockBounds call reshapes the block's shared bounds, and the super call after it
      // adds a box for that shape: a floor 0.3125 (five sixteenths) high, then four walls 0.125
      // thick along the edges.
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.3125F, 1.0F);
      super.addCollisionBoxesToList(world, x, y, z, mask, boxes, entity);
      float wallThickness = 0.125F;
      this.setBlockBounds(0.0F, 0.0F, 0.0F, wallThickness, 1.0F, 1.0F);
      super.addCollisionBoxesToList(world, x, y, z, mask, boxes, entity);
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, wallThickness);
      super.addCollisionBoxesToList(world, x, y, z, mask, boxes, entity);
      this.setBlockBounds(1.0F - wallThickness, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
      super.addCollisionBoxesToList(world, x, y, z, mask, boxes, entity);
      this.setBlockBounds(0.0F, 0.0F, 1.0F - wallThickness, 1.0F, 1.0F, 1.0F);
      super.addCollisionBoxesToList(world, x, y, z, mask, boxes, entity);
      // Restores the full-cube bounds so later callers do not see the last wall's shape.
      this.setBlockBoundsForItemRender();
   }

   @Override
   public void setBlockBoundsForItemRender() {
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
   }

   @Override
   public boolean isOpaqueCube() {
      return false;
   }

   @Override
   public int getRenderType() {
      return 24;
   }

   @Override
   public boolean isFullCube() {
      return false;
   }

   @Override
   public void onEntityCollidedWithBlock(World2 world, int x, int y, int z, Entity entity) {
      int level = getFillLevel(world.getBlockMeta(x, y, z));
      // Level 0 puts the surface 6/16 above the block base and level 3 puts it at 15/16, the same
      // formula as getFillHeight.
      float surfaceY = (float)y + (6.0F + (float)(3 * level)) / 16.0F;
      // Only the server acts, and only on a burning entity whose lowest point is at or below the
      // surface while water remains; each such contact costs one level.
      if(!world.isRemote && entity.isBurning() && level > 0 && entity.boundingBox.minY <= (double)surfaceY) {
         entity.extinguish();
         this.setFillLevel(world, x, y, z, level - 1);
      }

   }

   @Override
   public boolean onBlockActivated(World2 world, int x, int y, int z, AbstractPlayer player, int side, float hitX, float hitY, float hitZ) {
      int flowFlag = RuntimeFlags.getDefaultSlot();
      // Clients report success without changing anything; the server applies the effect.
      if(world.isRemote) {
         return true;
      } else {
         ItemStack held = player.inventory.getCurrentItem();
         if(held == null) {
            return true;
         } else {
            int level = getFillLevel(world.getBlockMeta(x, y, z));
            if(held.getItem() == Items.waterBucket) {
               // A full cauldron leaves the bucket untouched, but the call still returns true.
               if(level < 3) {
                  if(!player.abilities.isCreativeMode) {
                     player.inventory.setStack(player.inventory.currentItem, new ItemStack(Items.bucket));
                  }

                  this.setFillLevel(world, x, y, z, 3);
               }

               return true;
            } else {
               if(held.getItem() == Items.glassBottle) {
                  // An empty cauldron refuses the bottle.
                  if(level <= 0) {
                     return false;
                  }

                  if(!player.abilities.isCreativeMode) {
                     // A single potion stack with metadata 0 is handed over in place of one
                     // bottle.
                     ItemStack filled = new ItemStack(Items.potion, 1, 0);
                     sync: {
                        // When the inventory cannot take it, the potion is dropped one and a half
                        // blocks above the cauldron's centre; a nonzero flowFlag then leaves the
                        // labelled block early and skips the setMover call.
                        if(!player.inventory.canAddItem(filled)) {
                           world.spawnEntity(new ItemDrop(world, (double)x + 0.5D, (double)y + 1.5D, (double)z + 0.5D, filled));
                           if(flowFlag != 0) {
                              break sync;
                           }
                        }

                        if(player instanceof Entity4) {
                           ((Entity4)player).setMover(player.defaultMover);
                        }
                     }

                     // One bottle is used up; an emptied stack is cleared from the selected slot
                     // rather than left at size zero.
                     held.stackSize -= 1;
                     if(held.stackSize <= 0) {
                        player.inventory.setStack(player.inventory.currentItem, (ItemStack)null);
                     }
                  }

                  // Creative players drain the cauldron too, without losing a bottle.
                  this.setFillLevel(world, x, y, z, level - 1);
                  // With flowFlag zero, control falls through to the armour check below, which
                  // still uses the level read before draining.
                  if(flowFlag != 0) {
                     return false;
                  }
               }

               // Only cloth armour has its colour removed, and only while some water remains; any
               // other held item returns false.
               if(level > 0 && held.getItem() instanceof ItemArmor && ((ItemArmor)held.getItem()).getMaterial() == ArmorMaterial.CLOTH) {
                  ((ItemArmor)held.getItem()).removeColor(held);
                  this.setFillLevel(world, x, y, z, level - 1);
                  return true;
               } else {
                  return false;
               }
            }
         }
      }
   }

   public void setFillLevel(World2 world, int x, int y, int z, int level) {
      // Clamping keeps the level within 0 to 3, so setting level - 1 at level 0 stays 0 and any
      // value above 3 becomes 3.
      world.setBlockMetadata(x, y, z, MathHelper.clampInt(level, 0, 3), 2);
      world.notifyNeighbors(x, y, z, this);
   }

   @Override
   public void randomTick(World2 world, int x, int y, int z) {
      // nextInt(20) == 1 gives a 1 in 20 chance on each random tick.
      if(world.random.nextInt(20) == 1) {
         int meta = world.getBlockMeta(x, y, z);
         if(meta < 3) {
            // Unlike setFillLevel, this writes the metadata without notifying neighbours.
            world.setBlockMetadata(x, y, z, meta + 1, 2);
         }
      }

   }

   @Override
   public Item2 getItemDropped(int meta, Random random, int fortune) {
      return Items.cauldron;
   }

   @Override
   public Item2 getPickBlock(World2 world, int x, int y, int z) {
      return Items.cauldron;
   }

   @Override
   public boolean hasComparatorInput() {
      return true;
   }

   @Override
   public int getComparatorInputOverride(World2 world, int x, int y, int z, int side) {
      // Comparators get a signal from 0 to 3 equal to the fill level.
      return getFillLevel(world.getBlockMeta(x, y, z));
   }

   public static int getFillLevel(int meta) {
      return meta;
   }

   public static float getFillHeight(int meta) {
      // Clamped first, so meta 2 gives (6 + 6) / 16 = 0.75, and out-of-range meta is treated as 0
      // or 3.
      return (6.0F + (float)(3 * MathHelper.clampInt(meta, 0, 3))) / 16.0F;
   }

   private static final String keyName;
   /**
    * The static initializer fills this with seven entries. registerIcons uses indexes 1, 2, 4 and
    * 6, getIconByName compares against 0 and 5, and keyName takes index 3.
    */
   private static final String[] textureKeys;

   static {
      String[] keys = new String[7];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = 5;
      int offset = -1;

      outer:
      while(true) {
         int seed = 46;
         ++offset;
         String chunk = packed.substring(offset, offset + chunkLength);
         int group = -1;

         while(true) {
            String decoded = decode(seed, keyChars(chunk));
            switch(group) {
            case 0:
               keys[count++] = decoded;
               if((offset += chunkLength) < packedLength) {
                  chunkLength = packed.charAt(offset);
                  break;
               }

               break outer;
            default:
               keys[count++] = decoded;
               if((offset += chunkLength) < packedLength) {
                  chunkLength = packed.charAt(offset);
                  continue outer;
               }

               // first group done, switch to the second packed group
               packed = "";
               packedLength = "".length();
               chunkLength = 6;
               offset = -1;
            }

            seed = 106;
            ++offset;
            chunk = packed.substring(offset, offset + chunkLength);
            group = 0;
         }
      }

      textureKeys = keys;
      keyName = textureKeys[3];
   }

   private static char[] keyChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= '_';
      }

      return chars;
   }

   // XOR-decodes the characters in place with a key that cycles every seven positions.
   private static String decode(int seed, char[] chars) {
      int length = chars.length;

      for(int index = 0; length > index; ++index) {
         switch(index % 7) {
         case 0:
            chars[index] = (char)(chars[index] ^ seed ^ 103);
            break;
         case 1:
            chars[index] = (char)(chars[index] ^ seed ^ 105);
            break;
         case 2:
            chars[index] = (char)(chars[index] ^ seed ^ 104);
            break;
         case 3:
            chars[index] = (char)(chars[index] ^ seed ^ 114);
            break;
         case 4:
            chars[index] = (char)(chars[index] ^ seed ^ 45);
            break;
         case 5:
            chars[index] = (char)(chars[index] ^ seed ^ 57);
            break;
         default:
            chars[index] = (char)(chars[index] ^ seed ^ 95);
         }
      }

      // Each character is XORed with a fixed value for its position, so applying the same seed
      // twice restores the input.
      return (new String(chars)).intern();
   }
}
