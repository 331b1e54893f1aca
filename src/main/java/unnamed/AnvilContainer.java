/*
 * Runs an anvil screen with two input slots, one result slot and the player's 36 inventory slots.
 * Any change to the two inputs calls updateResult. It rebuilds the output stack and maximumCost
 * from the inputs and the typed itemName. maximumCost reaches listeners as property 0 through
 * addListener and comes back through updateProperty. setItemName stores a new name and recomputes.
 * On close, the non-remote side removes the input stacks and drops them to the player.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AnvilContainer extends Container {

   private static final Logger LOGGER;
   /**
    * Holds the computed result: updateResult writes its stack to index 0, and the constructor
    * builds the ResultSlot over this inventory.
    */
   private Inventory2 inputInventory = new SingleSlotContainer();
   /**
    * Holds the two stacks placed on the anvil: index 0 is the item being worked and index 1 the
    * material or second item. Changes here trigger updateResult, and the contents are dropped when
    * the container closes.
    */
   private Inventory2 outputInventory;
   private World2 world;
   private int posX;
   private int posZ;
   private int posY;
   /**
    * Total level cost of the current result, published as property 0. At 40 or more the result is
    * withheld unless the player is in creative mode.
    */
   public int maximumCost;
   /**
    * Number of material items used by the last repair pass, and 0 when no repair ran; other
    * classes read it through getMaterialCost.
    */
   private int levelCost;
   /**
    * Name typed by the player; setItemName sets it and updateResult compares it with the input's
    * display name.
    */
   private String itemName;
   private final AbstractPlayer player;
   private static final String label;
   private static final String[] strings;

   /**
    * Slot order fixes the indices used by transferStackInSlot: 0 and 1 are the anvil inputs, 2 is
    * the result, 3–29 are the player's main rows and 30–38 the hotbar.
    */
   public AnvilContainer(PlayerInventory playerInventory, World2 world, int x, int y, int z, AbstractPlayer player) {
      boolean flowFlag = Container.getFlowFlag();
      this.outputInventory = new OwnedEntry(this, strings[1], true, 2);
      this.world = world;
      this.posX = x;
      this.posY = y;
      this.posZ = z;
      this.player = player;
      this.addSlot(new Slot2(this.outputInventory, 0, 27, 47));
      this.addSlot(new Slot2(this.outputInventory, 1, 76, 47));
      this.addSlot(new ResultSlot(this, this.inputInventory, 2, 134, 47, world, x, y, z));
      if(!flowFlag) {
         int count = StateCounter.getValue();
         ++count;
         StateCounter.setValue(count);
      }

      // Main rows map to player inventory indices 9–35; for example, row 1, column 2 uses index 20
      // at position (44, 102).
      for(int row = 0; row < 3; ++row) {
         for(int column = 0; column < 9; ++column) {
            this.addSlot(new Slot2(playerInventory, column + row * 9 + 9, 8 + column * 18, row * 18 + 84));
         }
      }

      // Hotbar slots use player inventory indices 0–8 on a single row at y 142.
      for(int column = 0; column < 9; ++column) {
         this.addSlot(new Slot2(playerInventory, column, 8 + column * 18, 142));
      }

   }

   @Override
   public void onCraftMatrixChanged(Inventory2 inventory) {
      super.onCraftMatrixChanged(inventory);
      if(inventory == this.outputInventory) {
         this.updateResult();
      }

   }

   /**
    * Splits cost into extraCost, for work actually done (repairs, added enchantment levels,
    * renaming), and baseCost, from prior repair costs and the enchantments the result carries. A
    * result with no extra work is discarded, and the final stack is written to the result
    * inventory.
    */
   public void updateResult() {
      ItemStack input = this.outputInventory.getStack(0);
      boolean altFlow = Container.getAltFlowFlag();
      this.maximumCost = 0;
      int extraCost = 0;
      int baseBonus = 0;
      int renameCost = 0;
      // An empty first slot clears the result and cost.
      if(input == null) {
         this.inputInventory.setStack(0, (ItemStack)null);
         this.maximumCost = 0;
         if(!altFlow) {
            return;
         }
      }

      ItemStack result = input.copy();
      ItemStack material = this.outputInventory.getStack(1);
      Map enchantments = EnchantmentHelper.getEnchantments(result);
      boolean isBook = false;
      // Prior repair costs of both inputs carry into the base cost; a missing material counts as
      // 0.
      int baseCost = baseBonus + input.getRepairCost() + (material == null?0:material.getRepairCost());
      this.levelCost = 0;
      mergeInputs: {
         if(material != null) {
            // A book counts only when its stored data holds at least one entry; it then acts as an
            // enchantment source and not as a repair material.
            isBook = material.getItem() == Items.enchantedBook && Items.enchantedBook.getMapData(material).size() > 0;
            // Repair by material: each item used restores a quarter of max durability, capped by
            // the damage left. Example: max 100, damage 60 and two items give repairs of 25 and
            // 25, leaving damage 10 and levelCost 2. Each pass adds at least 1 plus the
            // enchantment count to extraCost.
            if(result.isDamageable() && result.getItem().areItemsEqual(input, material)) {
               int repairAmount = Math.min(result.getDamageValue(), result.getMaxDamage() / 4);
               // An undamaged item cannot be repaired, so no result is offered.
               if(repairAmount <= 0) {
                  this.inputInventory.setStack(0, (ItemStack)null);
                  this.maximumCost = 0;
                  return;
               }

               // with the alternate flow the first pass runs before the condition is checked
               boolean skipRepairCheck = altFlow;
               int repairCount;
               for(repairCount = 0; skipRepairCheck || repairAmount > 0 && repairCount < material.stackSize; ++repairCount) {
                  skipRepairCheck = false;
                  int newDamage = result.getDamageValue() - repairAmount;
                  result.setDamage(newDamage);
                  extraCost += Math.max(1, repairAmount / 100) + enchantments.size();
                  repairAmount = Math.min(result.getDamageValue(), result.getMaxDamage() / 4);
               }

               this.levelCost = repairCount;
               if(!altFlow) {
                  break mergeInputs;
               }
            }

            // From here the second input must be a book or the same damageable item; anything else
            // yields no result.
            if(!isBook && (result.getItem() != material.getItem() || !result.isDamageable())) {
               this.inputInventory.setStack(0, (ItemStack)null);
               this.maximumCost = 0;
               return;
            }

            // Combining two of the same item adds their remaining durability plus 12% of max
            // durability. Example: max 100, input damage 70 and material damage 50 give 30 + (50 +
            // 12) = 92 durability. That is new damage 8, and extraCost rises by max(1, 62 / 100) =
            // 1.
            if(result.isDamageable() && !isBook) {
               int inputDurability = input.getMaxDamage() - input.getDamageValue();
               int materialDurability = material.getMaxDamage() - material.getDamageValue();
               int repairBonus = materialDurability + result.getMaxDamage() * 12 / 100;
               int combinedDurability = inputDurability + repairBonus;
               int newDamage = result.getMaxDamage() - combinedDurability;
               // Durability above the maximum clamps damage at 0.
               if(newDamage < 0) {
                  newDamage = 0;
               }

               if(newDamage < result.getItemDamage()) {
                  result.setDamage(newDamage);
                  extraCost += Math.max(1, repairBonus / 100);
               }
            }

            // Merges each enchantment of the second input into the result's map, one id at a time.
            Map materialEnchantments = EnchantmentHelper.getEnchantments(material);
            Iterator materialIterator = materialEnchantments.keySet().iterator();
            boolean skipMergeCheck = altFlow;

            while(skipMergeCheck || materialIterator.hasNext()) {
               skipMergeCheck = false;
               int enchantmentId = ((Integer)materialIterator.next()).intValue();
               Enchantment2 enchantment = Enchantment2.byId[enchantmentId];
               int currentLevel = enchantments.containsKey(Integer.valueOf(enchantmentId))?((Integer)enchantments.get(Integer.valueOf(enchantmentId))).intValue():0;
               int materialLevel = ((Integer)materialEnchantments.get(Integer.valueOf(enchantmentId))).intValue();
               // Ids with no registered enchantment are skipped.
               if(enchantment == null) {
                  continue;
               }

               int targetLevel;
               // Equal levels combine into one level higher, for example 2 and 2 give 3. Otherwise
               // the higher level is kept, and levelDifference is what the merge adds.
               if(currentLevel == materialLevel) {
                  ++materialLevel;
                  targetLevel = materialLevel;
                  if(altFlow) {
                     targetLevel = Math.max(materialLevel, currentLevel);
                  }
               } else {
                  targetLevel = Math.max(materialLevel, currentLevel);
               }

               int levelDifference = targetLevel - currentLevel;
               // Creative players and enchanted-book targets accept any enchantment.
               boolean applicable = enchantment.canApply(input);
               if(this.player.abilities.isCreativeMode || input.getItem() == Items.enchantedBook) {
                  applicable = true;
               }

               Iterator existingIterator = enchantments.keySet().iterator();
               boolean skipConflictCheck = altFlow;

               while(skipConflictCheck || existingIterator.hasNext()) {
                  skipConflictCheck = false;
                  int existingId = ((Integer)existingIterator.next()).intValue();
                  if(existingId != enchantmentId && !enchantment.conflictsWith(Enchantment2.byId[existingId])) {
                     applicable = false;
                     extraCost += levelDifference;
                  }
               }

               if(applicable) {
                  if(targetLevel > enchantment.getRarity()) {
                     targetLevel = enchantment.getRarity();
                  }

                  enchantments.put(Integer.valueOf(enchantmentId), Integer.valueOf(targetLevel));
                  int weight = 0;
                  // Weight follows the enchantment's max level: 8 for 1, 4 for 2, 2 for 5, 1 for
                  // 10, and 0 for any other value. A book source halves it with a floor of 1, and
                  // the added levels are charged at that weight.
                  switch(enchantment.getMaxLevel()) {
                  case 1:
                     weight = 8;
                     break;
                  case 2:
                     weight = 4;
                     break;
                  case 5:
                     weight = 2;
                     break;
                  case 10:
                     weight = 1;
                     break;
                  default:
                     break;
                  }

                  if(altFlow) {
                     weight = 1;
                  }

                  if(isBook) {
                     weight = Math.max(1, weight / 2);
                  }

                  extraCost += weight * levelDifference;
               }
            }
         }
      }

      // A blank name on a named input removes the custom name; a name that differs from the
      // display name is applied. Each change costs 7 for a damageable item or 5 per item
      // otherwise, for example 15 for a stack of 3. Renaming an already named item also adds half
      // that cost to baseCost.
      nameCheck: {
         if(StringUtils.isBlank(this.itemName)) {
            if(!input.hasDisplayName()) {
               break nameCheck;
            }

            renameCost = input.isDamageable()?7:input.stackSize * 5;
            extraCost += renameCost;
            result.clearCustomName();
            if(!altFlow) {
               break nameCheck;
            }
         }

         if(!this.itemName.equals(input.getDisplayName())) {
            renameCost = input.isDamageable()?7:input.stackSize * 5;
            extraCost += renameCost;
            if(input.hasDisplayName()) {
               baseCost += renameCost / 2;
            }

            result.setDisplayName(this.itemName);
         }
      }

      // Charges for every enchantment left on the result: the nth entry adds n plus level times
      // weight. Example: level 3 at weight 2, then level 1 at weight 8, add (1 + 6) + (2 + 8) =
      // 17.
      int enchantmentCount = 0;
      Iterator resultIterator = enchantments.keySet().iterator();
      boolean skipCostCheck = altFlow;

      while(skipCostCheck || resultIterator.hasNext()) {
         skipCostCheck = false;
         int enchantmentId = ((Integer)resultIterator.next()).intValue();
         Enchantment2 enchantment = Enchantment2.byId[enchantmentId];
         int level = ((Integer)enchantments.get(Integer.valueOf(enchantmentId))).intValue();
         int weight = 0;
         ++enchantmentCount;
         if(enchantment != null || altFlow) {
            switch(enchantment.getMaxLevel()) {
            case 1:
               weight = 8;
               break;
            case 2:
               weight = 4;
               break;
            case 5:
               weight = 2;
               break;
            case 10:
               weight = 1;
               break;
            default:
               break;
            }

            if(altFlow) {
               weight = 1;
            }

            if(isBook) {
               weight = Math.max(1, weight / 2);
            }
         }

         baseCost += enchantmentCount + level * weight;
      }

      // Book merges halve the base cost, keeping it at least 1.
      if(isBook) {
         baseCost = Math.max(1, baseCost / 2);
      }

      this.maximumCost = baseCost + extraCost;
      // No extra work means nothing changed, so no result is shown.
      if(extraCost <= 0) {
         result = null;
      }

      // When renaming is the only work, the cost is capped at 39 so it passes the 40 limit checked
      // next.
      if(renameCost == extraCost && renameCost > 0 && this.maximumCost >= 40) {
         this.maximumCost = 39;
      }

      // A cost of 40 or more blocks the result outside creative mode; maximumCost keeps its value
      // either way.
      if(this.maximumCost >= 40 && !this.player.abilities.isCreativeMode) {
         result = null;
      }

      // Sets the output's stored repair cost: the higher of the two inputs' costs, minus 9 when
      // named, floored at 0, then plus 2. For example, a named result from costs 5 and 3 gives 5 -
      // 9, clamped to 0, then 2.
      if(result != null) {
         int repairCost = result.getRepairCost();
         if(material != null && repairCost < material.getRepairCost()) {
            repairCost = material.getRepairCost();
         }

         if(result.hasDisplayName()) {
            repairCost -= 9;
         }

         if(repairCost < 0) {
            repairCost = 0;
         }

         repairCost += 2;
         result.setRepairCost(repairCost);
         EnchantmentHelper.setEnchantments(enchantments, result);
      }

      this.inputInventory.setStack(0, result);
      this.detectAndSendChanges();
   }

   @Override
   public void addListener(ContainerCallback callback) {
      // New listeners get the current cost as property 0, the same id updateProperty accepts.
      super.addListener(callback);
      callback.onSlotProgress(this, 0, this.maximumCost);
   }

   @Override
   public void updateProperty(int id, int value) {
      // Property 0 is the only one this container reads; other ids are ignored.
      if(id == 0) {
         this.maximumCost = value;
      }

   }

   @Override
   public void onContainerClosed(AbstractPlayer player) {
      boolean flowFlag = Container.getFlowFlag();
      super.onContainerClosed(player);
      // Only the non-remote side returns inputs; each non-empty stack removed from the input slots
      // is dropped to the player.
      if(!this.world.isRemote) {
         // without the flow flag the first slot is emptied before the size is checked
         boolean skipSizeCheck = !flowFlag;
         for(int slotIndex = 0; skipSizeCheck || slotIndex < this.outputInventory.getSize(); ++slotIndex) {
            skipSizeCheck = false;
            ItemStack stack = this.outputInventory.removeStack(slotIndex);
            if(stack != null) {
               player.dropPlayerItem(stack, false);
            }
         }
      }

   }

   @Override
   public boolean canInteractWith(AbstractPlayer player) {
      // The container stays open only while the block is still an anvil and the player is within 8
      // blocks of its center (squared distance 64).
      return this.world.getBlock(this.posX, this.posY, this.posZ) != Blocks.anvil?false:player.getDistanceSq((double)this.posX + 0.5D, (double)this.posY + 0.5D, (double)this.posZ + 0.5D) <= 64.0D;
   }

   @Override
   public ItemStack transferStackInSlot(AbstractPlayer player, int index) {
      boolean altFlow = Container.getAltFlowFlag();
      ItemStack result = null;
      Slot2 slot = (Slot2)this.slots.get(index);
      if(slot != null && slot.hasStack()) {
         ItemStack stack = slot.getStack();
         result = stack.copy();
         movement: {
            if(index == 2) {
               if(!this.mergeItemStack(stack, 3, 39, true)) {
                  return null;
               }

               slot.onSlotChange(stack, result);
               if(!altFlow) {
                  break movement;
               }
            }

            if(index != 0 && index != 1) {
               if(index >= 3 && index < 39 && !this.mergeItemStack(stack, 0, 2, false)) {
                  return null;
               }
            } else if(!this.mergeItemStack(stack, 3, 39, false)) {
               return null;
            }
         }

         // An emptied source slot is cleared.
         if(stack.stackSize == 0) {
            slot.putStack((ItemStack)null);
            if(altFlow) {
               slot.onSlotChanged();
            }
         } else {
            slot.onSlotChanged();
         }

         // An unchanged size means nothing moved, so the take is not reported.
         if(stack.stackSize == result.stackSize) {
            return null;
         }

         slot.onTake(player, stack);
      }

      return result;
   }

   /**
    * Stores the typed name and applies it to any stack already in the result slot; a blank name
    * clears the custom name. updateResult then rebuilds the output and cost from the inputs.
    */
   public void setItemName(String name) {
      boolean flowFlag = Container.getFlowFlag();
      this.itemName = name;
      if(this.getSlot(2).hasStack()) {
         ItemStack stack = this.getSlot(2).getStack();
         if(StringUtils.isBlank(name)) {
            stack.clearCustomName();
            if(!flowFlag) {
               stack.setDisplayName(this.itemName);
            }
         } else {
            stack.setDisplayName(this.itemName);
         }
      }

      this.updateResult();
   }

   /**
    * Give other classes in the package the input inventory and the repair count.
    */
   static Inventory2 getOutputInventory(AnvilContainer container) {
      return container.outputInventory;
   }

   static int getMaterialCost(AnvilContainer container) {
      return container.levelCost;
   }

   private static char[] decodeChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 31);
      }

      return chars;
   }

   // Decodes an obfuscated string constant with the given key.
   private static String decodeString(int key, char[] chars) {
      int length = chars.length;

      for(int index = 0; length > index; ++index) {
         char current = chars[index];

         char mask;
         switch(index % 7) {
         case 0:
            mask = 13;
            break;
         case 1:
            mask = 89;
            break;
         case 2:
            mask = 21;
            break;
         case 3:
            mask = 2;
            break;
         case 4:
            mask = 109;
            break;
         case 5:
            mask = 112;
            break;
         default:
            mask = 31;
         }

         chars[index] = (char)(current ^ key ^ mask);
      }

      return new String(chars).intern();
   }

   static {
      String[] decoded = new String[2];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char partLength = 11;
      int offset = -1;

      while(true) {
         String part = decodeString(123, decodeChars(packed.substring(offset += 1, offset + partLength)));
         decoded[count++] = part;
         offset += partLength;
         if(offset >= packedLength) {
            break;
         }

         partLength = packed.charAt(offset);
      }

      strings = decoded;
      label = strings[0];
      LOGGER = LogManager.getLogger();
   }
}
