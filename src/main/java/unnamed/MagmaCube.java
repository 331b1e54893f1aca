package unnamed;

public class MagmaCube extends Slime
{
    public MagmaCube(World2 world)
    {
        super(world);
        this.isImmuneToFire = true;
    }

    @Override
    protected void registerAttributes()
    {
        super.registerAttributes();
        getAttributeInstance(AttributeNbt.MOVEMENT_SPEED).setBaseValue(0.20000000298023224D);
    }

    @Override
    public boolean canSpawnAt()
    {
        return (this.world.difficulty != Difficulty.PEACEFUL) && (this.world.hasNoEntityCollision(this.boundingBox)) && (this.world.getCollisionBoxes(this, this.boundingBox).isEmpty()) && (!this.world.containsLiquid(this.boundingBox));
    }

    @Override
    public int getTotalArmorValue()
    {
        return getSize() * 3;
    }

    @Override
    public int getBrightnessForRender(float f)
    {
        return 15728880;
    }

    @Override
    public float getBrightness(float f)
    {
        return 1.0F;
    }

    @Override
    protected String getParticleType()
    {
        return STRINGS[2];
    }

    @Override
    protected Slime createChild()
    {
        return new MagmaCube(this.world);
    }

    @Override
    protected Item2 getDefaultLoot()
    {
        return Items.MAGMA_CREAM;
    }

    @Override
    protected void dropLoot(boolean recentlyHit, int lootingLevel)
    {
        Item2 item = getDefaultLoot();
        boolean clientSide = (GuiDrawUtils.getTextOffset() != 0);
        if ((item != null) && (getSize() > 1)) {
            int j = this.random.nextInt(4) - 2;
            if (lootingLevel > 0) {
                j += this.random.nextInt(lootingLevel + 1);
            }

            // when the flag is clear, one item is dropped before the count is checked
            boolean checkCount = clientSide;
            for (int k = 0; !checkCount || k < j; k++) {
                checkCount = true;
                dropItem(item, 1);
            }
        }
    }

    @Override
    public boolean canBeLeashed()
    {
        return false;
    }

    @Override
    protected int getRandomJumpDelay()
    {
        return super.getRandomJumpDelay() * 4;
    }

    @Override
    protected void resetSize()
    {
        this.squishTarget *= 0.9F;
    }

    @Override
    protected void jump()
    {
        this.motionY = (0.42F + getSize() * 0.1F);
        this.isAirBorne = true;
    }

    @Override
    protected void fall(float distance)
    {
    }

    @Override
    protected boolean canDamage()
    {
        return true;
    }

    @Override
    protected int getAttackDamage()
    {
        return super.getAttackDamage() + 2;
    }

    @Override
    protected String getJumpSound()
    {
        return getSize() > 1 ? STRINGS[0] : STRINGS[1];
    }

    @Override
    public boolean isBurning()
    {
        return false;
    }

    @Override
    protected boolean isBig()
    {
        return true;
    }

    private static final String soundName2;

    static {
        String[] decoded = new String[4];
        int index = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0011';
        int offset = -1;
        outer: while (true) {
            int key = 74;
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
                        soundName2 = MagmaCube.STRINGS[3];
                        break outer;
                    default:
                        decoded[index++] = value;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            continue outer;
                        }
                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\u0005';
                        offset = -1;
                        break;
                }
                key = 119;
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
            ac[0] ^= 0x6f;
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
                byte0 = 91;
                break;

            case 1: // '\001'
                byte0 = 84;
                break;

            case 2: // '\002'
                byte0 = 16;
                break;

            case 3: // '\003'
                byte0 = 59;
                break;

            case 4: // '\004'
                byte0 = 78;
                break;

            case 5: // '\005'
                byte0 = 102;
                break;

            default:
                byte0 = 111;
                break;
            }
            ac[k] = (char)((c ^ (-1 & (byte0 ^ i))));
        }

        return (new String(ac)).intern();
    }

    private static final String STRINGS[];
}
