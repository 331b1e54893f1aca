package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class RecipeRegistry4 {
   private static final RecipeRegistry4 INSTANCE;
   private List recipes = new ArrayList();
   private static final String TABLE_ENTRY;
   private static final String[] STRINGS;

   public static final RecipeRegistry4 getInstance() {
      return INSTANCE;
   }

   private RecipeRegistry4() {
      (new RecipeRegistry6()).registerRecipes(this);
      (new RecipeRegistry5()).registerRecipes(this);
      (new RecipeTable()).registerRecipes(this);
      (new RecipeRegistry2()).register(this);
      (new RecipeRegistrar()).registerRecipes(this);
      (new RecipeRegistrar3()).registerRecipes(this);
      (new RecipeRegistrar2()).registerRecipes(this);
      this.recipes.add(new LeatherDyeRecipe());
      this.recipes.add(new EmptyResult());
      this.recipes.add(new StackCombineRecipe());
      this.recipes.add(new FuelSlotItem());
      this.recipes.add(new BlockEntityPlacementCheck());
      addShaped(new ItemStack(Items.au, 3), STRINGS[77], '#', Items.cT);
      addShapeless(new ItemStack(Items.db, 1), Items.au, Items.au, Items.au, Items.aN);
      this.addShaped(new ItemStack(Blocks.cf, 2));
      this.addShaped(new ItemStack(Blocks.aR, 6, 0));
      this.addShaped(new ItemStack(Blocks.aR, 6, 1));
      this.addShaped(new ItemStack(Blocks.bH, 6));
      this.addShaped(new ItemStack(Blocks.a7, 1));
      this.addShaped(new ItemStack(Items.cK, 2));
      this.addShaped(new ItemStack(Blocks.bg, 1));
      this.addShaped(new ItemStack(Blocks.bb, 1));
      this.addShaped(new ItemStack(Blocks.cB, 1));
      this.addShaped(new ItemStack(Blocks.b6, 6));
      this.addShaped(new ItemStack(Blocks.m, 1));
      this.addShaped(new ItemStack(Blocks.M, 1));
      this.addShaped(new ItemStack(Blocks.cA, 1));
      this.addShaped(new ItemStack(Blocks.J, 1));
      this.addShaped(new ItemStack(Blocks.G, 1));
      this.addShaped(new ItemStack(Blocks.ay, 1));
      this.addShaped(new ItemStack(Blocks.bz, 6, 3));
      this.addShaped(new ItemStack(Blocks.bz, 6, 0));
      this.addShaped(new ItemStack(Blocks.bz, 6, 1));
      this.addShaped(new ItemStack(Blocks.bz, 6, 4));
      this.addShaped(new ItemStack(Blocks.bz, 6, 5));
      this.addShaped(new ItemStack(Blocks.bz, 6, 6));
      this.addShaped(new ItemStack(Blocks.bz, 6, 7));
      this.addShaped(new ItemStack(Blocks.av, 6, 0));
      this.addShaped(new ItemStack(Blocks.av, 6, 2));
      this.addShaped(new ItemStack(Blocks.av, 6, 1));
      this.addShaped(new ItemStack(Blocks.av, 6, 3));
      this.addShaped(new ItemStack(Blocks.av, 6, 4));
      this.addShaped(new ItemStack(Blocks.av, 6, 5));
      this.addShaped(new ItemStack(Blocks.k, 3));
      this.addShaped(new ItemStack(Items.bT, 1));
      this.addShaped(new ItemStack(Blocks.bX, 2));
      this.addShaped(new ItemStack(Items.G, 1));
      this.addShaped(new ItemStack(Items.dE, 3));
      this.addShaped(new ItemStack(Items.ch, 1));
      this.addShaped(new ItemStack(Items.dC, 1));
      this.addShaped(new ItemStack(Blocks.al, 4, 0));
      this.addShaped(new ItemStack(Blocks.al, 4, 1));
      this.addShaped(new ItemStack(Blocks.al, 4, 2));
      this.addShaped(new ItemStack(Blocks.al, 4, 3));
      this.addShaped(new ItemStack(Blocks.al, 4, 4));
      this.addShaped(new ItemStack(Blocks.al, 4, 5));
      this.addShaped(new ItemStack(Items.P, 4));
      this.addShaped(new ItemStack(Blocks.bJ, 4));
      this.addShaped(new ItemStack(Blocks.bJ, 4));
      this.addShaped(new ItemStack(Items.dF, 4));
      this.addShaped(new ItemStack(Items.bv, 3));
      this.addShaped(new ItemStack(Blocks.aB, 16));
      this.addShaped(new ItemStack(Blocks.bm, 6));
      this.addShaped(new ItemStack(Blocks.aS, 6));
      this.addShaped(new ItemStack(Blocks.U, 6));
      this.addShaped(new ItemStack(Items.bA, 1));
      this.addShaped(new ItemStack(Items.B, 1));
      this.addShaped(new ItemStack(Blocks.A, 1));
      this.addShaped(new ItemStack(Items.cM, 1));
      this.addShaped(new ItemStack(Items.da, 1));
      this.addShaped(new ItemStack(Items.bX, 1));
      this.addShaped(new ItemStack(Items.a_, 1));
      this.addShaped(new ItemStack(Items.K, 1));
      this.addShaped(new ItemStack(Items.aO, 1));
      this.addShaped(new ItemStack(Items.aa, 1));
      addShapeless(new ItemStack(Items.aW, 1), new ItemStack(Items.dr, 1), new ItemStack(Items.cD, 1));
      this.addShaped(new ItemStack(Items.b6, 1));
      this.addShaped(new ItemStack(Blocks.f, 4));
      this.addShaped(new ItemStack(Blocks.cL, 4));
      this.addShaped(new ItemStack(Blocks.aD, 4));
      this.addShaped(new ItemStack(Blocks.bQ, 4));
      this.addShaped(new ItemStack(Blocks.I, 4));
      this.addShaped(new ItemStack(Blocks.cj, 4));
      this.addShaped(new ItemStack(Items.as, 1));
      this.addShaped(new ItemStack(Items.aX, 1)).withCopiedNbt();
      this.addShaped(new ItemStack(Blocks.Z, 4));
      this.addShaped(new ItemStack(Blocks.bj, 4));
      this.addShaped(new ItemStack(Blocks.cN, 4));
      this.addShaped(new ItemStack(Blocks.z, 4));
      this.addShaped(new ItemStack(Blocks.B, 4));
      this.addShaped(new ItemStack(Blocks.cv, 4));
      this.addShaped(new ItemStack(Items.af, 1));
      this.addShaped(new ItemStack(Items.cg, 1));
      this.addShaped(new ItemStack(Items.bs, 1, 0));
      this.addShaped(new ItemStack(Items.bs, 1, 1));
      this.addShaped(new ItemStack(Items.dw, 1, 0));
      this.addShaped(new ItemStack(Items.cp, 1));
      this.addShaped(new ItemStack(Blocks.aP, 1));
      this.addShaped(new ItemStack(Blocks.S, 2));
      this.addShaped(new ItemStack(Blocks.ag, 1));
      this.addShaped(new ItemStack(Items.aI, 1));
      this.addShaped(new ItemStack(Items.p, 1));
      this.addShaped(new ItemStack(Items.cO, 1));
      this.addShaped(new ItemStack(Items.b, 1));
      this.addShaped(new ItemStack(Items.cY, 1));
      this.addShaped(new ItemStack(Blocks.ap, 1));
      this.addShaped(new ItemStack(Blocks.bO, 1));
      this.addShaped(new ItemStack(Blocks.cP, 1));
      this.addShaped(new ItemStack(Blocks.Q, 1));
      this.addShaped(new ItemStack(Blocks.a, 1));
      this.addShaped(new ItemStack(Blocks.aA, 1));
      this.addShaped(new ItemStack(Blocks.h, 1));
      this.addShaped(new ItemStack(Blocks.aL, 1));
      this.addShaped(new ItemStack(Blocks.bu, 1));
      this.addShaped(new ItemStack(Blocks.b7, 1));
      this.addShaped(new ItemStack(Items.r, 1));
      this.addShaped(new ItemStack(Blocks.au, 1));
      this.addShaped(new ItemStack(Blocks.b5, 1));
      addShapeless(new ItemStack(Items.cW, 1), Items.bk, Items.aB);
      addShapeless(new ItemStack(Items.dd, 3), Items.v, Items.aB, Items.b1);
      addShapeless(new ItemStack(Items.dd, 3), Items.v, Items.aB, new ItemStack(Items.b1, 1, 1));
      this.addShaped(new ItemStack(Blocks.t));
      this.addShaped(new ItemStack(Blocks.bU));
      addShapeless(new ItemStack(Items.bk, 4), Items.aQ);
      this.addShaped(new ItemStack(Items.ax, 1));
      this.addShaped(new ItemStack(Items.b8, 1));
      this.addShaped(new ItemStack(Items.c3, 1));
      this.addShaped(new ItemStack(Items.C, 1));
      this.addShaped(new ItemStack(Items.bV, 1));
      this.addShaped(new ItemStack(Blocks.ax, 1));
      this.addShaped(new ItemStack(Items.U, 1, 1));
      this.addShaped(new ItemStack(Items.q, 1, 0));
      this.addShaped(new ItemStack(Items.dy, 1, 0));
      this.addShaped(new ItemStack(Items.aU, 1, 0));
      this.addShaped(new ItemStack(Items.cE, 1, 0));
      this.addShaped(new ItemStack(Items.aG, 1, 0));
      this.addShaped(new ItemStack(Blocks.bL, 1, 0));
      this.addShaped(new ItemStack(Blocks.cG, 2));
      this.addShaped(new ItemStack(Blocks.ch, 1, 0));
      this.addShaped(new ItemStack(Items.cU, 1, 0));
      this.addShaped(new ItemStack(Items.ci, 1, 0));
      this.addShaped(new ItemStack(Items.dc, 1, 0));
      this.addShaped(new ItemStack(Items.ay, 1, 0));
      this.addShaped(new ItemStack(Items.az, 1, 0));
      this.addShaped(new ItemStack(Items.Z, 1, 0));
      this.addShaped(new ItemStack(Items.aS, 1, 0));
      Collections.sort(this.recipes, new RankComparator(this));
   }

   TilePattern addShaped(ItemStack result, Object... pattern) {
      String shape = "";
      int index = 0;
      int width = 0;
      int height = 0;
      if (pattern[index] instanceof String[]) {
         String[] rows = (String[])pattern[index++];

         try {
            int rowCount = rows.length;
            long rowIndex = 0L;

            while(true) {
               if (rowIndex < (long)rowCount) {
                  String row = rows[(int)rowIndex];
                  ++height;
                  width = row.length();
                  shape = String.valueOf((new StringBuilder(String.valueOf(shape))).append(row));
                  ++rowIndex;
                  continue;
               }
               break;
            }
         } catch (RuntimeException e) {
            throw e;
         }
      } else {
         while(pattern[index] instanceof String) {
            String row = (String)pattern[index++];
            ++height;
            width = row.length();
            shape = String.valueOf((new StringBuilder(String.valueOf(shape))).append(row));
         }
      }

      HashMap keys = new HashMap();

      for(; index < pattern.length; index += 2) {
         Character key = (Character)pattern[index];
         ItemStack ingredient = null;
         if (pattern[index + 1] instanceof Item2) {
            ingredient = new ItemStack((Item2)pattern[index + 1]);
         } else if (pattern[index + 1] instanceof Block) {
            ingredient = new ItemStack((Block)pattern[index + 1], 1, 32767);
         } else if (pattern[index + 1] instanceof ItemStack) {
            ingredient = (ItemStack)pattern[index + 1];
         }

         keys.put(key, ingredient);
      }

      ItemStack[] grid = new ItemStack[width * height];

      for(int cell = 0; cell < width * height; ++cell) {
         char symbol = shape.charAt(cell);
         if (keys.containsKey(symbol)) {
            grid[cell] = ((ItemStack)keys.get(symbol)).copy();
         } else {
            grid[cell] = null;
         }
      }

      TilePattern recipe = new TilePattern(width, height, grid, result);
      this.recipes.add(recipe);
      return recipe;
   }

   void addShapeless(ItemStack result, Object... ingredients) {
      ArrayList stacks = new ArrayList();

      try {
         int count = ingredients.length;
         int index = 0;

         while(true) {
            if (index < count) {
               Object ingredient = ingredients[index];
               if (ingredient instanceof ItemStack) {
                  stacks.add(((ItemStack)ingredient).copy());
               } else if (ingredient instanceof Item2) {
                  stacks.add(new ItemStack((Item2)ingredient));
               } else {
                  if (!(ingredient instanceof Block)) {
                     throw new RuntimeException(STRINGS[96]);
                  }

                  stacks.add(new ItemStack((Block)ingredient));
               }

               ++index;
               continue;
            }

            this.recipes.add(new ShapelessRecipe(result, stacks));
            break;
         }
      } catch (RuntimeException e) {
         throw e;
      }
   }

   public ItemStack findResult(CraftingInventory inventory, World2 world) {
      int found = 0;
      String[] strings = Config.getStrings();
      ItemStack first = null;
      ItemStack second = null;

      // Remember the first two non-empty slots
      for (int slot = 0; slot < inventory.getSize(); ++slot) {
         ItemStack stack = inventory.getStack(slot);
         if (stack != null) {
            if (found == 0) {
               first = stack;
            }

            if (found == 1) {
               second = stack;
            }

            ++found;
         }
      }

      if (found == 2 && second.getItem() == Items.bJ && first.stackSize == 1 && first.getItem() == Items.az) {
         ItemStack repaired = first.copy();
         int damage;
         if (repaired.getItemDamage() - first.stackSize * 200 < 0) {
            damage = 0;
         } else {
            damage = repaired.getItemDamage() - first.stackSize * 200;
         }

         repaired.setDamage(damage);
         return repaired;
      }

      if (found == 2 && second.getItem() == Items.dc && first.stackSize == 1 && first.getItem() != Items.bP) {
         ItemStack enchanted = first.copy();
         enchanted.setDamage(0);
         if (enchanted.getItem() instanceof SwordItem) {
            enchanted.addEnchantment(Enchantment2.mending, 1);
            if (strings == null) {
               return enchanted;
            }
         }

         if (enchanted.getItem() instanceof ItemArmor) {
            enchanted.addEnchantment(Enchantment2.mending, 1);
            if (strings == null) {
               return enchanted;
            }
         }

         if (!(enchanted.getItem() instanceof ToolItem)) {
            return enchanted;
         }

         enchanted.addEnchantment(Enchantment2.efficiency, 5);
         enchanted.addEnchantment(Enchantment2.unbreaking, 3);
         return enchanted;
      }

      // Two single damageable items of the same kind are merged into one
      if (found == 2 && first.getItem() == second.getItem() && first.stackSize == 1 && second.stackSize == 1 && first.getItem().isDamageable()) {
         Item2 item = first.getItem();
         int remaining = item.getMaxDamage() - first.getDamageValue() + (item.getMaxDamage() - second.getDamageValue()) + item.getMaxDamage() * 5 / 100;
         int damage = item.getMaxDamage() - remaining;
         if (damage < 0) {
            damage = 0;
         }

         return new ItemStack(first.getItem(), 1, damage);
      }

      int recipeIndex = 0;
      int checkBounds;
      if (strings != null) {
         checkBounds = 0;
      } else {
         checkBounds = 1;
      }

      while(true) {
         if (checkBounds != 0) {
            if (recipeIndex >= this.recipes.size()) {
               if (Entity.getTickCount() == 0) {
                  Config.setStrings(new String[5]);
               }

               return null;
            }

            checkBounds = 0;
            continue;
         }

         ItemSource recipe = (ItemSource)this.recipes.get(recipeIndex);
         if (recipe.canPlace(inventory, world)) {
            return recipe.getSlot(inventory);
         }

         ++recipeIndex;
         checkBounds = 1;
      }
   }

   public List getRecipes() {
      return this.recipes;
   }

   private static char[] toChars(String value) {
      char[] chars = value.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 65);
      }

      return chars;
   }

   private static String decode(int key, char[] chars) {
      int length = chars.length;

      for(int index = 0; length > index; ++index) {
         char current = chars[index];
         byte mask;
         switch(index % 7) {
         case 0:
            mask = 46;
            break;
         case 1:
            mask = 104;
            break;
         case 2:
            mask = 67;
            break;
         case 3:
            mask = 113;
            break;
         case 4:
            mask = 13;
            break;
         case 5:
            mask = 6;
            break;
         default:
            mask = 65;
         }

         chars[index] = (char)(current ^ key ^ mask);
      }

      return new String(chars).intern();
   }

   // Decodes the string table, then creates the shared instance
   static {
      String[] table = new String[98];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\u0002';
      int position = -1;

      outer:
      while(true) {
         int key = 91;
         ++position;
         String chunk = packed.substring(position, position + chunkLength);
         int state = -1;

         while(true) {
            String decoded = decode(key, toChars(chunk));
            switch(state) {
            case 0:
               table[count++] = decoded;
               if ((position += chunkLength) < packedLength) {
                  chunkLength = packed.charAt(position);
                  break;
               }

               STRINGS = table;
               TABLE_ENTRY = STRINGS[51];
               INSTANCE = new RecipeRegistry4();
               break outer;
            default:
               table[count++] = decoded;
               if ((position += chunkLength) < packedLength) {
                  chunkLength = packed.charAt(position);
                  continue outer;
               }

               packed = "";
               packedLength = "".length();
               chunkLength = '\u0019';
               position = -1;
               break;
            }

            key = 71;
            ++position;
            chunk = packed.substring(position, position + chunkLength);
            state = 0;
         }
      }
   }
}
