/*
 * Defines a wearable armour item whose durability, maximum damage, enchantability and repair item
 * all come from its ArmorMaterial for one armour type. Only cloth armour is dyeable: its colour is
 * an integer read from, written to and removed from a compound nested in the stack's tag, and its
 * extra icon is registered only for cloth. Right-clicking moves the stack into the matching armour
 * slot when that slot is empty. The static initialiser fills lookupKeys first, then builds the
 * texture arrays and the shared dispenser behaviour from it.
 */
package unnamed;

public class ItemArmor extends Item2 {
   private static final int[] noInts;
   private static final String[] primaryTextures;
   public static final String[] secondaryTextures;
   private static final LayerTransformer armorModel;
   public final int armorType;
   public final int durability;
   public final int armorIndex;
   private final ArmorMaterial material;
   private PointAccess primaryIcon;
   private PointAccess secondaryIcon;
   private static final String tagColor;
   private static final String[] lookupKeys;

   public ItemArmor(ArmorMaterial material, int armorIndex, int armorType) {
      this.material = material;
      this.armorType = armorType;
      this.armorIndex = armorIndex;
      // Durability and maximum damage are two separate values that the material derives from the
      // same armour type.
      this.durability = material.getDurability(armorType);
      this.setMaxDamage(material.getMaxDamage(armorType));
      this.maxStackSize = 1;
      this.setCreativeTab(CreativeTabs.combat);
      // Every instance registers the one static ArmorDispenseBehavior built in the static
      // initialiser, so that block must run before any constructor.
      ItemDispenserBlock.dispenseRegistry.put(this, armorModel);
   }

   @Override
   public int getColor(ItemStack stack, int pass) {
      // Pass 0 is tinted with the stored colour and any later pass is drawn as white (16777215,
      // 0xFFFFFF); non-cloth armour gets -1 from getColor(stack), so it is also drawn white.
      if(pass > 0) {
         return 16777215;
      } else {
         int color = this.getColor(stack);
         if(color < 0) {
            color = 16777215;
         }

         return color;
      }
   }

   @Override
   public boolean isDyeable() {
      return this.material == ArmorMaterial.CLOTH;
   }

   @Override
   public int getItemEnchantability() {
      return this.material.getEnchantability();
   }

   public ArmorMaterial getMaterial() {
      return this.material;
   }

   /**
    * True only for cloth whose tag holds a compound (type 10) under lookupKeys[0] and whose
    * lookupKeys[5] compound holds an int (type 3) under lookupKeys[4].
    */
   public boolean hasColor(ItemStack stack) {
      if(this.material != ArmorMaterial.CLOTH) {
         return false;
      } else if(!stack.hasTagCompound()) {
         return false;
      } else if(!stack.getTagCompound().hasKeyOfType(lookupKeys[0], 10)) {
         return false;
      } else {
         NBTTagCompound tag = stack.getTagCompound();
         return tag.getCompoundTag(lookupKeys[5]).hasKeyOfType(lookupKeys[4], 3);
      }
   }

   /**
    * Non-cloth gives -1; cloth without a tag, display compound or int under lookupKeys[12] gives
    * the default 10511680, so undyed cloth never reports -1.
    */
   public int getColor(ItemStack stack) {
      if(this.material != ArmorMaterial.CLOTH) {
         return -1;
      } else {
         NBTTagCompound tag = stack.getTagCompound();
         if(tag == null) {
            return 10511680;
         } else {
            NBTTagCompound display = tag.getCompoundTag(lookupKeys[5]);
            return display == null?10511680:(display.hasKeyOfType(lookupKeys[12], 3)?display.getInteger(lookupKeys[12]):10511680);
         }
      }
   }

   @Override
   public PointAccess getIconByPass(int meta, int pass) {
      // Pass 1 uses primaryIcon, which registerIcons sets only for cloth; other passes defer to
      // the superclass.
      return pass == 1?this.primaryIcon:super.getIconByPass(meta, pass);
   }

   /**
    * Deletes only the colour int and leaves the display compound in place; non-cloth stacks and
    * stacks without a tag are left untouched.
    */
   public void removeColor(ItemStack stack) {
      if(this.material == ArmorMaterial.CLOTH) {
         NBTTagCompound tag = stack.getTagCompound();
         if(tag != null) {
            NBTTagCompound display = tag.getCompoundTag(lookupKeys[5]);
            if(display.hasKey(lookupKeys[12])) {
               display.removeTag(lookupKeys[12]);
            }
         }
      }

   }

   public void setColor(ItemStack stack, int color) {
      if(this.material != ArmorMaterial.CLOTH) {
         // Callers must check isDyeable first, because non-cloth armour throws here.
         throw new UnsupportedOperationException(lookupKeys[1]);
      } else {
         NBTTagCompound tag = stack.getTagCompound();
         if(tag == null) {
            tag = new NBTTagCompound();
            stack.setTagCompound(tag);
         }

         NBTTagCompound display = tag.getCompoundTag(lookupKeys[5]);
         // If the tag has no compound under this key, the compound obtained is attached here so
         // that the colour written next is stored in the stack.
         if(!tag.hasKeyOfType(lookupKeys[5], 10)) {
            tag.setTag(lookupKeys[5], display);
         }

         display.setInteger(lookupKeys[12], color);
      }
   }

