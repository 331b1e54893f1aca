/*
 * Lets a young villager walk up to an enraged climbing mob during the day and calm it. canUse
 * looks for a nearby mob whose enrage timer is positive. start picks a random moment, tick waits
 * for the mob's timer to reach it before approaching, and stop clears the target and the path.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class TargetChaseGoal extends AiGoal {

    private boolean reachedTarget;
    private ClimbingMob target;
    private int timer;
    private Villager owner;

    public TargetChaseGoal(Villager owner) {
        this.owner = owner;
        this.setFlags(3);
    }

    @Override
    public boolean canUse() {
        Entity[] hack=AiGoal.getEntities();
        // Only a mob with negative growing age qualifies; an age of zero or more rules it out.
        if (this.owner.getGrowingAge() >= 0) {
            return false;
        } else if (!this.owner.world.isDaytime()) {
            return false;
        } else {
            // Searches the owner's box grown by 6 blocks on x and z and by 2 on y.
            List<ClimbingMob> list = this.owner.world.getEntitiesInBox(ClimbingMob.class, this.owner.boundingBox.expand(6.0D, 2.0D, 6.0D));
            if (list.isEmpty()) {
                return false;
            } else {
                Iterator<ClimbingMob> iterator = list.iterator();
                while (iterator.hasNext()) {
                    ClimbingMob entityenderman = iterator.next();
                    // Mobs whose enrage timer is zero or less are skipped.
                    if (entityenderman.getEnrageTimer() <= 0) {
                        continue;
                    }
                    this.target = entityenderman;
                    if(hack!=null)
                        break;
                }
                // The target is not reset before the loop, so a value left from an earlier run
                // also counts; stop is what sets it back to null.
                return this.target != null;
            }
        }
    }

    @Override
    public boolean canContinue() {
        // Keeps running only while the target stays enraged. It reads the target directly, so the
        // target must still be set.
        return this.target.getEnrageTimer() > 0;
    }

    @Override
    public void start() {
        // Random value from 0 to 319; tick starts the approach only when the target's enrage timer
        // equals it exactly.
        this.timer = this.owner.getRNG().nextInt(320);
        this.reachedTarget = false;
        // Clears the target's path, not the owner's, so the enraged mob stops moving.
        this.target.getNavigator().clearPath();
    }

    @Override
    public void stop() {
        this.target = null;
        this.owner.getNavigator().clearPath();
    }

    @Override
    public void tick() {
        // Turns the head toward the target, by at most 30 degrees per tick on each axis.
        this.owner.getLookController().lookAt(this.target, 30.0F, 30.0F);
        if (this.target.getEnrageTimer() == this.timer) {
            this.owner.getNavigator().tryMoveToEntity(this.target, 0.5D);
            // The flag marks that the approach has begun; the range check below is ignored until
            // then.
            this.reachedTarget = true;
        }

        // Squared distance under 4 means within 2 blocks. It un-enrages the target and stops the
        // owner there.
        if (this.reachedTarget && this.owner.getDistanceSq((Entity) this.target) < 4.0D) {
            this.target.setEnraged(false);
            this.owner.getNavigator().clearPath();
        }
    }
    
    private static final String label6 = xorDecode(81, toXorChars4(""));

    private static char[] toXorChars4(final String text){final char[] chars=text.toCharArray();if(chars.length<2){chars[0]^=79;}return chars;}

    private static String xorDecode(int key,char[]chars){int length=chars.length,mask=key,i=0;while(length>i){chars[i]^=mask^switch(i%7){case 1->46;case 2->14;case 3->58;case 4->47;case 5->59;case 0->88;default->79;};++i;length=chars.length;mask=key;}return new String(chars).intern();}

}
