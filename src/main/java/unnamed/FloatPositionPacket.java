/*
 * Movement packet variant carrying two floats before the MovementPacket fields, marked with flagB
 * by both constructors.
 */
package unnamed;

import java.io.IOException;

public class FloatPositionPacket extends MovementPacket
  {
  
  public FloatPositionPacket() { flagB = true; }
  
  public FloatPositionPacket(final float yaw, final float pitch, final boolean ground)
    {
    // The yaw argument is stored in pitch and the pitch argument in speed; read and write use that
    // field order.
    this.pitch = yaw;
    this.speed = pitch;
    this.onGround = ground;
    flagB = true;
    }
  
  /** {@inheritDoc} */
  @Override
  public void read(final PacketBuffer in) throws IOException
    {
    this.pitch = in.readFloat();
    this.speed = in.readFloat();
    super.read(in);
    }
  
  /** {@inheritDoc} */
  @Override
  public void write(final PacketBuffer out) throws IOException
    {
    out.writeFloat(this.pitch);
    out.writeFloat(this.speed);
    super.write(out);
    }
  
  /** {@inheritDoc} */
  @Override
  public void handle(final Callback packetHandler)
    {
    // Casting fails with ClassCastException unless the callback also implements ElementVisitor.
    super.handle((ElementVisitor) packetHandler);
    }


  }
