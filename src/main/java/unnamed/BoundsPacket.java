/*
 * Carries five integer values between the network buffer and a visitor-based handler. read and
 * write use the same field order: category, startTime, slot, endTime, level. category, slot and
 * level travel as single bytes and the other two as four-byte ints, so both sides must keep that
 * order. handle passes the packet to the handler's visit overload for this type.
 */
package unnamed;

import java.io.IOException;

public class BoundsPacket extends Packet2
  {
  private int startTime, slot, endTime, level, category;
  
  public BoundsPacket()
    {
    }
  
  public BoundsPacket(final int id, final int lifetime, final int range, final int strength, final int max)
    {
    // Arguments map by position: the first goes to category, the second to startTime, and so on
    // through level.
    this.category = id;
    this.startTime = lifetime;
    this.slot = range;
    this.endTime = strength;
    this.level = max;
    }

  /** {@inheritDoc} */
  @Override
  public void read(final PacketBuffer in) throws IOException
    {
    this.category = in.readUnsignedByte();
    this.startTime = in.readInt();
    this.slot = in.readUnsignedByte();
    this.endTime = in.readInt();
    this.level = in.readUnsignedByte();
    }
  
  /** {@inheritDoc} */
  @Override
  public void write(final PacketBuffer out) throws IOException
    {
    // writeByte keeps only the low eight bits, so category, slot and level survive the trip only
    // in 0 to 255; 300 would arrive as 44.
    out.writeByte(this.category);
    out.writeInt(this.startTime);
    out.writeByte(this.slot);
    out.writeInt(this.endTime);
    out.writeByte(this.level);
    }
  
  public void acceptVisitor(final ElementVisitor packetHandler)
    {
    packetHandler.visit(this);
    }
  
  public int getStartTime()
    {
    return this.startTime;
    }
  
  public int getSlot()
    {
    return this.slot;
    }
  
  public int getEndTime()
    {
    return this.endTime;
    }
    
  public int getLevel()
    {
    return this.level;
    }
    
  public int getCategory()
    {
    return this.category;
    }
  
  /** {@inheritDoc} */
  @Override
  public void handle(final Callback packetHandler)
    {
    // The cast throws ClassCastException if the given Callback is not also an ElementVisitor.
    acceptVisitor((ElementVisitor) packetHandler);
    }
  
  }
