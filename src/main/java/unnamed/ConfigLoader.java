package unnamed;

public class ConfigLoader
  implements ActionHandler3
{
  private static String value;
  private static final String[] keys;
  
  static
  {
    String[] decoded = new String[6];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\f';
    int index = -1;
    setValue(null);
    outer:
    while (true)
    {
      int key = 27;
      index++;
      String chunk = packed.substring(index, index + chunkLength);
      int stage = -1;
      while (true)
      {
        String text = decodeString(key, decodeChars(chunk));
        switch (stage)
        {
        case 0: 
          decoded[count++] = text;
          if ((index += chunkLength) < packedLength)
          {
            chunkLength = packed.charAt(index);
            break;
          }
          keys = decoded;
          break outer;
        default: 
          decoded[count++] = text;
          if ((index += chunkLength) < packedLength)
          {
            chunkLength = packed.charAt(index);
            continue outer;
          }
          packed = "";
          packedLength = "".length();
          chunkLength = '\u0007';
          index = -1;
          break;
        }
        key = 55;
        index++;
        chunk = packed.substring(index, index + chunkLength);
        stage = 0;
      }
    }
  }
  
  @Override
  public void handle(JsonStore store)
  {
    String text = store.getString(keys[3]);
    double first = store.getDouble(keys[2]);
    double second = store.getDouble(keys[5]);
    double third = store.getDouble(keys[1]);
    String current = getValue();
    double fourth = store.getDouble(keys[4]);
    double fifth = store.getDouble(keys[0]);
    
    StatsOverlay overlay = new StatsOverlay(text, first, second, third, fourth, fifth);
    Minecraft.getInstance().displayGuiScreen(overlay);
    if (Entity.getFlag() != 0) {
      setValue("");
    }
  }
  
  public static void setValue(String newValue)
  {
    value = newValue;
  }
  
  public static String getValue()
  {
    return value;
  }
  
  private static char[] decodeChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      chars[0] = ((char)(chars[0] ^ 0x20));
    }
    return chars;
  }
  
  private static String decodeString(int key, char[] chars)
  {
    for (int i = 0, length = chars.length;; i++)
    {
      if (length <= i) {
        break;
      }
      switch (i % 7)
      {
      case 0: 
        chars[i] = ((char)(chars[i] ^ key ^ 0x1A));
        break;
      case 1: 
        chars[i] = ((char)(chars[i] ^ key ^ 0x5F));
        break;
      case 2: 
        chars[i] = ((char)(chars[i] ^ key ^ 0x1D));
        break;
      case 3: 
        chars[i] = ((char)(chars[i] ^ key ^ 0x73));
        break;
      case 4: 
        chars[i] = ((char)(chars[i] ^ key ^ 0x37));
        break;
      case 5: 
        chars[i] = ((char)(chars[i] ^ key ^ 0x61));
        break;
      default: 
        chars[i] = ((char)(chars[i] ^ key ^ 0x20));
      }
    }
    return new String(chars).intern();
  }
}
