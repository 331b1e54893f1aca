package unnamed;

import com.google.common.collect.Lists;

import java.util.ArrayList;

public class ChatLinesHandler
  implements ActionHandler3
{
  private static final String[] keys;
  
  static
  {
    String[] decoded = new String[2];
    int count = 0;
    String packed = "";
    int length = "".length();
    char chunk = '\u0005';
    int offset = -1;
    while (true)
    {
      offset++;
      String value = decode(122, decodeChars(packed.substring(offset, offset + chunk)));
      decoded[count++] = value;
      if ((offset += chunk) >= length) {
        break;
      }
      chunk = packed.charAt(offset);
    }
    keys = decoded;
  }
  
  public ChatLinesHandler() {}
  
  @Override
  public void handle(JsonStore event)
  {
    ArrayList<String>
    
      lines = Lists.newArrayList(event.getString(keys[0]).split("\n"));
    boolean option = ((Boolean)event.get(keys[1])).booleanValue();
    Game.getInstance().getOverlay().show(lines, option);
  }
  
  private static char[] decodeChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      chars[0] = ((char)(chars[0] ^ 0xE));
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
        key = 64;
        break;
      case 1:
        key = 79;
        break;
      case 2:
        key = 108;
        break;
      case 3:
        key = 30;
        break;
      case 4:
        key = 89;
        break;
      case 5:
        key = 108;
        break;
      default:
        key = 14;
        break;
      }
      chars[index] = ((char)(chars[index] ^ (seed ^ key)));
    }
    return new String(chars).intern();
  }
}
