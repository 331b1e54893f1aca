/*
 * A 0.6 by 1.8 CreatureBase with no goals, no strafing and eye height 1.0. Every 30 ticks it emits
 * a particle, and after each living tick it may flip a shared ParticleArrow effects flag.
 */
package unnamed;

public class SpectralMob extends CreatureBase {
    private static final String particleName = decodeString(52, decodeChars(""));

    public SpectralMob(World2 world) {
        super(world);
        this.setSize(0.6F, 1.8F);
    }

    @Override
    public void aiStep() {
        super.aiStep();
    }

    @Override
    public boolean isWet() {
        return false;
    }

    @Override
    protected void registerGoals() {
    }

    @Override
    public float getEyeHeight() {
        return 1.0F;
    }

    @Override
    public void livingTick() {
        // The flag is captured before the particle and the superclass tick run, so any write below
        // is based on its value at the start of this method.
        boolean disabled = ParticleArrow.getEffectsDisabled();
        // On ticks 0, 30, 60 and so on, one particle spawns 0.5 along x and 1.75 up from the mob,
        // with a small upward drift of 0.1.
        if (this.ticksExisted % 30L == 0L) {
            this.world.spawnParticle(particleName, this.posX + 0.5D, this.posY + 1.75D, this.posZ, 0.009999999776482582D, 0.10000000149011612D, 0.009999999776482582D);
        }

        super.livingTick();
        // When Entity.getFlagValue() returns 0, the flag is set to the inverse of the value
        // captured at the top of the method.
        if (Entity.getFlagValue() == 0) {
            ParticleArrow.setEffectsDisabled(disabled ^ true);
        }
    }

    @Override
    protected boolean shouldStrafe() {
        return false;
    }

    private static char[] decodeChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            // A one-character input is XORed with 14; longer input is returned as given.
            chars[0] = (char)(chars[0] ^ 14);
        }

        return chars;
    }

    /**
     * This works like the other decoders: the array is rewritten in place with the key and a salt
     * chosen by index mod 7, so index 7 wraps back to salt 66.
     */
    private static String decodeString(int key, char[] chars) {
        int length = chars.length;
        int mask = key;
        char[] buffer = chars;
        int index = 0;

        while(length > index) {
            char current = buffer[index];
            int salt;
            switch(index % 7) {
                case 0:
                    salt = 66;
                    break;
                case 1:
                    salt = 50;
                    break;
                case 2:
                    salt = 64;
                    break;
                case 3:
                    salt = 73;
                    break;
                case 4:
                    salt = 8;
                    break;
                case 5:
                    salt = 16;
                    break;
                default:
                    salt = 14;
            }

            buffer[index] = (char)(current ^ mask ^ salt);
            ++index;
        }

        return (new String(chars)).intern();
    }
}
