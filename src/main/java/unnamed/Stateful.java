/*
 * Base for objects that render and update against the shared Minecraft instance, which each object
 * captures once at construction in the final state field. Equality and hashing depend only on that
 * captured instance, and canEqual lets subclasses refuse comparison. A static version number, set
 * to 86 when the class loads, drives getFlagValue.
 */
package unnamed;

public abstract class Stateful
{
  private static int version;
  public final Minecraft state;
  private static final String prefix;
  
  public abstract void render();
  
  public abstract void update();
  
  public Stateful()
  {
    this.state = Minecraft.getInstance();
  }
  
  public Minecraft getState()
  {
    return this.state;
  }
  
  @Override
  public boolean equals(Object o)
  {
    if (o == this) {
      return true;
    }
    if (!(o instanceof Stateful)) {
      return false;
    }
    Stateful e = (Stateful)o;
    // Asks the other object, so a subclass that overrides canEqual rejects the comparison from
    // either side.
    if (!e.canEqual(this)) {
      return false;
    }
    Minecraft this$state = getState();Minecraft other$state = e.getState();
    if (this$state == null ? other$state != null : !this$state.equals(other$state)) {
      return false;
    }
    return true;
  }
  
  protected boolean canEqual(Object other)
  {
    return other instanceof Stateful;
  }
  
  @Override
  public int hashCode()
  {
    int PRIME = 59;
    int result = 1;
    // Starts at 1, multiplies by 59 and uses 43 for a null state; a state hashing to 10 gives 69.
    Minecraft $state = getState();return result * 59 + ($state == null ? 43 : $state.hashCode());
  }
  
  @Override
  public String toString()
  {
    return (new StringBuilder(prefix)).append(getState()).append("").toString();
  }
  
  public static void setVersion(int version)
  {
    Stateful.version = version;
  }
  
  public static int getVersion()
  {
    return version;
  }
  
  public static int getFlagValue()
  {
    // Gives 49 only when version is 0; after the static initialiser's 86 it gives 0 until
    // setVersion(0) is called.
    return getVersion() == 0 ? 49 : 0;
  }
  
  static
  {
    setVersion(86);
    prefix = decodeString(34, decodeChars(""));
  }
  
  private static char[] decodeChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x1B;
    }
    return chars;
  }
  
  private static String decodeString(int key, char[] chars)
  {
    for (int index = 0; index < chars.length; index++)
    {
      int mask;
      switch (index % 7)
      {
      case 0: 
        mask = 0x16;
        break;
      case 1: 
        mask = 0xF;
        break;
      case 2: 
        mask = 0x15;
        break;
      case 3: 
        mask = 0x5A;
        break;
      case 4: 
        mask = 0x4E;
        break;
      case 5: 
        mask = 0x33;
        break;
      default: 
        mask = 0x1B;
      }
      
      chars[index] = (char)(chars[index] ^ (key ^ mask));
    }
    
    return new String(chars).intern();
  }
}
