/*
 * Moves a window id, an item name, a count and a ConnectionProtocol value through the buffer and
 * dispatches to an EventHandler3. Read and write also touch shared static state: read may rewrite
 * the class-wide checkFlag unless Entity's sync flag is set, and write bumps Entity's flag counter
 * when checkFlag is false. checkFlag starts true when the class loads.
 */
package unnamed;

import java.io.IOException;

public class PacketInventoryClick extends Packet2
{
  private int windowId;
  private String itemName;
  private int count;
  private ConnectionProtocol stack;
  private static final String secretKey;
  
  public PacketInventoryClick() {}
  
  public PacketInventoryClick(int windowIdIn, String itemNameIn, int countIn, ConnectionProtocol stackIn)
  {
    this.windowId = windowIdIn;
    this.itemName = itemNameIn;
    this.count = countIn;
    this.stack = stackIn;
  }
  
  @Override
  public void read(PacketBuffer buf)
    throws IOException
  {
    boolean flag = isNotFlagged();
    
    // Wire order is varint window id, a string of at most 255 chars, an unsigned short count, then
    // a varint protocol id; write emits the same sequence.
    this.windowId = buf.readVarInt();
    this.itemName = buf.readString(255);
    this.count = buf.readUnsignedShort();
    this.stack = ConnectionProtocol.fromId(buf.readVarInt());
    if (Entity.getSyncFlag() != 0) {
      return;
    }
    // flag was captured as !checkFlag before reading, so this writes back the value checkFlag had
    // on entry; a non-zero sync flag skips the write.
    setFlag(!flag);
  }
  
  @Override
  public void write(PacketBuffer buf)
    throws IOException
  {
    buf.writeVarInt(this.windowId);
    boolean flag = isNotFlagged();
    buf.writeString(this.itemName);
    
    // writeShort pairs with readUnsignedShort, so a count from 0 to 65535 comes back unchanged.
    buf.writeShort(this.count);
    buf.writeVarInt(this.stack.getId());
    
    // flag is true only when checkFlag was false at entry; with the initial true value the counter
    // is left alone.
    if (flag) {
      Entity.setFlagCounter(Entity.getFlagCounter() + 1);
    }
  }
  
  public void handleWith(EventHandler3 handler)
  {
    handler.handle(this);
  }
  
  @Override
  public boolean isPriority()
  {
    return true;
  }
  
  public ConnectionProtocol getStack()
  {
    return this.stack;
  }
  
  public int getWindowId()
  {
    return this.windowId;
  }
  
  @Override
  public void handle(Callback arg)
  {
    handleWith((EventHandler3)arg);
  }
  
  private static boolean checkFlag;
  
  public static void setFlag(boolean flag)
  {
    checkFlag = flag;
  }
  
  public static boolean getFlag()
  {
    return checkFlag;
  }
  
  public static boolean isNotFlagged()
  {
    return !getFlag();
  }
  
  private static IOException asIOException(IOException e)
  {
    return e;
  }
  
  static
  {
    setFlag(true);
    secretKey = decodeString(67, toCharBuffer(""));
    String key = secretKey;
  }
  
  private static char[] toCharBuffer(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x5A;
    }
    return chars;
  }
  
  private static String decodeString(int seed, char[] chars)
  {
    for (int k = 0; k < chars.length; k++)
    {
      int key;
      switch (k % 7)
      {
      case 0: 
        key = 78;
        break;
      case 1: 
        key = 105;
        break;
      case 2: 
        key = 15;
        break;
      case 3: 
        key = 20;
        break;
      case 4: 
        key = 99;
        break;
      case 5: 
        key = 18;
        break;
      default: 
        key = 90;
      }
      chars[k] = (char)(chars[k] ^ (seed ^ key));
    }
    return new String(chars).intern();
  }
}
