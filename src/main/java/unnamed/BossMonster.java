package unnamed;

import java.util.UUID;

public class BossMonster extends Zombie
{
    public BossMonster(World2 world)
    {
        super(world);
        isImmuneToFire = true;
    }

    @Override
    protected void registerAttributes()
    {
        super.registerAttributes();
        getAttributeInstance(reinforcementAttribute).setBaseValue(0.0D);
        getAttributeInstance(AttributeNbt.MOVEMENT_SPEED).setBaseValue(0.5D);
        getAttributeInstance(AttributeNbt.ATTACK_DAMAGE).setBaseValue(5.0D);
    }

    @Override
    protected boolean isAiDisabled()
    {
        return false;
    }

    @Override
    public void onUpdate()
    {
        if ((this.target != lastTarget) && (!this.world.isRemote)) {
            WorldAccess3 attributeinstance = getAttributeInstance(AttributeNbt.MOVEMENT_SPEED);
            attributeinstance.removeModifier(SPEED_BOOST);
            if (this.target != null) {
                attributeinstance.applyModifier(SPEED_BOOST);
            }
        }

        lastTarget = this.target;

        if ((this.soundTimer > 0) && (this.soundTimer-- == 1)) {
            playSound(STRINGS[3], getSoundVolume() * 2.0F, ((random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F) * 1.8F);
        }

        super.onUpdate();
    }

    @Override
    public boolean canSpawnAt()
    {
        return (this.world.difficulty != Difficulty.PEACEFUL) && (this.world.hasNoEntityCollision(this.boundingBox)) && (this.world.getCollisionBoxes(this, this.boundingBox).isEmpty()) && (!this.world.containsLiquid(this.boundingBox));
    }

    @Override
    public void writeNbt(NBTTagCompound nbt)
    {
        super.writeNbt(nbt);
        nbt.putShort(STRINGS[0], (short) this.aggroTimer);
    }

    @Override
    public void readNbt(NBTTagCompound nbt)
    {
        super.readNbt(nbt);
        this.aggroTimer = nbt.getShort(STRINGS[5]);
    }

    @Override
    protected Entity findTarget()
    {
        return this.aggroTimer == 0 ? null : super.findTarget();
    }

    private void setTargetAndResetTimers(Entity target)
    {
        this.target = target;
        this.aggroTimer = (400 + this.random.nextInt(400));
        this.soundTimer = this.random.nextInt(40);
    }

    @Override
    protected String getLootTable()
    {
        return STRINGS[7];
    }

    @Override
    protected String getHurtSound()
    {
        return STRINGS[2];
    }

    @Override
    protected String getDeathSound()
    {
        return STRINGS[1];
    }

    @Override
    protected void dropLoot(boolean recentlyHit, int lootingLevel)
    {
        boolean clientSide = (GuiDrawUtils.getRenderMode() != 0);
        int fleshCount = this.random.nextInt(2 + lootingLevel);
        // when the flag is set, one item is dropped before the count is checked
        boolean checkCount = !clientSide;
        for (int j = 0; !checkCount || j < fleshCount; j++) {
            checkCount = true;
            dropItem(Items.ROTTEN_FLESH, 1);
        }

        int nuggetCount = this.random.nextInt(2 + lootingLevel);
        checkCount = !clientSide;
        for (int j = 0; !checkCount || j < nuggetCount; j++) {
            checkCount = true;
            dropItem(Items.GOLD_NUGGET, 1);
        }
    }

    @Override
    public boolean canTargetPlayer(AbstractPlayer player)
    {
        return false;
    }

    @Override
    protected void dropRareLoot(int lootingLevel)
    {
        dropItem(Items.GOLD_INGOT, 1);
    }

    @Override
    protected void equipArmor()
    {
        setStack(0, new ItemStack(Items.GOLDEN_SWORD));
    }

    @Override
    public Lockable onInitialSpawn(Lockable data)
    {
        super.onInitialSpawn(data);
        setDrowning(false);
        return data;
    }

    private static final UUID SPEED_BOOST_UUID;
    private static final PluginInfo SPEED_BOOST;
    private int aggroTimer;
    private int soundTimer;
    private Entity lastTarget;
    private static final String soundName;

    static {
        String[] decoded = new String[9];
        int index = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0005';
        int offset = -1;
        outer: while (true) {
            int key = 67;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                String value = xorDecode(key, toXorChars(chunk));
                switch (stage) {
                    case 0:
                        decoded[index++] = value;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            break;
                        }
                        STRINGS = decoded;
                        soundName = BossMonster.STRINGS[8];
                        String[] strings = BossMonster.STRINGS;
                        SPEED_BOOST_UUID = UUID.fromString(strings[4]);
                        SPEED_BOOST = new PluginInfo(SPEED_BOOST_UUID, strings[6], 0.45, 0).setEnabled(false);
                        break outer;
                    default:
                        decoded[index++] = value;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            continue outer;
                        }
                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\u0012';
                        offset = -1;
                        break;
                }
                key = 81;
                offset++;
                chunk = packed.substring(offset, offset + chunkLength);
                stage = 0;
            }
        }
    }

    private static char[] toXorChars(String s)
    {
        char ac[] = s.toCharArray();
        if (ac.length < 2)
        {
            ac[0] ^= 0x63;
        }
        return ac;
    }

    private static String xorDecode(int i, char ac[])
    {
        int j = ac.length;
        for (int k = 0; k < j; k++) {
            char c = ac[k];
            byte byte0;
            switch (k % 7)
            {
            case 0: // '\0'
                byte0 = 95;
                break;

            case 1: // '\001'
                byte0 = 116;
                break;

            case 2: // '\002'
                byte0 = 39;
                break;

            case 3: // '\003'
                byte0 = 81;
                break;

            case 4: // '\004'
                byte0 = 98;
                break;

            case 5: // '\005'
                byte0 = 30;
                break;

            default:
                byte0 = 99;
                break;
            }
            ac[k] = (char)((c ^ (-1 & (byte0 ^ i))));
        }

        return (new String(ac)).intern();
    }

    private static final String STRINGS[];
}
