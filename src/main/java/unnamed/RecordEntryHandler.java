package unnamed;

public class RecordEntryHandler
  implements ActionHandler3
{
  private static final String[] keys;
  
  static
  {
    String[] decoded = new String[4];
    int count = 0;
    String packed = "";
    int length = "".length();
    char chunk = '\u0002';
    int offset = -1;
    int seed = 105;
    boolean secondPart = false;
    // The keys come from two packed strings, each decoded with its own seed.
    while (true)
    {
      offset++;
      decoded[count++] = decode(seed, decodeChars(packed.substring(offset, offset + chunk)));
      if ((offset += chunk) < length)
      {
        chunk = packed.charAt(offset);
        continue;
      }
      if (secondPart) {
        break;
      }
      packed = "";
      length = "".length();
      chunk = '\u0006';
      offset = -1;
      seed = 57;
      secondPart = true;
    }
    keys = decoded;
  }
  
  public RecordEntryHandler() {}
  
  @Override
  public void handle(JsonStore event)
  {
    int id = (int)event.getDouble(keys[0]);
    int slot = (int)event.getDouble(keys[3]);
    long duration = (long)event.getDouble(keys[1]);
    String label = event.getString(keys[2]);
    StatusOverlay2 overlay = Minecraft.getInstance().getOverlay();
    int offset = StatusOverlay2.getCountdownOffset();
    ProgressState state = new ProgressState();
    
    state.setLevel(id);
    state.setSlot(slot);
    state.setDuration(duration);
    state.setLabel(label);
    state.setTimestamp(System.currentTimeMillis());
    
    overlay.getQueueEntries().put(id, state);
    if (Entity.getQueueSize() == 0) {
      offset++;
      StatusOverlay2.setOverlayOffset(offset);
    }
  }
  
  private static char[] decodeChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      chars[0] = ((char)(chars[0] ^ 0x4));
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
        key = 127;
        break;
      case 1:
        key = 4;
        break;
      case 2:
        key = 1;
        break;
      case 3:
        key = 56;
        break;
      case 4:
        key = 10;
        break;
      case 5:
        key = 122;
        break;
      default:
        key = 4;
        break;
      }
      chars[index] = ((char)(chars[index] ^ (seed ^ key)));
    }
    return new String(chars).intern();
  }
}
