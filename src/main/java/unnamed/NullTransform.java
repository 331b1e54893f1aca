package unnamed;

import javax.vecmath.Matrix4f;

public class NullTransform extends ShaderUniform {
   private static final String label;
   private static final String[] strings;

   // Decodes the packed string table; each chunk after the first is preceded by its length.
   static {
      String[] decoded = new String[2];
      int count = 0;
      String packed = "";
      int length = "".length();
      char chunkLength = '\u0005';
      int offset = -1;

      while(true) {
         ++offset;
         String value = decode(110, toChars(packed.substring(offset, offset + chunkLength)));
         decoded[count++] = value;
         if((offset += chunkLength) >= length) {
            break;
         }

         chunkLength = packed.charAt(offset);
      }

      strings = decoded;
      label = strings[1];
   }

   public NullTransform() {
      super(strings[0], 4, 1, null);
   }

   @Override
   public void setValues(float value) {
   }

   @Override
   public void setValues(float f1, float f2) {
   }

   @Override
   public void setValues(float f1, float f2, float f3) {
   }

   @Override
   public void setValues(float f1, float f2, float f3, float f4) {
   }

   @Override
   public void setPartialValues(float f1, float f2, float f3, float f4) {
   }

   @Override
   public void setIntValues(int i1, int i2, int i3, int i4) {
   }

   @Override
   public void setArray(float[] v) {
   }

   @Override
   public void setMatrixValues(float m00, float m01, float m02, float m03, float m10, float m11, float m12, float m13, float m20, float m21, float m22, float m23, float m30, float m31, float m32, float m33) {
   }

   @Override
   public void setMatrix(Matrix4f m) {
   }

   private static char[] toChars(String string) {
      char[] chars = string.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 6);
      }

      return chars;
   }

   private static String decode(int key, char[] chars) {
      int length = chars.length;

      for(int index = 0; length > index; ++index) {
         char current = chars[index];
         short mask;
         switch(index % 7) {
         case 0:
            mask = 87;
            break;
         case 1:
            mask = 65;
            break;
         case 2:
            mask = 64;
            break;
         case 3:
            mask = 53;
            break;
         case 4:
            mask = 62;
            break;
         case 5:
            mask = 61;
            break;
         default:
            mask = 6;
         }

         chars[index] = (char)(current ^ key ^ mask);
      }

      return (new String(chars)).intern();
   }
}
