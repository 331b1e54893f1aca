package unnamed;

class PlayerInfoButtonHandler
  implements Listener
{
  final MainMenuScreen2 owner;
  private static final String[] texts;
  
  static
  {
    String[] decoded = new String[2];
    int count = 0;
    String packed = "";
    int length = "".length();
    char chunk = '\u0006';
    int offset = -1;
    while (true)
    {
      offset++;
      String value = decode(111, decodeChars(packed.substring(offset, offset + chunk)));
      decoded[count++] = value;
      if ((offset += chunk) >= length) {
        break;
      }
      chunk = packed.charAt(offset);
    }
    texts = decoded;
  }
  
  PlayerInfoButtonHandler(MainMenuScreen2 owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void handle(Stateful event)
  {
    int[] ids = ViewUtil.getIds();
    if (Client.getInstance().isConnected())
    {
      MainMenuScreen2.getServer(owner).player.sendChatMessage(texts[0]);
      if (ids == null) {
        PacketType.PLAYER_INFO.send(texts[1], 5);
      }
    }
    else
    {
      PacketType.PLAYER_INFO.send(texts[1], 5);
    }
    MainMenuScreen2.getServer(owner).closeScreen();
  }
  
  private static char[] decodeChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      chars[0] = ((char)(chars[0] ^ 'd'));
    }
    return chars;
  }
  
  private static String decode(int seed, char[] chars)
  {
    int length = chars.length;
    for (int index = 0; index < length; index++)
    {
      int key;
      switch (index % 7)
      {
      case 0:
        key = 21;
        break;
      case 1:
        key = 11;
        break;
      case 2:
        key = 85;
        break;
      case 3:
        key = 97;
        break;
      case 4:
        key = 13;
        break;
      case 5:
        key = 58;
        break;
      default:
        key = 100;
        break;
      }
      chars[index] = ((char)(chars[index] ^ (seed ^ key)));
    }
    return new String(chars).intern();
  }
}
