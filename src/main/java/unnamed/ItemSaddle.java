/*
 * Puts a saddle on a creature of the EntityBoat type. It works either on interaction or on hit:
 * hitEntity reuses the interaction logic with no player. The static block builds the strings table
 * from XOR-decoded chunks, and strings[0] names the sound played when a saddle is applied.
 */
package unnamed;

public class ItemSaddle extends Item2 {
    private static final String cachedString;
    private static final String[] strings;

    static {
        String[] decoded = new String[2];
        int count = 0;
        String s = "";
        int length = s.length();
        // The first chunk is 17 chars long; after each chunk, the char that follows it gives the
        // length of the next one. The loop ends once position reaches the source length.
        char chunkLength = '\u0011';
        int position = -1;
        while (true) {
            ++position;
            final String substring = s.substring(position, position + chunkLength);
            final String string = decoded[count++] = decodeString(42, decodeChars(substring));
            position += chunkLength;
            if (position >= length) {
                break;
            }
            chunkLength = s.charAt(position);
        }
        strings = decoded;
        cachedString = ItemSaddle.strings[1];
    }

    public ItemSaddle() {
        // Stack size is capped at one.
        this.maxStackSize = 1;
        this.setCreativeTab(CreativeTabs.blastProtection);
    }

    @Override
    public boolean itemInteractionForEntity(final ItemStack itemStack, final AbstractPlayer entityPlayer, final CreatureEntity creatureEntity) {
        if (creatureEntity instanceof EntityBoat) {
            final EntityBoat mooshroomEntity = (EntityBoat)creatureEntity;
            // Only adults that are not already flagged change. Each change plays the sound at
            // volume 0.5 and pitch 1.0 and spends one item.
            if (!mooshroomEntity.isMushroom() && !mooshroomEntity.isChild()) {
                mooshroomEntity.setMushroom(true);
                mooshroomEntity.world.playSoundAtEntity(mooshroomEntity, ItemSaddle.strings[0], 0.5f, 1.0f);
                --itemStack.stackSize;
            }
            // True is returned for any EntityBoat, even when it was already flagged or is a child;
            // other creatures return false.
            return true;
        }
        return false;
    }

    @Override
    public boolean hitEntity(final ItemStack itemStack, final CreatureEntity target, final CreatureEntity attacker) {
        // The interaction body never reads the player argument, so passing null is harmless here.
        // A hit always reports true.
        this.itemInteractionForEntity(itemStack, null, target);
        return true;
    }

    private static char[] decodeChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 84;
        }
        return chars;
    }

    /**
     * This decoder is the same XOR scheme as the other item classes, with this class's own
     * seven-entry table.
     */
    private static String decodeString(int key, char[] chars) {
        int length = chars.length;
        char[] buffer = chars;
        int mask = key;
        int index = 0;
        char[] current;
        int currentMask;
        while (length > index) {
            final char[] target = buffer;
            final int maskValue = mask;
            final int position = index;
            target[position] ^= (char)(maskValue ^ (index % 7 != 0 ? (index % 7 != 1 ? (index % 7 != 2 ? (index % 7 != 3 ? (index % 7 != 4 ? (index % 7 != 5 ? 84 : 1) : 68) : 103) : 84) : 87) : 82));
            current = buffer;
            currentMask = mask;
            ++index;
            mask = currentMask;
            length = current.length;
        }
        current = buffer;
        currentMask = mask;
        return new String(current).intern();
    }
}
