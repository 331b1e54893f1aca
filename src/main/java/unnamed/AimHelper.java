/*
 * Turns an owning Monster's head toward a requested entity or point, one bounded step per update.
 * aimAt, setTarget or any of their aliases store the target, the two speeds and the aiming flag.
 * update consumes that flag once, steps pitch and head yaw toward the target, and otherwise eases
 * the head back toward the body's yaw, so an aim request must be renewed before every update to be
 * held.
 */
package unnamed;

public class AimHelper {

   private Monster owner;
   private float yawSpeed;
   private float pitchSpeed;
   private boolean aiming;
   private double targetX;
   private double targetY;
   private double targetZ;
   private static final String tag = xorDecode(111, toXorChars(""));

   static {
      String tagCopy = tag;
   }

   public AimHelper(Monster owner) {
      this.owner = owner;
   }

   public void aimAt(Entity target, float yawSpeed, float pitchSpeed) {
      // When AiGoal.getEntities returns null, creatures are aimed at the middle of their bounding
      // box instead of their eyes; other entities use that middle.
      Entity[] entities = AiGoal.getEntities();
      this.targetX = target.posX;
      Entity[] entitiesCopy = entities;
      if(target instanceof CreatureEntity) {
         this.targetY = target.posY + target.getEyeHeight();
         if(entitiesCopy == null) {
            this.targetY = (target.boundingBox.minY + target.boundingBox.maxY) / 2.0D;
         }
      } else {
         this.targetY = (target.boundingBox.minY + target.boundingBox.maxY) / 2.0D;
      }

      this.targetZ = target.posZ;
      this.yawSpeed = yawSpeed;
      this.pitchSpeed = pitchSpeed;
      this.aiming = true;
   }

   public void setTarget(double x, double y, double z, float yawSpeed, float pitchSpeed) {
      this.targetX = x;
      this.targetY = y;
      this.targetZ = z;
      this.yawSpeed = yawSpeed;
      this.pitchSpeed = pitchSpeed;
      this.aiming = true;
   }

   /**
    * setLookAt, the entity lookAt and setLookPositionWithEntity forward unchanged to aimAt; the
    * coordinate lookAt and setLookPosition forward to setTarget.
    */
   public void setLookAt(Entity target, float yawSpeed, float pitchSpeed) {
      this.aimAt(target, yawSpeed, pitchSpeed);
   }

   public void lookAt(Entity target, float yawSpeed, float pitchSpeed) {
      this.aimAt(target, yawSpeed, pitchSpeed);
   }

   public void setLookPositionWithEntity(Entity target, float yawSpeed, float pitchSpeed) {
      this.aimAt(target, yawSpeed, pitchSpeed);
   }

   public void lookAt(double x, double y, double z, float yawSpeed, float pitchSpeed) {
      this.setTarget(x, y, z, yawSpeed, pitchSpeed);
   }

   public void setLookPosition(double x, double y, double z, float yawSpeed, float pitchSpeed) {
      this.setTarget(x, y, z, yawSpeed, pitchSpeed);
   }

   public void update() {
      Entity[] entities = AiGoal.getEntities();
      // Pitch is reset first, so each step starts from zero: with a pitchSpeed of 10 and a target
      // 45 degrees above the eyes, pitch comes out as -10.
      this.owner.rotationPitch = 0.0F;
      Entity[] entitiesCopy = entities;
      if(this.aiming) {
         // Cleared on read, so one request drives a single update.
         this.aiming = false;
         double deltaX = this.targetX - this.owner.posX;
         double deltaY = this.targetY - (this.owner.posY + this.owner.getEyeHeight());
         double deltaZ = this.targetZ - this.owner.posZ;
         double horizontal = MathHelper.sqrtToFloat(deltaX * deltaX + deltaZ * deltaZ);
         // Yaw is measured from the +X axis and shifted by -90, so deltaX 0 and deltaZ 10 give 90
         // - 90 = 0; pitch is negated, so targets above the eyes give negative pitch.
         float yaw = (float)(Math.atan2(deltaZ, deltaX) * 180.0D / 3.141592653589793D) - 90.0F;
         float pitch = (float)(-(Math.atan2(deltaY, horizontal) * 180.0D / 3.141592653589793D));
         this.owner.rotationPitch = this.clampStep(this.owner.rotationPitch, pitch, this.pitchSpeed);
         this.owner.rotationYawHead = this.clampStep(this.owner.rotationYawHead, yaw, this.yawSpeed);
         // With no entity array, the head is also pulled up to 10 degrees back toward the body
         // after stepping toward the target.
         if(entitiesCopy == null) {
            this.owner.rotationYawHead = this.clampStep(this.owner.rotationYawHead, this.owner.renderYawOffset, 1.0F * 10.0F);
         }
      } else {
         this.owner.rotationYawHead = this.clampStep(this.owner.rotationYawHead, this.owner.renderYawOffset, 1.0F * 10.0F);
      }

      float headOffset = MathHelper.wrapDegreesFloat(this.owner.rotationYawHead - this.owner.renderYawOffset);
      // While the navigator has a path, the head stays within 75 degrees either side of the body
      // yaw.
      if(!this.owner.getNavigator().noPath()) {
         if(headOffset < -75.0F) {
            this.owner.rotationYawHead = this.owner.renderYawOffset - 75.0F;
         }

         if(headOffset > 75.0F) {
            this.owner.rotationYawHead = this.owner.renderYawOffset + 75.0F;
         }
      }

   }

   /**
    * Adds the wrapped angle difference capped to plus or minus maxStep: a wrapped difference of 30
    * with maxStep 10 returns current + 10, and one of -4 returns current - 4.
    */
   private float clampStep(float current, float goal, float maxStep) {
      float step = MathHelper.wrapDegreesFloat(goal - current);
      if(step > maxStep) {
         step = maxStep;
      }

      if(step < -maxStep) {
         step = -maxStep;
      }

      return current + step;
   }

   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 92);
      }

      return chars;
   }

   // XORs each character with the key and a mask that repeats every seven characters.
   private static String xorDecode(int key, char[] chars) {
      int length = chars.length;

      for(int index = 0; index < length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 103;
            break;
         case 1:
            mask = 108;
            break;
         case 2:
            mask = 40;
            break;
         case 3:
            mask = 4;
            break;
         case 4:
            mask = 23;
            break;
         case 5:
            mask = 108;
            break;
         default:
            mask = 92;
            break;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }
}
