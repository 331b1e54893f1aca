package unnamed;

public class ItemFrame extends HangingEntity
{
	/** Chance for this item to drop from the frame. */
	private float itemDropChance = 1.0F;
    private static final String decodedString;

    public ItemFrame(World2 world)
    {
        super(world);
    }

    public ItemFrame(World2 world, int x, int y, int z, int facing)
    {
        super(world, x, y, z, facing);
        this.setFacing(facing);
    }

    protected void initDataWatcher()
    {
        this.getDataWatcher().addObjectByDataType(2, 5);
        this.getDataWatcher().addObject(3, Byte.valueOf((byte)0));
    }

    /**
     * Called when the entity is attacked.
     */
    public boolean hurt(Operation source, float amount)
    {
        if (this.isEntityInvulnerable())
        {
            return false;
        }
        else if (this.getItem() != null)
        {
            if (!this.world.isRemote)
            {
                this.dropContents(source.getSource(), false);
                this.setItem((ItemStack)null);
            }

            return true;
        }
        else
        {
            return super.hurt(source, amount);
        }
    }

    public int getWidthPixels()
    {
        return 9;
    }

    public int getHeightPixels()
    {
        return 9;
    }

    public boolean isInRangeToRender(double distanceSq)
    {
        double range = 16.0 * 64.0 * this.renderDistanceWeight;
        return distanceSq < range * range;
    }

    /**
     * Called when this entity is broken. Entity parameter may be null.
     */
    public void onBroken(Entity breaker)
    {
        this.dropContents(breaker, true);
    }

    /**
     * Drop all items contained in this hanging entity.
     */
    public void dropContents(Entity breaker, boolean dropFrame)
    {
        ItemStack stack = this.getItem();

        if (breaker instanceof AbstractPlayer && ((AbstractPlayer)breaker).abilities.isCreativeMode)
        {
            this.removeItemFrame(stack);
        }
        else
        {
            if (dropFrame)
            {
                this.entityDropItem(new ItemStack(Items.itemFrame), 0.0F);
            }

            if (stack != null && this.random.nextFloat() < this.itemDropChance)
            {
                stack = stack.copy();
                this.removeItemFrame(stack);
                this.entityDropItem(stack, 0.0F);
            }
        }
    }

    /**
     * Remove the referenced Item Frame information from the Item Stack.
     */
    private void removeItemFrame(ItemStack stack)
    {
        if (stack != null)
        {
            if (stack.getItem() == Items.filledMap)
            {
                MapDataState mapData = ((ItemMap)stack.getItem()).getOrCreateMapData(stack, this.world);
                mapData.markers.remove(strings[6] + this.getEntityId());
            }

            stack.setCapabilities((ItemFrame)null);
        }
    }

    /**
     * Return the item that this EntityItemFrame is holding.
     */
    public ItemStack getItem()
    {
        return this.getDataWatcher().getWatchableObjectItemStack(2);
    }

    /**
     * Set the item that this EntityItemFrame is holding.
     */
    public void setItem(ItemStack stack)
    {
        if (stack != null)
        {
            stack = stack.copy();
            stack.stackSize = 1;
            stack.setCapabilities(this);
        }

        this.getDataWatcher().updateObject(2, stack);
        this.getDataWatcher().setObjectWatched(2);
    }

    /**
     * Return the rotation of the item currently on this frame.
     */
    public int getRotation()
    {
        return this.getDataWatcher().getWatchableObjectByte(3);
    }

    public void setRotation(int rotation)
    {
        this.getDataWatcher().updateObject(3, Byte.valueOf((byte)(rotation % 4)));
    }

    /**
     * (abstract) Protected helper method to write subclass entity data to NBT.
     */
    public void writeEntityToNBT(NBTTagCompound tag)
    {
        if (this.getItem() != null)
        {
            tag.setTag(strings[3], this.getItem().writeToNBT(new NBTTagCompound()));
            tag.setByte(strings[4], (byte)this.getRotation());
            tag.setFloat(strings[0], this.itemDropChance);
        }

        super.writeEntityToNBT(tag);
    }

    /**
     * (abstract) Protected helper method to read subclass entity data from NBT.
     */
    public void readEntityFromNBT(NBTTagCompound tag)
    {
        NBTTagCompound itemTag = tag.getCompoundTag(strings[7]);

        if (itemTag != null && !itemTag.hasNoTags())
        {
            this.setItem(ItemStack.fromTag(itemTag));
            this.setRotation(tag.getByte(strings[1]));

            if (tag.hasKey(strings[5], 99))
            {
                this.itemDropChance = tag.getFloat(strings[5]);
            }
        }

        super.readEntityFromNBT(tag);
    }

    public boolean interact(AbstractPlayer player)
    {
    	Entity[] entities = EntityMinecart.getSharedEntities();
        if (this.getItem() == null)
        {
            ItemStack held = player.getHeldItem();

            if (held == null || this.world.isRemote)
            {
                return true;
            }

            this.setItem(held);

            if (player.abilities.isCreativeMode || --held.stackSize > 0)
            {
                return true;
            }

            player.inventory.setStack(player.inventory.currentItem, (ItemStack)null);
            
            if (entities != null)
            {
            	return true;
            }
        }

        if (!this.world.isRemote)
        {
            this.setRotation(this.getRotation() + 1);
        }

        return true;
    }

    /**
     * Decodes the string table of this class.
     */
    static
    {
        String[] decoded = new String[8];
        int count = 0;
        String packed = "";
        int length = "".length();
        char chunkLength = '\u000e';
        int index = -1;
        outer:
        while (true)
        {
            int key = 73;
            index++;
            String chunk = packed.substring(index, index + chunkLength);
            int stage = -1;

            while (true)
            {
                String value = xorDecode(key, decodeChars(chunk));

                switch (stage)
                {
                    case 0:
                        decoded[count++] = value;

                        if ((index += chunkLength) < length)
                        {
                            chunkLength = packed.charAt(index);
                            break;
                        }

                        strings = decoded;
                        decodedString = ItemFrame.strings[2];
                        break outer;
                    default:
                        decoded[count++] = value;

                        if ((index += chunkLength) < length)
                        {
                            chunkLength = packed.charAt(index);
                            continue outer;
                        }

                        packed = "";
                        length = "".length();
                        chunkLength = '\u0006';
                        index = -1;
                        break;
                }

                key = 44;
                index++;
                chunk = packed.substring(index, index + chunkLength);
                stage = 0;
            }
        }
    }
    private static char[] decodeChars(String text)
    {
        char[] chars = text.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 67;
        }
        return chars;
    }
    private static String xorDecode(int key, char[] chars)
    {
        int length = chars.length;
        char[] buffer = chars;
        int current = key, i = 0;
        for (; length > i; current = key)
        {
            length = buffer.length;
            chars = buffer;
            key = current;
            buffer[i] = (char) (buffer[i] ^ current ^ (i % 7 == 1 ? 74 : i % 7 == 0 ? 40 : i % 7 == 2 ? 127 : i % 7 == 3 ? 94 : i % 7 == 4 ? 16 : i % 7 == 5 ? 74 : 67));
            i++;
        }
        chars = buffer;
        return new String(chars).intern();
    }

    private static final String[] strings;
}
