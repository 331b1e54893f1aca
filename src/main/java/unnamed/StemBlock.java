package unnamed;

import java.util.Random;

public class StemBlock extends BlockBush implements WorldGenFeature {
   private final Block supportBlock;
   private PointAccess connectedIcon;

   protected StemBlock(Block supportBlock) {
      this.supportBlock = supportBlock;
      this.setTickRandomly(true);
      float halfWidth = 0.125F;
      this.setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, 0.25F, 0.5F + halfWidth);
      this.setCreativeTab((CreativeTabs)null);
   }

   @Override
   protected boolean isSupportBlock(Block block) {
      return block == Blocks.farmland;
   }

   @Override
   public void updateTick(World2 world, int x, int y, int z, Random random) {
      int cacheFlag = ControlFlags2.getCache();
      super.updateTick(world, x, y, z, random);
      if (world.getLightLevel(x, y + 1, z) >= 9) {
         float growthChance = this.getGrowthChance(world, x, y, z);
         if (random.nextInt((int)(25.0F / growthChance) + 1) == 0) {
            int meta = world.getBlockMeta(x, y, z);
            if (meta < 7) {
               ++meta;
               world.setBlockMeta(x, y, z, meta, 2);
               if (cacheFlag == 0) {
                  return;
               }
            }

            if (world.getBlockState(x - 1, y, z) != this.supportBlock) {
               if (world.getBlockState(x + 1, y, z) != this.supportBlock) {
                  if (world.getBlockState(x, y, z - 1) != this.supportBlock) {
                     if (world.getBlockState(x, y, z + 1) != this.supportBlock) {
                        int direction = random.nextInt(4);
                        int targetX = x;
                        int targetZ = z;
                        if (direction == 0) {
                           targetX = x - 1;
                        }

                        if (direction == 1) {
                           ++targetX;
                        }

                        if (direction == 2) {
                           targetZ = z - 1;
                        }

                        if (direction == 3) {
                           ++targetZ;
                        }

                        Block below = world.getBlockState(targetX, y - 1, targetZ);
                        if (world.getBlockState(targetX, y, targetZ).material == Material.MATERIAL_STONE && (below == Blocks.farmland || below == Blocks.grass || below == Blocks.dirt)) {
                           world.placeBlock(targetX, y, targetZ, this.supportBlock);
                        }
                     }
                  }
               }
            }
         }
      }

   }

   public void grow(World2 world, int x, int y, int z) {
      int meta = world.getBlockMeta(x, y, z) + MathHelper2.randomInt(world.rand, 2, 5);
      if (meta > 7) {
         meta = 7;
      }

      world.setBlockMeta(x, y, z, meta, 2);
   }

   private float getGrowthChance(World2 world, int x, int y, int z) {
      float chance = 1.0F;
      int cacheFlag = ControlFlags2.getCache();
      Block north = world.getBlockState(x, y, z - 1);
      Block south = world.getBlockState(x, y, z + 1);
      Block west = world.getBlockState(x - 1, y, z);
      Block east = world.getBlockState(x + 1, y, z);
      Block northWest = world.getBlockState(x - 1, y, z - 1);
      Block northEast = world.getBlockState(x + 1, y, z - 1);
      Block southEast = world.getBlockState(x + 1, y, z + 1);
      Block southWest = world.getBlockState(x - 1, y, z + 1);
      boolean alongX = west == this || east == this;
      boolean alongZ = north == this || south == this;
      boolean diagonal = northWest == this || northEast == this || southEast == this || southWest == this;

      for(int soilX = x - 1; soilX <= x + 1; ++soilX) {
         for(int soilZ = z - 1; soilZ <= z + 1; ++soilZ) {
            Block soil = world.getBlockState(soilX, y - 1, soilZ);
            float bonus = 0.0F;
            if (soil == Blocks.farmland) {
               bonus = 1.0F;
               if (world.getBlockMeta(soilX, y - 1, soilZ) > 0) {
                  bonus = 3.0F;
               }
            }

            if (soilX != x || soilZ != z) {
               bonus /= 4.0F;
            }

            chance += bonus;
         }
      }

      if (diagonal || alongX && alongZ) {
         chance /= 2.0F;
      }

      return chance;
   }

   @Override
   public int getColorForMeta(int meta) {
      return meta * 32 << 16 | 255 - meta * 8 << 8 | meta * 4;
   }

   @Override
   public int colorMultiplier(WorldAccess world, int x, int y, int z) {
      return this.getColorForMeta(world.getBlockMeta(x, y, z));
   }

   @Override
   public void setDefaultBounds() {
      float halfWidth = 0.125F;
      this.setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, 0.25F, 0.5F + halfWidth);
   }

   @Override
   public void setBlockBoundsBasedOnState(WorldAccess world, int x, int y, int z) {
      this.maxY = (float)(world.getBlockMeta(x, y, z) * 2 + 2) / 16.0F;
      float halfWidth = 0.125F;
      this.setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, (float)this.maxY, 0.5F + halfWidth);
   }

   @Override
   public int getRenderType() {
      return 19;
   }

   public int getAttachedDirection(WorldAccess world, int x, int y, int z) {
      return world.getBlockMeta(x, y, z) < 7 ? -1 : (world.getBlockState(x - 1, y, z) == this.supportBlock ? 0 : (world.getBlockState(x + 1, y, z) == this.supportBlock ? 1 : (world.getBlockState(x, y, z - 1) == this.supportBlock ? 2 : (world.getBlockState(x, y, z + 1) == this.supportBlock ? 3 : -1))));
   }

   @Override
   public void dropBlockAsItemWithChance(World2 world, int x, int y, int z, int meta, float chance, int fortune) {
      int cacheFlag = ControlFlags2.getCache();
      super.dropBlockAsItemWithChance(world, x, y, z, meta, chance, fortune);
      if (!world.isRemote) {
         Item2 seeds = null;
         if (this.supportBlock == Blocks.pumpkin) {
            seeds = Items.pumpkinSeeds;
         }

         if (this.supportBlock == Blocks.melon) {
            seeds = Items.melonSeeds;
         }

         for(int attempt = 0; attempt < 3; ++attempt) {
            if (world.rand.nextInt(15) <= meta) {
               this.spawnAsEntity(world, x, y, z, new ItemStack(seeds));
            }
         }
      }

   }

   @Override
   public Item2 getItemDropped(int meta, Random random, int fortune) {
      return null;
   }

   @Override
   public int quantityDropped(Random random) {
      return 1;
   }

   @Override
   public Item2 getPickBlock(World2 world, int x, int y, int z) {
      return this.supportBlock == Blocks.pumpkin ? Items.pumpkinSeeds : (this.supportBlock == Blocks.melon ? Items.melonSeeds : Item2.getItemById(0));
   }

   @Override
   public void registerBlockIcons(IIconRegister register) {
      String textureName = this.getTextureName();
      String[] names = suffixes;
      this.blockIcon = register.registerIcon(textureName + names[1]);
      this.connectedIcon = register.registerIcon(this.getTextureName() + names[2]);
   }

   public PointAccess getConnectedIcon() {
      return this.connectedIcon;
   }

   @Override
   public boolean checkPlacement(World2 world, int x, int y, int z, boolean isClient) {
      return world.getBlockMeta(x, y, z) != 7;
   }

   @Override
   public boolean tryGenerate(World2 world, Random random, int x, int y, int z) {
      return true;
   }

   @Override
   public void generate(World2 world, Random random, int x, int y, int z) {
      this.grow(world, x, y, z);
   }

   // Decodes the class's obfuscated string constants
   private static char[] toXoredChars(String data){
      String string = data;
      char[] encrypted = string.toCharArray();
      if (encrypted.length < 2)
         encrypted[0] = (char)(encrypted[0] ^ 94);
      return encrypted;
   }

   private static String decryptString(int key, char[] data){
      int length = data.length;
      int mask = key;
      for (int index = 0; length > index; ++index) {
         char ch = data[index];
         switch (index % 7) {
            case 0:
               ch = (char) (ch ^ (mask ^ 37));
               break;
            case 1:
               ch = (char) (ch ^ (mask ^ 124));
               break;
            case 2:
               ch = (char) (ch ^ (mask ^ 17));
               break;
            case 3:
               ch = (char) (ch ^ (mask ^ 8));
               break;
            case 4:
               ch = (char) (ch ^ (mask ^ 38));
               break;
            case 5:
               ch = (char) (ch ^ (mask ^ 12));
               break;
            default:
               ch = (char) (ch ^ (mask ^ 94));
         }
         data[index] = ch;

      }

      return new String(data).intern();
   }

   private static final String[] suffixes;
   private static final String label;

   static {
      // The packed string holds length-prefixed parts, the first one 11 characters long
      String[] decoded = new String[3];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char partLength = '\u000b';
      int offset = -1;
      while (true) {
         offset++;
         String part = decryptString(22, toXoredChars(packed.substring(offset, offset + partLength)));
         decoded[count++] = part;
         if ((offset += partLength) >= packedLength) {
            break;
         }
         partLength = packed.charAt(offset);
      }
      suffixes = decoded;
      label = suffixes[0];
   }

}
