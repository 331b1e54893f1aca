package unnamed;

public class RecipeRegistrar3 {
   private Object[][] ingredients;
   private String[][] shapes;
   private static final String decodedLabel;
   private static final String[] decodedTable;

   // Unpacks two encoded string tables into one; every chunk after the first is prefixed by its length
   static {
      String[] table = new String[5];
      int count = 0;
      String packed = "";
      int length = "".length();
      char chunkLength = '\u0003';
      int pos = -1;

      while (true) {
         pos++;
         table[count++] = xorDecode(4, toXorChars(packed.substring(pos, pos + chunkLength)));
         if ((pos += chunkLength) >= length) {
            break;
         }

         chunkLength = packed.charAt(pos);
      }

      packed = "";
      length = "".length();
      chunkLength = '\u0003';
      pos = -1;

      while (true) {
         pos++;
         table[count++] = xorDecode(53, toXorChars(packed.substring(pos, pos + chunkLength)));
         if ((pos += chunkLength) >= length) {
            break;
         }

         chunkLength = packed.charAt(pos);
      }

      decodedTable = table;
      decodedLabel = decodedTable[4];
   }

   public RecipeRegistrar3() {
      String[][] shapeTable = new String[4][];
      String[] firstShape = new String[2];
      String[] table = decodedTable;
      firstShape[0] = table[0];
      firstShape[1] = table[3];
      shapeTable[0] = firstShape;
      shapeTable[1] = new String[]{decodedTable[1], decodedTable[2], decodedTable[2]};
      shapeTable[2] = new String[]{decodedTable[2], decodedTable[1], decodedTable[1]};
      shapeTable[3] = new String[]{decodedTable[1], decodedTable[1]};
      this.shapes = shapeTable;
      // First row holds the materials; each further row holds the results for one shape, column by column
      this.ingredients = new Object[][]{{Items.tier0Material, Blocks.tier1Material, Items.tier2Material, Items.tier3Material, Items.tier4Material, Items.tier5Material, Items.tier6Material, Items.tier7Material, Items.tier8Material, Item2.getItemFromBlock(Blocks.tier9Material)}, {Items.tier0Helmet, Items.tier1Helmet, Items.tier2Helmet, Items.tier3Helmet, Items.tier4Helmet, Items.tier5Helmet, Items.tier6Helmet, Items.tier7Helmet, Items.tier8Helmet, Items.tier9Helmet}, {Items.tier0Chestplate, Items.tier1Chestplate, Items.tier2Chestplate, Items.tier3Chestplate, Items.tier4Chestplate, Items.tier5Chestplate, Items.tier6Chestplate, Items.tier7Chestplate, Items.tier8Chestplate, Items.tier9Chestplate}, {Items.tier0Leggings, Items.tier1Leggings, Items.tier2Leggings, Items.tier3Leggings, Items.tier4Leggings, Items.tier5Leggings, Items.tier6Leggings, Items.tier7Leggings, Items.tier8Leggings, Items.tier9Leggings}, {Items.tier0Boots, Items.tier1Boots, Items.tier2Boots, Items.tier3Boots, Items.tier4Boots, Items.tier5Boots, Items.tier6Boots, Items.tier7Boots, Items.tier8Boots, Items.tier9Boots}};
   }

   public void registerRecipes(RecipeRegistry4 manager) {
      for (int column = 0; column < this.ingredients[0].length; ++column) {
         Object material = this.ingredients[0][column];

         for (int row = 0; row < this.ingredients.length - 1; ++row) {
            Item2 result = (Item2)this.ingredients[row + 1][column];
            manager.addShaped(new ItemStack(result), new Object[]{this.shapes[row], 'X', material});
         }
      }

   }

   // Single-char strings get one extra XOR before decoding
   private static char[] toXorChars(String raw) {
      char[] chars = raw.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 16;
      }

      return chars;
   }

   // XORs each char with the seed and a key that repeats every seven chars
   private static String xorDecode(int seed, char[] chars) {
      int len = chars.length;
      int i = 0;

      for (char[] arr = chars; len > i; i++) {
         int localSeed = seed;
         char c = arr[i];
         int xor;
         switch (i % 7) {
            case 0: xor = 103; break;
            case 1: xor = 95; break;
            case 2: xor = 37; break;
            case 3: xor = 63; break;
            case 4: xor = 72; break;
            case 5: xor = 117; break;
            default: xor = 16;
         }

         arr[i] = (char)(c ^ (localSeed ^ xor));
      }

      return new String(chars).intern();
   }
}
