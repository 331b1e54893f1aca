/*
 * Declares the numeric accessors that each concrete numeric tag must provide, each returning the
 * stored number as a long, int, short, byte, double or float.
 */
package unnamed;

public abstract class NumberTag
  extends Tag
{
  private static final String typeName4 = decodeString(92, decodeChars(""));
  
  public abstract long longValue();
  
  public abstract int intValue();
  
  public abstract short shortValue();
  
  public abstract byte byteValue();
  
  public abstract double doubleValue();
  
  public abstract float floatValue();
  
  private static char[] decodeChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x2C;
    }
    return chars;
  }
  
  /**
   * XORs each character with the key combined with a mask that cycles every seven positions.
   * Running it again with the same key restores the input, because XOR undoes itself.
   */
  private static String decodeString(int key, char[] chars)
  {
    for (int index = 0; index < chars.length; index++)
    {
      int mask;
      switch (index % 7)
      {
      case 0: 
        mask = 0x69;
        break;
      case 1: 
        mask = 0x1A;
        break;
      case 2: 
        mask = 0x6E;
        break;
      case 3: 
        mask = 0xD;
        break;
      case 4: 
        mask = 0x6;
        break;
      case 5: 
        mask = 0x10;
        break;
      default: 
        mask = 0x2C;
      }
      
      chars[index] = (char)(chars[index] ^ (key ^ mask));
    }
    return new String(chars).intern();
  }
}
