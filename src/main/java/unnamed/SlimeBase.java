package unnamed;

public abstract class SlimeBase extends PathfindingMob {
    public SlimeBase(World2 world) {
        super(world);
    }

    private float baseWidth = -1.0F;
    private float baseHeight;

    public abstract SlimeBase createChild(SlimeBase parent);

    @Override
    public boolean onPlayerUseItem(AbstractPlayer player) {
        ItemStack stack = player.inventory.getCurrentItem();
        if (stack != null && stack.getItem() == Items.slimeBall) {
            if (!this.world.isRemote) {
                Class entityClass = ClassRegistry.getClassById(stack.getItemDamage());

                if (entityClass != null && entityClass.isAssignableFrom(this.getClass())) {
                    SlimeBase entitySlime = this.createChild(this);

                    if (entitySlime != null) {
                        entitySlime.setSlimeSize(-24000);
                        entitySlime.setLocationAndAngles(this.posX, this.posY, this.posZ, 0.0F, 0.0F);
                        this.world.spawnEntityInWorld(entitySlime);

                        if (stack.hasDisplayName()) {
                            entitySlime.setOwnerName(stack.getDisplayName());
                        }

                        if (!player.abilities.isCreativeMode) {
                            --stack.stackSize;

                            if (stack.stackSize <= 0) {
                                player.inventory.setStack(player.inventory.currentItem, null);
                            }
                        }
                    }
                }
            }

            return true;
        }
        return false;
    }

    private static final String nameKey;
    private static int[] sharedIntArray;

    private static final String[] stringTable;

    static {
        String[] strings = new String[3];
        int index = 0;
        String text = "";
        int chunkLength = "".length();
        int[] initial = new int[2];
        char step = '\u000b';
        setSharedIntArray(initial);
        int j = -1;
        while (true) {
            j++;
            String decryptedString = decodeString(117, toXorChars(text.substring(j, j + step)));
            strings[index++] = decryptedString;
            if ((j += step) >= chunkLength) {
                break;
            }
            step = text.charAt(j);
        }

        stringTable = strings;
        nameKey = stringTable[0];
    }

    public static void setSharedIntArray(int[] parArr)
    {
        sharedIntArray = parArr;
    }

    public static int[] getSharedIntArray()
    {
        return sharedIntArray;
    }

    private static char[] toXorChars(String unobfuscated)
    {
        final char[] XorChars = unobfuscated.toCharArray();

        if (XorChars.length < 2)
        {
            XorChars[0] = (char) (0x50 ^ XorChars[0]);
        }

        return XorChars;
    }

    private static String decodeString(int seed, char[] XorChars)
    {
        int len = XorChars.length;
        char[] decryptedChars = XorChars;
        int i = 0;
        while (true)
        {
            if (len <= i)
            {
                break;
            }

            char ch = XorChars[i];
            int switchStmt = i % 7;
            int decrypted = seed ^ (switchStmt == 0 ? 84 : switchStmt == 1 ? 43
                    : switchStmt == 2 ? 121 : switchStmt == 3 ? 30
                            : switchStmt == 4 ? 112 : switchStmt == 5 ? 4 : 80);
            char dechar = (char) (ch ^ decrypted);
            XorChars[i] = dechar;
            ++i;
        }

        return new String(XorChars).intern();
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        this.dataWatcher.addObject(12, new Integer(0));
    }

    public int getSize() {
        return this.dataWatcher.getWatchedInt(12);
    }

    public void growSize(int growth) {
        int size = this.getSize() + growth * 20;
        if (size > 0) {
            size = 0;
        }
        this.setSlimeSize(size);
    }

    public void setSlimeSize(int size) {
        this.dataWatcher.updateWatchedObject(12, Integer.valueOf(size));
        this.setSmall(this.isChild());
    }

    @Override
    public void writeEntityToNBT(NBTTagCompound compound) {
        super.writeEntityToNBT(compound);
        compound.setInteger(stringTable[2], this.getSize());
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound compound) {
        super.readEntityFromNBT(compound);
        this.setSlimeSize(compound.getInteger(stringTable[1]));
    }

    @Override
    public void updateLivingState() {
        int seed = CreatureEntity.getRandomSeed();
        super.updateLivingState();
        if (this.world.isRemote) {
            this.setSmall(this.isChild());
            if (seed != 0) {
                return;
            }
        }
        int size = this.getSize();
        if (size < 0) {
            size++;
            this.setSlimeSize(size);
            if (seed != 0) {
                return;
            }
        }
        if (size > 0) {
            size--;
            this.setSlimeSize(size);
        }
    }

    @Override
    public boolean isChild() {
        return getSize() < 0;
    }

    public void setSmall(boolean small) {
        this.applyScale(small ? 0.5F : 1.0F);
    }

    @Override
    protected final void setSize(float width, float height) {
        boolean flag = this.baseWidth > 0;
        this.baseWidth = width;
        this.baseHeight = height;

        if (!flag) {
            this.applyScale(1.0F);
        }
    }

    protected final void applyScale(float size) {
        super.setSize(this.baseWidth * size, this.baseHeight * size);
    }
}
