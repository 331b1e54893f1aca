package unnamed;

public class MoveToTargetGoal3 extends AiGoal
{
    private PathfindingMob entity;
    private CreatureEntity target;
    private double targetX;
    private double targetY;
    private double targetZ;
    private double speed;
    private float maxDistance;
    private static final String label15 = xorDecodeString(18, toXorChars27(""));

    static
    {
        String cached = label15;
    }

    public MoveToTargetGoal3(PathfindingMob entity, double speed, float maxDistance)
    {
        this.entity = entity;
        this.speed = speed;
        this.maxDistance = maxDistance;
        this.setFlags(1);
    }

    @Override
    public boolean canUse()
    {
        target = entity.getAttackTarget();

        if (target == null)
        {
            return false;
        }
        else if (target.getDistanceSqToEntity((Entity) entity) > maxDistance * maxDistance)
        {
            return false;
        }
        else
        {
            Vec3 pos = RandomPosFinder.findRandomPosAway(entity, 16, 7, Vec3.create(target.posX, target.posY, target.posZ));

            if (pos == null)
            {
                return false;
            }
            else
            {
                targetX = pos.x;
                targetY = pos.y;
                targetZ = pos.z;

                return true;
            }
        }
    }

    @Override
    public boolean canContinue()
    {
        return !entity.getNavigator().isDone() && target.isAlive() && target.getDistanceSqToEntity((Entity) entity) < maxDistance * maxDistance;
    }

    @Override
    public void stop()
    {
        target = null;
    }

    @Override
    public void start()
    {
        entity.getNavigator().tryMoveToXYZ(targetX, targetY, targetZ, speed);
    }

    private static char[] toXorChars27(String str)
    {
        char[] encodedChars = str.toCharArray();

        if (encodedChars.length < 2)
        {
            encodedChars[0] = (char) (encodedChars[0] ^ '7');
        }

        return encodedChars;
    }

    private static String xorDecodeString(int key, char[] encodedChars)
    {
        String decoded;
        int i = 0;

        while(encodedChars.length > i)
        {
            int parity = i % 7;
            char decodedChar = encodedChars[i];

            char keyChar;

            switch (parity)
            {
                case 0:
                    keyChar =  't';
                    break;
                case 1:
                    keyChar =  6;
                    break;
                case 2:
                    keyChar =  'N';
                    break;
                case 3:
                    keyChar =  ';';
                    break;
                case 4:
                    keyChar =  '\u000b';
                    break;
                case 5:
                    keyChar =  '\n';
                    break;
                default:
                    keyChar =  '7';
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
