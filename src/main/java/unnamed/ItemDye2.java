package unnamed;

import java.util.List;

public class ItemDye2 extends Item2{

    private static final String[] colorNames;

    static {
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char segmentLength = '\u0003';
        int pos = -1;
        while (true) {
            pos++;
            decoded[count++] = decodeString(66, toXorChars(packed.substring(pos, pos + segmentLength)));
            if ((pos += segmentLength) >= packedLength) {
                break;
            }
            segmentLength = packed.charAt(pos);
        }
        colorNames = decoded;
    }

    public ItemDye2() {
        super();
        this.setCreativeTab(CreativeTabs.rewards);
        this.setItemName(colorNames[0]);
        this.setRegisteredName(colorNames[1]);
        this.setMaxStackSize(1);
        this.setHidden(true);
    }

    @Override
    public void getSubItems(Item2 item, CreativeTabs tab, List list) {
        boolean bool = ButtonWidget2.areSoundsMuted();
        list.add(new ItemStack(item, 1, 0));
        list.add(new ItemStack(item, 1, 1));
        list.add(new ItemStack(item, 1, 2));
        list.add(new ItemStack(item, 1, 3));

        if(Entity.getTotalCount() != 0) {
            ButtonWidget2.setSoundsMuted(!bool);
        }

    }

    @Override
    public ItemStack onItemRightClick(ItemStack stack, World2 world,
                                      AbstractPlayer player) {


        if(!world.isRemote)
            RewardRoller.rollRewards(stack, player);


        return stack;
    }

    private static char[] toXorChars(String sharedVariable){
        char[] charArray = sharedVariable.toCharArray();
        if(charArray.length < 2){
            char x = charArray[0];
            x = (char)(x^0x6a);
            charArray[0] = x;
        }
        return charArray;
    }

    private static String decodeString(int key,char[] charArray){
        for(int i = 0,len = charArray.length; i < len;++i){

            char x = charArray[i];
            charArray[i] = (char)(x^(key^(i%7!=0?(i%7!=1?(i%7!=2?(i%7!=3?(i%7!=4?(i%7
                    !=5?106:84):115):117):19):30):105)));
        }
        return new String(charArray).intern();
    }
}
