/*
 * Reads a title, an owner item stack and a counted list of item stacks, then opens a
 * RandomPickScreen with them when handled. The listing loop depends on the phase counter kept by
 * PacketMerchantAction, and read advances that counter when Entity's flag counter is non-zero.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.List;

public class PacketListingUpdate extends Packet2
{
  private List listings = Lists.newArrayList();
  private String title;
  private ItemStack owner;
  
  @Override
  public void read(PacketBuffer buf)
    throws IOException
  {
    int phase = PacketMerchantAction.getPhase();
    this.title = buf.readString(32727);
    try
    {
      this.owner = buf.readItemStack();
    }
    catch (IOException ex)
    {
      throw asIOException(ex);
    }
    int size = buf.readInt();
    // Stacks go into a temporary list first, so a read that fails midway leaves listings as it
    // was; the completed batch is then appended to, not swapped in for, the existing list.
    List listings_ = Lists.newArrayList();
    
    // a non-zero phase reads the first listing before checking the size
    boolean skipCheck = phase != 0;
    // With phase 34, the value PacketMerchantAction sets when it loads, a size of 0 still reads
    // one stack.
    for (int i = 0; skipCheck || i < size; i++)
    {
      skipCheck = false;
      try
      {
        listings_.add(buf.readItemStack());
      }
      catch (IOException ex)
      {
        throw asIOException(ex);
      }
    }
    this.listings.addAll(listings_);
    if (Entity.getFlagCounter() != 0)
    {
      phase++;
      PacketMerchantAction.setPhase(phase);
    }
  }
  
  @Override
  public void write(PacketBuffer buf)
    throws IOException
  {}
  
  @Override
  public void handle(Callback arg)
  {
    Minecraft.getMinecraft().displayGuiScreen(new RandomPickScreen(this.title, this.owner, this.listings));
  }
  
  public List getListings()
  {
    return this.listings;
  }
  
  public String getTitle()
  {
    return this.title;
  }
  
  public ItemStack getOwner()
  {
    return this.owner;
  }
  
  public void setListings(List listings)
  {
    this.listings = listings;
  }
  
  public void setTitle(String title)
  {
    this.title = title;
  }
  
  public void setOwner(ItemStack owner)
  {
    this.owner = owner;
  }
  
  private static IOException asIOException(IOException e)
  {
    return e;
  }
}
