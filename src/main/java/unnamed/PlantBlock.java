package unnamed;

import java.util.Random;

public class PlantBlock extends Block {
   private static final String[] STRINGS;
   private final int variant;
   private PointAccess[] icons;
   private PointAccess topIcon;
   private PointAccess bottomIcon;
   private static final String ICON_PREFIX;
   private static final String[] NAMES;

   public PlantBlock(Material blockMaterial, int variant) {
      super(blockMaterial);
      this.variant = variant;
   }

   @Override
   public PointAccess getIcon(int side, int meta) {
      return meta == 10 && side > 1?this.topIcon:(meta >= 1 && meta <= 9 && side == 1?this.icons[this.variant]:(meta >= 1 && meta <= 3 && side == 2?this.icons[this.variant]:(meta >= 7 && meta <= 9 && side == 3?this.icons[this.variant]:((meta == 1 || meta == 4 || meta == 7) && side == 4?this.icons[this.variant]:((meta == 3 || meta == 6 || meta == 9) && side == 5?this.icons[this.variant]:(meta == 14?this.icons[this.variant]:(meta == 15?this.topIcon:this.bottomIcon)))))));
   }

   @Override
   public int quantityDropped(Random random) {
      int count = random.nextInt(10) - 7;

      if(count < 0) {
         count = 0;
      }

      return count;
   }

   @Override
   public Item2 getItemDropped(int meta, Random random, int fortune) {
      return Item2.getItemById(Block.getIdFromBlock(Blocks.firstPlant) + this.variant);
   }

   @Override
   public Item2 getPickBlock(World2 world, int x, int y, int z) {
      return Item2.getItemById(Block.getIdFromBlock(Blocks.firstPlant) + this.variant);
   }

   @Override
   public void registerIcons(IIconRegister register) {
      this.icons = new PointAccess[NAMES.length];
      int i = 0;

      while(i < this.icons.length) {
         this.icons[i] = register.registerIcon(this.getTextureName() + "" + NAMES[i]);
         ++i;
      }

      this.bottomIcon = register.registerIcon(this.getTextureName() + "" + STRINGS[4]);
      this.topIcon = register.registerIcon(this.getTextureName() + "" + STRINGS[2]);
   }

   // Unpacks the string table from length-prefixed encoded chunks.
   static {
      String[] decoded = new String[5];
      int count = 0;
      String packed = "";
      int length = "".length();
      char chunkLength = '\b';
      int position = -1;
      outer:
      while (true) {
         int key = 23;
         position++;
         String chunk = packed.substring(position, position + chunkLength);
         int phase = -1;
         while (true) {
            String value = decodeString(key, toCharArray(chunk));
            switch (phase) {
               case 0: {
                  decoded[count++] = value;
                  if ((position += chunkLength) < length) {
                     chunkLength = packed.charAt(position);
                     break;
                  }
                  STRINGS = decoded;
                  ICON_PREFIX = STRINGS[3];
                  String[] names = new String[2];
                  names[0] = STRINGS[1];
                  names[1] = STRINGS[0];
                  NAMES = names;
                  break outer;
               }
               default:
                  decoded[count++] = value;
                  if ((position += chunkLength) < length) {
                     chunkLength = packed.charAt(position);
                     continue outer;
                  }
                  packed = "";
                  length = "".length();
                  chunkLength = '\u000b';
                  position = -1;
                  break;
            }
            key = 93;
            position++;
            chunk = packed.substring(position, position + chunkLength);
            phase = 0;
         }
      }
   }

   private static char[] toCharArray(String value) {
      char[] chars = value.toCharArray();
      if (chars.length < 2) {chars[0] = (char) (chars[0] ^ 120);}
      return chars;
   }

   // XORs each char with the key and a mask that cycles by position.
   private static String decodeString(int key, char[] chars) {
      for (int i = 0, length = chars.length; i < length; ++i) {
         int mask;
         switch (i % 7) {
            case 0:
               mask = 18;
               break;
            case 1:
               mask = 35;
               break;
            case 2:
               mask = 117;
               break;
            case 3:
               mask = 3;
               break;
            case 4:
               mask = 87;
               break;
            case 5:
               mask = 58;
               break;
            default:
               mask = 120;
               break;
         }
         chars[i] = (char) (chars[i] ^ (key ^ mask));
      }
      return new String(chars).intern();
   }
}
