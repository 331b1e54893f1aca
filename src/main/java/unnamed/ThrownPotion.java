/*
 * Defines a thrown projectile with its own gravity, launch speed and pitch offset. On impact on
 * the server it plays effect 2002 at the rounded position, spawns ExperienceOrb entities worth 3
 * to 11 in total, and removes itself.
 */
package unnamed;

public class ThrownPotion extends ArrowBase
{

    public ThrownPotion(World2 par1World)
    {
        super(par1World);
    }

    public ThrownPotion(World2 par1World, CreatureEntity par2EntityLivingBase)
    {
        super(par1World, par2EntityLivingBase);
    }

    public ThrownPotion(World2 par1World, double par2, double par4, double par6)
    {
        super(par1World, par2, par4, par6);
    }

    /**
     * Gets the amount of gravity to apply to the thrown entity with each tick.
     */
    @Override
    protected float getGravity()
    {
        return 0.07F;
    }

    /**
     * Gets the speed at which the entity is thrown.
     */
    @Override
    protected float getShootSpeed()
    {
        return 0.7F;
    }

    /**
     * Returns the rotation pitch of the throwable entity.
     */
    @Override
    protected float getRotationOffset()
    {
        return -20.0F;
    }

    /**
     * Called when this ThrownPotion hits a block or entity.
     */
    @Override
    protected void onHit(MovingObjectPosition par1MovingObjectPosition)
    {
        final Entity[] sharedEntities = EntityMinecart.getSharedEntities();
        
        if (!this.world.isRemote)
        {
            // The position is rounded to the nearest whole block for the effect.
            this.world.playAuxSFX(2002, (int)Math.round(this.posX), (int)Math.round(this.posY), (int)Math.round(this.posZ), 0);
            // Two nextInt(5) rolls give 3 + (0..4) + (0..4), a total of 3 to 11 in which middle
            // values are most likely.
            int i = 3 + this.world.random.nextInt(5) + this.world.random.nextInt(5);
            
            boolean inp=true;
            
            CompatibilityLoop:
            while (inp) {

                while (i > 0)
                {
                    // getSplitAmount picks each orb's share of what remains, and each orb carries
                    // its share. The loop ends only once i reaches zero or below, so it relies on
                    // getSplitAmount returning at least 1 for any positive i.
                    int j = ExperienceOrb.getSplitAmount(i);
                    i -= j;
                    this.world.spawnEntityInWorld(new ExperienceOrb(this.world, this.posX, this.posY, this.posZ, j));
                    if (sharedEntities != null) continue CompatibilityLoop;
                }
                inp=false;
            }

            // Only the server removes the projectile.
            this.setDead();
        }
    }

    private static final String lookupKey = decodeString(125, toXorChars(""));

    /**
     * Only an entry shorter than two chars has its first char XORed with 0x32 before decoding.
     */
    private static char[] toXorChars(String in) {
        char[] ret = in.toCharArray();
        if(ret.length<2){
            ret[0] ^= 0x32;
        }
        return ret;
    }

    /**
     * Each char is XORed with key ^ mask, with the mask cycling through seven values by index mod
     * 7. The result is interned, so equal keys share one String instance.
     */
    private static String decodeString(int key, char[] chars) {
        for (int j = 0; j < chars.length; j++) {
            int mask;
            switch (j % 7) {
                case 0: mask = 36; break;
                case 1: mask = 80; break;
                case 2: mask = 118; break;
                case 3: mask = 127; break;
                case 4: mask = 116; break;
                case 5: mask = 19; break;
                default: mask = 50; break;
            }
            chars[j] = (char) (chars[j] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
