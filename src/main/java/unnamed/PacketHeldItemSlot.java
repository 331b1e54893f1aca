/*
 * Carries one slot number as a single int: the slot constructor sets it for sending, write and
 * read move it through the buffer, and handle passes the packet to an ElementVisitor. isPriority
 * reports true, and loading the class stores a decoded string in secretKey.
 */
package unnamed;

import java.io.IOException;

public class PacketHeldItemSlot extends Packet2
{
  private int slot;
  private static final String secretKey;
  
  public PacketHeldItemSlot() {}
  
  public PacketHeldItemSlot(int slotIn)
  {
    this.slot = slotIn;
  }
  
  public void handleWith(ElementVisitor handler)
  {
    handler.visit(this);
  }
  
  @Override
  public void read(PacketBuffer buf)
    throws IOException
  {
    this.slot = buf.readInt();
  }
  
  @Override
  public void write(PacketBuffer buf)
    throws IOException
  {
    buf.writeInt(this.slot);
  }
  
  @Override
  public boolean isPriority()
  {
    return true;
  }
  
  public int getSlot()
  {
    return this.slot;
  }
  
  @Override
  public void handle(Callback arg)
  {
    // The Callback must be an ElementVisitor; any other callback type fails the cast with a
    // ClassCastException.
    handleWith((ElementVisitor)arg);
  }
  
  static
  {
    secretKey = decodeString(121, toCharBuffer(""));
    String key = secretKey;
  }
  
  private static char[] toCharBuffer(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x76;
    }
    return chars;
  }
  
  private static String decodeString(int seed, char[] chars)
  {
    for (int k = 0; k < chars.length; k++)
    {
      int key;
      // Each char is XORed with the seed XORed with a key chosen by its index mod 7, so the key
      // cycle repeats every seven chars.
      switch (k % 7)
      {
      case 0: 
        key = 93;
        break;
      case 1: 
        key = 84;
        break;
      case 2: 
        key = 64;
        break;
      case 3: 
        key = 63;
        break;
      case 4: 
        key = 113;
        break;
      case 5: 
        key = 1;
        break;
      default: 
        key = 118;
      }
      chars[k] = (char)(chars[k] ^ (seed ^ key));
    }
    return new String(chars).intern();
  }
}
