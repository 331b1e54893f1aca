/*
 * Block that removes itself under bright block light. Random ticks call updateTick, which checks
 * the stored block-light level at the block's position. Above 11, it drops four of
 * Items.lightDecayDrop and turns the cell into air.
 */
package unnamed;

import java.util.Random;

public class BlockLightDecay extends Block
{
    private static final String hiddenString = xorDecode(56, toXorChars(""));

    protected BlockLightDecay()
    {
      super(Material.MATERIAL_MOSS);
        // Random ticking is what makes updateTick run; without it the light check never happens.
        this.setTickRandomly(true);
        this.setCreativeTab(CreativeTabs.tabBlock);
    }

    @Override
    public Item2 getItemDropped(int par1, Random par2Random, int par3)
    {
      return Items.lightDecayDrop;
    }

    @Override
    public int quantityDropped(Random par1Random)
    {
      return 4;
    }

    @Override
    public void updateTick(World2 par1World, int par2, int par3, int par4, Random par5Random)
    {
      // Only block light is read, and the test is strict: level 12 removes the block, 11 leaves
      // it.
      if (par1World.getSavedLightValue(LightType.Block, par2, par3, par4) > 11)
        {
            // Metadata is read and the drop made before the cell is cleared, because afterwards
            // the block is gone.
            this.dropBlockAsItem(par1World, par2, par3, par4, par1World.getBlockMetadata(par2, par3, par4), 0);
            par1World.setBlockToAir(par2, par3, par4);
        }
    }
  private static char[] toXorChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 91;
    }
    return chars;
  }
  private static String xorDecode(int key, char[] chars)
  {
    // key cycles through seven fixed values by position
    for (int j = 0, length = chars.length; length > j; ++j)
    {
      chars[j] = (char)(chars[j] ^ (key ^ (j % 7 <= 2 ? (j % 7 == 0 ? 122 : (j % 7 == 1 ? 100 : 8)) : (j % 7 == 3 ? 56 : (j % 7 == 4 ? 38 : (j % 7 == 5 ? 5 : 91))))));
    }
    return new String(chars).intern();
  }
}
