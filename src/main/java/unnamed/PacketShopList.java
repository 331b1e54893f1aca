/*
 * Reads a counted list of entries, each a Weekday name, an item name, a level and a count, into
 * ResourceSpec objects and shows them in a WeekdayScreen when handled; nothing is written.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.List;

public class PacketShopList extends Packet2
{
  private List shopItems;
  
  @Override
  public void read(PacketBuffer buf)
    throws IOException
  {
    int phase = PacketMerchantAction.getPhase();
    
    List debug = Lists.newArrayList();
    int count = buf.readInt();
    // a non-zero phase reads the first entry before checking the count
    boolean skipCheck = phase != 0;
    // With the non-zero phase PacketMerchantAction sets on load, a count of 0 still reads one
    // entry.
    for (int i = 0; skipCheck || i < count; i++)
    {
      skipCheck = false;
      ResourceSpec auctionItem = new ResourceSpec();
      auctionItem.setCategory(Weekday.valueOf(buf.readString(32)));
      auctionItem.setName(buf.readString(32));
      auctionItem.setLevel(buf.readInt());
      auctionItem.setCount(buf.readInt());
      
      debug.add(auctionItem);
    }
    this.shopItems = debug;
  }
  
  @Override
  public void write(PacketBuffer buf)
    throws IOException
  {}
  
  @Override
  public void handle(Callback arg)
  {
    Minecraft.getMinecraft().displayGuiScreen(new WeekdayScreen(this.shopItems));
  }
}
