package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class RecipeRegistry3 {
    private static final RecipeRegistry3 instance;
    private List recipes = new ArrayList();
    private static final String tag;
    private static final String[] strings;

    static {
        // Decodes the string table, then creates the singleton
        String[] decoded = new String[29];
        int count = 0;
        String encoded = "";
        int length = "".length();
        char chunkLength = '\u0003';
        int pos = -1;

        outer:
        while (true) {
            int key = 19;
            ++pos;
            String chunk = encoded.substring(pos, pos + chunkLength);
            int phase = -1;

            while (true) {
                String s = decryptString(key, toXorChars(chunk));

                switch (phase) {
                case 0:
                    decoded[count++] = s;
                    if ((pos += chunkLength) < length) {
                        chunkLength = encoded.charAt(pos);
                        break;
                    }

                    strings = decoded;
                    tag = strings[6];
                    instance = new RecipeRegistry3();
                    break outer;

                default:
                    decoded[count++] = s;
                    if ((pos += chunkLength) < length) {
                        chunkLength = encoded.charAt(pos);
                        continue outer;
                    }

                    encoded = "";
                    length = "".length();
                    chunkLength = '\u0003';
                    pos = -1;
                    break;
                }

                key = 17;
                ++pos;
                chunk = encoded.substring(pos, pos + chunkLength);
                phase = 0;
            }
        }
    }

    public static final RecipeRegistry3 getInstance() {
        return instance;
    }

    private RecipeRegistry3() {
        this.addShapedRecipe(new ItemStack(Blocks.CHEST, 1, 0), new Object[] {strings[27], strings[17], strings[0], '#', Blocks.IRON_BLOCK, 'Z', Blocks.PLANKS});
        this.addShapedRecipe(new ItemStack(Blocks.FURNACE, 1, 0), new Object[0]);
        this.addShapedRecipe(new ItemStack(Blocks.CRAFTING_TABLE, 1, 0), new Object[0]);
        this.addShapedRecipe(new ItemStack(Blocks.GLASS, 1, 0), new Object[0]);
        this.addShapedRecipe(new ItemStack(Items.STICK, 1), new Object[0]);
        this.addShapedRecipe(new ItemStack(Blocks.TORCH, 1), new Object[0]);
        this.addShapedRecipe(new ItemStack(Blocks.DIRT, 1), new Object[0]);
        this.addShapedRecipe(new ItemStack(Blocks.SAND, 1), new Object[0]);
        this.addShapedRecipe(new ItemStack(Blocks.GRAVEL, 1), new Object[0]);
        this.addShapedRecipe(new ItemStack(Blocks.WOOL, 1), new Object[0]);
        this.addShapedRecipe(new ItemStack(Items.BOWL, 1, 0), new Object[0]);
        Collections.sort(this.recipes, new RankComparator(this));
    }

    TilePattern addShapedRecipe(ItemStack stack, Object[] recipes) {
        String s = "";
        int i = 0;
        int j = 0;
        int k = 0;
        if (recipes[i] instanceof String[]) {
            String[] astring = (String[])recipes[i++];

            try {
                for (int l = 0; l < astring.length; ++l) {
                    String s1 = astring[l];
                    ++k;
                    j = s1.length();
                    s = s + s1;
                }
            } catch (RuntimeException runtimeexception) {
                throw rethrow(runtimeexception);
            }
        } else {
            while (recipes[i] instanceof String) {
                String s2 = (String)recipes[i++];
                ++k;
                j = s2.length();
                s = s + s2;
            }
        }

        HashMap hashmap;

        for (hashmap = new HashMap(); i < recipes.length; i += 2) {
            Character character = (Character)recipes[i];
            ItemStack stack2 = null;

            if (recipes[i + 1] instanceof Item2) {
                stack2 = new ItemStack((Item2)recipes[i + 1]);
            } else if (recipes[i + 1] instanceof Block) {
                stack2 = new ItemStack((Block)recipes[i + 1], 1, 32767);
            } else if (recipes[i + 1] instanceof ItemStack) {
                stack2 = (ItemStack)recipes[i + 1];
            }

            hashmap.put(character, stack2);
        }

        ItemStack[] astack1 = new ItemStack[j * k];

        try {
            for (int i1 = 0; i1 < j * k; ++i1) {
                char c0 = s.charAt(i1);

                if (hashmap.containsKey(Character.valueOf(c0))) {
                    astack1[i1] = ((ItemStack)hashmap.get(Character.valueOf(c0))).copy();
                } else {
                    astack1[i1] = null;
                }
            }
        } catch (RuntimeException runtimeexception1) {
            throw rethrow(runtimeexception1);
        }

        TilePattern ce = new TilePattern(j, k, astack1, stack);
        this.recipes.add(ce);
        return ce;
    }

    void addShapelessRecipe(ItemStack stack, Object[] recipes) {
        ArrayList arraylist = new ArrayList();
        int[] aint = NBTTagCompound.getTypeIds();
        int i = 0;
        // Without type ids the first entry is read before the bounds check
        boolean skipCheck = aint == null;

        while (true) {
            if (!skipCheck && i >= recipes.length) {
                this.recipes.add(new ShapelessRecipe(stack, arraylist));
                return;
            }

            skipCheck = false;
            Object object = recipes[i];

            try {
                next: {
                    if (object instanceof ItemStack) {
                        arraylist.add(((ItemStack)object).copy());
                        if (aint != null) {
                            break next;
                        }
                    }

                    if (object instanceof Item2) {
                        arraylist.add(new ItemStack((Item2)object));
                        if (aint != null) {
                            break next;
                        }
                    }

                    if (!(object instanceof Block)) {
                        throw new RuntimeException(strings[11]);
                    }

                    arraylist.add(new ItemStack((Block)object));
                }
            } catch (RuntimeException runtimeexception) {
                throw rethrow(runtimeexception);
            }

            ++i;
        }
    }

    public ItemStack findRecipe(CraftingInventory inv, World2 world) {
        int i = 0;
        ItemStack stack = null;
        ItemStack stack1 = null;
        int[] aint = NBTTagCompound.getTypeIds();

        for (int k1 = 0; k1 < inv.getSize(); ++k1) {
            ItemStack stack3 = inv.getStackInSlot(k1);

            if (stack3 != null) {
                if (i == 0) {
                    stack = stack3;
                }

                if (i == 1) {
                    stack1 = stack3;
                }

                ++i;
            }
        }

        // Exactly four full stacks of coal give a golden apple
        if (inv.getSize() >= 4) {
            int filled = 0;
            int coalStacks = 0;

            for (int slot = 0; slot < 9; ++slot) {
                ItemStack stack2 = inv.getStackInSlot(slot);

                if (stack2 != null) {
                    if (++filled > 4 && aint != null) {
                        break;
                    }

                    if (stack2.getItem() == Items.COAL && stack2.stackSize == 64) {
                        ++coalStacks;
                    }
                }
            }

            if (filled == 4 && coalStacks == 4) {
                return new ItemStack(Items.GOLDEN_APPLE);
            }
        }

        // Two single damageable items of the same kind are repaired into one
        if (i == 2 && stack.getItem() == stack1.getItem() && stack.stackSize == 1 && stack1.stackSize == 1 && stack.getItem().isDamageable()) {
            Item2 item = stack.getItem();
            int j = item.getMaxDamage() - stack.getDamageValue();
            int k = item.getMaxDamage() - stack1.getDamageValue();
            int l1 = j + k + item.getMaxDamage() * 5 / 100;
            int i1 = item.getMaxDamage() - l1;

            if (i1 < 0) {
                i1 = 0;
            }

            return new ItemStack(stack.getItem(), 1, i1);
        }

        int j1 = 0;
        boolean checkSize = aint != null;

        while (true) {
            if (checkSize && j1 >= this.recipes.size()) {
                if (Entity.getState() != 0) {
                    NBTTagCompound.setTypeIds(new int[1]);
                }

                return null;
            }

            ItemSource f = (ItemSource) this.recipes.get(j1);

            if (f.canPlace(inv, world)) {
                return f.getSlot(inv);
            }

            ++j1;
            checkSize = true;
        }
    }

    public List getRecipes() {
        return this.recipes;
    }

    private static RuntimeException rethrow(RuntimeException rbxbbc) {
        return rbxbbc;
    }

    private static char[] toXorChars(String s) {
        char[] arr = s.toCharArray();

        if (arr.length < 2) {
            arr[0] = (char)(arr[0] ^ 111);
        }

        return arr;
    }

    private static String decryptString(int key, char[] array) {
        for (int k = 0; k < array.length; ++k) {
            char c0 = array[k];
            byte b0;

            switch (k % 7) {
            case 0:
                b0 = 94;
                break;

            case 1:
                b0 = 127;
                break;

            case 2:
                b0 = 48;
                break;

            case 3:
                b0 = 88;
                break;

            case 4:
                b0 = 123;
                break;

            case 5:
                b0 = 81;
                break;

            default:
                b0 = 111;
            }

            array[k] = (char)(c0 ^ key ^ b0);
        }

        return new String(array).intern();
    }
}
