package unnamed;

public class ItemExpBottle extends Item2 {

    private static final String defaultName;
    private static final String[] strings29;

    static {
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char segmentLength = '\u000b';
        int pos = -1;
        while (true) {
            pos++;
            decoded[count++] = decodeString(47, toXorChars(packed.substring(pos, pos + segmentLength)));
            if ((pos += segmentLength) >= packedLength) {
                break;
            }
            segmentLength = packed.charAt(pos);
        }
        strings29 = decoded;
        defaultName = strings29[0];
    }

    public ItemExpBottle() {
        super();
        this.maxStackSize = 16;
        this.setCreativeTab(CreativeTabs.misc);
    }

    @Override
    public ItemStack onItemRightClick(ItemStack expBottle,
                                      World2 world,
                                      AbstractPlayer player) {

        if(!player.abilities.isCreativeMode)
            --expBottle.stackSize;

        world.playSound((Entity) player, strings29[1], 0.5F,
                0.4F / (this.random.nextFloat() * 0.4F + 0.8F));

        if(!world.isRemote)
            world.spawnEntity(new SmokeEmitter(world, player));

        return expBottle;
    }

   private static char[] toXorChars(String sharedVariable){
       char[] charArray = sharedVariable.toCharArray();
       if(charArray.length < 2){
           char x = charArray[0];
           x = (char)(x^0x39);
           charArray[0] = x;
       }
       return charArray;
   }

    private static String decodeString(int key,char[] charArray){
        for(int i = 0,len = charArray.length; i < len;++i){

            char x = charArray[i];
            charArray[i] = (char)(x^(key^(i%7!=0?(i%7!=1?(i%7!=2?(i%7!=3?(i%7!=4?(i%7
                    !=5?57:45):73):111):66):31):61)));
        }
        return new String(charArray).intern();
    }
}
