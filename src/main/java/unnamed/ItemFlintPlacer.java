package unnamed;

public class ItemFlintPlacer extends Item2 {

    private static final String placeSound;
    private static final String[] strings27;

    static {
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char segmentLength = '\u000b';
        int pos = -1;
        while (true) {
            pos++;
            decoded[count++] = decodeString(33, toXorChars(packed.substring(pos, pos + segmentLength)));
            if ((pos += segmentLength) >= packedLength) {
                break;
            }
            segmentLength = packed.charAt(pos);
        }
        strings27 = decoded;
        placeSound = strings27[0];
    }

    public ItemFlintPlacer() {
        super();
        this.setCreativeTab(CreativeTabs.misc);
    }

    @Override
    public boolean onItemUse(ItemStack stack, AbstractPlayer player, World2 world,
                             int x, int y, int z, int side,
                             float placeX, float placeY,
                             float placeZ) {
        Block blockFound = null;
        if (world.isRemote)
            return true;
        else {
            if (side == 0) { --y; }
            if (side == 1) { ++y; }
            if (side == 2) { --z; }
            if (side == 3) { ++z; }
            if (side == 4) { --x; }
            if (side == 5) { ++x; }

            if (!player.canPlayerEdit(x, y, z, side, stack)) { return false; }
            else {
                blockFound = world.getBlock(x, y, z);

                if (blockFound.getMaterial() == Material.MATERIAL_STONE) {

                    world.playSound((double)x + 0.5D, (double)y + 0.5D,
                            (double)z + 0.5D, strings27[1], 1.0F,
                            this.random.nextFloat() * 0.4F + 0.8F);
                    world.setBlock(x, y, z, Blocks.flintReplacement);
                }

                if (!player.abilities.isCreativeMode) {
                    --stack.stackSize;
                }

                return true;
            }
        }
    }

    private static char[] toXorChars(String sharedVariable){
        char[] charArray = sharedVariable.toCharArray();
        if(charArray.length < 2){
            char x = charArray[0];
            x = (char)(x^0x25);
            charArray[0] = x;
        }
        return charArray;
    }

    private static String decodeString(int key,char[] charArray){
        for(int i = 0,len = charArray.length; i < len;++i){

            char x = charArray[i];
            charArray[i] = (char)(x^(key^(i%7!=0?(i%7!=1?(i%7!=2?(i%7!=3?(i%7!=4?(i%7
                    !=5?37:126):29):89):21):17):14)));
        }
        return new String(charArray).intern();
    }

}
