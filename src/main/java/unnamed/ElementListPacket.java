/*
 * Decodes a titled list of display elements, building one element object per entry according to
 * its type name. When handled, it passes the title and list to the client entry list's
 * updateGroup.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.List;

public class ElementListPacket extends Packet2
  {
  private String title;
  private List elements;
  
  /** {@inheritDoc} */
  @Override
  public void read(final PacketBuffer in) throws IOException
    {
    this.title = in.readString(99999);
    
    final int read = in.readInt(); // Read the number of entries that will follow
    final List list = Lists.newArrayList();
    
    // A count of zero or less leaves the list empty; each entry starts with a type name, a double
    // and a boolean, followed by type-specific data.
    for (int a = 0; a < read; ++a)
      {
      // valueOf throws IllegalArgumentException for a name that is not an ElementType constant,
      // aborting the whole read.
      final ElementType type = ElementType.valueOf(in.readString(99999));
      final double value = in.readDouble();
      final boolean enabled = in.readBoolean();
      
      switch (type)
        {
        // Any type other than the two cases below is read as one string and built as a TextOption;
        // the FRACTIONNED_TEXT case reads two strings and does not use the enabled flag.
        default:
          list.add(new TextOption(in.readString(99999), value, enabled));
          break;
        case FRACTIONNED_TEXT:
          list.add(new FractionedTextElement(in.readString(9999), in.readString(9999), value));
          break;
        case COUNTDOWN:
          list.add(new CountdownStat(in.readString(99999), in.readLong(), value, enabled));
          break;
        
      }
      }
    
    this.elements = list;
    }
  
  /** {@inheritDoc} */
  @Override
  public void write(final PacketBuffer out) throws IOException
    {
    }
  
  /** {@inheritDoc} */
  @Override
  public void handle(Callback packetHandler)
    {
    Minecraft.getInstance().getEntryList().updateGroup(this.title, this.elements);
    }
  
  }
