/*
 * DoubleTag is the tag type with id 6 and holds a single double. write and read carry it as one
 * 8-byte DataOutput/DataInput double, and read first charges the accounter 64. The integer views
 * floor the value before narrowing, and copy gives a new tag with the same value.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class DoubleTag extends NumberTag
{
  private double value;
  private static final String typeName = decode(20, prepare(""));
  
  static
  {
    String name = typeName;
  }
  
  public DoubleTag(double value)
  {
    this.value = value;
  }
  
  @Override
  void write(DataOutput output)
    throws IOException
  {
    output.writeDouble(this.value);
  }
  
  @Override
  void read(DataInput input, int i, NbtAccounter accounter)
    throws IOException
  {
    // The charge is made before the bytes are read.
    accounter.consume(64L);
    this.value = input.readDouble();
  }
  
  @Override
  public byte getTypeId()
  {
    return 6;
  }
  
  @Override
  public String toString()
  {
    return this.value + "";
  }
  
  @Override
  public Tag copy()
  {
    return new DoubleTag(this.value);
  }
  
  @Override
  public boolean equals(Object o)
  {
    // The cast is reached only after super.equals has accepted o.
    if (super.equals(o))
    {
      DoubleTag compound2 = (DoubleTag)o;
      if (this.value == compound2.value) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public int hashCode()
  {
    long i = Double.doubleToLongBits(this.value);
    // Folds the high and low 32 bits of the raw bit pattern together, the same mixing
    // Double.hashCode uses.
    return super.hashCode() ^ (int)(i ^ i >>> 32);
  }
  
  @Override
  public long longValue()
  {
    // Floors instead of truncating toward zero: -1.5 becomes -2, not -1.
    return (long)Math.floor(this.value);
  }
  
  @Override
  public int intValue()
  {
    return MathHelper2.floorDoubleInt(this.value);
  }
  
  @Override
  public short shortValue()
  {
    // Keeps only the low 16 bits of the floored int: 70000.7 floors to 70000, and 70000 & 0xFFFF
    // gives 4464.
    return (short)(MathHelper2.floorDoubleInt(this.value) & 0xFFFF);
  }
  
  @Override
  public byte byteValue()
  {
    // Keeps only the low 8 bits: 300.2 floors to 300, and 300 & 0xFF gives 44.
    return (byte)(MathHelper2.floorDoubleInt(this.value) & 0xFF);
  }
  
  @Override
  public double doubleValue()
  {
    return this.value;
  }
  
  @Override
  public float floatValue()
  {
    return (float)this.value;
  }
  
  /**
   * No-arg constructor leaves value at 0.0 until read fills it in.
   */
  DoubleTag() {}
  
  private static char[] prepare(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x30;
    }
    return chars;
  }
  
  // Decodes an obfuscated string constant.
  private static String decode(int key, char[] chars)
  {
    for (int index = 0; index < chars.length; index++)
    {
      int mask;
      switch (index % 7)
      {
      case 0:
        mask = 12;
        break;
      case 1:
        mask = 35;
        break;
      case 2:
        mask = 60;
        break;
      case 3:
        mask = 75;
        break;
      case 4:
        mask = 4;
        break;
      case 5:
        mask = 7;
        break;
      default:
        mask = 48;
        break;
      }
      chars[index] = ((char)(chars[index] ^ (key ^ mask)));
    }
    return new String(chars).intern();
  }
}
