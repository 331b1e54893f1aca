/*
 * Callable that turns a set of int arrays into one line listing each array's length, with a marker
 * for null entries and a fixed separator between items. call simply returns summarize, so the task
 * can run on an executor or anywhere else a Callable is accepted.
 */
package unnamed;

import java.util.concurrent.Callable;

class LengthSummaryTask implements Callable
   {
   final IdBlockState owner;
   private final int[][] arrays;

   LengthSummaryTask(IdBlockState owner, int[][] arrays)
      {
      this.owner = owner;
      this.arrays = arrays;
      }

   public String summarize()
      {
      StringBuilder buf = new StringBuilder();
      Entity[] entities = ObjectCache.getDefaults();
      // startPass is true whenever ObjectCache.getDefaults returns non-null; it only changes how
      // the first pass of the loop below is guarded.
      boolean startPass = entities != null;
      int[][] arrays = this.arrays;
     
      // with startPass set, the first array is read before the bound is checked
      for (int i = 0; startPass || i < arrays.length; ++i)
         {
         startPass = false;
         int[] array = arrays[i];
        
         // The separator goes in only once the buffer holds text, so none leads the line. For
         // example, {1,2,3}, null and {} give 3, the null marker, then 0, joined by strings[2].
         if (buf.length() > 0)
            buf.append(strings[2]);
           
         buf.append(array == null ? strings[1] : Integer.valueOf(array.length));
         }

      return buf.toString();
      }

   @Override
   public Object call() throws Exception
      {
      return this.summarize();
      }
      
   private static final String label;
   private static final String strings[];

   static
      {
      String[] strings1 = new String[3];
      int next = 0;

      // packed source, split into chunks whose lengths are stored between them
      String info = "";
      int infoLength = info.length();
      int sepNext = 11;
      int posNext = -1;

      while (true)
         {
         ++posNext;
         // Each pass decodes the chunk after a one-char skip into the next of three slots; slot 0
         // becomes the label.
         strings1[next++] = decode(72, unmask(info.substring(posNext, posNext + sepNext)));

         if ((posNext += sepNext) >= infoLength)
            break;
            
         sepNext = info.charAt(posNext);
         }

      strings = strings1;
      
      label = strings[0];
      }

   private static char[] unmask(String text)
      {
      char[] chars = text.toCharArray();

      if (chars.length < 2)
         chars[0] ^= 1;

      return chars;
      }

   private static String decode(int seed, char[] chars)
      {
      for (int index = 0; index < chars.length; ++index)
         {
         int key;

         switch (index % 7)
            {
            case 0: key = 108; break;
            case 1: key = 53; break;
            case 2: key = 21; break;
            case 3: key = 68; break;
            case 4: key = 115; break;
            case 5: key = 51; break;
            default: key = 1; break;
            }

         chars[index] = (char)(chars[index] ^ (seed ^ key));
         }

      return new String(chars).intern();
      }
   }
