/*
 * Handles a thrown projectile's impact. Any entity hit receives a zero-strength attack. On the
 * server, MonsterTypeC entities with a negative growing age sometimes spawn at the impact point.
 * Eight particles appear, and the server then removes the projectile.
 */
package unnamed;

public class ThrownEgg extends ArrowBase
{

    public ThrownEgg(World2 par1World)
    {
        super(par1World);
    }

    public ThrownEgg(World2 par1World, CreatureEntity par2EntityLivingBase)
    {
        super(par1World, par2EntityLivingBase);
    }

    public ThrownEgg(World2 par1World, double par2, double par4, double par6)
    {
        super(par1World, par2, par4, par6);
    }

    /**
     * Called when this EntityThrowable hits a block or entity.
     */
    @Override
    protected void onHit(MovingObjectPosition par1MovingObjectPosition)
    {
        final int flowFlag = ArrowBase.getFlowFlag();

        if (par1MovingObjectPosition.entityHit != null)
        {
            // The hit entity takes 0.0 damage, attributed to this projectile and its shooter.
            par1MovingObjectPosition.entityHit.attackEntityFrom(Operation.fromPair(this, this.getShooter()), 0.0F);
        }

        // Spawning is server-only and happens one time in eight. One in 32 of those spawns four
        // instead of one, so four appear with a chance of 1/256.
        if (!this.world.isRemote && this.random.nextInt(8) == 0)
        {
            int i = 1;

            if (this.random.nextInt(32) == 0)
            {
                i = 4;
            }
            boolean inp0=true;

            CompatibilityLoop0:
            while(inp0) {
                
                // The inner loop does the spawning, and clearing inp0 afterwards ends the outer
                // while.
                for (int j = 0; j < i; ++j)
                {
                    MonsterTypeC entitychicken = new MonsterTypeC(this.world);
                    entitychicken.setGrowingAge( -24000);
                    // Each spawn takes this projectile's position and yaw, with pitch set to 0.
                    entitychicken.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, 0.0F);
                    this.world.spawnEntityInWorld(entitychicken);
                    if(flowFlag!=0) continue CompatibilityLoop0;
                }
                
                inp0=false;
            }
        }

        boolean inp1=true;

        CompatibilityLoop1:
        while (inp1) {

            for (int k = 0; k < 8; ++k)
            {
                // Eight particles of the type named by decodedStrings[0] spawn at the impact point
                // with zero velocity. This runs on both client and server.
                this.world.spawnParticle(decodedStrings[0], this.posX, this.posY, this.posZ, 0.0D, 0.0D, 0.0D);
                if (flowFlag != 0) continue CompatibilityLoop1;
            }
            inp1=false;
        }

        if (!this.world.isRemote)
        {
            // Only the server removes the projectile.
            this.setDead();
        }
    }
    
    private static final String	lookupKey;
    
    private static final String[] decodedStrings;
    static {
        // the packed table holds length-prefixed encoded entries
        String[] strs   = new String[2];
        // The first entry is 12 chars with no prefix. The char after it gives the length of the
        // second entry, and both are decoded with key 102.
        int idx         = 0;
        String lens     = "";
        int lene        = lens.length();
        int divn        = 12;
        int divi        = -1;
        String temps;
        while (true) {
            divi               += 1;
            temps               = lens.substring(divi, divi+divn);
            temps               = decodeString( 102 , toXorChars(temps));
            strs[idx++]      = temps;
            divi               += divn;
            if(divi<lene){
                divn            = lens.charAt(divi);
            }else{
                break;
            }
        }
        decodedStrings  = strs;
        lookupKey       = decodedStrings[1];
    }
    /**
     * Only an entry shorter than two chars has its first char XORed with 0x75 before decoding.
     */
    private static char[] toXorChars(String in) {
        char[] ret = in.toCharArray();
        if(ret.length<2){
            ret[0] ^= 0x75;
        }
        return ret;
    }
    
        /**
         * Each char is XORed with key ^ mask, with the mask cycling through seven values by index
         * mod 7. The result is interned.
         */
        private static String decodeString(int key, char[] chars) {
                for (int j = 0; j < chars.length; j++) {
                    int mask;
                    switch (j % 7) {
                        case 0: mask = 20; break;
                        case 1: mask = 2; break;
                        case 2: mask = 84; break;
                        case 3: mask = 52; break;
                        case 4: mask = 7; break;
                        case 5: mask = 63; break;
                        default: mask = 117; break;
                    }
                    chars[j] = (char) (chars[j] ^ (key ^ mask));
                }
                return new String(chars).intern();
        }
}
