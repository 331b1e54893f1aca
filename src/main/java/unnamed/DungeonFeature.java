package unnamed;

import java.util.Random;

public class DungeonFeature extends FeatureGenerator2 {
   private static final LootEntry[] CHEST_LOOT;
   private static final String SPARE_STRING;
   private static final String[] STRINGS;

   // Decodes the packed string table; the strings come in two blocks, each with its own key
   static {
      String[] decoded = new String[8];
      int count = 0;
      String packed = "";
      int packedLength = packed.length();
      char chunkLength = '\u0006';
      int offset = -1;

      decode:
      while (true) {
         int key = 51;
         offset++;
         String chunk = packed.substring(offset, offset + chunkLength);
         int stage = -1;

         while (true) {
            String value = decrypt(key, toChars(chunk));
            switch (stage) {
               case 0:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < packedLength) {
                     chunkLength = packed.charAt(offset);
                     break;
                  }

                  STRINGS = decoded;
                  SPARE_STRING = STRINGS[3];
                  CHEST_LOOT = new LootEntry[]{new LootEntry(Items.SADDLE, 0, 1, 1, 10), new LootEntry(Items.IRON_INGOT, 0, 1, 4, 10), new LootEntry(Items.BREAD, 0, 1, 1, 10), new LootEntry(Items.WHEAT, 0, 1, 4, 10), new LootEntry(Items.GUNPOWDER, 0, 1, 4, 10), new LootEntry(Items.STRING, 0, 1, 4, 10), new LootEntry(Items.BUCKET, 0, 1, 1, 10), new LootEntry(Items.GOLDEN_APPLE, 0, 1, 1, 1), new LootEntry(Items.REDSTONE, 0, 1, 4, 10), new LootEntry(Items.RECORD_13, 0, 1, 1, 10), new LootEntry(Items.RECORD_CAT, 0, 1, 1, 10), new LootEntry(Items.NAME_TAG, 0, 1, 1, 10), new LootEntry(Items.GOLDEN_HORSE_ARMOR, 0, 1, 1, 2), new LootEntry(Items.IRON_HORSE_ARMOR, 0, 1, 1, 5), new LootEntry(Items.DIAMOND_HORSE_ARMOR, 0, 1, 1, 1)};
                  break decode;
               default:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < packedLength) {
                     chunkLength = packed.charAt(offset);
                     continue decode;
                  }

                  packed = "";
                  packedLength = packed.length();
                  chunkLength = '\u0006';
                  offset = -1;
                  break;
            }

            key = 54;
            offset++;
            chunk = packed.substring(offset, offset + chunkLength);
            stage = 0;
         }
      }
   }

   @Override
   public boolean generate(World2 world, Random random, int x, int y, int z) {
      int height = 3;
      int radiusX = random.nextInt(2) + 2;
      int[] flags = FeatureGenerator2.getCachedArray();
      int radiusZ = random.nextInt(2) + 2;
      int openings = 0;

      // The room needs a solid floor and ceiling and a few openings in its walls
      for(int blockX = x - radiusX - 1; blockX <= x + radiusX + 1; blockX++) {
         for(int blockY = y - 1; blockY <= y + height + 1; blockY++) {
            for(int blockZ = z - radiusZ - 1; blockZ <= z + radiusZ + 1; blockZ++) {
               Material material = world.getBlock(blockX, blockY, blockZ).getMaterial();
               if (blockY == y - 1 && !material.isSolidSide()) {
                  return false;
               }

               if (blockY == y + height + 1 && !material.isSolidSide()) {
                  return false;
               }

               if ((blockX == x - radiusX - 1 || blockX == x + radiusX + 1 || blockZ == z - radiusZ - 1 || blockZ == z + radiusZ + 1) && blockY == y && world.isAirBlock(blockX, blockY, blockZ) && world.isAirBlock(blockX, blockY + 1, blockZ)) {
                  openings++;
               }
            }
         }
      }

      if (openings >= 1 && openings <= 5) {
         for(int blockX = x - radiusX - 1; blockX <= x + radiusX + 1; blockX++) {
            for(int blockY = y + height + 1; blockY >= y - 1; blockY--) {
               for(int blockZ = z - radiusZ - 1; blockZ <= z + radiusZ + 1; blockZ++) {
                  if (blockX != x - radiusX - 1
                     && blockY != y - 1
                     && blockZ != z - radiusZ - 1
                     && blockX != x + radiusX + 1
                     && blockY != y + height + 1
                     && blockZ != z + radiusZ + 1) {
                     world.setBlockToAir(blockX, blockY, blockZ);
                     if (flags == null) {
                        continue;
                     }
                  }

                  if (blockY >= 0 && !world.getBlock(blockX, blockY - 1, blockZ).getMaterial().isSolidSide()) {
                     world.setBlockToAir(blockX, blockY, blockZ);
                     if (flags == null) {
                        continue;
                     }
                  }

                  if (world.getBlock(blockX, blockY, blockZ).getMaterial().isSolidSide()) {
                     if (blockY == y - 1 && random.nextInt(4) != 0) {
                        world.setBlockWithMeta(blockX, blockY, blockZ, Blocks.MOSSY_COBBLESTONE, 0, 2);
                        if (flags != null) {
                           world.setBlockWithMeta(blockX, blockY, blockZ, Blocks.COBBLESTONE, 0, 2);
                        }
                     } else {
                        world.setBlockWithMeta(blockX, blockY, blockZ, Blocks.COBBLESTONE, 0, 2);
                     }
                  }
               }
            }
         }

         // Up to two chests, each placed against exactly one wall
         for(int round = 0; round < 2; round++) {
            for(int attempt = 0; attempt < 3; attempt++) {
               int chestX = x + random.nextInt(radiusX * 2 + 1) - radiusX;
               int chestZ = z + random.nextInt(radiusZ * 2 + 1) - radiusZ;
               if (world.isAirBlock(chestX, y, chestZ)) {
                  int walls = 0;
                  if (world.getBlock(chestX - 1, y, chestZ).getMaterial().isSolidSide()) {
                     walls++;
                  }

                  if (world.getBlock(chestX + 1, y, chestZ).getMaterial().isSolidSide()) {
                     walls++;
                  }

                  if (world.getBlock(chestX, y, chestZ - 1).getMaterial().isSolidSide()) {
                     walls++;
                  }

                  if (world.getBlock(chestX, y, chestZ + 1).getMaterial().isSolidSide()) {
                     walls++;
                  }

                  if (walls == 1) {
                     world.setBlockWithMeta(chestX, y, chestZ, Blocks.CHEST, 0, 2);
                     LootEntry[] loot = LootEntry.concat(CHEST_LOOT, new LootEntry[]{Items.ENCHANTED_BOOK.createRandomMap(random)});
                     ChestTileEntity chest = (ChestTileEntity)world.getTileEntity(chestX, y, chestZ);
                     if (chest == null) {
                        break;
                     }

                     LootEntry.rollLootInto(random, loot, chest, 8);
                     if (flags == null) {
                        break;
                     }
                  }
               }

               if (flags != null) {
                  break;
               }
            }
         }

         world.setBlockWithMeta(x, y, z, Blocks.MOB_SPAWNER, 0, 2);
         LockableTile spawner = (LockableTile)world.getTileEntity(x, y, z);
         if (spawner != null) {
            spawner.getLock().setEntityType(this.pickMobName(random));
            if (flags == null) {
               return true;
            }
         }

         System.err.println(new StringBuilder(STRINGS[4]).append(x).append(STRINGS[7]).append(y).append(STRINGS[5]).append(z).append("").toString());
         return true;
      } else {
         return false;
      }
   }

   private String pickMobName(Random random) {
      switch(random.nextInt(4)) {
      case 0:
         return STRINGS[2];
      case 1:
         return STRINGS[1];
      case 2:
         return STRINGS[6];
      case 3:
         return STRINGS[0];
      default:
         return "";
      }
   }

   private static char[] toChars(String value) {
      char[] chars = value.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 0x18;
      }

      return chars;
   }

   private static String decrypt(int key, char[] chars) {
      for(int index = 0; index < chars.length; index++) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 78;
            break;
         case 1:
            mask = 56;
            break;
         case 2:
            mask = 42;
            break;
         case 3:
            mask = 84;
            break;
         case 4:
            mask = 39;
            break;
         case 5:
            mask = 80;
            break;
         default:
            mask = 24;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }
}
