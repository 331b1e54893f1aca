/*
 * A drinkable misc-tab item that stacks to one. A right click starts a 32-tick use. When the use
 * finishes, one is used unless the player is in creative mode, and outside a remote world the
 * player's active potions are cleared. An emptied stack is swapped for an empty bottle.
 */
package unnamed;

public class ItemPotion extends Item2 {

    private static final String name = decodeString(58, toXorChars(""));

    static {
        String str = name;
    }

// Constructors

    public ItemPotion() {
        super();
        this.setMaxStackSize(1);
        this.setCreativeTab(CreativeTabs.misc);
    }

// Methods from Item

    @Override
    public ItemStack onItemUseFinish(ItemStack bigPotion, World2 world, AbstractPlayer
            localPlayer) {
        if (!localPlayer.abilities.isCreativeMode) {
            --bigPotion.stackSize;
        }

        if (!world.isRemote) {
            localPlayer.clearActivePotions();
        }

        // A stack of 1 drops to 0 here and comes back as a new emptyBottle stack. In creative it
        // stays at 1 and is returned as is.
        return bigPotion.stackSize <= 0 ? new ItemStack(Items.emptyBottle) : bigPotion;
    }

    @Override
    public int getMaxItemUseDuration(ItemStack itemstack) {
        return 32;
    }

    @Override
    public EnumAction getUseAction(ItemStack big) {
        return EnumAction.drink;
    }

    @Override
    public ItemStack onItemRightClick(ItemStack big, World2 world, AbstractPlayer localPlayer) {
        // The use length comes from getMaxItemUseDuration, so changing 32 there changes how long
        // drinking takes.
        localPlayer.setItemInUse(big, this.getMaxItemUseDuration(big));
        return big;
    }

    private static char[] toXorChars(String sharedVariable){
        char[] charArray = sharedVariable.toCharArray();
        if(charArray.length < 2){
            char x = charArray[0];
            x = (char)(x^0x78);
            charArray[0] = x;
        }
        return charArray;
    }

    private static String decodeString(int key,char[] charArray){
        for(int i = 0,len = charArray.length; i < len;++i){

            char x = charArray[i];
            charArray[i] = (char)(x^(key^(i%7!=0?(i%7!=1?(i%7!=2?(i%7!=3?(i%7!=4?(i%7
                    !=5?120:67):80):54):18):12):103)));
        }
        return new String(charArray).intern();
    }

}
