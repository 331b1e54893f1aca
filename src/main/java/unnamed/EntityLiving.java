/*
 * A grazing animal. The constructor sets its size, makes it avoid water and queues eight goals
 * with priorities 0 to 7. The overrides set its attributes, sounds, loot and milking on bucket
 * use, and createChild makes a new one for breeding. Its sound names come from a string table that
 * the static block builds once.
 */
package unnamed;

public class EntityLiving extends AnimalEntity {
    private static final String decodedTag;
    /**
     * Five-entry table filled by the static block. Entries 0, 1, 2 and 4 are the death, hurt, idle
     * and step sounds.
     */
    private static final String[] decodedStrings2;

    public EntityLiving(World2 world) {
        super(world);
        this.setSize(0.9F, 1.3F);
        this.getNavigator().setAvoidsWater(true);
        this.handItems.addTask(0, new FloatInWaterGoal(this));
        this.handItems.addTask(1, new MoveToPositionTask(this, 2.0));
        this.handItems.addTask(2, new StrikeTargetGoal(this, 1.0));
        this.handItems.addTask(3, new ChaseEntityTask(this, 1.25, Items.wheat, false));
        this.handItems.addTask(4, new SeekTargetGoal(this, 1.25));
        this.handItems.addTask(5, new RandomStrollGoal(this, 1.0));
        this.handItems.addTask(6, new TargetOfClassGoal(this, AbstractPlayer.class, 6.0F));
        this.handItems.addTask(7, new ParticleWanderGoal(this));
    }

    @Override
    public boolean isAiDisabled() {
        return true;
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getAttributeInstance(AttributeNbt.HEALTH).setBaseValue(10.0);
        this.getAttributeInstance(AttributeNbt.MOVEMENT_SPEED).setBaseValue(0.20000000298023224);
    }

    @Override
    protected String getLivingSound() {
        return decodedStrings2[2];
    }

    @Override
    protected String getHurtSound() {
        return decodedStrings2[1];
    }

    @Override
    protected String getDeathSound() {
        return decodedStrings2[0];
    }

    @Override
    protected void playStepSound(int x, int y, int z, Block block) {
        // Step sounds play at volume 0.15 and pitch 1.0 whatever the block.
        this.playSound(decodedStrings2[4], 0.15F, 1.0F);
    }

    @Override
    protected float getSoundVolume() {
        return 0.4F;
    }

    @Override
    protected Item2 getDefaultLoot() {
        return Items.leather;
    }

    @Override
    protected void dropLoot(boolean hit, int fireAspect) {
        int[] buffer = GridPoint.getBuffer();
        // The leather count is 0..2 plus 0..fireAspect, so fireAspect 2 gives 0 to 4.
        int count = this.random.nextInt(3) + this.random.nextInt(1 + fireAspect);
        // Without a buffer the first drop happens before the count is checked.
        boolean checkFirst = buffer != null;
        // When a buffer exists this is an ordinary loop bounded by count.
        for (int i = 0; !checkFirst || i < count; i++) {
            checkFirst = true;
            this.dropItem(Items.leather, 1);
        }

        // The meat count is 1..3 plus 0..fireAspect.
        count = this.random.nextInt(3) + 1 + this.random.nextInt(1 + fireAspect);
        checkFirst = buffer != null;
        for (int i2 = 0; !checkFirst || i2 < count; i2++) {
            checkFirst = true;
            // A burning animal drops cooked beef, and with no buffer it drops raw beef as well.
            if (this.isBurning()) {
                this.dropItem(Items.cookedBeef, 1);
                if (buffer == null) {
                    this.dropItem(Items.beef, 1);
                }
            } else {
                this.dropItem(Items.beef, 1);
            }
        }
    }

    @Override
    public boolean onPlayerUseItem(AbstractPlayer player) {
        int[] buffer = GridPoint.getBuffer();
        ItemStack heldItem = player.inventory.getCurrentItem();

        // Only a bucket held outside creative mode is turned into milk; anything else goes to the
        // superclass.
        if (heldItem != null && heldItem.getItem() == Items.bucket && !player.abilities.isCreativeMode) {
            // The post-decrement compares the count from before one bucket is used, so 1 means
            // this was the last bucket.
            if (heldItem.stackSize-- == 1) {
                player.inventory.setStack(player.inventory.currentItem, new ItemStack(Items.milkBucket));
                // With a buffer, the emptied slot now holds the milk and nothing more is added.
                if (buffer != null) {
                    return true;
                }
            }

            // When the inventory cannot take the milk bucket, it is dropped by the player instead.
            if (!player.inventory.addItem(new ItemStack(Items.milkBucket))) {
                player.dropPlayerItem(new ItemStack(Items.milkBucket, 1, 0), false);
            }

            return true;
        } else {
            return super.onPlayerUseItem(player);
        }
    }

    public EntityLiving createChild2(Sys2 other) {
        // The partner is ignored; the child is a new animal in this animal's world.
        return new EntityLiving(this.world);
    }

    @Override
    public Sys2 createChild(Sys2 other) {
        // Delegates to createChild2, so breeding yields this class.
        return this.createChild2(other);
    }

    static {
        int index = 0;
        String[] data = new String[5];

        String ch = "";
        int end = "".length();
        char[] chars = ch.toCharArray();
        int delta = 12;

        int cursor = -1;

        // The string table is packed in two runs, each decoded with its own seed.
        while (true) {
            cursor++;
            String ch2 = ch.substring(cursor, cursor + delta);
            data[index++] = decodeString(123, decodeChars(ch2));
            cursor += delta;
            if (cursor < end) {
                delta = chars[cursor];
                continue;
            } else {
                // The second run restarts with its own text, a first length of 11 and cursor -1.
                ch = "";
                end = "".length();
                delta = 11;
                chars = ch.toCharArray();
                cursor = -1;
                break;
            }
        }

        while (true) {
            cursor++;
            String ch3 = ch.substring(cursor, cursor + delta);
            data[index++] = decodeString(0 ^ 11, decodeChars(ch3));
            cursor += delta;
            if (cursor < end) {
                delta = chars[cursor];
                continue;
            } else {
                // The table is published only after both runs have filled it.
                decodedStrings2 = data;
                decodedTag = decodedStrings2[3];
                break;
            }
        }

    }

    /**
     * Same rule as the other decodeChars helpers, with its own mask.
     */
    private static char[] decodeChars(String text) {
        char[] data = text.toCharArray();
        if (data.length < 2) {
            data[0] = (char) (data[0] ^ 0x67);
        }
        return data;
    }

    /**
     * XORs each character in place with the seed XOR a key chosen by index modulo 7, then interns
     * the result.
     */
    private static String decodeString(int seed, char[] data) {
        int last = data.length;
        char[] chars = data;
        int shift = seed;
        int index = 0;

        while (last > index) {
            int keyIndex = index % 7;
            char current = chars[index];
            int key;
            switch (keyIndex) {
                case 0:
                    key = 20 + 9;
                    break;
                case 1:
                    key = 36;
                    break;
                case 2:
                    key = 92;
                    break;
                case 3:
                    key = 0 ^ 11;
                    break;
                case 4:
                    key = 102;
                    break;
                case 5:
                    key = 68 - 59 + 30;
                    break;
                default:
                    key = 39 + 0 + 17 + 47;
            }
            chars[index] = (char) (current ^ (shift ^ key));

            index++;
        }

        return new String(chars).intern();
    }
}
