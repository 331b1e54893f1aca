package unnamed;

import java.util.List;
import java.util.Random;

public class MapItem2 extends Item2 {

    private static final String mapName;
    private static final String[] strings26;

    static {
        String[] decoded = new String[7];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char segmentLength = '\u0003';
        int pos = -1;
        // first block of length-prefixed segments
        while (true) {
            pos++;
            decoded[count++] = decodeString(16, toXorChars(packed.substring(pos, pos + segmentLength)));
            if ((pos += segmentLength) >= packedLength) {
                break;
            }
            segmentLength = packed.charAt(pos);
        }
        // second block, decoded with another key
        packed = "";
        packedLength = "".length();
        segmentLength = '\u0002';
        pos = -1;
        while (true) {
            pos++;
            decoded[count++] = decodeString(6, toXorChars(packed.substring(pos, pos + segmentLength)));
            if ((pos += segmentLength) >= packedLength) {
                break;
            }
            segmentLength = packed.charAt(pos);
        }
        strings26 = decoded;
        mapName = strings26[2];
    }

    @Override
    public boolean isEnchanted(ItemStack aItemStack){
        return true;
    }

    @Override
    public boolean isNonStackableDamageable(ItemStack itemstack) { return false; }

    /**
     * The presence of data will increase rarity
     */
    @Override
    public EnumRarity getRarity(ItemStack aItemStack) {
        return getMapData(aItemStack).size() > 0 ? EnumRarity.uncommon : super
                .getRarity(aItemStack);
    }

    public ListTag getMapData(ItemStack map) {
        return map.tagCompound != null && map.tagCompound.hasKeyOfType(
                strings26[1], 9) ? (ListTag)map.tagCompound
                .getTag(strings26[4]) : new ListTag();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void addInformation(ItemStack itemstack,
                               AbstractPlayer entityplayer,
                               List list, boolean flag) {
        String[] lookupStrings = ItemStack.getLookupStrings();
        super.addInformation(itemstack, entityplayer, list, flag);
        ListTag nbtBase = this.getMapData(itemstack);
        if(nbtBase != null) {
            int i = 0;
            boolean checkBounds = lookupStrings != null;
            while (true) {
                if (checkBounds) {
                    if (i >= nbtBase.size()) {
                        return;
                    }
                    checkBounds = false;
                } else {
                    NBTTagCompound mapItemTag = nbtBase.getCompound(i);
                    short enchantID = mapItemTag.getShort(strings26[5]);
                    short enchantLevel = nbtBase.getCompound(i)
                            .getShort(strings26[0]);
                    if(Enchantment2.byId[enchantID] != null) {
                        list.add(Enchantment2.byId[enchantID].getFullName
                        (enchantLevel));
                    }
                    i++;
                    checkBounds = true;
                }
            }
        }
    }

    public void updateMapData(ItemStack map, ItemSlot2 mobDrop) {

        ListTag nbtBase = this.getMapData(map);

        String[] lookupStrings = ItemStack.getLookupStrings();
        boolean entryMissing = true;
        int i = 0;
        boolean checkBounds = lookupStrings != null;
        while (true) {
            if (!checkBounds) {
                NBTTagCompound container = nbtBase.getCompound(i);
                if(container.getShort(strings26[3]) == mobDrop.item.id) {
                    if(container.getShort(strings26[6]) < mobDrop.count) {
                        container.setShort(strings26[6], (short)mobDrop
                                .count);
                    }

                    entryMissing = false;
                    if(lookupStrings != null) {
                        break;
                    }
                }
                i++;
                checkBounds = true;
                continue;
            }
            if (i >= nbtBase.size()) {
                break;
            }
            checkBounds = false;
        }

        if(entryMissing) {
            NBTTagCompound container = new NBTTagCompound();
            container.setShort(strings26[3], (short)mobDrop.item.id);
            container.setShort(strings26[6], (short)mobDrop.count);
            nbtBase.add(container);
        }

        if(!map.hasTagCompound()) {
            map.setTagCompound(new NBTTagCompound());
        }

        map.getTagCompound().setTag(strings26[4], nbtBase);
    }

    public ItemStack createMapStack(ItemSlot2 mapDrop) {
        ItemStack currentMap = new ItemStack(this);
        this.updateMapData(currentMap, mapDrop);
        return currentMap;
    }

    public void populateMaps(Enchantment2 enchantment, List sourceList) {
        String[] lookupStrings = ItemStack.getLookupStrings();
        int i = enchantment.getMinLevel();
        boolean checkBounds = lookupStrings != null;
        while (true) {
            if (checkBounds) {
                if (i > enchantment.getRarity()) {
                    return;
                }
                checkBounds = false;
                continue;
            }
            sourceList.add(this.createMapStack(new ItemSlot2(enchantment, i)));
            i++;
            checkBounds = true;
        }
    }

    public LootEntry createRandomMap(Random rand) {
        return this.generateMapTrade(rand, 1, 1, 1);
    }

    public LootEntry generateMapTrade(Random rand, int minCount, int
            maxCount, int rollCount) {
        ItemStack mapToGenerate = new ItemStack(Items.enchantableItem, 1, 0);
        EnchantmentHelper.enchantItem(rand, mapToGenerate, 30);
        return new LootEntry(mapToGenerate, minCount, maxCount, rollCount);
    }

    private static char[] toXorChars(String sharedVariable){
        char[] charArray = sharedVariable.toCharArray();
        if(charArray.length < 2){
            char x = charArray[0];
            x = (char)(x^0x4A);
            charArray[0] = x;
        }
        return charArray;
    }

    private static String decodeString(int key,char[] charArray){
        for(int i = 0,len = charArray.length; i < len;++i){

            char x = charArray[i];
            charArray[i] = (char)(x^(key^(i%7!=0?(i%7!=1?(i%7!=2?(i%7
                    !=3?(i%7!=4?(i%7!=5?74:80):71):103):48):75):61)));
        }
        return new String(charArray).intern();
    }

}
