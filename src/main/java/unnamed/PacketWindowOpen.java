/*
 * Carries a window id and three enum-typed settings as a packet. On the wire the id is an int,
 * Difficulty and GameType are unsigned bytes holding their ids, and EnumState is a string holding
 * its name. readFields decodes the bytes back through byId and the string through fromName. An
 * unknown state name falls back to EnumState.DEFAULT instead of leaving the field null. dispatch
 * casts the callback to PacketHandler4 and goes through accept to handleWindowOpen.
 */
package unnamed;

import java.io.IOException;

public class PacketWindowOpen extends Packet2 {
   private int windowId;
   private Difficulty type;
   private GameType mode;
   private EnumState props;
   private static final String tag = decrypt(48, toKeyChars(""));

   public PacketWindowOpen() {
   }

   /**
    * The parameter order (type, props, mode) differs from the wire order (type, mode, props), so
    * callers must not assume positional correspondence with the stream.
    */
   public PacketWindowOpen(int windowId, Difficulty type, EnumState props, GameType mode) {
      this.windowId = windowId;
      this.type = type;
      this.mode = mode;
      this.props = props;
   }

   public void accept(PacketHandler4 handler) {
      handler.handleWindowOpen(this);
   }

   @Override
   public void readFields(PacketBuffer buffer) throws IOException {
      try {
         this.windowId = buffer.readInt();
         // Each byte is read unsigned, giving 0 to 255, and is mapped through byId. Whatever byId
         // returns for an id it does not know is stored as is.
         this.type = Difficulty.byId(buffer.readUnsignedByte());
         this.mode = GameType.byId(buffer.readUnsignedByte());
         this.props = EnumState.fromName(buffer.readString(16));
         // The fallback means a received packet always holds a non-null props, which writeFields
         // relies on when it calls getName when the packet is forwarded.
         if(this.props == null) {
            this.props = EnumState.DEFAULT;
         }

      } catch (IOException ex) {
         // Rethrows the same exception unchanged, so callers see exactly the IOException from the
         // buffer.
         throw ex;
      }
   }

   @Override
   public void writeFields(PacketBuffer buffer) throws IOException {
      buffer.writeInt(this.windowId);
      // type and mode must be non-null here, so a packet built with null arguments fails when it
      // is written rather than when it is built.
      buffer.writeByte(this.type.getId());
      buffer.writeByte(this.mode.getId());
      buffer.writeString(this.props.getName());
   }

   public int getWindowId() {
      return this.windowId;
   }

   public Difficulty getType() {
      return this.type;
   }

   public GameType getMode() {
      return this.mode;
   }

   public EnumState getProps() {
      return this.props;
   }

   @Override
   public void dispatch(Callback callback) {
      this.accept((PacketHandler4)callback);
   }

   private static char[] toKeyChars(String encoded) {
      char[] chars = encoded.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 0x5e;
      }
      return chars;
   }

   // Reverses the XOR encoding of the class's string constants.
   private static String decrypt(int key, char[] chars) {
      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 6;
            break;
         case 1:
            mask = 54;
            break;
         case 2:
            mask = 34;
            break;
         case 3:
            mask = 22;
            break;
         case 4:
            mask = 95;
            break;
         case 5:
            mask = 71;
            break;
         default:
            mask = 94;
            break;
         }
         chars[pos] = (char)(chars[pos] ^ (key ^ mask));
      }
      return new String(chars).intern();
   }
}
