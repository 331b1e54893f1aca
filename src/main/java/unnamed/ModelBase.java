/*
 * Base for entity models: holds a list of parts, texture origins by name, and texture-size
 * defaults of 64 by 32. It also has render, setAngles and transform hooks that do nothing here,
 * for subclasses to override. A static integer, set to 0 during class setup, decides what getCode
 * returns.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public abstract class ModelBase {
   public float swingProgress;
   public boolean isChild;
   public boolean isRiding;
   /**
    * Raw list of parts; randomPart casts its entries to ModelPart.
    */
   public List parts = new ArrayList();
   public boolean visible = true;
   /**
    * Maps a name to its IntPair2 texture origin; a later addTextureOffset with the same name
    * replaces the earlier pair.
    */
   private Map textureOffsets = new HashMap();
   public int textureWidth = 64;
   public int textureHeight = 32;
   private static final String lookupKey;
   private static int state;

   static {
      setState(0);
      lookupKey = buildString(111, toChars(""));
   }

   public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
   }

   public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
   }

   public void transform(CreatureEntity creature, float limbSwing, float limbSwingAmount, float partialTicks) {
   }

   /**
    * Uniform pick from parts; an empty list makes nextInt(0) throw IllegalArgumentException.
    */
   public ModelPart randomPart(Random random) {
      return (ModelPart)this.parts.get(random.nextInt(this.parts.size()));
   }

   protected void addTextureOffset(String name, int x, int y) {
      this.textureOffsets.put(name, new IntPair2(x, y));
   }

   /**
    * Returns null for a name that was never added.
    */
   public IntPair2 getTextureOffset(String name) {
      return (IntPair2)this.textureOffsets.get(name);
   }

   public static void setState(int value) {
      state = value;
   }

   public static int getState() {
      return state;
   }

   /**
    * Returns 93 while state is 0 and 0 for any other value; the static block sets 0, so it reports
    * 93 until setState changes it.
    */
   public static int getCode() {
      return 0 == getState()?93:0;
   }

   /**
    * For arrays shorter than two chars, XORs the first char with 57 before buildString runs.
    */
   private static char[] toChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         char first = chars[0];
         chars[0] = (char)(first ^ 57);
      }

      return chars;
   }

   /**
    * XORs each char in place with seed ^ key, where key cycles through seven constants by index %
    * 7, and returns the interned result.
    */
   private static String buildString(int seed, char[] chars) {
      int index = 0;

      for(int length = chars.length; index < length; ++index) {
         int key;
         switch(index % 7) {
         case 0:
            key = 88;
            break;
         case 1:
            key = 43;
            break;
         case 2:
            key = 66;
            break;
         case 3:
            key = 112;
            break;
         case 4:
            key = 116;
            break;
         case 5:
            key = 7;
            break;
         default:
            key = 57;
         }

         chars[index] = (char)(chars[index] ^ (seed ^ key));
      }

      return (new String(chars)).intern();
   }
}
