/*
 * Sends a name, then the properties of a ListenerBuilder as string key and value pairs, with each
 * value encoded to JSON through the shared Gson instance.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public class MapDataPacket extends Packet2
  {
  private ListenerBuilder map;
  private String name;
  
  public MapDataPacket(final String a, final ListenerBuilder b)
    {
    this.name = a;
    this.map = b;
    }
  
  /** {@inheritDoc} */
  @Override
  public void read(final PacketBuffer in) throws IOException
    {
    }
  
  /** {@inheritDoc} */
  @Override
  public void write(final PacketBuffer out) throws IOException
    {
    out.writeString(this.name); // Write the name of the data map
    
    // The count goes first so the reader knows how many pairs follow; getProperties is called
    // again for the loop, so both calls must see the same number of entries.
    out.writeInt(this.map.getProperties().size());
    
    for (Object a : this.map.getProperties().entrySet())
      {
      final Map.Entry entry = (Map.Entry) a;
      // Each key is cast to String, so a key of any other type throws ClassCastException.
      out.writeString((String) entry.getKey());
      out.writeString(GsonRegistry.getInstance().getGson().toJson(entry.getValue()));
      }
    }
  
  /** {@inheritDoc} */
  @Override
  public void handle(Callback packetHandler)
    {
    }
  
  }
