/*
 * Runs an enchanting table at one block position. It holds one input slot, then 27 main-inventory
 * slots and 9 hotbar slots. Each time the input changes, the server counts nearby bookshelves and
 * rolls three offer levels. detectAndSendChanges pushes those levels to listeners as progress ids
 * 0–2, and clients store them in updateProgressBar. enchantItem spends levels, applies the picked
 * enchantments, then calls onInventoryChanged to roll again. Several methods read controlFlag()
 * once at the start and branch on it.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class EnchantingContainer extends Container {
    /**
     * The one-slot input inventory, read and written only at index 0 here. onInventoryChanged
     * compares against this exact instance so that it reacts to no other inventory.
     */
    public Inventory2 enchantSlots = new DelayedTask(this, decodedTexts[0], true, 1);
    private World2 world;
    private int posX;
    private int posY;
    private int posZ;
    private Random random = new Random();
    /**
     * A new random long is stored here each time a qualifying stack is placed; nothing in this
     * class reads it.
     */
    public long seed;
    /**
     * Offer levels indexed by button i in enchantItem and by progress ids 0–2; 0 means no offer
     * and makes enchantItem refuse.
     */
    public int[] enchantLevels = new int[3];
    private static final String decodedText;
    private static final String[] decodedTexts;

    static {
        // Splits packed into parts: the first part is 7 chars, and the char right after each part
        // gives the next part's length. Trace: offset goes -1→0, chars [0,7) are taken, offset
        // becomes 7; if 7 is below the length, the length is read at index 7 and the next part
        // starts at 8. The array has room for two parts.
        String[] texts = new String[2];
        int count = 0;
        String packed = "";
        int length = packed.length();
        char partLength = 7;
        int offset = -1;

        while (true) {
            ++offset;
            texts[count++] = decodeString(89, toXorChars(packed.substring(offset, offset + partLength)));
            if ((offset += partLength) >= length) {
                break;
            }
            partLength = packed.charAt(offset);
        }

        decodedTexts = texts;
        decodedText = decodedTexts[1];
    }

    /**
     * Slot 0 is the input; slots 1–27 map player indices 9–35 and slots 28–36 map hotbar indices
     * 0–8. For example, l=1, i1=2 gives player index 20 at x 44, y 102.
     */
    public EnchantingContainer(PlayerInventory playerinventory, World2 world, int i, int j, int k) {
        constructionFlag();
        this.world = world;
        posX = i;
        posY = j;
        posZ = k;
        addSlot(new RestrictedSlot(this, enchantSlots, 0, 25, 47));

        for (int l = 0; l < 3; ++l) {
            for (int i1 = 0; i1 < 9; ++i1) {
                addSlot(new Slot2(playerinventory, i1 + l * 9 + 9, 8 + i1 * 18, 84 + l * 18));
            }
        }

        for (int l = 0; l < 9; ++l) {
            addSlot(new Slot2(playerinventory, l, 8 + l * 18, 142));
        }
    }

    /**
     * Sends all three current levels at once, so a new listener starts in step without waiting for
     * a change.
     */
    @Override
    public void addCraftingListener(ContainerCallback icrafting) {
        super.addCraftingListener(icrafting);
        icrafting.onSlotProgress(this, 0, enchantLevels[0]);
        icrafting.onSlotProgress(this, 1, enchantLevels[1]);
        icrafting.onSlotProgress(this, 2, enchantLevels[2]);
    }

    @Override
    public void detectAndSendChanges() {
        // All three levels are resent to every listener on each call, whether or not they changed.
        super.detectAndSendChanges();
        boolean cnd = controlFlag();

        // with the flag set, the first listener is taken before the size is checked
        for (int i = 0; (cnd && i == 0) || i < this.crafters.size(); ++i) {
            ContainerCallback icrafting = (ContainerCallback) this.crafters.get(i);
            icrafting.onSlotProgress(this, 0, enchantLevels[0]);
            icrafting.onSlotProgress(this, 1, enchantLevels[1]);
            icrafting.onSlotProgress(this, 2, enchantLevels[2]);
        }

    }

    @Override
    public void updateProgressBar(int i, int j) {
        boolean cnd = controlFlag();
        // Ids 0–2 are stored locally; without the flag they stop here, so the superclass only
        // receives other ids.
        if (i >= 0 && i <= 2) {
            enchantLevels[i] = j;
            if (!cnd) {
                return;
            }
        }

        super.updateProgressBar(i, j);
    }

    @Override
    public void onInventoryChanged(Inventory2 iinventory) {
        boolean cnd = controlFlag();
        if (iinventory == enchantSlots) {
            // A null stack, or one whose isUnusable() is false, falls through to the zeroing loop
            // below. On a client, a qualifying stack gets a new seed and keeps its current levels.
            ItemStack itemstack = iinventory.getStack(0);
            reset:
            {
                if (itemstack != null && itemstack.isUnusable()) {
                    seed = random.nextLong();
                    if (!world.isRemote) {
                        int j = 0;

                        // Each of the 8 neighbours counts only if it is air at both posY and
                        // posY+1. Each such direction checks the block two steps out at both
                        // heights, and diagonals also check the two side blocks, so the count is
                        // at most 4×2+4×6=32. For k=1, i1=1 the checked columns are (x+2,z+2),
                        // (x+2,z+1) and (x+1,z+2).
                        for (int k = -1; k <= 1; ++k) {
                            for (int i1 = -1; i1 <= 1; ++i1) {
                                if ((k != 0 || i1 != 0) && world.isAirBlock(posX + i1, posY, posZ + k) && world.isAirBlock(posX + i1, posY + 1, posZ + k)) {
                                    if (world.getBlock(posX + i1 * 2, posY, posZ + k * 2) == Blocks.bookshelf) {
                                        ++j;
                                    }

                                    if (world.getBlock(posX + i1 * 2, posY + 1, posZ + k * 2) == Blocks.bookshelf) {
                                        ++j;
                                    }

                                    if (i1 != 0 && k != 0) {
                                        if (world.getBlock(posX + i1 * 2, posY, posZ + k) == Blocks.bookshelf) {
                                            ++j;
                                        }

                                        if (world.getBlock(posX + i1 * 2, posY + 1, posZ + k) == Blocks.bookshelf) {
                                            ++j;
                                        }

                                        if (world.getBlock(posX + i1, posY, posZ + k * 2) == Blocks.bookshelf) {
                                            ++j;
                                        }

                                        if (world.getBlock(posX + i1, posY + 1, posZ + k * 2) == Blocks.bookshelf) {
                                            ++j;
                                        }
                                    }
                                }
                            }
                        }

                        for (int l = 0; l < 3; ++l) {
                            // Offer l is rolled from the shared random, the bookshelf count j and
                            // the stack; the send below then pushes the three results.
                            enchantLevels[l] = EnchantmentHelper.rollEnchantmentLevel(random, l, j, itemstack);
                        }

                        detectAndSendChanges();
                        // with the flag set, the levels just computed are cleared below
                        if (cnd) {
                            break reset;
                        }
                    }

                    // Keeps the levels just rolled, or on a client the unchanged ones.
                    return;
                }
            }

            // Reached for an empty or non-qualifying stack, or through break reset.
            for (int k = 0; k < 3; ++k) {
                enchantLevels[k] = 0;
            }
        }
    }

    @Override
    public boolean enchantItem(AbstractPlayer entityplayer, int i) {
        // i must be 0–2, because any other value throws on the enchantLevels lookup.
        boolean cnd = controlFlag();
        ItemStack itemstack = enchantSlots.getStack(0);
        if (enchantLevels[i] > 0 && itemstack != null && (entityplayer.experienceLevel >= enchantLevels[i] || entityplayer.abilities.isCreativeMode)) {
            // A client returns true without changing anything, and so does a server when
            // pickEnchantments gives null; in that case no levels are taken.
            if (!world.isRemote) {
                List list = EnchantmentHelper.pickEnchantments(random, itemstack, enchantLevels[i]);
                boolean flag = itemstack.getItem() == Items.book;
                if (list != null) {
                    // The cost is subtracted even in creative mode.
                    entityplayer.addExperienceLevel(-enchantLevels[i]);
                    if (flag) {
                        itemstack.setItem(Items.enchantedBook);
                    }

                    // -1 skips no entry. For a book with 3 entries, nextInt(3) returning 1 applies
                    // only entries 0 and 2.
                    int j = -1;
                    if (flag && list.size() > 1) {
                        j = random.nextInt(list.size());
                    }

                    // with the flag set, the first entry is taken before the size is checked
                    for (int k = 0; (cnd && k == 0) || k < list.size(); ++k) {
                        ItemSlot2 WeightedRandomChestContent = (ItemSlot2) list.get(k);
                        if (!flag || k != j) {
                            if (flag) {
                                Items.enchantedBook.updateMapData(itemstack, WeightedRandomChestContent);
                                if (cnd) {
                                    itemstack.addEnchantment(WeightedRandomChestContent.item, WeightedRandomChestContent.count);
                                }
                            } else {
                                itemstack.addEnchantment(WeightedRandomChestContent.item, WeightedRandomChestContent.count);
                            }
                        }
                    }

                    // The stack in slot 0 has changed, so this rolls a new seed and new levels and
                    // sends them.
                    onInventoryChanged(enchantSlots);
                    return true;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onContainerClosed(AbstractPlayer entityplayer) {
        super.onContainerClosed(entityplayer);
        // Only the server takes the input stack out of slot 0 and passes it to dropPlayerItem; a
        // client drops nothing.
        if (!world.isRemote) {
            ItemStack itemstack = enchantSlots.removeStack(0);
            if (itemstack != null) {
                entityplayer.dropPlayerItem(itemstack, false);
            }
        }

    }

    @Override
    public boolean canInteractWith(AbstractPlayer entityplayer) {
        // The block must still be an enchanting table, and the squared distance from the block
        // centre must be at most 64 (8 blocks). An offset of (6, 0, 5) gives 61 and passes.
        return world.getBlock(this.posX, this.posY, this.posZ) != Blocks.enchantingTable ? false : entityplayer.getDistanceSq(this.posX + 0.5D, this.posY + 0.5D, this.posZ + 0.5D) <= 64.0D;
    }

    @Override
    public ItemStack transferStackInSlot(AbstractPlayer entityplayer, int i) {
        ItemStack itemstack = null;
        boolean cnd = controlFlag();
        Slot2 slot = (Slot2) this.inventorySlots.get(i);
        if (slot != null && slot.hasStack()) {
            ItemStack itemstack1 = slot.getStack();
            itemstack = itemstack1.copy();
            // Slot 0 merges into slots 1 to 37 in reverse order. From any other slot the move
            // happens only when slot 0 is empty and accepts the item.
            if (i == 0) {
                if (!this.mergeItemStack(itemstack1, 1, 37, true)) {
                    return null;
                }
            } else {
                if (((Slot2) this.inventorySlots.get(0)).hasStack() || !((Slot2) this.inventorySlots.get(0)).canPlace(itemstack1)) {
                    return null;
                }

                // A tagged single item is moved whole as a copy. Otherwise one item is split off,
                // built only from the item, a count of 1 and the damage value.
                if (itemstack1.hasTagCompound() && itemstack1.stackSize == 1) {
                    ((Slot2) this.inventorySlots.get(0)).putStack(itemstack1.copy());
                    itemstack1.stackSize = 0;
                }

                if (itemstack1.stackSize >= 1) {
                    ((Slot2) this.inventorySlots.get(0)).putStack(new ItemStack(itemstack1.getItem(), 1, itemstack1.getItemDamage()));
                    --itemstack1.stackSize;
                }
            }

            // An emptied stack clears its slot; onSlotChanged is then called only when the flag is
            // set.
            if (itemstack1.stackSize == 0) {
                slot.putStack(null);
                if (cnd) {
                    slot.onSlotChanged();
                }
            } else {
                slot.onSlotChanged();
            }

            // An unchanged size means nothing moved, and null reports that.
            if (itemstack1.stackSize == itemstack.stackSize) {
                return null;
            }

            slot.onPickupFromSlot(entityplayer, itemstack1);
        }

        return itemstack;
    }

    /**
     * XORs the first char with 112 only for strings shorter than two chars.
     */
    private static char[] toXorChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            char value = chars[0];
            chars[0] = (char) (value ^ 112);
        }

        return chars;
    }

    /**
     * Each char is XORed with key, then with one of seven masks chosen by its index mod 7; the
     * result is interned.
     */
    private static String decodeString(int key, char[] chars) {
        for (int index = 0; chars.length > index; ++index) {
            int x = chars[index] ^ key;
            switch (index % 7) {
                case 0:
                    chars[index] = (char) (x ^ 127);
                    break;
                case 1:
                    chars[index] = (char) (x ^ 88);
                    break;
                case 2:
                    chars[index] = (char) (x ^ 94);
                    break;
                case 3:
                    chars[index] = (char) (x ^ 20);
                    break;
                case 4:
                    chars[index] = (char) (x ^ 105);
                    break;
                case 5:
                    chars[index] = (char) (x ^ 4);
                    break;
                default:
                    chars[index] = (char) (x ^ 112);
            }
        }

        return (new String(chars)).intern();
    }

}
