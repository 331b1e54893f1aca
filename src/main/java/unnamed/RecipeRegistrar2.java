package unnamed;

public class RecipeRegistrar2 {

    private static final String[] labels;
    private static final String marker;

    static {
        // two packed runs of length-prefixed chunks: the first decoded with key 81, the second with key 68
        String[] decoded = new String[6];
        int count = 0;
        String packed = "";
        int length = packed.length();
        char chunkLength = '\u0003';
        int pos = -1;
        int key = 81;
        boolean secondRun = false;
        while (true) {
            pos++;
            decoded[count++] = xorDecode(key, toXorChars(packed.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) < length) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            if (secondRun) {
                break;
            }
            packed = "";
            length = packed.length();
            chunkLength = '\u0003';
            pos = -1;
            key = 68;
            secondRun = true;
        }
        labels = decoded;
        marker = labels[3];
    }


    public void registerRecipes(RecipeRegistry4 registry) {
        for (int meta = 0; meta < 16; meta++) {
            registry.addShapeless(new ItemStack(Blocks.wool, 1, ColoredBlock.invertColor(meta)), new Object[]{new ItemStack(Items.dye, 1, meta), new ItemStack(Item2.getItemFromBlock(Blocks.wool), 1, 0)});
            ItemStack outputStack = new ItemStack(Blocks.stainedHardenedClay, 8, ColoredBlock.invertColor(meta));
            registry.addShaped(outputStack, new Object[]{labels[0], labels[4], labels[1], '#', new ItemStack(Blocks.hardenedClay), 'X', new ItemStack(Items.dye, 1, meta)});
            registry.addShaped(new ItemStack(Blocks.stainedGlass, 8, ColoredBlock.invertColor(meta)), new Object[]{labels[1], labels[5], labels[1], '#', new ItemStack(Blocks.glass), 'X', new ItemStack(Items.dye, 1, meta)});
            registry.addShaped(new ItemStack(Blocks.stainedGlassPane, 16, meta), new Object[]{labels[1], labels[1], '#', new ItemStack(Blocks.stainedGlass, 1, meta)});

        }

        registry.addShapeless(new ItemStack(Items.dye, 1, 11), new Object[]{new ItemStack(Blocks.yellowFlower, 1, 0)});
        registry.addShapeless(new ItemStack(Items.dye, 1, 1), new Object[]{new ItemStack(Blocks.redFlower, 1, 0)});
        registry.addShapeless(new ItemStack(Items.dye, 3, 15), new Object[]{Items.bone});
        registry.addShapeless(new ItemStack(Items.dye, 2, 9), new Object[]{new ItemStack(Items.dye, 1, 1), new ItemStack(Items.dye, 1, 15)});
        registry.addShapeless(new ItemStack(Items.dye, 2, 14), new Object[]{new ItemStack(Items.dye, 1, 1), new ItemStack(Items.dye, 1, 11)});
        registry.addShapeless(new ItemStack(Items.dye, 2, 10), new Object[]{new ItemStack(Items.dye, 1, 2), new ItemStack(Items.dye, 1, 15)});
        registry.addShapeless(new ItemStack(Items.dye, 2, 8), new Object[]{new ItemStack(Items.dye, 1, 0), new ItemStack(Items.dye, 1, 15)});
        registry.addShapeless(new ItemStack(Items.dye, 2, 7), new Object[]{new ItemStack(Items.dye, 1, 8), new ItemStack(Items.dye, 1, 15)});
        registry.addShapeless(new ItemStack(Items.dye, 3, 7), new Object[]{new ItemStack(Items.dye, 1, 0), new ItemStack(Items.dye, 1, 15), new ItemStack(Items.dye, 1, 15)});
        registry.addShapeless(new ItemStack(Items.dye, 2, 12), new Object[]{new ItemStack(Items.dye, 1, 4), new ItemStack(Items.dye, 1, 15)});
        registry.addShapeless(new ItemStack(Items.dye, 2, 6), new Object[]{new ItemStack(Items.dye, 1, 4), new ItemStack(Items.dye, 1, 2)});
        registry.addShapeless(new ItemStack(Items.dye, 2, 5), new Object[]{new ItemStack(Items.dye, 1, 4), new ItemStack(Items.dye, 1, 1)});
        registry.addShapeless(new ItemStack(Items.dye, 2, 13), new Object[]{new ItemStack(Items.dye, 1, 5), new ItemStack(Items.dye, 1, 9)});
        registry.addShapeless(new ItemStack(Items.dye, 3, 13), new Object[]{new ItemStack(Items.dye, 1, 4), new ItemStack(Items.dye, 1, 1), new ItemStack(Items.dye, 1, 9)});
        registry.addShapeless(new ItemStack(Items.dye, 4, 13), new Object[]{new ItemStack(Items.dye, 1, 4), new ItemStack(Items.dye, 1, 1), new ItemStack(Items.dye, 1, 1), new ItemStack(Items.dye, 1, 15)});
        registry.addShapeless(new ItemStack(Items.dye, 1, 12), new Object[]{new ItemStack(Blocks.redFlower, 1, 1)});
        registry.addShapeless(new ItemStack(Items.dye, 1, 13), new Object[]{new ItemStack(Blocks.redFlower, 1, 2)});
        registry.addShapeless(new ItemStack(Items.dye, 1, 7), new Object[]{new ItemStack(Blocks.redFlower, 1, 3)});
        registry.addShapeless(new ItemStack(Items.dye, 1, 1), new Object[]{new ItemStack(Blocks.redFlower, 1, 4)});
        registry.addShapeless(new ItemStack(Items.dye, 1, 14), new Object[]{new ItemStack(Blocks.redFlower, 1, 5)});
        registry.addShapeless(new ItemStack(Items.dye, 1, 7), new Object[]{new ItemStack(Blocks.redFlower, 1, 6)});
        registry.addShapeless(new ItemStack(Items.dye, 1, 9), new Object[]{new ItemStack(Blocks.redFlower, 1, 7)});
        registry.addShapeless(new ItemStack(Items.dye, 1, 7), new Object[]{new ItemStack(Blocks.redFlower, 1, 8)});
        registry.addShapeless(new ItemStack(Items.dye, 2, 11), new Object[]{new ItemStack(Blocks.doublePlant, 1, 0)});
        registry.addShapeless(new ItemStack(Items.dye, 2, 13), new Object[]{new ItemStack(Blocks.doublePlant, 1, 1)});
        registry.addShapeless(new ItemStack(Items.dye, 2, 1), new Object[]{new ItemStack(Blocks.doublePlant, 1, 4)});
        registry.addShapeless(new ItemStack(Items.dye, 2, 9), new Object[]{new ItemStack(Blocks.doublePlant, 1, 5)});
        for (int i = 0; i < 16; i++) {
            registry.addShaped(new ItemStack(Blocks.carpet, 3, i), new Object[]{labels[2], '#', new ItemStack(Blocks.wool, 1, i)});
        }
    }

    private static char[] toXorChars(final String text){final char[] chars=text.toCharArray();if(chars.length<2){chars[0]^=23;}return chars;}

    private static String xorDecode(int key,char[]chars){int length=chars.length,mask=key,i=0;while(length>i){chars[i]^=mask^switch(i%7){case 1->70;case 2->86;case 3->56;case 4->107;case 5->118;case 0->1;default->23;};++i;length=chars.length;mask=key;}return new String(chars).intern();}

}
