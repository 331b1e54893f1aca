package unnamed;

import java.util.ArrayList;
import java.util.List;

public class VisibilityTracker {
   Monster context;
   List accepted = new ArrayList();
   List rejected = new ArrayList();
   private static final String[] decodedTable;
   private static final String decodedLabel;

   // Unpacks the encoded string table; every chunk after the first is prefixed by its length
   static {
      String[] table = new String[2];
      int count = 0;
      String packed = "";
      int length = "".length();
      char chunkLength = '\u0006';
      int pos = -1;

      while (true) {
         pos++;
         table[count++] = xorDecode(73, toXorChars(packed.substring(pos, pos + chunkLength)));
         if ((pos += chunkLength) >= length) {
            break;
         }

         chunkLength = packed.charAt(pos);
      }

      decodedTable = table;
      decodedLabel = decodedTable[1];
   }

   public VisibilityTracker(Monster context) {
      this.context = context;
   }

   public void clearCaches() {
      this.accepted.clear();
      this.rejected.clear();
   }

   public boolean canSee(Entity entity) {
      return this.isAccepted(entity);
   }

   public boolean isAccepted(Entity entity) {
      Entity[] entities = AiGoal.getEntities();
      if (this.accepted.contains(entity)) {
         return true;
      } else if (this.rejected.contains(entity)) {
         return false;
      } else {
         this.context.world.profiler.startSection(decodedTable[0]);
         boolean visible = this.context.canEntityBeSeen(entity);
         this.context.world.profiler.endSection();
         if (visible) {
            this.accepted.add(entity);
            if (entities != null) {
               return visible;
            }
         }

         this.rejected.add(entity);
         return visible;
      }
   }

   // Single-char strings get one extra XOR before decoding
   private static char[] toXorChars(String raw) {
      char[] chars = raw.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 'O';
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
            case 0: xor = 63; break;
            case 1: xor = 116; break;
            case 2: xor = 25; break;
            case 3: xor = 122; break;
            case 4: xor = 83; break;
            case 5: xor = 83; break;
            default: xor = 79;
         }

         arr[i] = (char)(c ^ (localSeed ^ xor));
      }

      return new String(chars).intern();
   }
}
