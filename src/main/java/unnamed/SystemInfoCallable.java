/*
 * Callable that, when called, returns the display name of the player belonging to the game reached
 * through its ServerWorld, so the name is read only at call time.
 */
package unnamed;

import java.util.concurrent.Callable;

class SystemInfoCallable
  implements Callable
{
  private static final String decodedText = decode(32, toChars(""));
  final ServerWorld owner;

  static
  {
    String copy = decodedText;
  }

  SystemInfoCallable(ServerWorld par1ServerInfo)
  {
    this.owner = par1ServerInfo;
  }

  public String getSystemInfo()
  {
    // Goes through the static ServerWorld.getGame accessor with the stored owner.
    return ServerWorld.getGame(this.owner).player.getDisplayName();
  }

  @Override
  public Object call() throws Exception
  {
    return getSystemInfo();
  }

  private static char[] toChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x41;
    }
    return chars;
  }

  private static String decode(int key, char[] chars)
  {
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 7) {
      case 0:
        mask = 12;
        break;
      case 1:
        mask = 10;
        break;
      case 2:
        mask = 111;
        break;
      case 3:
        mask = 23;
        break;
      case 4:
        mask = 52;
        break;
      case 5:
        mask = 10;
        break;
      default:
        mask = 65;
        break;
      }
      // Key 32 at position 0 XORs each character with 32 ^ 12 = 44.
      chars[i] = (char)(chars[i] ^ (key ^ mask));
    }
    return new String(chars).intern();
  }
}
