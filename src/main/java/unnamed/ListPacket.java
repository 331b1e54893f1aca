/*
 * Reads a count followed by that many item stacks into the list created by the constructor and
 * exposed through getItems.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.List;

/**
* Represents a list of item stacks
*
*/
public class ListPacket extends Packet2
  {
  private List items;
  
  public ListPacket()
    {
    this.items = Lists.newArrayList();
    }

  /** {@inheritDoc} */
  @Override
  public void read(final PacketBuffer in) throws IOException
    {
    // Entries are appended, not replaced, so reading twice into the same instance accumulates both
    // sets; a count of zero or below adds nothing.
    int i = in.readInt();
    
    for (int a = 0; a < i; ++a) 
      {
      this.items.add(in.readItemStack());
      }
    
    }
  
  /** {@inheritDoc} */
  @Override
  public void write(final PacketBuffer out) throws IOException
    {
    }
  
  /** {@inheritDoc} */
  @Override
  public void handle(final Callback packetHandler)
    {
    }
  
  public List getItems()
    {
    return this.items;
    }
  
  }
