/*
 * Carries three int fields and exactly four text lines. readPacketData and writePacketData both
 * use the order int, short, int, then the four strings. The values from MovementPacket.getKey only
 * change whether the index bound is checked before or after each step; either way the loops handle
 * indices 0 through 3. processPacket hands the packet to an ElementVisitor.
 */
package unnamed;

import java.io.IOException;

public class UpdateSignPacket extends Packet2 {
   private int entityId;
   private int line1Id;
   private int x;
   private String[] lines;
   private static final String TEMPLATE = decodeString(24, decodeChars(""));

   static {
      String template = TEMPLATE;
   }

   public UpdateSignPacket() {
   }

   /**
    * Copies only var4[0] through var4[3] into a new array, so var4 needs at least four entries or
    * this throws ArrayIndexOutOfBoundsException. Extra entries are dropped, and later changes to
    * var4 itself don't reach the packet.
    */
   public UpdateSignPacket(int var1, int var2, int var3, String[] var4) {
      this.entityId = var1;
      this.line1Id = var2;
      this.x = var3;
      this.lines = new String[]{var4[0], var4[1], var4[2], var4[3]};
   }

   @Override
   public void readPacketData(PacketBuffer var1) throws IOException {
      this.entityId = var1.readInt();
      String key = MovementPacket.getKey();
      this.line1Id = var1.readShort();
      this.x = var1.readInt();
      this.lines = new String[4];
      int index = 0;
      boolean checkDone = key != null;

      // reads the four lines; the key only decides whether the bound is checked first
      while(true) {
         if(checkDone) {
            if(index >= 4) {
               return;
            }

            checkDone = false;
            continue;
         }

         try {
            // Each line is read with a limit argument of 15. An IOException passes through
            // rethrow, which hands back the same exception, and leaves the remaining lines unread.
            this.lines[index] = var1.readString(15);
            ++index;
         } catch (IOException e) {
            throw rethrow(e);
         }

         checkDone = true;
      }
   }

   @Override
   public void writePacketData(PacketBuffer var1) throws IOException {
      // Writes must match the order that readPacketData expects. All four lines must be present,
      // because writeString is called for indices 0 to 3 without a null check here.
      var1.writeInt(this.entityId);
      var1.writeShort(this.line1Id);
      var1.writeInt(this.x);
      String key = MovementPacket.getKey();
      int index = 0;
      boolean checkDone = key != null;

      while(true) {
         if(checkDone) {
            if(index >= 4) {
               return;
            }

            checkDone = false;
            continue;
         }

         try {
            var1.writeString(this.lines[index]);
            ++index;
         } catch (IOException e) {
            throw rethrow(e);
         }

         checkDone = true;
      }
   }

   public void accept(ElementVisitor var1) {
      var1.visit(this);
   }

   public int getEntityId() {
      return this.entityId;
   }

   public int getLine1Id() {
      return this.line1Id;
   }

   public int getX() {
      return this.x;
   }

   /**
    * Hands out the packet's own array, so changes made by a caller change the packet's lines.
    */
   public String[] getLines() {
      return this.lines;
   }

   @Override
   public void processPacket(Callback var1) {
      this.accept((ElementVisitor)var1);
   }

   /**
    * Returns its argument unchanged, so throw rethrow(e) throws the original exception with its
    * original stack trace.
    */
   private static IOException rethrow(IOException var0) {
      return var0;
   }

   private static char[] decodeChars(String s) {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 0x12;
      }

      return chars;
   }

   /**
    * XORs each char with seed ^ key, where key cycles through seven constants by index % 7, and
    * interns the result.
    */
   private static String decodeString(int seed, char[] chars) {
      for (int index = 0; index < chars.length; index++) {
         int key;
         switch (index % 7) {
         case 0:
            key = 33;
            break;
         case 1:
            key = 114;
            break;
         case 2:
            key = 3;
            break;
         case 3:
            key = 25;
            break;
         case 4:
            key = 76;
            break;
         case 5:
            key = 4;
            break;
         default:
            key = 18;
            break;
         }

         chars[index] = (char)(chars[index] ^ (seed ^ key));
      }

      return new String(chars).intern();
   }
}
