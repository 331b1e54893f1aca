/*
 * Inventory with exactly one slot. Every slot index argument is ignored, and all reads and writes
 * go to slots[0], where null means empty. Both removal methods hand back the whole stack and clear
 * the slot whatever count is asked for. Its name and title come from a two-entry string table
 * decoded at class load.
 */
package unnamed;

public class SingleSlotContainer
    implements Inventory2
{

    private ItemStack slots[];
    private static final String strings[];
    private static final String title;

    public SingleSlotContainer()
    {
        slots = new ItemStack[1];
    }

    @Override
    public int getSize()
    {
        return 1;
    }

    @Override
    public ItemStack getStack(int i)
    {
        // Any index, including ones beyond getSize, returns the single stack.
        return slots[0];
    }

    @Override
    public String getName()
    {
        return strings[1];
    }

    @Override
    public boolean hasCustomName()
    {
        return false;
    }

    /**
     * The count j is ignored, e.g. a stack of 10 asked to shrink by 3 is returned whole and the
     * slot becomes null.
     */
    @Override
    public ItemStack decreaseStack(int i, int j)
    {
        if(slots[0] != null)
        {
            ItemStack itemstack = slots[0];
            slots[0] = null;
            return itemstack;
        } else
        {
            return null;
        }
    }

    @Override
    public ItemStack removeStack(int i)
    {
        if(slots[0] != null)
        {
            ItemStack itemstack = slots[0];
            slots[0] = null;
            return itemstack;
        } else
        {
            return null;
        }
    }

    @Override
    public void setStack(int i, ItemStack itemstack)
    {
        // The stack is stored as given, with no check against getMaxStackSize or isValidForSlot.
        slots[0] = itemstack;
    }

    @Override
    public int getMaxStackSize()
    {
        return 64;
    }

    @Override
    public void markDirty()
    {
    }

    @Override
    public boolean isUsableByPlayer(AbstractPlayer entityplayer)
    {
        return true;
    }

    @Override
    public void openInventory()
    {
    }

    @Override
    public void closeInventory()
    {
    }

    @Override
    public boolean isValidForSlot(int i, ItemStack itemstack)
    {
        return true;
    }

    private static char[] toCharKeys(String s)
    {
        char ac[] = s.toCharArray();
        if(ac.length < 2)
            ac[0] = (char)(ac[0] ^ 0x3d);
        return ac;
    }

    /**
     * XORs each char in place with key XOR a mask picked by index mod 7 and returns the interned
     * result.
     */
    private static String decodeString(int key, char ac[])
    {
        for(int k = 0; k < ac.length; k++)
        {
            int mask;
            switch(k % 7)
            {
            case 0:
                mask = 0x7a;
                break;

            case 1:
                mask = 0x2d;
                break;

            case 2:
                mask = 0x51;
                break;

            case 3:
                mask = 0x17;
                break;

            case 4:
                mask = 7;
                break;

            case 5:
                mask = 0x31;
                break;

            default:
                mask = 0x3d;
                break;
            }
            ac[k] = (char)(ac[k] ^ (key ^ mask));
        }
        return (new String(ac)).intern();
    }

    static 
    {
        // One run decoded with key 8: the first segment is 11 chars long, and each later length is
        // the char just after the previous segment.
        String as[] = new String[2];
        int i = 0;
        String s = "";
        int k = "".length();
        char c = '\013';
        int l = -1;
        while(true)
        {
            l++;
            as[i++] = decodeString(8, toCharKeys(s.substring(l, l + c)));
            if((l += c) >= k)
                break;
            c = s.charAt(l);
        }

        strings = as;
        // The title is strings[0], while getName returns strings[1].
        title = strings[0];
    }
}
