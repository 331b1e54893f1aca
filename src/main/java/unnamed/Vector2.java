/*
 * A mutable 2D point whose posX and posY also serve as the x and z of a world column. It can clamp
 * itself into a box, move randomly within one, and probe a World2 for ground or open air. Every
 * operation except distanceTo, length and the world probes changes the coordinates in place.
 */
package unnamed;

import java.util.Random;

class Vector2 {
   double posX;
   double posY;
   private static final String tag = decodeString(121, toCharsForDecode(""));

   Vector2() {
   }

   Vector2(double x, double y) {
      this.posX = x;
      this.posY = y;
   }

   double distanceTo(Vector2 other) {
      double dx = this.posX - other.posX;
      double dy = this.posY - other.posY;
      return Math.sqrt(dx * dx + dy * dy);
   }

   /**
    * Dividing both coordinates by the length keeps the direction and makes the length 1: (3, 4)
    * has length 5 and becomes (0.6, 0.8).
    */
   void normalize() {
      double len = this.length();
      this.posX /= len;
      this.posY /= len;
   }

   /**
    * The result is a float, so it is less precise than the double coordinates it is computed from.
    */
   float length() {
      return MathHelper.sqrt(this.posX * this.posX + this.posY * this.posY);
   }

   public void subtract(Vector2 other) {
      this.posX -= other.posX;
      this.posY -= other.posY;
   }

   /**
    * Returns true if either coordinate was moved: with the box 0..10 on both axes, the point (-2,
    * 5) becomes (0, 5) and the method returns true.
    */
   public boolean clamp(double minX, double minY, double maxX, double maxY) {
      boolean markHit = false;
      int i = CommandHelper.getFlag();
      // in mode 0 the upper bound is not checked once the lower bound was applied
      if(this.posX < minX) {
         this.posX = minX;
         markHit = true;
         if(i != 0 && this.posX > maxX) {
            this.posX = maxX;
         }
      } else if(this.posX > maxX) {
         this.posX = maxX;
         markHit = true;
      }

      if(this.posY < minY) {
         this.posY = minY;
         markHit = true;
         if(i != 0 && this.posY > maxY) {
            this.posY = maxY;
         }
      } else if(this.posY > maxY) {
         this.posY = maxY;
         markHit = true;
      }

      return markHit;
   }

   /**
    * Scans the column from 256 down to 1 and returns one above the first non-air block, so a first
    * solid block at 64 gives 65. Returns 257 if every block is air; y 0 is never checked.
    */
   public int findGroundY(World2 world) {
      // in mode 0 the first pass runs before the bound is checked
      boolean firstPass = CommandHelper.getFlagValue() == 0;
      int x = MathHelper.floor(this.posX);
      int z = MathHelper.floor(this.posY);

      for(int y = 256; firstPass || y > 0; --y) {
         firstPass = false;
         if(world.getBlock(x, y, z).getMaterial() != Material.AIR) {
            return y + 1;
         }
      }

      return 257;
   }

   // only the block at the top of the column is checked
   public boolean isOpenAir(World2 world) {
      int x = MathHelper.floor(this.posX);
      int z = MathHelper.floor(this.posY);
      int y = 256;
      if(y <= 0) {
         return false;
      }

      // Open here means the block is neither liquid nor fire, so air and solid blocks both count
      // as open.
      Material mat = world.getBlock(x, y, z).getMaterial();
      return !mat.isLiquid() && mat != Material.FIRE;
   }

   /**
    * Each axis is drawn independently from the same generator, so the point lands inside the given
    * box.
    */
   public void randomize(Random rng, double minX, double minY, double maxX, double maxY) {
      this.posX = MathHelper.randomBetween(rng, minX, maxX);
      this.posY = MathHelper.randomBetween(rng, minY, maxY);
   }

   /**
    * A single-char string gets an extra XOR with 42, longer strings are unchanged, and an empty
    * string throws.
    */
   private static char[] toCharsForDecode(String str) {
      char[] chars = str.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 42);
      }

      return chars;
   }

   /**
    * Each char is XORed in place with the key and a mask chosen by its position mod 7: position 3
    * uses mask 41.
    */
   private static String decodeString(int key, char[] chars) {
      int length = chars.length;
      char[] chrs = chars;
      int i = 0;

      while(length > i) {
         char c = chrs[i];
         byte mask = 42;
         switch(i % 7) {
         case 0:
            mask = 54;
            break;
         case 1:
            mask = 89;
            break;
         case 2:
            mask = 89;
            break;
         case 3:
            mask = 41;
            break;
         case 4:
            mask = 98;
            break;
         case 5:
            mask = 87;
            break;
         case 6:
            mask = 42;
         }

         chrs[i] = (char)(c ^ key ^ mask);
         ++i;
      }

      return (new String(chrs)).intern();
   }
}
