/*
 * Decodes one bid record from the buffer into six fields that the getters expose; write sends
 * nothing and handle does nothing, so the data is reachable only through the getters after read.
 */
package unnamed;

import java.io.IOException;

public class PacketAuctionBid extends Packet2
{
  private String name;
  private int level;
  private int quantity;
  private int slotIndex;
  private int price;
  private double rate;
  
  @Override
  public void read(PacketBuffer buf)
    throws IOException
  {
    this.name = buf.readString(32);
    this.level = buf.readInt();
    this.quantity = buf.readInt();
    this.slotIndex = buf.readInt();
    // The rate is read before the price, unlike the field order, so swapping these two calls would
    // misread both values.
    this.rate = buf.readDouble();
    this.price = buf.readInt();
  }
  
  @Override
  public void write(PacketBuffer buf)
    throws IOException
  {}
  
  @Override
  public void handle(Callback arg)
  {
    // no screen or handler of this tree reads a bid's data: the packet is read and left to its getters
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public int getLevel()
  {
    return this.level;
  }
  
  public int getQuantity()
  {
    return this.quantity;
  }
  
  public int getSlotIndex()
  {
    return this.slotIndex;
  }
  
  public int getPrice()
  {
    return this.price;
  }
  
  public double getRate()
  {
    return this.rate;
  }
}
