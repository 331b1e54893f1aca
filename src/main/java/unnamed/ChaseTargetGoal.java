/*
 * Server-side goal that starts when the mob is within 1.5 blocks of the Hitbox that getNearestDoor
 * returns for the nearest village found by findNearestVillage. canUse looks up and stores that
 * target, and canContinue and tick read it, so both rely on a prior canUse that returned true.
 * While the goal runs, start lets the navigator enter water and turns off door breaking, and stop
 * turns both back on and drops the target.
 */
package unnamed;

public class ChaseTargetGoal extends AiGoal
{
    private PathfindingMob owner;
    private Hitbox target;
    private static final String label14 = xorDecodeString(123, toXorChars26(""));

    static
    {
        String cached = label14;
    }

    public ChaseTargetGoal(PathfindingMob mob)
    {
        this.owner = mob;
    }

    @Override
    public boolean canUse()
    {
        if (owner.world.isClientSide())
        {
            return false;
        }

        // The mob's coordinates are floored rather than cast, so posX -0.3 becomes -1, not 0.
        Village village = owner.world.villageCollection.findNearestVillage(MathHelper2.floorDoubleInt(owner.posX), MathHelper2.floorDoubleInt(owner.posY), MathHelper2.floorDoubleInt(owner.posZ), 16);

        if (village == null)
        {
            return false;
        }

        target = village.getNearestDoor(MathHelper2.floorDoubleInt(owner.posX), MathHelper2.floorDoubleInt(owner.posY), MathHelper2.floorDoubleInt(owner.posZ));

        if (target == null)
        {
            return false;
        }
        else
        {
            // 2.25 is 1.5 squared: a squared distance of 2.0 to the far corner passes, 2.25 or
            // more fails.
            return target.distanceSquaredToFarCorner(MathHelper2.floorDoubleInt(owner.posX), MathHelper2.floorDoubleInt(owner.posY), MathHelper2.floorDoubleInt(owner.posZ)) < 2.25;
        }
    }

    @Override
    public boolean canContinue()
    {
        // The client side always stops; otherwise the goal goes on while the target is off the
        // ground and isInFront holds for the mob's floored x and z.
        return owner.world.isClientSide() ? false : !target.onGround && target.isInFront(MathHelper2.floorDoubleInt(owner.posX), MathHelper2.floorDoubleInt(owner.posZ));
    }

    @Override
    public void start()
    {
        owner.getNavigator().setAvoidsWater(false);
        owner.getNavigator().setBreakDoors(false);
    }

    @Override
    public void stop()
    {
        owner.getNavigator().setAvoidsWater(true);
        owner.getNavigator().setBreakDoors(true);
        // canUse must run again before canContinue or tick, since both dereference target.
        target = null;
    }

    @Override
    public void tick()
    {
        target.incrementTicks();
    }

    private static char[] toXorChars26(String str)
    {
        char[] encodedChars = str.toCharArray();

        if (encodedChars.length < 2)
        {
            encodedChars[0] = (char) (encodedChars[0] ^ 105);
        }

        return encodedChars;
    }

    private static String xorDecodeString(int key, char[] encodedChars)
    {
        String decoded;
        int i = 0;

        // Each char is XORed with key and with one of seven fixed chars chosen by its index mod 7,
        // so index 9 uses the case-2 char; the array is changed in place and the result is
        // interned.
        while(encodedChars.length > i)
        {
            int parity = i % 7;
            char decodedChar = encodedChars[i];

            char keyChar;

            switch (parity)
            {
                case 0:
                    keyChar =  '\u0015';
                    break;
                case 1:
                    keyChar =  'l';
                    break;
                case 2:
                    keyChar =  'L';
                    break;
                case 3:
                    keyChar =  ',';
                    break;
                case 4:
                    keyChar =  'l';
                    break;
                case 5:
                    keyChar =  'X';
                    break;
                default:
                    keyChar =  'i';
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
