/*
 * Movement packet variant that sends four doubles ahead of whatever MovementPacket's own read and
 * write handle, and marks itself with flagA in both constructors.
 */
package unnamed;

import java.io.IOException;

public class DoubleRectPacket extends MovementPacket
  {
  
  public DoubleRectPacket() { flagA = true; }
  
  public DoubleRectPacket(final double x, final double y, final double z, final double dir, final boolean ground)
    {
    // The third argument z is stored in yaw and the fourth, dir, in z; the wire order below
    // follows the fields x, y, yaw, z.
    this.x = x;
    this.y = y;
    this.yaw = z;
    this.z = dir;
    this.onGround = ground;
    flagA = true;
    }
  
  /** {@inheritDoc} */
  @Override
  public void read(final PacketBuffer in) throws IOException
    {
    this.x = in.readDouble();
    this.y = in.readDouble();
    this.yaw = in.readDouble();
    this.z = in.readDouble();
    // The superclass read runs last, so its data follows the four doubles on the wire; write
    // mirrors this order.
    super.read(in);
    }
  
  /** {@inheritDoc} */
  @Override
  public void write(final PacketBuffer out) throws IOException
    {
    out.writeDouble(this.x);
    out.writeDouble(this.y);
    out.writeDouble(this.yaw);
    out.writeDouble(this.z);
    super.write(out);
    }
  
  /** {@inheritDoc} */
  @Override
  public void handle(final Callback packetHandler)
    {
    super.handle((ElementVisitor) packetHandler);
    }

  }
