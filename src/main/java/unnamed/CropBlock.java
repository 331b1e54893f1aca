package unnamed;

import java.util.Random;

public class CropBlock extends BlockBush implements WorldGenFeature {
   private PointAccess[] icons;
   private static final String prefix;
   private static final String[] STRINGS;

   protected CropBlock() {
      this.setTickRandomly(true);
      float halfWidth = 0.5F;
      this.setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, 0.25F, 0.5F + halfWidth);
      this.setCreativeTab((CreativeTabs)null);
      this.setHardness(0.0F);
      this.setSoundType(plantSound);
      this.finishSetup();
   }

   @Override
   protected boolean isSupportBlock(Block block) {
      return block == Blocks.farmland;
   }

   @Override
   public void updateTick(World2 world, int x, int y, int z, Random random) {
      super.updateTick(world, x, y, z, random);
      if(world.getLightLevel(x, y + 1, z) >= 9) {
         int stage = world.getMetadata(x, y, z);
         if(stage < 7) {
            float chance = this.getGrowthChance(world, x, y, z);
            if(random.nextInt((int)(25.0F / chance) + 1) == 0) {
               ++stage;
               world.setMetadata(x, y, z, stage, 2);
            }
         }
      }

   }

   public void grow(World2 world, int x, int y, int z) {
      int stage = world.getMetadata(x, y, z) + MathHelper2.randomInt(world.rand, 2, 5);
      if(stage > 7) {
         stage = 7;
      }

      world.setMetadata(x, y, z, stage, 2);
   }

   private float getGrowthChance(World2 world, int x, int y, int z) {
      float chance = 1.0F;
      Block north = world.getBlock(x, y, z - 1);
      Block south = world.getBlock(x, y, z + 1);
      Block west = world.getBlock(x - 1, y, z);
      Block east = world.getBlock(x + 1, y, z);
      Block northWest = world.getBlock(x - 1, y, z - 1);
      Block northEast = world.getBlock(x + 1, y, z - 1);
      Block southEast = world.getBlock(x + 1, y, z + 1);
      Block southWest = world.getBlock(x - 1, y, z + 1);
      boolean alongX = west == this || east == this;
      boolean alongZ = north == this || south == this;
      boolean diagonal = northWest == this || northEast == this || southEast == this || southWest == this;

      for(int soilX = x - 1; soilX <= x + 1; ++soilX) {
         for(int soilZ = z - 1; soilZ <= z + 1; ++soilZ) {
            float bonus = 0.0F;
            if(world.getBlock(soilX, y - 1, soilZ) == Blocks.farmland) {
               bonus = 1.0F;
               if(world.getMetadata(soilX, y - 1, soilZ) > 0) {
                  bonus = 3.0F;
               }
            }

            if(soilX != x || soilZ != z) {
               bonus /= 4.0F;
            }

            chance += bonus;
         }
      }

      // crowded crops grow slower
      if(diagonal || alongX && alongZ) {
         chance /= 2.0F;
      }

      return chance;
   }

   @Override
   public PointAccess getIcon(int side, int meta) {
      if(meta < 0 || meta > 7) {
         meta = 7;
      }

      return this.icons[meta];
   }

   @Override
   public int getRenderType() {
      return 6;
   }

   protected Item2 getSeedItem() {
      return Items.cropSeeds;
   }

   protected Item2 getCropItem() {
      return Items.cropYield;
   }

   @Override
   public void dropBlockAsItemWithChance(World2 world, int x, int y, int z, int meta, float chance, int fortune) {
      super.dropBlockAsItemWithChance(world, x, y, z, meta, chance, 0);
      if(!world.isRemote) {
         if(meta >= 7) {
            int i = 3 + fortune;

            for(int attempt = 0; attempt < i; ++attempt) {
               if(world.rand.nextInt(15) <= meta) {
                  this.dropBlockAsItem(world, x, y, z, new ItemStack(this.getSeedItem(), 1, 0));
               }
            }
         }

      }
   }

   @Override
   public Item2 getItemDropped(int meta, Random random, int fortune) {
      return meta == 7 ? this.getCropItem() : this.getSeedItem();
   }

   @Override
   public int quantityDropped(Random random) {
      return 1;
   }

   @Override
   public Item2 getItem(World2 world, int x, int y, int z) {
      return this.getSeedItem();
   }

   @Override
   public void registerIcons(IIconRegister iconRegister) {
      this.icons = new PointAccess[8];

      for(int stage = 0; stage < this.icons.length; ++stage) {
         this.icons[stage] = iconRegister.registerIcon(this.getTextureName() + STRINGS[0] + stage);
      }

   }

   @Override
   public boolean checkPlacement(World2 world, int x, int y, int z, boolean isFullCube) {
      return world.getMetadata(x, y, z) != 7;
   }

   @Override
   public boolean tryGenerate(World2 world, Random random, int x, int y, int z) {
      return false;
   }

   @Override
   public void generate(World2 world, Random random, int x, int y, int z) {
      this.grow(world, x, y, z);
   }

   static {
      String[] strings = new String[2];
      int index = 0;
      String encoded = "";
      int length = "".length();
      char chunkLength = '\u0007';
      int offset = -1;

      // each chunk is prefixed by its length
      while(true) {
         ++offset;
         String decoded = decodeString(124, toChars(encoded.substring(offset, offset + chunkLength)));
         strings[index++] = decoded;
         if((offset += chunkLength) >= length) {
            break;
         }

         chunkLength = encoded.charAt(offset);
      }

      STRINGS = strings;
      prefix = STRINGS[1];
   }

   private static char[] toChars(String s) {
      char[] chars = s.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 0x3b;
      }

      return chars;
   }

   // xor every char with the key combined with a seven-entry rotating mask
   private static String decodeString(int key, char[] chars) {
      for(int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 126;
            break;
         case 1:
            mask = 119;
            break;
         case 2:
            mask = 123;
            break;
         case 3:
            mask = 49;
            break;
         case 4:
            mask = 6;
            break;
         case 5:
            mask = 93;
            break;
         default:
            mask = 59;
            break;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return (new String(chars)).intern();
   }
}
