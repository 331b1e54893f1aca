/*
 * A misc-tab item that always shows as enchanted. Each right click uses one unless the player is
 * in creative mode, plays the sound in strings28[0] at the player, and spawns a ThrownPotion from
 * the player only when the world is not remote. The static block fills strings28 before any of
 * this runs.
 */
package unnamed;

public class ItemSnowball extends Item2 {

    public ItemSnowball() {
        super();
        this.setCreativeTab(CreativeTabs.misc);
    }

    private static final String defaultName;
    private static final String[] strings28;

    static {
        // Each pass decodes segmentLength chars just after pos, then reads the next segment's
        // length from the char following it, stopping at the end of the packed string.
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char segmentLength = '\n';
        int pos = -1;
        while (true) {
            pos++;
            decoded[count++] = decodeString(67, toXorChars(packed.substring(pos, pos + segmentLength)));
            if ((pos += segmentLength) >= packedLength) {
                break;
            }
            segmentLength = packed.charAt(pos);
        }
        strings28 = decoded;
        defaultName = strings28[1];
    }

    @Override
    public boolean isEnchanted(ItemStack snowBall) { return true; }

    @Override
    public ItemStack onItemRightClick(ItemStack snowBall, World2 world,
                                      AbstractPlayer player) {
        if(!player.abilities.isCreativeMode)
            --snowBall.stackSize;

        // nextFloat lies in [0, 1), so the last argument falls in (0.4 / 1.2, 0.4 / 0.8], about
        // 0.33 to 0.5.
        world.playSound((Entity) player, strings28[0], 0.5F,
                0.4F / (this.random.nextFloat() * 0.4F + 0.8F));

        if(!world.isRemote)
            world.spawnEntity(new ThrownPotion(world, player));

        return snowBall;
    }

    private static char[] toXorChars(String sharedVariable){
        char[] charArray = sharedVariable.toCharArray();
        if(charArray.length < 2){
            char x = charArray[0];
            x = (char)(x^0x4);
            charArray[0] = x;
        }
        return charArray;
    }

    private static String decodeString(int key,char[] charArray){
        for(int i = 0,len = charArray.length; i < len;++i){

            char x = charArray[i];
            charArray[i] = (char)(x^(key^(i%7!=0?(i%7!=1?(i%7!=2?(i%7!=3?(i%7!=4?(i%7
                    !=5?4:117):33):127):56):108):97)));
        }
        return new String(charArray).intern();
    }
}
