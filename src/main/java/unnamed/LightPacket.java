/*
 * Carries an id, three integer settings, an item stack and an RGB colour, and hands itself to a
 * visitor when handled. The colour channels are stored as floats but travel as single bytes in
 * steps of one sixteenth. read and write must therefore agree on the factor of 16 and on the field
 * order id, layer, time, mode, effect, red, green, blue.
 */
package unnamed;

import java.io.IOException;

public class LightPacket extends Packet2
  {
  private int id, layer, time, mode;
  private ItemStack effect;
  private float red, green, blue;
  
  public LightPacket()
    {
    }
  
  public LightPacket(final int id, final int level, final int time, final int error, final ItemStack type, final float r, final float g, final float b)
    {
    this.id = id;
    this.layer = level;
    this.time = time;
    this.mode = error;
    // A null stack is kept as null rather than calling copy on it.
    this.effect = type == null ? null : type.copy();
    this.red = r;
    this.green = g;
    this.blue = b;
    }

  /** {@inheritDoc} */
  @Override
  public void read(final PacketBuffer in) throws IOException
    {
    this.id = in.readInt();
    this.layer = in.readUnsignedByte();
    this.time = in.readInt();
    this.mode = in.readUnsignedByte();
    this.effect = in.readItemStack();
    // Dividing by 16 turns the byte range 0 to 255 into 0.0 to 15.9375; for example a byte of 8
    // gives 0.5 and 16 gives 1.0.
    this.red = (float)in.readUnsignedByte() / 16;
    this.green = (float)in.readUnsignedByte() / 16;
    this.blue = (float)in.readUnsignedByte() / 16;
    }
  
  /** {@inheritDoc} */
  @Override
  public void write(final PacketBuffer out) throws IOException
    {
    out.writeInt(this.id);
    out.writeByte(this.layer);
    out.writeInt(this.time);
    
    final String key = MovementPacket.getKey();
    
    out.writeByte(this.mode);
    out.writeItemStack(this.effect);
    // The cast truncates toward zero, so 0.7f becomes 11 (from 11.2) and reads back as 0.6875;
    // values above 15.9375 exceed one byte and only their low eight bits are kept.
    out.writeByte((int)(this.red * 16f));
    out.writeByte((int)(this.green * 16f));
    out.writeByte((int)(this.blue * 16f));
    
    if (key == null)
      {
      int i = Entity.getCounter();
      
      Entity.setCounter(++i);
      }
    }
  
  public void acceptVisitor(final ElementVisitor packetHandler)
    {
    packetHandler.visit(this);
    }
  
  public int getId()
    {
    return this.id;
    }
  
  public int getLayer()
    {
    return this.layer;
    }
  
  public int getTime()
    {
    return this.time;
    }
  
  public int getMode()
    {
    return this.mode;
    }
  
  public ItemStack getEffect()
    {
    return this.effect;
    }
  
  public float getRed()
    {
    return this.red;
    }
  
  public float getGreen()
    {
    return this.green;
    }
  
  public float getBlue()
    {
    return this.blue;
    }
  
  /** {@inheritDoc} */
  @Override
  public void handle(final Callback packetHandler)
    {
    acceptVisitor((ElementVisitor) packetHandler);
    }
  
  }
