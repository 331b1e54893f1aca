package unnamed;

public class Boat extends EntityMinecart {

    private int boostTime;
    public double steerX;
    public double steerZ;
    private static final String configKey;
    private static final String[] strings37;

    public Boat(World2 world) {
        super(world);
    }

    public Boat(World2 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    protected void defineSynchedData() {
        super.defineSynchedData();
        this.dataWatcher.addObject(16, new Byte((byte) 0));
    }

    @Override
    public int getMinecartType() {
        return 2;
    }

    @Override
    public void tick() {
        super.tick();

        if (boostTime > 0) {
            --boostTime;
        }

        if (boostTime <= 0) {
            steerZ = steerX = 0.0D;
        }

        this.setBoosting(boostTime > 0);

        if (this.isBoosting() && random.nextInt(4) == 0) {
            this.world.spawnParticle(strings37[3], posX, posY + 0.8D, posZ, 0.0D, 0.0D, 0.0D);
        }
    }

    @Override
    public void dropAsItem(Operation source) {
        super.dropAsItem(source);

        if (!source.isWrapped()) {
            this.entityDropItem(new ItemStack(Blocks.FURNACE, 1), 0.0F);
        }
    }

    @Override
    protected void moveOnTrack(int x, int y, int z, double d, double d1, Block state, int i3) {
        Entity[] pks = getSharedEntities();
        super.moveOnTrack(x, y, z, d, d1, state, i3);
        double speed = steerX * steerX + steerZ * steerZ;
        if (speed > 0.0001D && motionX * motionX + motionZ * motionZ > 0.001D) {
            double sqrt = MathHelper2.sqrtDouble(speed);
            steerX /= sqrt;
            steerZ /= sqrt;

            if (steerX * motionX + steerZ * motionZ < 0.0D) {
                steerZ = 0.0D;
                steerX = 0.0D;
                if (pks != null) return;
            }

            steerX = motionX;
            steerZ = motionZ;
        }
    }

    @Override
    protected void applyRailSlowdown() {
        Entity[] entities = getSharedEntities();
        double speed = steerX * steerX + steerZ * steerZ;

        if (speed > 0.0001D) {
            double i = MathHelper2.sqrtDouble(speed);
            steerX /= i;
            steerZ /= i;
            double k = 0.05D;
            motionX *= 0.800000011920929D;
            motionY *= 0.0D;
            motionZ *= 0.800000011920929D;
            motionX += steerX * k;
            motionZ += steerZ * k;

            if (entities == null) {
                motionX *= 0.9800000190734863D;
                motionY *= 0.0D;
                motionZ *= 0.9800000190734863D;
            }
        } else {
            motionX *= 0.9800000190734863D;
            motionY *= 0.0D;
            motionZ *= 0.9800000190734863D;
        }

        super.applyRailSlowdown();
    }

    @Override
    public boolean interactFirst(AbstractPlayer entity) {
        ItemStack equippedItem = entity.inventory.getCurrentItem();

        if (equippedItem != null && equippedItem.getItem() == Items.COAL) {
            if (!entity.abilities.isCreativeMode && --equippedItem.stackSize == 0) {
                entity.inventory.setStack(entity.inventory.currentItem, null);
            }

            boostTime += 3600;
        }

        steerX = posX - entity.posX;
        steerZ = posZ - entity.posZ;
        return true;
    }

    @Override
    protected void writeAdditional(NBTTagCompound t) {
        super.writeAdditional(t);
        String[] strings = Boat.strings37;
        t.setDouble(strings[5], steerX);
        t.setDouble(strings[6], steerZ);
        t.setShort(strings[7], (short) boostTime);
    }

    @Override
    protected void readAdditional(NBTTagCompound t) {
        super.readAdditional(t);
        String[] strings = Boat.strings37;
        steerX = t.getDouble(strings[1]);
        steerZ = t.getDouble(strings[0]);
        boostTime = t.getShort(strings[4]);
    }

    protected boolean isBoosting() {
        if ((this.dataWatcher.getWatchableObjectByte(16) & 1) != 0) return true;

        return false;
    }

    protected void setBoosting(boolean boosting) {
        Entity[] entities = getSharedEntities();

        if (boosting) {
            this.dataWatcher.updateObject(16, Byte.valueOf((byte) (this.dataWatcher.getWatchableObjectByte(16) | 1)));
            if (entities != null) return;
        }

        this.dataWatcher.updateObject(16, Byte.valueOf((byte) (this.dataWatcher.getWatchableObjectByte(16) & -2)));
    }

    @Override
    public Block getDefaultDisplayTile() {
        return Blocks.LIT_FURNACE;
    }

    @Override
    public int getDefaultDisplayTileData() {
        return 2;
    }

    // Decodes the string table in two passes with different keys
    static {
        String[] pks = new String[8];
        int var5 = 0;
        String var7 = "";
        int var1 = "".length();
        char var3 = '\u0005';
        int var4 = -1;
        outer:
        while (true) {
            int var6 = 124;
            ++var4;
            String var8 = var7.substring(var4, var4 + var3);
            int var2 = -1;

            while (true) {
                String var9 = decodeString(var6, stringToChars(var8));
                switch (var2) {
                    case 0:
                        pks[var5++] = var9;
                        var4 += var3;
                        if (var4 < var1) {
                            var3 = var7.charAt(var4);
                            break;
                        }

                        strings37 = pks;
                        configKey = Boat.strings37[2];
                        break outer;
                    default:
                        pks[var5++] = var9;
                        var4 += var3;
                        if (var4 < var1) {
                            var3 = var7.charAt(var4);
                            continue outer;
                        }

                        var7 = "";
                        var1 = "".length();
                        var3 = '\u0005';
                        var4 = -1;
                        break;
                }

                var6 = 79;
                ++var4;
                var8 = var7.substring(var4, var4 + var3);
                var2 = 0;
            }
        }
    }

    private static char[] stringToChars(String str) {
        char[] r = str.toCharArray();

        if (r.length < 2) {
            r[0] = (char) (r[0] ^ '1');
        }

        return r;
    }

    // XORs each char with the key and a position-dependent mask
    private static String decodeString(int key, char[] cs0) {
        for (int off = 0; off < cs0.length; ++off) {
            char key1;

            switch (off % 7) {
                case 0:
                    key1 = 'g';
                    break;
                case 1:
                    key1 = 'U';
                    break;
                case 2:
                    key1 = '3';
                    break;
                case 3:
                    key1 = 'c';
                    break;
                case 4:
                    key1 = '~';
                    break;
                case 5:
                    key1 = 'r';
                    break;
                default:
                    key1 = '1';
            }

            cs0[off] = (char) (cs0[off] ^ (key ^ key1));
        }

        return new String(cs0).intern();
    }
}
