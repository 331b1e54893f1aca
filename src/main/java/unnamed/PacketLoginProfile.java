/*
 * Sends and receives a GameProfile by its name alone and passes the packet to a PacketHandler2. It
 * also keeps a class-wide Entity array, set to three empty entries on class load and replaceable
 * through setSlots, plus a decoded string in secretKey.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.io.IOException;

public class PacketLoginProfile extends Packet2
{
  private GameProfile profile;
  private static final String secretKey;
  private static Entity[] slots;
  
  public PacketLoginProfile() {}
  
  public PacketLoginProfile(GameProfile profileIn)
  {
    this.profile = profileIn;
  }
  
  @Override
  public void read(PacketBuffer buf)
    throws IOException
  {
    // Only the name crosses the wire, so a received profile always has a null id and a name of at
    // most 16 chars.
    this.profile = new GameProfile(null, buf.readString(16));
  }
  
  @Override
  public void write(PacketBuffer buf)
    throws IOException
  {
    buf.writeString(this.profile.getName());
  }
  
  public void handleWith(PacketHandler2 handler)
  {
    handler.handle(this);
  }
  
  public GameProfile getProfile()
  {
    return this.profile;
  }
  
  @Override
  public void handle(Callback arg)
  {
    // The Callback must be a PacketHandler2, or the cast throws ClassCastException.
    handleWith((PacketHandler2)arg);
  }
  
  public static void setSlots(Entity[] slots_)
  {
    slots = slots_;
  }
  
  public static Entity[] getSlots()
  {
    return slots;
  }
  
  static
  {
    setSlots(new Entity[3]);
    secretKey = decodeString(95, toCharBuffer(""));
    String key = secretKey;
  }
  
  private static char[] toCharBuffer(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x5B;
    }
    return chars;
  }
  
  private static String decodeString(int seed, char[] chars)
  {
    // Same per-char XOR scheme as the other packets, with this class's own seven keys and seed.
    for (int k = 0; k < chars.length; k++)
    {
      int key;
      switch (k % 7)
      {
      case 0: 
        key = 123;
        break;
      case 1: 
        key = 66;
        break;
      case 2: 
        key = 86;
        break;
      case 3: 
        key = 75;
        break;
      case 4: 
        key = 112;
        break;
      case 5: 
        key = 93;
        break;
      default: 
        key = 91;
      }
      chars[k] = (char)(chars[k] ^ (seed ^ key));
    }
    return new String(chars).intern();
  }
}
