/*
 * BlockStorage keeps a fixed-size 3D window of block bytes whose origin sits at an offset in world
 * coordinates, with -1 marking every empty cell. getBlock turns world coordinates into array
 * indices and remembers the cell it read, so setBlock, which takes only a value, writes into that
 * same cell; callers must read a cell before writing it.
 */
package unnamed;

public class BlockStorage
{
  public int sizeX = 18;
  public int sizeY = 128;
  public int sizeZ = 18;
  
  public int offsetX = 0;
  public int offsetY = 0;
  public int offsetZ = 0;
  
  /**
   * Indexed [x][y][z] relative to the offset; each [x][y] entry is one z column.
   */
  public byte[][][] blocks = null;
  
  /**
   * Column and z index of the last successful getBlock, reused as the write target by setBlock.
   */
  public byte[] currentColumn = null;
  public int currentIndex = 0;
  
  public BlockStorage(int sX, int sY, int sZ)
  {
    this.sizeX = sX;
    this.sizeY = sY;
    this.sizeZ = sZ;
    
    this.blocks = new byte[sX][sY][sZ];
    fill();
  }
  
  public void fill()
  {
    for (int x = 0; x < this.sizeX; x++) {
      for (int y = 0; y < this.sizeY; y++) {
        for (int z = 0; z < this.sizeZ; z++) {
          this.blocks[x][y][z] = -1;
        }
      }
    }
  }
  
  /**
   * Moving the window also wipes it, so old bytes never show up at new world positions.
   */
  public void setOffset(int x, int y, int z)
  {
    this.offsetX = x;
    this.offsetY = y;
    this.offsetZ = z;
    fill();
  }
  
  /**
   * With offset (16,0,32), getBlock(20,5,33) reads blocks[4][5][1]. Out-of-range coordinates
   * return -1 and null the cached column, so a following setBlock fails inside its own catch
   * instead of writing to a stale cell.
   */
  public byte getBlock(int x, int y, int z)
  {
    try
    {
      this.currentColumn = this.blocks[(x - this.offsetX)][(y - this.offsetY)];
      this.currentIndex = (z - this.offsetZ);
      return this.currentColumn[this.currentIndex];
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      this.currentColumn = null;
      e.printStackTrace();
    }
    return -1;
  }
  
  public void setBlock(byte value)
  {
    try
    {
      this.currentColumn[this.currentIndex] = value;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
