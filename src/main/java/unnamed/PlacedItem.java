/*
 * Identifies an entity by its numeric id together with a SlotType, and passes itself to a visitor
 * when handled. The id travels as an int and the type as a one-byte index; resolveItem looks the
 * entity up again in a given world.
 */
package unnamed;

import java.io.IOException;

public class PlacedItem extends Packet2
  {
  private int slotIndex;
  private SlotType slotType;
  
  public PlacedItem() { }
  
  public PlacedItem(final Entity i, final SlotType j)
    {
    // Only the id is kept, so the receiving side must resolve the entity again through
    // resolveItem.
    this.slotIndex = i.getEntityId();
    this.slotType = j;
    } 
  
  /** {@inheritDoc} */
  @Override
  public void read(final PacketBuffer in) throws IOException
    {
    this.slotIndex = in.readInt();
    // The mask yields 0 to 255 and the modulo wraps it into the array's range; for example, with
    // three values a byte of 4 selects index 1.
    this.slotType = SlotType.getValues()[(in.readByte() & 0xFF) % SlotType.getValues().length];
    }
  
  /** {@inheritDoc} */
  @Override
  public void write(final PacketBuffer out) throws IOException
    {
    out.writeInt(this.slotIndex);
    out.writeByte(SlotType.getIndex(this.slotType));
    }
  
  public void acceptVisitor(final ElementVisitor packetHandler)
    {
    packetHandler.visit(this);
    }
  
  public Entity resolveItem(final World2 world)
    {
    return world.getEntityById(this.slotIndex);
    }
  
  public SlotType getSlotType()
    {
    return this.slotType;
    }
  
  /** {@inheritDoc} */
  @Override
  public void handle(final Callback packetHandler)
    {
    acceptVisitor((ElementVisitor) packetHandler);
    }
  
  }
