/*
 * Makes a monster leap toward the entity holding its leash. canUse picks that holder as the target
 * and decides whether to jump, start applies one impulse toward it, and the goal stays active only
 * while the monster is airborne. start relies on canUse having just set the target.
 */
package unnamed;

public class ApproachTargetGoal extends AiGoal {

    float speed;
    /**
     * Refreshed on every canUse call; null whenever there is no leash holder.
     */
    CreatureEntity target;
    Monster entity;

    public ApproachTargetGoal(Monster base, float speed) {
        this.entity = base;
        this.speed = speed;
        this.setFlags(5);
    }

    @Override
    public boolean canUse() {
        this.target = this.entity.getLeashHolder();
        if (this.target == null) {
            return false;
        } else {
            double dist = this.entity.getDistanceSq((Entity) this.target);
            // Squared distance, so the band is 2 to 4 blocks; nearer or farther targets never
            // trigger a leap.
            if (dist >= 4.0 && dist <= 16.0) {
                // Jumps only from the ground, and even then only on a 1-in-5 roll per check.
                return !this.entity.onGround ? false : this.entity.getRNG().nextInt(5) == 0;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean canContinue() {
        // Ends the goal on landing, so each activation covers exactly one leap.
        return !this.entity.onGround;
    }

    @Override
    public void start() {
        double xmod = this.target.posX - this.entity.posX;
        double ymod = this.target.posZ - this.entity.posZ;
        Entity[] hack = AiGoal.getEntities();
        float dist = MathHelper2.sqrtToFloat(xmod * xmod + ymod * ymod);
        // Adds the unit horizontal direction scaled by 0.4 (0.5 × 0.8), plus 20% of the current
        // motion, to the velocity. For a target 3 blocks due east with zero motion, motionX grows
        // by 0.4.
        this.entity.motionX += xmod / (double) dist * 0.5D * 0.8F + this.entity.motionX * 0.2F;
        this.entity.motionZ += ymod / (double) dist * 0.5D * 0.8F + this.entity.motionZ * 0.2F;
        // Replaces vertical motion rather than adding to it, so the jump height comes from speed
        // alone.
        this.entity.motionY = this.speed;
        if(Entity.getFlagValue()==0)AiGoal.setEntities(new Entity[2]);
    }
    
  
  private static final String label7 = xorDecode(103, toXorChars5(""));
    private static char[] toXorChars5(final String text){final char[] chars=text.toCharArray();if(chars.length<2){chars[0]^=126;}return chars;}

    private static String xorDecode(int key,char[]chars){int length=chars.length,mask=key,i=0;while(length>i){chars[i]^=mask^switch(i%7){case 1->122;case 2->51;case 3->28;case 4->100;case 5->87;case 0->31;default->126;};++i;length=chars.length;mask=key;}return new String(chars).intern();}

}
