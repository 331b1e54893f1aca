/*
 * Makes an ArrowBase projectile whose onHit sprays 32 particles at its position and, once a
 * shooter can be resolved, sets off a strength-2 explosion at the hit block coordinates in the
 * world it was built with, then removes itself. Each constructor passes its arguments to the
 * matching ArrowBase constructor and records that world. A static flag decides whether a hit also
 * bumps the shared Entity counter. The particle name comes from a local XOR decoder run once when
 * the class loads.
 */
package unnamed;

public class ParticleArrow extends ArrowBase
{

    public ParticleArrow(World2 world, double d, double d1, double d2) {
        super(world, d, d1, d2);
        this.creationWorld = world;
    }

    private static boolean effectsDisabled = false;
    // World given at construction, used for the impact explosion
    private World2 creationWorld;

    private static final String particleKey = decode(67, toKeyChars(""));

    public ParticleArrow(World2 world) {
        super(world);
        this.creationWorld = world;
    }

    public ParticleArrow(World2 world, CreatureEntity livingentity) {
        super(world, livingentity);
        this.creationWorld = world;
    }

    @Override
    protected void onHit(MovingObjectPosition movingobjectposition) {
        // Only while effects are disabled does each hit raise the global Entity counter by one.
        if (!ParticleArrow.isEffectsEnabled())
            Entity.setEntityCounter(Entity.getEntityCounter() + 1);

        // Particles spread up to 2 blocks above posY, with gaussian horizontal velocity and no
        // vertical velocity.
        for (int i = 0; i < 32; i++)
            world.spawnParticle(particleKey, posX, posY + random.nextDouble() * 2D, posZ, random.nextGaussian(), 0D, random.nextGaussian());

        // getShooter may look the shooter up by stored name; with no shooter found, the arrow
        // neither explodes nor dies here.
        if (getShooter() != null && getShooter() instanceof Entity) {
            // The explosion centre is raised 0.25 above the hit block's y.
            creationWorld.createExplosion(this, movingobjectposition.blockX, movingobjectposition.blockY + 0.25D, movingobjectposition.blockZ, 2.0000f, true);
            setDead();
        }
    }

    public static void setEffectsDisabled(boolean disableEffects) {
        ParticleArrow.effectsDisabled = disableEffects;
    }

    public static boolean getEffectsDisabled() {
        return ParticleArrow.effectsDisabled;
    }

    /**
     * Returns the inverse of the stored disabled flag.
     */
    public static boolean isEffectsEnabled() {
        if (!ParticleArrow.getEffectsDisabled()) return true;

        return false;
    }

    private static char[] toKeyChars(String s) {
        char[] chars = s.toCharArray();
        // Only a one-char string has its first char flipped with 0xb.
        if (chars.length < 2)
            chars[0] ^= 0xb;
        return chars;
    }

    // XORs each char with the key and a repeating seven-value mask
    private static String decode(int key, char[] chars) {
        for (int position = 0; position < chars.length; position++) {
            int mask;
            switch (position % 7) {
                case 0:
                    mask = 96;
                    break;
                case 1:
                    mask = 125;
                    break;
                case 2:
                    mask = 24;
                    break;
                case 3:
                    mask = 73;
                    break;
                case 4:
                    mask = 41;
                    break;
                case 5:
                    mask = 54;
                    break;
                default:
                    mask = 11;
                    break;
            }
            // Worked example: position 8 falls on mask 125 (8 % 7 = 1), so with key 67 that char
            // is XORed with 67 ^ 125 = 62.
            chars[position] = (char) (chars[position] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

}
