/*
 * Builds outgoing merchant requests: the two-argument constructor covers requests without an item,
 * and the four-argument one adds an amount and an item name for buying and selling. Nothing is
 * read or handled; write encodes the action and its fields, then may toggle the class-wide flag.
 */
package unnamed;

import java.io.IOException;

public class PacketTransaction extends Packet2
{
  private String playerName;
  private RequestType action;
  private int amount;
  private String itemName;
  
  public PacketTransaction(String playerName, RequestType action)
  {
    this.playerName = playerName;
    this.action = action;
  }
  
  public PacketTransaction(int amount_, String playerName_, String itemName_, RequestType action_)
  {
    this.amount = amount_;
    this.action = action_;
    this.itemName = itemName_;
    this.playerName = playerName_;
  }
  
  @Override
  public void read(PacketBuffer buf)
    throws IOException
  {}
  
  @Override
  public void write(PacketBuffer buf)
    throws IOException
  {
    boolean debug = isFlag();
    // The action id goes first; actions other than the three below send only the id.
    buf.writeInt(this.action.id);
    try
    {
      if (this.action.equals(RequestType.GET_CATEGORY_ITEMS))
      {
        // The sender's name comes from the current Minecraft session at write time, not from a
        // field.
        buf.writeString(Minecraft.getMinecraft().getSession().getUsername());
        buf.writeString(this.playerName);
      }
      else if ((this.action.equals(RequestType.SELL)) || (this.action.equals(RequestType.BUY)))
      {
        buf.writeString(Minecraft.getMinecraft().getSession().getUsername());
        buf.writeInt(this.amount);
        buf.writeString(this.playerName);
        buf.writeString(this.itemName);
      }
    }
    catch (IOException ex)
    {
      throw asIOException(ex);
    }
    if (Entity.getFlagCounter() != 0) {
      // When Entity's flag counter is non-zero, flag ends up inverted from its value at entry.
      setFlag(!debug);
    }
  }
  
  @Override
  public void handle(Callback arg) {}
  
  private static boolean flag;
  
  public static void setFlag(boolean flag_)
  {
    flag = flag_;
  }
  
  public static boolean isFlag()
  {
    return flag;
  }
  
  public static boolean isNotFlagged()
  {
    return !isFlag();
  }
  
  private static IOException asIOException(IOException e)
  {
    return e;
  }
  
  static
  {
    if (isNotFlagged()) {
      setFlag(true);
    }
  }
}
