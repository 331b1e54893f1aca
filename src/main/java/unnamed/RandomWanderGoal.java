/*
 * Moves a burning mob into cover. The goal starts only by day, while the mob is on fire and can
 * see the sky. It then searches nearby for a covered spot. The chosen spot is stored in fields by
 * canUse, handed to the navigator in start, and the goal lasts until the navigator runs out of
 * path.
 */
package unnamed;

import java.util.Random;

public class RandomWanderGoal extends AiGoal {

    private PathfindingMob entity;
    private double targetZ;
    private double targetX;
    private double speed;
    private double targetY;
    private World2 world;

    public RandomWanderGoal(PathfindingMob npc, double speed) {
        this.entity = npc;
        this.speed = speed;
        this.world = npc.world;
        this.setFlags(1);
    }

    @Override
    public boolean canUse() {
        // Each check returns early, so the costly position search runs only when all three
        // conditions hold.
        if (!this.world.isDaytime()) {
            return false;
        } else if (!this.entity.isBurning()) {
            return false;
        } else if (!world.canSeeSky(MathHelper2.floorDoubleInt(entity.posX), (int) entity.boundingBox.minY, MathHelper2.floorDoubleInt(entity.posZ))) {
            return false;
        } else {
            Vec3 pos = this.findRandomPosition();
            if (pos == null) {
                return false;
            } else {
                // The field names do not match the axes they hold. They keep x, y and z in that
                // order, and start passes them back in the same order, so the target stays
                // correct.
                this.targetY = pos.x;
                this.targetZ = pos.y;
                this.targetX = pos.z;
                return true;
            }
        }
    }

    @Override
    public boolean canContinue() {
        // Ends when the navigator has no path, whether it arrived or the path failed.
        return !this.entity.getNavigator().noPath();
    }

    @Override
    public void start() {
        this.entity.getNavigator().tryMoveToXYZ(this.targetY, this.targetZ, this.targetX, this.speed);
    }

    private Vec3 findRandomPosition() {
        Entity[] hack = AiGoal.getEntities();
        Random random = this.entity.getRNG();
        // Makes at most 10 random tries per canUse call. If none succeeds, the method returns null
        // and the goal does not start this time.
        int tries = 10;
        for (int attempt = 0; attempt < tries; attempt++) {
            // Offsets x and z by -10 to +9 and y by -3 to +2. For example, with posX 100.5, a roll
            // of 0 gives floor(90.5) = 90 and a roll of 19 gives 109.
            int rollX = MathHelper2.floorDoubleInt((double) entity.posX + (double) random.nextInt(20) - 10.0);
            int rollY = MathHelper2.floorDoubleInt((double) entity.boundingBox.minY + (double) random.nextInt(6) - 3.0);
            int rollZ = MathHelper2.floorDoubleInt((double) entity.posZ + (double) random.nextInt(20) - 10.0);
            // A spot qualifies only if it has no sky view and the mob's path weight there is
            // negative.
            if (!world.canSeeSky(rollX, rollY, rollZ) && entity.getBlockPathWeight(rollX, rollY, rollZ) < 0.0f) {
                return Vec3.create(rollX, rollY, rollZ);
            }
        }
        return null;
    }

    private static final String label5 = xorDecode(19, toXorChars3(""));

    private static char[] toXorChars3(final String text){final char[] chars=text.toCharArray();if(chars.length<2){chars[0]^=28;}return chars;}

    private static String xorDecode(int key,char[]chars){int length=chars.length,mask=key,i=0;while(length>i){chars[i]^=mask^switch(i%7){case 1->122;case 2->108;case 3->45;case 4->6;case 5->100;case 0->67;default->28;};++i;length=chars.length;mask=key;}return new String(chars).intern();}
}
