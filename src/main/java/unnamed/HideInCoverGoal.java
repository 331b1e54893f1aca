/*
 * Now and then sends a mob that passes canTameTarget and is not sitting to the nearest block that
 * isCoverBlock accepts, within about 8 columns of it, then walks it onto the spot above that block
 * and keeps it sitting there. findCoverPosition stores the chosen coordinates during canUse, and
 * start, tick and canContinue then read them. The goal ends when its random time limit runs out,
 * when stuckTicks passes 60, or when the block stops being accepted, and stop stands the mob up
 * again. Each tick also disables the mob's aiSit goal.
 */
package unnamed;

public class HideInCoverGoal extends AiGoal
{
    private final EntityPassiveBeast mob;
    private final double speed;
    /**
     * Ticks since start, compared against maxTicks in canContinue.
     */
    private int ticks;
    /**
     * tick raises this while the mob is away from the spot and lowers it on passes that reach the
     * end of tick.
     */
    private int stuckTicks;
    private int maxTicks;
    private int targetX;
    private int targetY;
    private int targetZ;
    private static final String label16 = xorDecodeString(83, toXorChars28(""));

    static
    {
        String cached = label16;
    }

    public HideInCoverGoal(EntityPassiveBeast mob, double speed)
    {
        this.mob = mob;
        this.speed = speed;
        this.setFlags(5);
    }

    @Override
    public boolean canUse()
    {
        // The random check passes with a chance of about 0.0065 per call, roughly once in 154
        // calls, and the area scan in findCoverPosition runs only then.
        return mob.canTameTarget() && !this.mob.isSitting() && mob.getRNG().nextDouble() <= 0.006500000134110451D ? this.findCoverPosition() : false;
    }

    @Override
    public boolean canContinue()
    {
        return ticks <= maxTicks && stuckTicks <= 60 && isCoverBlock(mob.world, targetX, targetY, targetZ);
    }

    @Override
    public void start()
    {
        // Aims at the middle of the block above the target, so target (4, 63, -2) gives (4.5, 64,
        // -1.5).
        mob.getNavigator().tryMoveToXYZ((float)targetX + 0.5, targetY + 1, (float)targetZ + 0.5, this.speed);
        ticks = 0;
        stuckTicks = 0;
        // The inner bound lies in 1200..2399, so maxTicks lies in 1200..3598; for example, an
        // inner draw of 300 gives a bound of 1500, and an outer draw of 700 then gives 1900.
        maxTicks = mob.getRNG().nextInt(mob.getRNG().nextInt(1200) + 1200) + 1200;
        mob.aiSit.setEnabled(false);
    }

    @Override
    public void stop()
    {
        mob.setSitting(false);
    }

    @Override
    public void tick()
    {
        Entity[] entities = getEntities();
        ticks ++;
        mob.aiSit.setEnabled(false);

        // Distance is measured to the corner of the block above the target, and a squared distance
        // of 1.0 means within one block of that corner.
        if (mob.getDistanceSq(targetX, targetY + 1, targetZ) > 1.0D)
        {
            mob.setSitting(false);
            mob.getNavigator().tryMoveToXYZ((float)targetX + 0.5, targetY + 1, (float)targetZ + 0.5, this.speed);
            ++this.stuckTicks;

            // When getEntities() returns non-null, the tick ends after re-pathing, so stuckTicks
            // is not lowered on this pass.
            if (entities != null)
            {
                return;
            }
        }

        if (!mob.isSitting())
        {
            mob.setSitting(true);

            if (entities != null)
            {
                return;
            }
        }

        // Reached only when the mob is close and already sitting, or when getEntities() returned
        // null.
        --this.stuckTicks;
    }

    private boolean findCoverPosition()
    {
        // Only the mob's own block layer is searched; (int) truncates toward zero, so posY 63.9
        // gives 63.
        int y = (int)mob.posY;
        // Starting at Integer.MAX_VALUE as a double lets any real distance replace it, and it
        // keeps that value only when no candidate was found, which is what the final check tests.
        double bestDistance = 2147483647.0D;
        Entity[] entities = getEntities();
        // without entities each loop's first pass skips its bound check
        boolean checkX = entities != null;

        // For posX 10.3 the columns run from 2 while x < 18.3, that is 2 through 18 (17 columns);
        // z is scanned the same way.
        for (int x = (int)mob.posX - 8; !checkX || (double)x < mob.posX + 8.0D; ++x)
        {
            checkX = true;
            boolean checkZ = entities != null;

            for (int z = (int)mob.posZ - 8; !checkZ || (double)z < mob.posZ + 8.0D; ++z)
            {
                checkZ = true;

                // A candidate needs an accepted block at y and air at y + 1, where the mob will
                // sit.
                if (this.isCoverBlock(mob.world, x, y, z) && mob.world.isAirBlock(x, y + 1, z))
                {
                    double distanceSquared = mob.getDistanceSq(x, y, z);

                    // The strict less-than keeps the first match on ties, which is the lowest x
                    // and then the lowest z.
                    if (distanceSquared < bestDistance)
                    {
                        targetX = x;
                        targetY = y;
                        targetZ = z;
                        bestDistance = distanceSquared;
                    }
                }
            }
        }

        if (bestDistance < 2.147483647E9D)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    private boolean isCoverBlock(World2 world, int x, int y, int z)
    {
        Block id = world.getBlockState(x, y, z);
        // meta is read for every block, but only the PLANT branch uses it.
        int meta = world.getBlockMeta(x, y, z);

        if (id == Blocks.CHEST)
        {
            // A chest counts only while its viewerCount is below 1; a chest with viewers falls
            // through to false.
            if (((ChestEntity)world.getTileEntity(x, y, z)).viewerCount < 1)
            {
                return true;
            }
        }
        else if (id == Blocks.AIR)
        {
            // Air is accepted as well.
            return true;
        }
        else if (id == Blocks.PLANT && !FacingBlock.isUpperHalf(meta))
        {
            return true;
        }

        return false;
    }

    private static char[] toXorChars28(String str)
    {
        char[] encodedChars = str.toCharArray();

        if (encodedChars.length < 2)
        {
            encodedChars[0] = (char) (encodedChars[0] ^ 24);
        }

        return encodedChars;
    }

    private static String xorDecodeString(int key, char[] encodedChars)
    {
        String decoded;
        int i = 0;

        // Each char is XORed with key and with one of seven fixed chars picked by index mod 7, so
        // index 8 uses the case-1 char; the array is changed in place and the result is interned.
        while(encodedChars.length > i)
        {
            int parity = i % 7;
            char decodedChar = encodedChars[i];

            char keyChar;

            switch (parity)
            {
                case 0:
                    keyChar =  'O';
                    break;
                case 1:
                    keyChar =  'R';
                    break;
                case 2:
                    keyChar =  ')';
                    break;
                case 3:
                    keyChar =  'M';
                    break;
                case 4:
                    keyChar =  'z';
                    break;
                case 5:
                    keyChar =  '_';
                    break;
                default:
                    keyChar =  24;
                    break;
            }

            encodedChars[i] = (char) (decodedChar ^ key ^ keyChar);
            i++;
        }

        decoded = new String(encodedChars);
        decoded = decoded.intern();

        return decoded;
    }
}
