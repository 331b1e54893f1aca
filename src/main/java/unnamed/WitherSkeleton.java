/*
 * A WallClimbingArthropod subclass, 0.7 by 0.5 with 12 health. When one of its attacks lands on a
 * CreatureEntity, it adds poison for a time set by world difficulty. Spawn data passes through
 * unchanged, and a private decoder builds its static key.
 */
package unnamed;

public class WitherSkeleton extends WallClimbingArthropod {
    private static final String typeKey = decodeString(77, decodeChars(""));

    static {
        String key = typeKey;
    }

    public WitherSkeleton(World2 world) {
        super(world);
        this.setSize(0.7F, 0.5F);
    }

    @Override
    protected void initAttributes() {
        super.initAttributes();
        this.getAttributeInstance(AttributeNbt.HEALTH).setBaseValue(12.0D);
    }

    @Override
    public boolean attackEntity(Entity target) {
        boolean enabled = Side2.isEnabled();
        // Effects are added only after the superclass attack succeeds. A failed attack returns
        // false with nothing added, while a hit on a target that is not a CreatureEntity still
        // returns true.
        if (super.attackEntity(target)) {
            if (target instanceof CreatureEntity) {
                int seconds = 0;
                // Normal difficulty gives 7 seconds and Hard gives 15; any other difficulty leaves
                // 0. On Normal, the labelled break taken when Side2.isEnabled() is true skips the
                // Hard test, but that test cannot match on Normal anyway, so the result is 7
                // either way.
                pickDuration: {
                    if (this.world.difficulty == Difficulty.NORMAL) {
                        seconds = 7;
                        if (enabled) {
                            break pickDuration;
                        }
                    }

                    if (this.world.difficulty == Difficulty.HARD) {
                        seconds = 15;
                    }
                }

                // Seconds are converted at 20 ticks each with amplifier 0, so Normal gives 140
                // ticks and Hard gives 300.
                if (seconds > 0) {
                    ((CreatureEntity)target).addPotionEffect(new PotionEffect(Potion.POISON.id, seconds * 20, 0));
                }
            }

            return true;
        } else {
            return false;
        }
    }

    private static String decodeString(int key, char[] chars) {
        int length = chars.length;
        int mask = key;
        char[] buffer = chars;
        int index = 0;

        // The array is XORed in place with key 77 and a salt chosen by index mod 7; index 7 wraps
        // back to salt 37.
        while(length > index) {
            char current = buffer[index];
            int salt;
            switch(index % 7) {
                case 0:
                    salt = 37;
                    break;
                case 1:
                    salt = 66;
                    break;
                case 2:
                    salt = 72;
                    break;
                case 3:
                    salt = 82;
                    break;
                case 4:
                    salt = 96;
                    break;
                case 5:
                    salt = 42;
                    break;
                default:
                    salt = 37;
            }

            buffer[index] = (char)(current ^ mask ^ salt);
            ++index;
        }

        return (new String(chars)).intern();
    }

    @Override
    public Lockable onInitialSpawn(Lockable data) {
        // The spawn data is returned untouched, and the superclass is not called.
        return data;
    }

    private static char[] decodeChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 37);
        }

        return chars;
    }
}
