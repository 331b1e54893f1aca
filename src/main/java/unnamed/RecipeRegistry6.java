package unnamed;

public class RecipeRegistry6 {
    private String[][] pattern;
    private Object[][] ingredients;

    private static final String decodedText;
    private static final String[] strings;

    static {
        String[] decoded = new String[10];
        int count = 0;

        // first block of encoded strings
        String encoded = "";
        int length = "".length();
        char chunkLength = '\u0002';
        int pos = -1;
        while (true) {
            pos++;
            decoded[count++] = decodeString(68, decodeChars(encoded.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= length) {
                break;
            }
            chunkLength = encoded.charAt(pos);
        }

        // second block of encoded strings, with another key
        encoded = "";
        length = "".length();
        chunkLength = '\u0002';
        pos = -1;
        while (true) {
            pos++;
            decoded[count++] = decodeString(101, decodeChars(encoded.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= length) {
                break;
            }
            chunkLength = encoded.charAt(pos);
        }

        strings = decoded;
        decodedText = strings[1];
    }

    public RecipeRegistry6() {
        this.pattern = new String[][]{{strings[2], strings[6], strings[5]}, {"", "", ""}, {strings[0], strings[8], strings[7]}, {strings[9], strings[4], strings[4]}};
        this.ingredients = new Object[][]{{Blocks.firstMaterial, Blocks.secondMaterial, Items.thirdMaterial, Items.fourthMaterial, Items.fifthMaterial, Items.sixthMaterial, Items.seventhMaterial, Items.eighthMaterial, Items.ninthMaterial}, {Items.firstMaterialFirstShape, Items.secondMaterialFirstShape, Items.thirdMaterialFirstShape, Items.fourthMaterialFirstShape, Items.fifthMaterialFirstShape, Items.sixthMaterialFirstShape, Items.seventhMaterialFirstShape, Items.eighthMaterialFirstShape, Items.ninthMaterialFirstShape}, {Items.firstMaterialSecondShape, Items.secondMaterialSecondShape, Items.thirdMaterialSecondShape, Items.fourthMaterialSecondShape, Items.fifthMaterialSecondShape, Items.sixthMaterialSecondShape, Items.seventhMaterialSecondShape, Items.eighthMaterialSecondShape, Items.ninthMaterialSecondShape}, {Items.firstMaterialThirdShape, Items.secondMaterialThirdShape, Items.thirdMaterialThirdShape, Items.fourthMaterialThirdShape, Items.fifthMaterialThirdShape, Items.sixthMaterialThirdShape, Items.seventhMaterialThirdShape, Items.eighthMaterialThirdShape, Items.ninthMaterialThirdShape}, {Items.firstMaterialFourthShape, Items.secondMaterialFourthShape, Items.thirdMaterialFourthShape, Items.fourthMaterialFourthShape, Items.fifthMaterialFourthShape, Items.sixthMaterialFourthShape, Items.seventhMaterialFourthShape, Items.eighthMaterialFourthShape, Items.ninthMaterialFourthShape}};
    }

    public void registerRecipes(RecipeRegistry4 recipes) {
        for(int column = 0; column < this.ingredients[0].length; ++column) {
            Object material = this.ingredients[0][column];

            for(int row = 0; row < this.ingredients.length - 1; ++row) {
                Item2 output = (Item2)this.ingredients[row + 1][column];
                recipes.addShaped(new ItemStack(output), new Object[]{this.pattern[row], '#', Items.hashKeyItem, 'X', material});
            }
        }

        recipes.addShaped(new ItemStack(Items.extraRecipeOutput), new Object[]{strings[4], strings[3], '#', Items.thirdMaterial});
    }

    private static char[] decodeChars(String input) {
        char[] chars = input.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 9);
        }

        return chars;
    }

    private static String decodeString(int key, char[] chars) {
        int index = chars.length;

        while(index > 0) {
            --index;
            int offset;
            switch(index % 7) {
                case 0:
                    offset = 100;
                    break;
                case 1:
                    offset = 70;
                    break;
                case 2:
                    offset = 62;
                    break;
                case 3:
                    offset = 102;
                    break;
                case 4:
                    offset = 41;
                    break;
                case 5:
                    offset = 114;
                    break;
                default:
                    offset = 9;
            }

            chars[index] = (char)(chars[index] ^ offset ^ key);
        }

        String result = (new String(chars)).intern();
        return result;
    }
}
