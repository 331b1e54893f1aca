/*
 * Lets an adult villager with growing age 0 produce a child with another adult villager nearby
 * when its village has room. canUse starts with a rare random roll, then checks the village, the
 * population quota and the partner. start arms a 300-tick countdown and marks the breeder
 * sheltered. tick walks toward the partner and breeds once the countdown reaches zero while the
 * partner is also sheltered; stop clears the village and partner and unmarks the breeder. The
 * village found in canUse is reused by canContinue and isPathShort, so canUse must succeed before
 * those run.
 */
package unnamed;

public class BreedGoal extends AiGoal {
    private Villager breeder;
    private Villager mate;
    private World2 world;
    /**
     * Ticks left before breeding: start sets 300, each tick subtracts one, and canContinue ends
     * the goal once it drops below zero.
     */
    private int timer;
    /**
     * Nearest village found by canUse; stop resets it to null.
     */
    Village path;
    private static final String label = xorDecode(122, toXorArray(""));

    static {
        String labelCopy = label;
    }

    public BreedGoal(Villager entity) {
        breeder = entity;
        world = entity.world;
        setFlags(3);
    }

    @Override
    public boolean canUse() {
        if (breeder.getGrowingAge() != 0)
            return false;
        // nextInt(500) equals 0 in one call out of 500 on average, so most checks end here
        // cheaply.
        if (breeder.getRNG().nextInt(500) != 0)
            return false;
        int blockX = MathHelper2.floorDoubleInt(breeder.posX);
        int blockY = MathHelper2.floorDoubleInt(breeder.posY);
        int blockZ = MathHelper2.floorDoubleInt(breeder.posZ);
        path = world.villageCollection.findNearestVillage(blockX, blockY, blockZ, 0);
        if (path == null)
            return false;
        if (isPathShort() == false)
            return false;
        // The partner is the nearest villager inside the breeder's box grown by 8 horizontally and
        // 3 vertically.
        Entity mateEntity = world.findNearestEntityInBox(Villager.class, breeder.boundingBox.grow(8.0D, 3D, 8D), breeder);
        if (mateEntity == null)
            return false;
        mate = (Villager) mateEntity;
        if (mate.getGrowingAge() != 0)
            return false;
        return true;
    }

    @Override
    public void start() {
        timer = 300;
        breeder.setSheltered(true);
    }

    @Override
    public void stop() {
        path = null;
        mate = null;
        breeder.setSheltered(false);
    }

    @Override
    public boolean canContinue() {
        if (timer < 0)
            return false;
        if (!isPathShort())
            return false;
        if (breeder.getGrowingAge() != 0)
            return false;
        return true;
    }

    @Override
    public void tick() {
        Entity[] entities = AiGoal.getEntities();
        --timer;
        breeder.getLookController().setLookPositionWithEntity(mate, 10.0f, 30.0f);
        mating: {
            // 2.25 is 1.5 squared, so the breeder keeps walking until it is within 1.5 blocks of
            // the partner.
            if (breeder.getDistanceSqToEntity(mate) > 2.25D) {
                breeder.getNavigator().tryMoveToEntity(mate, 0.25D);
                // When the entity list is not null, the labelled block is left, so breeding waits
                // for a tick where the breeder is already in range. When the list is null, the
                // breed check runs even while the breeder is still moving.
                if (entities != null)
                    break mating;
            }
            // The partner must also be sheltered, which this goal's start sets on its own
            // villager.
            if (timer == 0 && mate.isSheltered())
                breed();
        }
        // Sends entity state 12 for the breeder on about one tick in 35.
        if (breeder.getRNG().nextInt(35) == 0)
            world.setEntityState(breeder, (byte) 12);
    }

    private boolean isPathShort() {
        if (!path.isCooldownOver())
            return false;
        // The quota is 35% of the door count, truncated. For example, 10 doors gives 3, so
        // breeding is allowed only while the village reports fewer than 3 villagers and its
        // cooldown is over.
        int doorQuota = (int) ((float) path.getDoorCount() * 0.35);
        if (path.getNearbyVillagers() < doorQuota)
            return true;
        return false;
    }

    private void breed() {
        Villager child = breeder.createChild4(mate);
        // Both parents get growing age 6000, which fails canUse (it needs age 0) and ends
        // canContinue. The child starts at -24000.
        mate.setGrowingAge(6000);
        breeder.setGrowingAge(6000);
        child.setGrowingAge(-24000);
        child.setLocationAndAngles(breeder.posX, breeder.posY, breeder.posZ, 0.0f, 0.0f);
        world.spawnEntity(child);
        world.setEntityState(child, (byte) 12);
    }

    // Literals shorter than two characters get an extra mask on their first character
    private static char[] toXorArray(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x1f;
        }
        return chars;
    }

    // Decodes an XOR-masked literal using a seven-step key cycle
    private static String xorDecode(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 107;
                    break;
                case 1:
                    mask = 58;
                    break;
                case 2:
                    mask = 104;
                    break;
                case 3:
                    mask = 123;
                    break;
                case 4:
                    mask = 63;
                    break;
                case 5:
                    mask = 14;
                    break;
                default:
                    mask = 31;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

}
