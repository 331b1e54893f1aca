package unnamed;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class ItemStack
{
    /**
     * Decimal format built from the string table.
     */
    public static final DecimalFormat decimalFormat;

    /**
     * Size of the stack.
     */
    public int stackSize;

    /**
     * Counted down by one on each inventory tick while positive.
     */
    public int pickupDelay;

    /**
     * The item of this stack.
     */
    private Item2 item;

    /**
     * The NBT properties of the item
     */
    public NBTTagCompound tagCompound;

    /**
     * Item damage.
     */
    private int itemDamage;

    private ItemFrame capabilities;

    private static final String nameKey;

    private static String[] lookupStrings;

    /**
     * Decoded string table.
     */
    private static final String[] STRINGS;

    static
    {
        String[] decoded = new String[45];
        int count = 0;
        // Each segment holds chunks, every chunk after the first is preceded by its length character
        String encoded = "";
        int length = "".length();
        setLookupStrings(new String[5]);
        char chunkLength = '\u0002';
        int index = -1;

        // First segment, decoded with key 113
        while (true)
        {
            ++index;
            decoded[count++] = xorDecode(113, toCharBuffer(encoded.substring(index, index + chunkLength)));

            if ((index += chunkLength) < length)
            {
                chunkLength = encoded.charAt(index);
                continue;
            }

            break;
        }

        encoded = "";
        length = "".length();
        chunkLength = '\u0006';
        index = -1;

        // Second segment, decoded with key 76
        while (true)
        {
            ++index;
            decoded[count++] = xorDecode(76, toCharBuffer(encoded.substring(index, index + chunkLength)));

            if ((index += chunkLength) < length)
            {
                chunkLength = encoded.charAt(index);
                continue;
            }

            break;
        }

        STRINGS = decoded;
        nameKey = STRINGS[41];
        decimalFormat = new DecimalFormat(STRINGS[29]);
    }

    public ItemStack(Block block)
    {
        this(block, 1);
    }

    public ItemStack(Block block, int amount)
    {
        this(block, amount, 0);
    }

    public ItemStack(Block state, int amount, int damage)
    {
        this(Item2.getItemFromBlock(state), amount, damage);
    }

    public ItemStack(Item2 item)
    {
        this(item, 1);
    }

    public ItemStack(Item2 item, int amount)
    {
        this(item, amount, 0);
    }

    public ItemStack(Item2 item, int amount, int damage)
    {
        this.item = item;
        this.stackSize = amount;
        this.itemDamage = damage;

        if (this.itemDamage < 0)
        {
            this.itemDamage = 0;
        }
    }

    /**
     * Creates the ItemStack corresponding to the given Nbt.
     *
     * @param compound The Nbt to read from
     * @return The ItemStack, or null if it has no item
     */
    public static ItemStack fromTag(NBTTagCompound compound)
    {
        ItemStack itemstack = new ItemStack();
        itemstack.readFromNBT(compound);
        return itemstack.getItem() != null ? itemstack : null;
    }

    private ItemStack()
    {
    }

    /**
     * Splits off a stack of the given amount of this stack and reduces this stack by the amount.
     *
     * @param amount The amount to split by
     * @return A stack of the given size
     */
    public ItemStack split(int amount)
    {
        ItemStack itemstack = new ItemStack(this.item, amount, this.itemDamage);

        if (this.tagCompound != null)
        {
            itemstack.tagCompound = (NBTTagCompound)this.tagCompound.copy();
        }

        this.stackSize -= amount;
        return itemstack;
    }

    public Item2 getItem()
    {
        return this.item;
    }

    public PointAccess getItemProperties()
    {
        return this.getItem().getIconFromStack(this);
    }

    public int getMaxStackSize()
    {
        return this.getItem().getRenderPasses();
    }

    /**
     * Callback for item usage on a block.
     *
     * @param player The player using the item
     * @param worldIn The world in which the game is being played
     * @param x The x position where the click occurred
     * @param y The y position where the click occurred
     * @param z The z position where the click occurred
     * @param side The side where the click took place
     * @param hitX The x position of the click relative to the targeted block
     * @param hitY The y position of the click relative to the targeted block
     * @param hitZ The z position of the click relative to the targeted block
     * @return Whether the item was used
     */
    public boolean onItemUse(AbstractPlayer player, World2 worldIn, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
    {
        boolean flag = this.getItem().onItemUse(this, player, worldIn, x, y, z, side, hitX, hitY, hitZ);

        if (flag)
        {
            player.addStat(RegistryHolder.listedSlots[Item2.getIdFromItem(this.item)], 1);
        }

        return flag;
    }

    /**
     * Gets the strength of the stack against the given block.
     *
     * @param state The blockstate to use for this operation
     * @return The strength of the blockstate in relation to items
     */
    public float getDestroySpeed(Block state)
    {
        return this.getItem().getDestroySpeed(this, state);
    }

    /**
     * Callback for right clicking with the item.
     *
     * @param worldIn The world in which the game is being played
     * @param player The player using the item
     * @return The resulting item stack
     */
    public ItemStack onItemRightClick(World2 worldIn, AbstractPlayer player)
    {
        return this.getItem().onItemRightClick(this, worldIn, player);
    }

    /**
     * Called when using the item is finished.
     *
     * @param worldIn The world in which the game is being played
     * @param player The player using the item
     * @return The resulting item stack
     */
    public ItemStack onFinishUsing(World2 worldIn, AbstractPlayer player)
    {
        return this.getItem().onItemUseFinish(this, worldIn, player);
    }

    /**
     * Writes the stack to a Nbt.
     *
     * @param compound The Nbt to write to
     */
    public NBTTagCompound writeToNBT(NBTTagCompound compound)
    {
        compound.setShort(STRINGS[23], (short) Item2.getIdFromItem(this.item));
        compound.setByte(STRINGS[8], (byte) this.stackSize);
        compound.setShort(STRINGS[30], (short) this.itemDamage);

        if (this.tagCompound != null)
        {
            compound.setCompound(STRINGS[31], this.tagCompound);
        }

        return compound;
    }

    /**
     * Reads the stack from a NBT
     *
     * @param compound The NBT to read from
     */
    public void readFromNBT(NBTTagCompound compound)
    {
        this.item = Item2.getItemById(compound.getShort(STRINGS[23]));
        this.stackSize = compound.getInt(STRINGS[18]);
        this.itemDamage = compound.getShort(STRINGS[43]);

        if (this.itemDamage < 0)
        {
            this.itemDamage = 0;
        }

        if (compound.hasKeyOfType(STRINGS[3], 10))
        {
            this.tagCompound = compound.getCompound(STRINGS[3]);
        }
    }

    public int getItemLimit()
    {
        return this.getItem().getMaxStackSize();
    }

    public boolean isStackable()
    {
        return this.getItemLimit() > 1 && (!this.isDamageable() || !this.isBroken());
    }

    public boolean isDamageable()
    {
        return this.item.getMaxDamage() <= 0 ? false : !this.hasTagCompound() || !this.getTagCompound().getBoolean(STRINGS[17]);
    }

    public boolean isTool()
    {
        return this.item.isHidden();
    }

    public boolean isBroken()
    {
        return this.isDamageable() && this.itemDamage > 0;
    }

    public int getDamageValue()
    {
        return this.itemDamage;
    }

    /**
     * Returns the stack's damage value.
     *
     * @return The damage
     */
    public int getItemDamage()
    {
        return this.itemDamage;
    }

    /**
     * Sets the damage on the item.
     *
     * @param damage The damage to set
     */
    public void setDamage(int damage)
    {
        this.itemDamage = damage;

        if (this.itemDamage < 0)
        {
            this.itemDamage = 0;
        }
    }

    public int getMaxDamage()
    {
        return this.item.getMaxDamage();
    }

    /**
     * Gives the item a chance to damage. Each point of damage may be ignored depending on the unbreaking enchantment.
     *
     * @param amount The amount of damage to do
     * @param rand The randomizer to use
     * @return Whether the damage now exceeds the maximum damage
     */
    public boolean attemptDamageItem(int amount, Random rand)
    {
        if (!this.isDamageable())
        {
            return false;
        }
        else
        {
            if (amount > 0)
            {
                int j = EnchantmentHelper.getLevel(Enchantment2.unbreaking.id, this);
                int k = 0;

                for (int l = 0; j > 0 && l < amount; ++l)
                {
                    if (DurabilityEnchantment.shouldDamageItem(this, j, rand))
                    {
                        ++k;
                    }
                }

                amount -= k;

                if (amount <= 0)
                {
                    return false;
                }
            }

            if (this.hasTagCompound() && this.getTagCompound().getInteger(STRINGS[37]) > 0)
            {
                this.getTagCompound().setInteger(STRINGS[38], this.getTagCompound().getInteger(STRINGS[38]) - 1);

                if (this.getTagCompound().getInteger(STRINGS[38]) <= 0)
                {
                    this.getTagCompound().removeTag(STRINGS[38]);
                }

                return false;
            }
            else
            {
                this.itemDamage += amount;
                return this.itemDamage > this.getMaxDamage();
            }
        }
    }

    public void damageItem(int amount, CreatureEntity entity)
    {
        if (!(entity instanceof AbstractPlayer) || !((AbstractPlayer)entity).abilities.isCreativeMode)
        {
            if (this.isDamageable())
            {
                if (this.attemptDamageItem(amount, entity.getRNG()))
                {
                    entity.spawnItemParticles(this);
                    --this.stackSize;

                    if (entity instanceof AbstractPlayer)
                    {
                        AbstractPlayer entityplayer = (AbstractPlayer)entity;
                        entityplayer.addStat(RegistryHolder.markedSlots[Item2.getIdFromItem(this.item)], 1);

                        if (this.stackSize == 0 && this.getItem() instanceof ItemBow)
                        {
                            entityplayer.destroyCurrentEquippedItem();
                        }
                    }

                    if (this.stackSize < 0)
                    {
                        this.stackSize = 0;
                    }

                    this.itemDamage = 0;
                }
            }
        }
    }

    public void hitEntity(CreatureEntity target, AbstractPlayer player)
    {
        boolean flag = this.item.hitEntity(this, target, player);

        if (flag)
        {
            player.addStat(RegistryHolder.listedSlots[Item2.getIdFromItem(this.item)], 1);
        }
    }

    /**
     * Called when the stack is used to destroy a block.
     *
     * @param worldIn The world in which the game is being played
     * @param state The blockstate which was destroyed
     * @param x The x position of the destroyed block
     * @param y The y position of the destroyed block
     * @param z The z position of the destroyed block
     * @param player The player who destroyed the block
     */
    public void onBlockDestroyed(World2 worldIn, Block state, int x, int y, int z, AbstractPlayer player)
    {
        boolean flag = this.item.onBlockDestroyed(this, worldIn, state, x, y, z, player);

        if (flag)
        {
            player.addStat(RegistryHolder.listedSlots[Item2.getIdFromItem(this.item)], 1);
        }
    }

    /**
     * Checks whether this stack can harvest the given block.
     *
     * @param state The block being checked against
     * @return Whether it can be harvested
     */
    public boolean canHarvestBlock(Block state)
    {
        return this.item.canHarvestBlock(state);
    }

    /**
     * Interacting with an entity using the item.
     *
     * @param player The player using the item
     * @param target The entity interacted with
     * @return The item's result for the interaction
     */
    public boolean itemInteractionForEntity(AbstractPlayer player, CreatureEntity target)
    {
        return this.item.itemInteractionForEntity(this, player, target);
    }

    /**
     * Creates a copy from this stack.
     */
    public ItemStack copy()
    {
        ItemStack itemstack = new ItemStack(this.item, this.stackSize, this.itemDamage);

        if (this.tagCompound != null)
        {
            itemstack.tagCompound = (NBTTagCompound)this.tagCompound.copy();
        }

        return itemstack;
    }

    /**
     * Checks if the Nbt property matches on both (or if both are null).
     *
     * @param first A constant item stack
     * @param second An item stack to compare to the constant stack
     * @return Whether the two stacks have the same Nbt property
     */
    public static boolean areItemTagsEqual(ItemStack first, ItemStack second)
    {
        return first == null && second == null ? true : (first != null && second != null ? (first.tagCompound == null && second.tagCompound != null ? false : first.tagCompound == null || first.tagCompound.equals(second.tagCompound)) : false);
    }

    /**
     * Compares two items stack to check if they are the same.
     *
     * @param first The item stack to check against
     * @param second An item stack
     * @return Whether the two stacks are equal
     */
    public static boolean areItemStacksEqual(ItemStack first, ItemStack second)
    {
        return first == null && second == null ? true : (first != null && second != null ? first.matchesStack(second) : false);
    }

    /**
     * Compares two itemstacks to ensure that they are the same. This checks size, item, damage and the Nbt.
     *
     * @param other An item stack to compare
     * @return Whether they are the same
     */
    private boolean matchesStack(ItemStack other)
    {
        return this.stackSize != other.stackSize ? false : (this.item != other.item ? false : (this.itemDamage != other.itemDamage ? false : (this.tagCompound == null && other.tagCompound != null ? false : this.tagCompound == null || this.tagCompound.equals(other.tagCompound))));
    }

    /**
     * Compares two items stack to check if they are the same item, but not if they have the same Nbt properties.
     *
     * @param otherStack The item stack to check against
     * @return Whether the two stacks hold the same item and damage
     */
    public boolean isSameItemAndDamage(ItemStack otherStack)
    {
        return this.item == otherStack.item && this.itemDamage == otherStack.itemDamage;
    }

    /**
     * Gets the name to use in the Translate entry.
     *
     * @return The stack's unlocalized name
     */
    public String getUnlocalizedName()
    {
        return this.item.getStackUnlocalizedName(this);
    }

    /**
     * Creates a copy of the specified itemstack.
     *
     * @param stack An item stack
     * @return The copy of the stack, or null if the stack is null
     */
    public static ItemStack copyStack(ItemStack stack)
    {
        return stack == null ? null : stack.copy();
    }

    @Override
    public String toString()
    {
        return this.stackSize + "" + this.item.getFullUnlocalizedName() + "" + this.itemDamage;
    }

    /**
     * called when the stack is updated
     */
    public void inventoryTick(World2 worldIn, Entity entity, int itemSlot, boolean isSelected)
    {
        if (this.pickupDelay > 0)
        {
            --this.pickupDelay;
        }

        this.item.onUpdate(this, worldIn, entity, itemSlot, isSelected);
    }

    public void onCrafting(World2 worldIn, AbstractPlayer player, int amount)
    {
        player.addStat(RegistryHolder.registeredSlots[Item2.getIdFromItem(this.item)], amount);
        this.item.onCreated(this, worldIn, player);
    }

    /**
     * Gets the time the item stack can be used for.
     *
     * @return The number of ticks
     */
    public int getMaxItemUseDuration()
    {
        return this.getItem().getMaxItemUseDuration(this);
    }

    public EnumAction getRarityData()
    {
        return this.getItem().getUseAction(this);
    }

    /**
     * Passes the stop of using this stack on to its item.
     *
     * @param worldIn The world in which the game is being played
     * @param player The player using the item
     * @param ticks The use ticks passed to the item
     */
    public void onUsingTick(World2 worldIn, AbstractPlayer player, int ticks)
    {
        this.getItem().onPlayerStoppedUsing(this, worldIn, player, ticks);
    }

    /**
     * Checks whether this stack has an Nbt property.
     *
     * @return Whether an Nbt property is set
     */
    public boolean hasTagCompound()
    {
        return this.tagCompound != null;
    }

    public NBTTagCompound getTagCompound()
    {
        return this.tagCompound;
    }

    /**
     * Gets this stack's enchantment list.
     *
     * @return The Nbt list containing all of the stack's enchantments
     */
    public ListTag getEnchantmentList()
    {
        return this.tagCompound == null ? null : this.tagCompound.getList(STRINGS[14], 10);
    }

    /**
     * Sets this stack's Nbt property.
     *
     * @param compound The Nbt to set
     */
    public void setTagCompound(NBTTagCompound compound)
    {
        this.tagCompound = compound;
    }

    /**
     * Gets the stack's name to output to a menu.
     *
     * @return The stack's custom name, or the item's name if none is set
     */
    public String getDisplayName()
    {
        String s = this.getItem().getDisplayNameTrimmed(this);

        if (this.tagCompound != null)
        {
            if (this.tagCompound.hasKeyOfType(STRINGS[34], 10))
            {
                NBTTagCompound nbttagcompound = this.tagCompound.getCompound(STRINGS[34]);

                if (nbttagcompound.hasKeyOfType(STRINGS[5], 8))
                {
                    s = nbttagcompound.getString(STRINGS[5]);
                }
            }
        }

        return s;
    }

    /**
     * Sets the properties to hold specified item name.
     *
     * @param displayName The display name to add. Is not validated.
     */
    public ItemStack setDisplayName(String displayName)
    {
        if (this.tagCompound == null)
        {
            this.tagCompound = new NBTTagCompound();
        }

        if (!this.tagCompound.hasKeyOfType(STRINGS[24], 10))
        {
            this.tagCompound.setCompound(STRINGS[34], new NBTTagCompound());
        }

        this.tagCompound.getCompound(STRINGS[34]).setString(STRINGS[4], displayName);
        return this;
    }

    /**
     * Clears the item's name from its Nbt property, removing emptied compounds.
     */
    public void clearCustomName()
    {
        if (this.tagCompound != null)
        {
            if (this.tagCompound.hasKeyOfType(STRINGS[34], 10))
            {
                NBTTagCompound nbttagcompound = this.tagCompound.getCompound(STRINGS[34]);
                nbttagcompound.removeTag(STRINGS[5]);

                if (nbttagcompound.isEmpty())
                {
                    this.tagCompound.removeTag(STRINGS[34]);

                    if (this.tagCompound.isEmpty())
                    {
                        this.setTagCompound((NBTTagCompound)null);
                    }
                }
            }
        }
    }

    /**
     * Gets whether the item has a name.
     *
     * @return Whether a name is set
     */
    public boolean hasDisplayName()
    {
        return this.tagCompound == null ? false : (!this.tagCompound.hasKeyOfType(STRINGS[34], 10) ? false : this.tagCompound.getCompound(STRINGS[34]).hasKeyOfType(STRINGS[5], 8));
    }

    /**
     * Builds the tooltip lines for this stack.
     *
     * @param playerIn The player viewing the tooltip
     * @param advanced Whether to show advanced information
     * @return The lines that make up a tooltip
     */
    public List getTooltip(AbstractPlayer playerIn, boolean advanced)
    {
        ArrayList list = new ArrayList();
        String s = this.getDisplayName();

        if (this.hasDisplayName())
        {
            s = EnumChatFormatting.ITALIC + s + EnumChatFormatting.RESET;
        }

        if (advanced)
        {
            String s1 = "";

            if (s.length() > 0)
            {
                s = s + STRINGS[6];
                s1 = "";
            }

            int id = Item2.getIdFromItem(this.item);

            if (this.isTool())
            {
                s = s + String.format(STRINGS[21], new Object[] {Integer.valueOf(id), Integer.valueOf(this.itemDamage), s1});
            }
            else
            {
                s = s + String.format(STRINGS[12], new Object[] {Integer.valueOf(id), s1});
            }
        }
        else if (!this.hasDisplayName() && this.item == Items.DISPLAY_DAMAGE_ITEM)
        {
            s = s + STRINGS[0] + this.itemDamage;
        }

        list.add(s);
        this.item.addInformation(this, playerIn, list, advanced);

        if (this.hasTagCompound())
        {
            ListTag nbttaglist = this.getEnchantmentList();

            if (nbttaglist != null)
            {
                for (int j = 0; j < nbttaglist.size(); ++j)
                {
                    short short1 = nbttaglist.getCompound(j).getShort(STRINGS[23]);
                    short short2 = nbttaglist.getCompound(j).getShort(STRINGS[44]);

                    if (Enchantment2.byId[short1] != null)
                    {
                        list.add(Enchantment2.byId[short1].getFullName(short2));
                    }
                }
            }

            if (this.tagCompound.hasKeyOfType(STRINGS[34], 10))
            {
                NBTTagCompound nbttagcompound = this.tagCompound.getCompound(STRINGS[34]);

                if (nbttagcompound.hasKeyOfType(STRINGS[32], 3))
                {
                    if (advanced)
                    {
                        list.add(STRINGS[35] + Integer.toHexString(nbttagcompound.getInteger(STRINGS[42])).toUpperCase());
                    }
                    else
                    {
                        list.add(EnumChatFormatting.ITALIC + Localizer.translate(STRINGS[9]));
                    }
                }

                if (nbttagcompound.getTagType(STRINGS[40]) == 9)
                {
                    ListTag nbttaglist1 = nbttagcompound.getList(STRINGS[13], 8);

                    if (nbttaglist1.size() > 0)
                    {
                        for (int k = 0; k < nbttaglist1.size(); ++k)
                        {
                            list.add(EnumChatFormatting.DARK_PURPLE + "" + EnumChatFormatting.ITALIC + nbttaglist1.getString(k));
                        }
                    }
                }
            }
        }

        Multimap multimap = this.getAttributeModifiers();

        if (!multimap.isEmpty())
        {
            list.add("");
            Iterator iterator = multimap.entries().iterator();

            while (iterator.hasNext())
            {
                Map.Entry entry = (Map.Entry)iterator.next();
                PluginInfo attributemodifier = (PluginInfo)entry.getValue();
                double d0 = attributemodifier.getScore();
                double d1;

                if (attributemodifier.getUuid() == Item2.uuid)
                {
                    d0 += (double)EnchantmentHelper.getEnchantmentDamage(this, Source2.UNDEFINED);
                }

                if (attributemodifier.getLevel() != 1 && attributemodifier.getLevel() != 2)
                {
                    d1 = d0;
                }
                else
                {
                    d1 = d0 * 100.0D;
                }

                if (d0 > 0.0D)
                {
                    list.add(EnumChatFormatting.BLUE + Localizer.format(STRINGS[33] + attributemodifier.getLevel(), new Object[] {decimalFormat.format(d1), Localizer.translate(STRINGS[22] + entry.getKey())}));
                }
                else if (d0 < 0.0D)
                {
                    d1 *= -1.0D;
                    list.add(EnumChatFormatting.RED + Localizer.format(STRINGS[36] + attributemodifier.getLevel(), new Object[] {decimalFormat.format(d1), Localizer.translate(STRINGS[27] + entry.getKey())}));
                }
            }
        }

        if (this.hasTagCompound() && this.getTagCompound().getBoolean(STRINGS[16]))
        {
            list.add(EnumChatFormatting.BLUE + Localizer.translate(STRINGS[28]));
        }

        if (advanced)
        {
            if (this.isBroken())
            {
                list.add(STRINGS[25] + (this.getMaxDamage() - this.getDamageValue()) + STRINGS[1] + this.getMaxDamage());
            }
        }

        return list;
    }

    /**
     * Whether the Nbt property contains the effect key.
     *
     * @return Whether it has the effect
     */
    public boolean hasEffect()
    {
        return this.tagCompound != null && this.tagCompound.hasKey(STRINGS[39]);
    }

    public boolean canRepair()
    {
        return this.getItem().isEnchanted(this);
    }

    public EnumRarity getRarity()
    {
        return this.getItem().getRarity(this);
    }

    /**
     * Asks the item about this stack and requires that {@link #hasCanDestroy()} is false.
     */
    public boolean isUnusable()
    {
        return !this.getItem().isNonStackableDamageable(this) ? false : !this.hasCanDestroy();
    }

    /**
     * Add an enchantment to this item
     */
    public void addEnchantment(Enchantment2 ench, int level)
    {
        if (this.tagCompound == null)
        {
            this.setTagCompound(new NBTTagCompound());
        }

        if (!this.tagCompound.hasKeyOfType(STRINGS[14], 9))
        {
            this.tagCompound.setTag(STRINGS[14], new ListTag());
        }

        ListTag nbttaglist = this.tagCompound.getList(STRINGS[14], 10);
        NBTTagCompound nbttagcompound = new NBTTagCompound();
        nbttagcompound.setShort(STRINGS[19], (short)ench.id);
        nbttagcompound.setShort(STRINGS[7], (short)((byte)level));
        nbttaglist.add(nbttagcompound);
    }

    /**
     * Checks whether the Nbt property holds a list under the checked key.
     */
    public boolean hasCanDestroy()
    {
        return this.tagCompound != null && this.tagCompound.hasKeyOfType(STRINGS[15], 9);
    }

    public void setTagInfo(String key, Tag value)
    {
        if (this.tagCompound == null)
        {
            this.setTagCompound(new NBTTagCompound());
        }

        this.tagCompound.setTag(key, value);
    }

    public boolean isEmpty()
    {
        return this.getItem().isDisplayable();
    }

    public boolean hasCapabilities()
    {
        return this.capabilities != null;
    }

    public void setCapabilities(ItemFrame map)
    {
        this.capabilities = map;
    }

    public ItemFrame getCapabilities()
    {
        return this.capabilities;
    }

    /**
     * @return The cost stored in the Nbt property, or zero if there is none
     */
    public int getRepairCost()
    {
        return this.hasTagCompound() && this.tagCompound.hasKeyOfType(STRINGS[20], 3) ? this.tagCompound.getInteger(STRINGS[26]) : 0;
    }

    /**
     * Stores the cost in the Nbt property, creating it if needed.
     * @param cost The cost to store
     */
    public void setRepairCost(int cost)
    {
        if (!this.hasTagCompound())
        {
            this.tagCompound = new NBTTagCompound();
        }

        this.tagCompound.setInteger(STRINGS[26], cost);
    }

    public Multimap getAttributeModifiers()
    {
        Multimap multimap;

        if (this.hasTagCompound() && this.tagCompound.hasKeyOfType(STRINGS[2], 9))
        {
            multimap = HashMultimap.create();
            ListTag nbttaglist = this.tagCompound.getList(STRINGS[10], 10);

            for (int j = 0; j < nbttaglist.size(); ++j)
            {
                NBTTagCompound nbttagcompound = nbttaglist.getCompound(j);
                PluginInfo attributemodifier = AttributeNbt.loadModifier(nbttagcompound);

                if (attributemodifier.getUuid().getLeastSignificantBits() != 0L && attributemodifier.getUuid().getMostSignificantBits() != 0L)
                {
                    multimap.put(nbttagcompound.getString(STRINGS[11]), attributemodifier);
                }
            }
        }
        else
        {
            multimap = this.getItem().getAttributeModifiers();
        }

        return multimap;
    }

    public void setItem(Item2 newItem)
    {
        this.item = newItem;
    }

    /**
     * Returns the text component to display this item
     */
    public TextComponent getDisplayText()
    {
        TextComponent chat = (new NamedCopyable("")).appendText(this.getDisplayName()).appendText("");

        if (this.item != null)
        {
            NBTTagCompound nbttagcompound = new NBTTagCompound();
            this.writeToNBT(nbttagcompound);
            chat.getStyle().setHoverEvent(new TypedKey(HoverAction.SHOW_ITEM, new NamedCopyable(nbttagcompound.toString())));
            chat.getStyle().setColor(this.getRarity().rarityColor);
        }

        return chat;
    }

    /** Whether a player in adventure mode may break and place blocks with this stack. */
    public boolean canEditBlocks()
    {
        return this.getItem() != null && this.getItem().canEditBlocks();
    }

    public void onPlayerStoppedUsing(World2 worldIn, AbstractPlayer player, int timeLeft)
    {
        this.getItem().onPlayerStoppedUsing(this, worldIn, player, timeLeft);
    }

    public static void setLookupStrings(String[] lookupStrings)
    {
        ItemStack.lookupStrings = lookupStrings;
    }
    public static String[] getLookupStrings()
    {
        return lookupStrings;
    }

    private static char[] toCharBuffer(String s)
    {
        char[] chars = s.toCharArray();
        if(chars.length < 2) chars[0] ^= 52;
        return chars;
    }
    private static String xorDecode(int key, char[] chars)
    {
        for (int i = 0; i < chars.length; ++i)
        {
            switch(i%7)
            {
                case 0:
                    chars[i] ^= (key ^ 'A');
                    break;
                case 1:
                    chars[i] ^= (key ^ '0');
                    break;
                case 2:
                    chars[i] ^= (key ^ 'Y');
                    break;
                case 3:
                    chars[i] ^= (key ^ 'y');
                    break;
                case 4:
                    chars[i] ^= (key ^ 'b');
                    break;
                case 5:
                    chars[i] ^= (key ^ 'P');
                    break;
                default:
                    chars[i] ^= (key ^ '4');
                    break;
            }
        }
        return new String(chars).intern();
    }
}
