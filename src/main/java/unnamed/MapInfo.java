/*
 * Tracks what one player still needs to receive about a map and hands out one update payload per
 * encodeUpdate call. The first call returns a header of type 2 plus the scale, then every fifth
 * call may send the marker list, and other calls send one column of colours. minValues and
 * maxValues hold each column's dirty row range; the constructor marks rows 0 to 127 dirty
 * everywhere.
 */
package unnamed;

import java.util.Iterator;

public class MapInfo
{
  public final AbstractPlayer world;
  public int[] minValues = new int[128];
  public int[] maxValues = new int[128];
  private int cursor;
  private int cooldown;
  private byte[] lastSent;
  public int dirtyCount;
  private boolean initialized;
  private static final String decodedText = decode(63, toChars(""));
  final MapDataState chunkStorage;

  static
  {
    String copy = decodedText;
  }

  public MapInfo(MapDataState par1MapData, AbstractPlayer par2EntityPlayer)
  {
    this.chunkStorage = par1MapData;
    this.world = par2EntityPlayer;
    for (int i = 0; i < this.minValues.length; i++) {
      this.minValues[i] = 0;
      this.maxValues[i] = 127;
    }
  }

  public byte[] encodeUpdate(ItemStack mapItem) {
    String test = CacheEntry.getPending();
    if (!this.initialized) {
      byte[] header = { 2, this.chunkStorage.scale };
      this.initialized = true;
      return header;
    }
    // Cooldown starts at 0, so the call after the header goes below 0, resets to 4 and counts down
    // again: markers every fifth call.
    if (--this.cooldown < 0) {
      this.cooldown = 4;
      byte[] markerData = new byte[this.chunkStorage.markers.size() * 3 + 1];
      markerData[0] = 1;
      int markerIndex = 0;

      for (Iterator iterator = this.chunkStorage.markers.values().iterator(); iterator.hasNext(); ) {
        Flags marker = (Flags)iterator.next();
        // One byte holds valueA in the high bits and the low four bits of valueE.
        markerData[(markerIndex * 3 + 1)] = (byte)((marker.valueA << 4) + (marker.valueE & 0xF));
        markerData[(markerIndex * 3 + 2)] = marker.valueF;
        markerData[(markerIndex * 3 + 3)] = marker.valueD;
        ++markerIndex;
      }

      // Marker data counts as changed when the stack lacks capabilities, the length differs or any
      // byte differs; unchanged data falls through to a column.
      boolean unchanged = !mapItem.hasCapabilities();

      if ((this.lastSent == null) || (this.lastSent.length != markerData.length)) {
        unchanged = false;
      } else {
        for (int index = 0; index < markerData.length; index++) {
          if (markerData[index] != this.lastSent[index]) {
            unchanged = false;
            break;
          }
        }
      }
      if (!unchanged) {
        this.lastSent = markerData;
        return markerData;
      }
    }
    for (int pass = 0; pass < 1; pass++) {
      // Stepping by 11 modulo 128 visits all 128 columns since 11 is odd; cursor 3 gives column
      // 33.
      int column = this.cursor++ * 11 % 128;
      if (this.minValues[column] >= 0) {
        // Rows 10 to 20 give 11 colours, so a 14-byte payload of type 0, column, first row, then
        // colours.
        int rowCount = this.maxValues[column] - this.minValues[column] + 1;
        int firstRow = this.minValues[column];
        byte[] columnData = new byte[rowCount + 3];
        columnData[0] = 0;
        columnData[1] = (byte)column;
        columnData[2] = (byte)firstRow;
        for (int row = 0; row < columnData.length - 3; row++) {
          columnData[(row + 3)] = this.chunkStorage.colors[(row + firstRow) * 128 + column];
        }
        // -1 marks the column clean; a clean column makes the call return null.
        this.maxValues[column] = -1;
        this.minValues[column] = -1;
        return columnData;
      }
    }
    return null;
  }

  private static char[] toChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x48;
    }
    return chars;
  }

  private static String decode(int key, char[] chars)
  {
    // Characters are XORed with key ^ mask by position; key 63 at position 0 gives 62.
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 7) {
      case 0:
        mask = 1;
        break;
      case 1:
        mask = 127;
        break;
      case 2:
        mask = 38;
        break;
      case 3:
        mask = 19;
        break;
      case 4:
        mask = 27;
        break;
      case 5:
        mask = 72;
        break;
      default:
        mask = 72;
        break;
      }
      chars[i] = (char)(chars[i] ^ (key ^ mask));
    }
    return new String(chars).intern();
  }
}