   @Override
   public boolean areItemsEqual(ItemStack stack, ItemStack repairStack) {
      // Any stack of the material's repair item is accepted; anything else is left to the
      // superclass check.
      return this.material.getRepairItem() == repairStack.getItem()?true:super.areItemsEqual(stack, repairStack);
   }

   @Override
   public void registerIcons(IIconRegister register) {
      super.registerIcons(register);
      // Both texture arrays have four entries and are indexed by armorType, so armorType must be 0
      // to 3.
      if(this.material == ArmorMaterial.CLOTH) {
         this.primaryIcon = register.registerIcon(primaryTextures[this.armorType]);
      }

      this.secondaryIcon = register.registerIcon(secondaryTextures[this.armorType]);
   }

   @Override
   public ItemStack onItemRightClick(ItemStack stack, World2 world, AbstractPlayer player) {
      // The armour slot index minus one gives the inventory slot; if that slot is occupied the
      // stack comes back unchanged, otherwise a copy is equipped and the held stack is emptied.
      int slot = Monster.getArmorSlotIndex(stack) - 1;
      ItemStack current = player.getInventoryStack(slot);
      if(current == null) {
         player.setInventorySlotContents(slot, stack.copy());
         stack.stackSize = 0;
      }

      return stack;
   }

   /**
    * Maps types 0 to 3 to the secondary icons of four fixed items and any other value to null; the
    * results are null until registerIcons has run.
    */
   public static PointAccess getArmorIcon(int armorType) {
      switch(armorType) {
      case 0:
         return Items.helmet.secondaryIcon;
      case 1:
         return Items.chestplate.secondaryIcon;
      case 2:
         return Items.leggings.secondaryIcon;
      case 3:
         return Items.boots.secondaryIcon;
      default:
         return null;
      }
   }

   static int[] getEmptyIntArray() {
      return noInts;
   }

   static {
      // Two passes fill the 14 slots; each first chunk has a fixed length (7, then 5), and every
      // later length is the char just after the previous chunk.
      String[] decoded = new String[14];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = 7;
      int offset = -1;

      while(true) {
         // With offset -1 and length 7 the first chunk is substring(0, 7); offset then becomes 7,
         // charAt(7) gives the next length, and the next chunk starts at 8.
         decoded[count++] = decodeString(84, decodeChars(packed.substring(++offset, offset + chunkLength)));
         if((offset += chunkLength) >= packedLength) {
            break;
         }

         chunkLength = packed.charAt(offset);
      }

      packed = "";
      packedLength = "".length();
      chunkLength = 5;
      offset = -1;

      while(true) {
         decoded[count++] = decodeString(17, decodeChars(packed.substring(++offset, offset + chunkLength)));
         if((offset += chunkLength) >= packedLength) {
            break;
         }

         chunkLength = packed.charAt(offset);
      }

      lookupKeys = decoded;
      tagColor = lookupKeys[13];
      noInts = new int[0];
      primaryTextures = new String[]{lookupKeys[7], lookupKeys[11], lookupKeys[8], lookupKeys[2]};
      secondaryTextures = new String[]{lookupKeys[3], lookupKeys[9], lookupKeys[10], lookupKeys[6]};
      armorModel = new ArmorDispenseBehavior();
   }

   /**
    * Only a one-char chunk gets an extra XOR with 107; longer chunks pass through unchanged.
    */
   private static char[] decodeChars(String encrypted) {
      char[] key = encrypted.toCharArray();
      if(key.length < 2) {
         key[0] = (char)(key[0] ^ 107);
      }

      return key;
   }

   /**
    * Each char is XORed with iv and a constant chosen by its position modulo 7, and the result is
    * interned.
    */
   private static String decodeString(int iv, char[] encrypted) {
      for(int i = 0; i < encrypted.length; ++i) {
         switch(i % 7) {
         case 0:
            encrypted[i] = (char)(encrypted[i] ^ iv ^ 43);
            break;
         case 1:
            encrypted[i] = (char)(encrypted[i] ^ iv ^ 6);
            break;
         case 2:
            encrypted[i] = (char)(encrypted[i] ^ iv ^ 97);
            break;
         case 3:
            encrypted[i] = (char)(encrypted[i] ^ iv ^ 4);
            break;
         case 4:
            encrypted[i] = (char)(encrypted[i] ^ iv ^ 97);
            break;
         case 5:
            encrypted[i] = (char)(encrypted[i] ^ iv ^ 23);
            break;
         default:
            encrypted[i] = (char)(encrypted[i] ^ iv ^ 107);
         }
      }

      return (new String(encrypted)).intern();
   }
}
