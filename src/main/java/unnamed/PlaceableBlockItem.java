/*
 * A BlockItem whose getRenderColor ignores the damage value and returns 7. BlockItem.onItemUse
 * therefore passes 7 to the block's onBlockPlaced for every stack, and the metadata placed is
 * whatever the block derives from that.
 */
package unnamed;

public class PlaceableBlockItem extends BlockItem {

    public PlaceableBlockItem(Block block) { super(block); }

    private static final String unlocalizedName6 = decodeString84(53, toXorChars40(""));

    static {
        String str = unlocalizedName6;
    }

    @Override
    public int getRenderColor(int damage) {
        // The damage 0 and damage 5 stacks both yield 7, so sub-items cannot vary placement
        // through this value.
        return 7; }

    private static char[] toXorChars40(String sharedVariable){
        char[] charArray = sharedVariable.toCharArray();
        if(charArray.length < 2){
            char x = charArray[0];
            x = (char)(x^0x43);
            charArray[0] = x;
        }
        return charArray;
    }

    private static String decodeString84(int key,char[] charArray){
        for(int i = 0,len = charArray.length; i < len;++i){

            char x = charArray[i];
            charArray[i] = (char)(x^(key^(i%7!=0?(i%7!=1?(i%7!=2?(i%7!=3?(i%7!=4?(i%7
                    !=5?67:68):110):123):60):103):68)));
        }
        return new String(charArray).intern();
    }
}
