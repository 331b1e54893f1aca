/*
 * Reacts to a handle callback for its owning LoadingScreen4 by sending a window button click
 * through the owner's player controller. If the owner has no previousSave, it does nothing. If
 * that save's tag compound holds the static key, it sends button 1. Otherwise it asks the owner's
 * world data to process button 0 for the player, and it forwards click 0 only when that call
 * returns true. The key is computed once at class load by the local decoder pair with key 6.
 */
package unnamed;

class UpdateListener2 implements PostProcessor
{
    /**
     * All state read by handle comes through this reference and the LoadingScreen4 static getters.
     */
    final LoadingScreen4 owner;
    private static final String key;

    UpdateListener2(final LoadingScreen4 owner)
    {
        this.owner = owner;
    }

    static
    {
        key = decodeText(6, toXorChars(""));
    }

    private static char[] toXorChars(final String s)
    {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2)
        {
            charArray[0] ^= 0x27;
        }
        return charArray;
    }

    // Decodes an XOR-obfuscated string using a position-dependent key
    private static String decodeText(final int xorKey, final char[] array)
    {
        final int length = array.length;
        for (int n = 0; length > n; ++n)
        {
            final char c = array[n];
            int mask;
            // The mask repeats every seven positions: index 7 reuses index 0's mask, 86.
            switch (n % 7)
            {
                case 0:
                {
                    mask = 86;
                    break;
                }
                case 1:
                {
                    mask = 12;
                    break;
                }
                case 2:
                {
                    mask = 39;
                    break;
                }
                case 3:
                {
                    mask = 63;
                    break;
                }
                case 4:
                {
                    mask = 120;
                    break;
                }
                case 5:
                {
                    mask = 21;
                    break;
                }
                default:
                {
                    mask = 39;
                    break;
                }
            }
            array[n] = (char)(c ^ (xorKey ^ mask));
        }
        return new String(array).intern();
    }

    @Override
    public void handle(final Stateful stateful)
    {
        if (this.owner.previousSave == null)
        {
            return;
        }
        // getTagCompound is checked for null before hasKey, so a save without a tag compound falls
        // through to the button 0 path instead of failing.
        if (this.owner.previousSave.getTagCompound() != null && this.owner.previousSave.getTagCompound().hasKey(UpdateListener2.key))
        {
            // The early return keeps the button 0 path from also running when the key is present.
            LoadingScreen4.getPanelInfo(this.owner).playerController.sendButtonClick(LoadingScreen4.getWorldData(this.owner).windowId, 1);
            return;
        }
        // onButtonClick is evaluated first, and click 0 goes through the controller only when it
        // returns true.
        if (LoadingScreen4.getWorldData(this.owner).onButtonClick(LoadingScreen4.getPanelInfo(this.owner).player, 0))
        {
            LoadingScreen4.getPanelInfo(this.owner).playerController.sendButtonClick(LoadingScreen4.getWorldData(this.owner).windowId, 0);
        }
    }
}
