/*
 * Decodes a merchant reply whose first int picks a RequestType: OPEN carries a list of names,
 * while GET_CATEGORY_ITEMS and OPEN_CATEGORY carry a category and its entries; any other action
 * reads only the id. handle turns the result into screens. The static phase counter lives here and
 * is read by other packets; since it starts at 0, class loading sets it to 34.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.List;

public class PacketMerchantAction extends Packet2
{
  private RequestType action;
  private List items = Lists.newArrayList();
  private List names = Lists.newArrayList();
  private String category;
  private static int phase;
  static
  {
    if (checkPhase() == 0) {
      setPhase(34);
    }
  }
  
  @Override
  public void read(PacketBuffer buf)
    throws IOException
  {
    int phase = getPhase();
    this.action = RequestType.fromId(buf.readInt());
    

    if (this.action.equals(RequestType.OPEN))
    {
      int it = buf.readInt();
      // a non-zero phase reads the first name before checking the count
      boolean skipCheck = phase != 0;
      for (int i = 0; skipCheck || i < it; i++)
      {
        skipCheck = false;
        try
        {
          this.names.add(buf.readString(32727));
        }
        catch (IOException ex)
        {
          throw asIOException(ex);
        }
      }
      
      // With phase 0, OPEN stops after the names; otherwise it reaches the next check, which also
      // returns because OPEN is neither category action.
      if (0 == phase) {
        return;
      }
    }
    if ((!this.action.equals(RequestType.GET_CATEGORY_ITEMS)) && (this.action != RequestType.OPEN_CATEGORY)) {
      return;
    }
    int size = buf.readInt();
    this.category = buf.readString(99999);
    // a non-zero phase reads the first item before checking the size
    boolean skipSizeCheck = phase != 0;
    for (int j = 0; skipSizeCheck || j < size; j++)
    {
      skipSizeCheck = false;
      // Each entry is a double rate, an item stack, a boolean and a seller string on the wire,
      // though ServerEntry4 takes the stack before the rate.
      double rate = buf.readDouble();
      ItemStack item = null;
      try
      {
        item = buf.readItemStack();
      }
      catch (IOException ex)
      {
        throw asIOException(ex);
      }
      boolean cont = buf.readBoolean();
      String seller = buf.readString(32727);
      this.items.add(new ServerEntry4(item, rate, cont, seller));
    }
  }
  
  @Override
  public void write(PacketBuffer buf)
    throws IOException
  {}
  
  @Override
  public void handle(Callback arg)
  {
    // OPEN lists the categories; the category answers fill the list screen that ItemCategoryListener opened
    Minecraft mc = Minecraft.getMinecraft();
    // A GET_CATEGORY_ITEMS reply with no matching list screen open falls through every branch and
    // is dropped.
    if (this.action == RequestType.OPEN) {
      mc.displayGuiScreen(new ServerSelectScreen(this.names));
    } else if (mc.currentScreen instanceof EntryListScreen && EntryListScreen.getTitle((EntryListScreen) mc.currentScreen).equals(this.category)) {
      ((EntryListScreen) mc.currentScreen).setEntries(this.items);
    } else if (this.action == RequestType.OPEN_CATEGORY) {
      EntryListScreen screen = new EntryListScreen(this.category, mc.currentScreen);
      screen.setEntries(this.items);
      mc.displayGuiScreen(screen);
    }
  }
  
  public RequestType getAction()
  {
    return this.action;
  }
  
  public List getItems()
  {
    return this.items;
  }
  
  public List getNames()
  {
    return this.names;
  }
  
  public String getCategory()
  {
    return this.category;
  }
  
  public static void setPhase(int phase)
  {
    PacketMerchantAction.phase = phase;
  }
  
  public static int getPhase()
  {
    return phase;
  }
  
  public static int checkPhase()
  {
    // Returns 69 only while phase is still 0, which is what makes the static block set 34.
    if (getPhase() == 0) {
      return 69;
    }
    return 0;
  }
  
  private static IOException asIOException(IOException e)
  {
    return e;
  }
}
