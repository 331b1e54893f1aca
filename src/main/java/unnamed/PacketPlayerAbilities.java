/*
 * Carries four boolean ability flags and two float speeds between a PlayerAbilities object and a
 * PacketBuffer. The PlayerAbilities constructor copies that state through the setters. read and
 * write pack the booleans into one flag byte, followed by fly speed and then walk speed, so both
 * must keep the same bit assignments and field order. processPacket casts the handler to
 * ElementVisitor and dispatches through accept. describe formats all six values with the first
 * entry of the decoded string table.
 */
package unnamed;

import java.io.IOException;

public class PacketPlayerAbilities extends Packet2 {
   /**
    * Bit 1 of the flag byte; filled from abilities.disableDamage when built from a
    * PlayerAbilities.
    */
   private boolean invulnerable;
   private boolean flying;
   private boolean allowFlying;
   private boolean creativeMode;
   private float flySpeed;
   private float walkSpeed;
   private static final String NAME;
   private static final String[] STRINGS;

   // Decodes the packed string table
   static {
      // Holds two entries: index 0 is the format used by describe and index 1 becomes NAME.
      String[] decoded = new String[2];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      // Length of the first chunk; each later chunk's length is the character stored just after
      // the previous chunk.
      char chunkLength = 77;
      int start = -1;

      while(true) {
         // Steps past the length character; starting at -1 makes the first chunk begin at index 0.
         ++start;
         String value = decode(9, splitChars(packed.substring(start, start + chunkLength)));
         decoded[count++] = value;
         if((start += chunkLength) >= packedLength) {
            break;
         }

         chunkLength = packed.charAt(start);
      }

      STRINGS = decoded;
      NAME = STRINGS[1];
   }

   /**
    * Leaves every field at its default, false or 0.0, until read fills it.
    */
   public PacketPlayerAbilities() {
   }

   public PacketPlayerAbilities(PlayerAbilities abilities) {
      this.setInvulnerable(abilities.disableDamage);
      this.setFlying(abilities.isFlying);
      this.setAllowFlying(abilities.allowFlying);
      this.setCreativeMode(abilities.isCreativeMode);
      this.setFlySpeed(abilities.getFlySpeed());
      this.setWalkSpeed(abilities.getWalkSpeed());
   }

   @Override
   public void read(PacketBuffer buffer) throws IOException {
      // Bit layout: 1 invulnerable, 2 flying, 4 allowFlying, 8 creativeMode; a byte of 6 gives
      // flying and allowFlying true and the other two false.
      byte flags = buffer.readByte();
      MovementPacket.getKey();

      // Testing > 0 is sound because each mask selects one low bit, so the byte's sign cannot
      // change the result.
      this.setInvulnerable((flags & 1) > 0);
      this.setFlying((flags & 2) > 0);
      this.setAllowFlying((flags & 4) > 0);
      this.setCreativeMode((flags & 8) > 0);
      // The floats follow the flag byte in the same order write emits them.
      this.setFlySpeed(buffer.readFloat());
      this.setWalkSpeed(buffer.readFloat());
      if(Entity.getCheckState() != 0) {
         MovementPacket.setKey("");
      }
   }

   @Override
   public void write(PacketBuffer buffer) throws IOException {
      // Builds the flag byte with the bit assignment read expects; a flying creative player gives
      // 2 | 8 = 10.
      byte flags = 0;
      if(this.isInvulnerable()) {
         flags = (byte)(flags | 1);
      }

      if(this.isFlying()) {
         flags = (byte)(flags | 2);
      }

      if(this.isAllowFlying()) {
         flags = (byte)(flags | 4);
      }

      if(this.isCreativeMode()) {
         flags = (byte)(flags | 8);
      }

      buffer.writeByte(flags);
      // Writes the fields directly rather than through the getters, in the order read consumes
      // them.
      buffer.writeFloat(this.flySpeed);
      buffer.writeFloat(this.walkSpeed);
   }

   public void accept(ElementVisitor handler) {
      handler.visit(this);
   }

   @Override
   public String describe() {
      return String.format(STRINGS[0], new Object[]{Boolean.valueOf(this.isInvulnerable()), Boolean.valueOf(this.isFlying()), Boolean.valueOf(this.isAllowFlying()), Boolean.valueOf(this.isCreativeMode()), Float.valueOf(this.getFlySpeed()), Float.valueOf(this.getWalkSpeed())});
   }

   public boolean isInvulnerable() {
      return this.invulnerable;
   }

   public void setInvulnerable(boolean invulnerable) {
      this.invulnerable = invulnerable;
   }

   public boolean isFlying() {
      return this.flying;
   }

   public void setFlying(boolean flying) {
      this.flying = flying;
   }

   public boolean isAllowFlying() {
      return this.allowFlying;
   }

   public void setAllowFlying(boolean allowFlying) {
      this.allowFlying = allowFlying;
   }

   public boolean isCreativeMode() {
      return this.creativeMode;
   }

   public void setCreativeMode(boolean creativeMode) {
      this.creativeMode = creativeMode;
   }

   public float getFlySpeed() {
      return this.flySpeed;
   }

   public void setFlySpeed(float flySpeed) {
      this.flySpeed = flySpeed;
   }

   public float getWalkSpeed() {
      return this.walkSpeed;
   }

   public void setWalkSpeed(float walkSpeed) {
      this.walkSpeed = walkSpeed;
   }

   @Override
   public void processPacket(Callback handler) {
      // Throws ClassCastException if the handler is not an ElementVisitor.
      this.accept((ElementVisitor)handler);
   }

   private static char[] splitChars(String text) {
      char[] chars = text.toCharArray();
      // Only single-character chunks get an extra XOR with 90 before decode; longer chunks pass
      // through unchanged.
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 90);
      }

      return chars;
   }

   private static String decode(int key, char[] chars) {
      // XORs each character with key ^ mask, where the mask cycles through seven values by index
      // mod 7; for key 9 at index 0 that is 9 ^ 114 = 123.
      for(int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 114;
            break;
         case 1:
            mask = 3;
            break;
         case 2:
            mask = 63;
            break;
         case 3:
            mask = 18;
            break;
         case 4:
            mask = 55;
            break;
         case 5:
            mask = 40;
            break;
         default:
            mask = 90;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      // Interning makes equal decoded strings share one instance.
      return new String(chars).intern();
   }
}
