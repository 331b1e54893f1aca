/*
 * Drives a flying boss made of seven hitbox parts: a head, a body, three tail segments and two
 * wings. Each movement tick it steers toward a target point and writes its yaw and height into a
 * 64-slot ring buffer. It then places the parts around its own position, reading delayed history
 * slots so the tail trails behind the turns. Damage reaches it only through its parts via
 * shouldCollide, while the tracked nearest EntityPlacement heals it. On death it rises and spins
 * for 200 ticks, drops experience, builds a block structure at height 64 and removes itself. Names
 * for sounds, particles and parts are read from a string table that the static initializer builds.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class LivingEntity extends Monster implements Sized, Controllable, Provider {
   /**
    * Point the body steers toward. pickNewTarget, the tracking of currentTarget and shouldCollide
    * all overwrite it, and tickMovement adds jitter to it every tick.
    */
   public double targetX;
   public double targetY;
   public double targetZ;
   // Ring buffer of past yaw/height values used to place the trailing parts.
   public double[][] positionHistory;
   /**
    * Slot most recently written in positionHistory. The value -1 marks an unseeded buffer, and
    * tickMovement then fills all 64 slots with the current yaw and height before its first write.
    */
   public int historyIndex;
   /**
    * The same seven parts are returned by getParts, in the order head, body, tail, tailMid,
    * tailEnd, leftWing, rightWing.
    */
   public BossPartEntity[] parts;
   public BossPartEntity head;
   public BossPartEntity body;
   public BossPartEntity tail;
   public BossPartEntity tailMid;
   public BossPartEntity tailEnd;
   public BossPartEntity leftWing;
   public BossPartEntity rightWing;
   /**
    * Wing phase, where one whole unit is one flap cycle because the phase is fed to cos(2π·t). The
    * previous value lets the client detect the downstroke crossing.
    */
   public float prevFlapTime;
   public float flapTime;
   /**
    * When true, the next movement tick calls pickNewTarget, which clears it.
    */
   public boolean needsNewTarget;
   /**
    * Set on the server from destroyBlocks for the head and body boxes. On the next tick it changes
    * the phase step and scales the movement by 0.8.
    */
   public boolean collidedWithBlock;
   /**
    * Entity being chased; null means the boss flies to the free target point instead.
    */
   private Entity currentTarget;
   /**
    * Counts calls to updateDeathAnimation; the value 200 ends the death sequence.
    */
   public int deathTicks;
   /**
    * Set by the periodic scan in findNearestCrystal. While it is non-null the boss regenerates
    * health.
    */
   public EntityPlacement nearestCrystal;
   private static final String fallbackName;
   private static final String[] strings42;

   public LivingEntity(World2 world) {
      super(world);
      // Each row holds yaw in slot 0 and height in slot 1. Slot 2 is read by getInterpolatedPos.
      this.positionHistory = new double[64][3];
      this.historyIndex = -1;
      BossPartEntity[] partArray = new BossPartEntity[7];
      String[] partNames = strings42;
      // These part sizes are only initial values, because tickMovement resets the width and height
      // of each part every tick.
      partArray[0] = this.head = new BossPartEntity(this, partNames[3], 6.0F, 6.0F);
      partArray[1] = this.body = new BossPartEntity(this, partNames[7], 8.0F, 8.0F);
      partArray[2] = this.tail = new BossPartEntity(this, partNames[9], 4.0F, 4.0F);
      partArray[3] = this.tailMid = new BossPartEntity(this, partNames[13], 4.0F, 4.0F);
      // tailMid and tailEnd take the same entry of the string table, so they share a name.
      partArray[4] = this.tailEnd = new BossPartEntity(this, partNames[13], 4.0F, 4.0F);
      partArray[5] = this.leftWing = new BossPartEntity(this, partNames[4], 4.0F, 4.0F);
      partArray[6] = this.rightWing = new BossPartEntity(this, partNames[12], 4.0F, 4.0F);
      this.parts = partArray;
      String tag = RenderStats.getTag();
      this.setHealth(this.getMaxHealth());
      this.setSize(16.0F, 8.0F);
      this.isImmuneToFire = true;
      this.noClip = true;
      // Starting goal height, used until the first retarget replaces it.
      this.targetY = 100.0D;
      String tagCopy = tag;
      this.ignoreFrustumCheck = true;
      if (tagCopy == null) {
         int counter = Entity.getCounter();
         ++counter;
         Entity.setCounter(counter);
      }

   }

   @Override
   protected void registerAttributes() {
      super.registerAttributes();
      // Base maximum health of 200, which the boss health bar reads through getWidth.
      this.getAttributeInstance(AttributeNbt.HEALTH).setBaseValue(200.0D);
   }

   @Override
   protected void tickLiving() {
      super.tickLiving();
   }

   /**
    * Returns {yaw, height, slot 2} recorded stepsBack ticks ago, blended toward the slot one tick
    * older. With partialTicks 1 the result is exactly the newer slot.
    */
   public double[] getInterpolatedPos(int stepsBack, float partialTicks) {
      // A dead boss forces the older slot, since 0 becomes 1 after the inversion below.
      if (this.getHealth() <= 0.0F) {
         partialTicks = 0.0F;
      }

      partialTicks = 1.0F - partialTicks;
      // The mask 63 wraps negative indices into the 64-slot ring. For example, with historyIndex 2
      // and stepsBack 5, 2−5 = −3 gives slot 61 and the older slot is 60. This works only because
      // the buffer length is a power of two.
      int current = this.historyIndex - stepsBack * 1 & 63;
      int previous = this.historyIndex - stepsBack * 1 - 1 & 63;
      double[] result = new double[3];
      double start = this.positionHistory[current][0];
      // The yaw gap is wrapped before blending so it takes the short way around. Slots of 170 and
      // −170 give a gap of 20, not −340, so halfway lands on 180.
      result[0] = start + MathHelper.wrapDegreesDouble(this.positionHistory[previous][0] - start) * (double)partialTicks;
      start = this.positionHistory[current][1];
      result[1] = start + (this.positionHistory[previous][1] - start) * (double)partialTicks;
      result[2] = this.positionHistory[current][2] + (this.positionHistory[previous][2] - this.positionHistory[current][2]) * (double)partialTicks;
      return result;
   }

   /** The models and renderers read the body's past yaw, height and pitch under this name. */
   public double[] getMovementOffsets(int stepsBack, float partialTicks) {
      return this.getInterpolatedPos(stepsBack, partialTicks);
   }

   @Override
   public void tickMovement() {
      String tag = RenderStats.getTag();
      // On the client a sound plays once per flap. It fires when the cosine of the phase rises
      // through −0.3 between the previous and current tick.
      if (this.world.isRemote) {
         float flapCos = MathHelper.cosFast(this.flapTime * 3.1415927F * 2.0F);
         float prevFlapCos = MathHelper.cosFast(this.prevFlapTime * 3.1415927F * 2.0F);
         if (prevFlapCos <= -0.3F && flapCos >= -0.3F) {
            this.world.playSoundEffect(this.posX, this.posY, this.posZ, strings42[2], 5.0F, 0.8F + this.random.nextFloat() * 0.3F, false);
         }
      }

      this.prevFlapTime = this.flapTime;
      // A dying boss spawns one particle within ±4 horizontally and ±2 vertically of a point 2
      // above its feet.
      if (this.getHealth() <= 0.0F) {
         float offsetX = (this.random.nextFloat() - 0.5F) * 8.0F;
         float offsetY = (this.random.nextFloat() - 0.5F) * 4.0F;
         float offsetZ = (this.random.nextFloat() - 0.5F) * 8.0F;
         this.world.spawnParticle(strings42[8], this.posX + (double)offsetX, this.posY + 2.0D + (double)offsetY, this.posZ + (double)offsetZ, 0.0D, 0.0D, 0.0D);
         if (tag != null) {
            return;
         }
      }

      // Crystal handling (healing, loss damage and rescan) runs before any movement.
      this.findNearestCrystal();
      // Faster horizontal flight slows the flapping and climbing speeds it up. At rest with
      // motionY 0 the step is 0.2, one flap every 5 ticks. At a horizontal speed of 0.5 it is
      // 0.2/6 ≈ 0.033, and motionY 1 doubles either value.
      float flapSpeed = 0.2F / (MathHelper.sqrtToFloat(this.motionX * this.motionX + this.motionZ * this.motionZ) * 10.0F + 1.0F) * (float)Math.pow(2.0D, this.motionY);
      if (this.collidedWithBlock) {
         this.flapTime += flapSpeed * 0.5F;
         if (tag == null) {
            this.flapTime += flapSpeed;
         }
      } else {
         this.flapTime += flapSpeed;
      }

      this.rotationYaw = MathHelper.wrapDegreesFloat(this.rotationYaw);
      // Seeds every slot on the first tick, so trailing parts never read the default zeros of a
      // new array.
      if (this.historyIndex < 0) {
         int index = 0;
         boolean checkNext;
         if (tag == null) {
            checkNext = false;
         } else {
            checkNext = true;
         }

         while(true) {
            if (checkNext) {
               if (index >= this.positionHistory.length) {
                  break;
               }

               checkNext = false;
            } else {
               this.positionHistory[index][0] = this.rotationYaw;
               this.positionHistory[index][1] = this.posY;
               ++index;
               checkNext = true;
            }
         }
      }

      // Advances the ring slot, wrapping 63 back to 0, then records this tick's yaw and height.
      ++this.historyIndex;
      if (this.historyIndex == this.positionHistory.length) {
         this.historyIndex = 0;
      }

      this.positionHistory[this.historyIndex][0] = (double)this.rotationYaw;
      this.positionHistory[this.historyIndex][1] = this.posY;
      movement: {
         // The client does not steer. It moves 1/serverPosTicks of the remaining gap toward the
         // server position and angles; with 3 ticks left it covers one third this tick.
         if (this.world.isRemote) {
            if (this.serverPosTicks <= 0) {
               break movement;
            }

            double newX = this.posX + (this.serverPosX - this.posX) / (double)this.serverPosTicks;
            double newY = this.posY + (this.serverPosY - this.posY) / (double)this.serverPosTicks;
            double newZ = this.posZ + (this.serverPosZ - this.posZ) / (double)this.serverPosTicks;
            double yawChange = MathHelper.wrapDegreesDouble(this.serverYaw - (double)this.rotationYaw);
            this.rotationYaw = (float)((double)this.rotationYaw + yawChange / (double)this.serverPosTicks);
            this.rotationPitch = (float)((double)this.rotationPitch + (this.serverPitch - (double)this.rotationPitch) / (double)this.serverPosTicks);
            --this.serverPosTicks;
            this.setPosition(newX, newY, newZ);
            this.setRotation(this.rotationYaw, this.rotationPitch);
            if (tag != null) {
               break movement;
            }
         }

         // These deltas use the target point as it stood before this tick's update, so the
         // steering below aims at last tick's target.
         double deltaX = this.targetX - this.posX;
         double deltaY = this.targetY - this.posY;
         double deltaZ = this.targetZ - this.posZ;
         double distanceSq = deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ;
         if (this.currentTarget != null) {
            this.targetX = this.currentTarget.posX;
            this.targetZ = this.currentTarget.posZ;
            double toTargetX = this.targetX - this.posX;
            double toTargetZ = this.targetZ - this.posZ;
            // Aim height above the chased entity's feet grows with horizontal distance and is
            // capped at 10. At 0 blocks away it is −0.6; at 400 blocks it is 0.4 + 5 − 1 = 4.4.
            double heightOffset = 0.4000000059604645D + Math.sqrt(toTargetX * toTargetX + toTargetZ * toTargetZ) / 80.0D - 1.0D;
            if (heightOffset > 10.0D) {
               heightOffset = 10.0D;
            }

            this.targetY = this.currentTarget.boundingBox.minY + heightOffset;
            if (tag == null) {
               this.targetX += this.random.nextGaussian() * 2.0D;
               this.targetZ += this.random.nextGaussian() * 2.0D;
            }
         } else {
            // Without an entity to chase, the target point wanders by Gaussian steps with a
            // standard deviation of 2 blocks each tick.
            this.targetX += this.random.nextGaussian() * 2.0D;
            this.targetZ += this.random.nextGaussian() * 2.0D;
         }

         // Retargets when within 10 blocks (100 squared), beyond 150 blocks (22500 squared), after
         // bumping horizontally, when dead, or on request.
         if (this.needsNewTarget || distanceSq < 100.0D || distanceSq > 22500.0D || this.isCollidedHorizontally || this.isDead) {
            this.pickNewTarget();
         }

         // Turns deltaY into a slope, rise per horizontal block. It is clamped to ±0.6, and 10% of
         // it is added to motionY.
         deltaY /= (double)MathHelper.sqrtToFloat(deltaX * deltaX + deltaZ * deltaZ);
         float maxClimb = 0.6F;
         if (deltaY < (double)(-maxClimb)) {
            deltaY = (double)(-maxClimb);
         }

         if (deltaY > (double)maxClimb) {
            deltaY = (double)maxClimb;
         }

         this.motionY += deltaY * 0.10000000149011612D;
         this.rotationYaw = MathHelper.wrapDegreesFloat(this.rotationYaw);
         // Heading toward the target in this yaw convention. The turn error is wrapped into ±180
         // and then clamped to ±50 degrees.
         double targetYaw = 180.0D - Math.atan2(deltaX, deltaZ) * 180.0D / 3.141592653589793D;
         double yawDelta = MathHelper.wrapDegreesDouble(targetYaw - (double)this.rotationYaw);
         if (yawDelta > 50.0D) {
            yawDelta = 50.0D;
         }

         if (yawDelta < -50.0D) {
            yawDelta = -50.0D;
         }

         Vec3 toTarget = Vec3.create(this.targetX - this.posX, this.targetY - this.posY, this.targetZ - this.posZ).normalize();
         Vec3 facing = Vec3.create(MathHelper.sinFast(this.rotationYaw * 3.1415927F / 180.0F), this.motionY, -MathHelper.cosFast(this.rotationYaw * 3.1415927F / 180.0F)).normalize();
         // Maps the dot product of facing and target direction onto thrust weight: facing the
         // target (1) gives 1, and −0.5 or worse gives 0 after the clamp.
         float alignment = (float)(facing.dot(toTarget) + 0.5D) / 1.5F;
         if (alignment < 0.0F) {
            alignment = 0.0F;
         }

         // randomYaw serves as turn rate here. It decays to 80% each tick and is fed by the turn
         // error divided by speed, so a fast boss turns more slowly.
         this.randomYaw *= 0.8F;
         float horizontalSpeed = MathHelper.sqrtToFloat(this.motionX * this.motionX + this.motionZ * this.motionZ) * 1.0F + 1.0F;
         double speedFactor = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ) * 1.0D + 1.0D;
         if (speedFactor > 40.0D) {
            speedFactor = 40.0D;
         }

         // At rest both speed terms are 1, so a 50-degree error adds 35 to the turn rate, and yaw
         // moves by a tenth of the rate, 3.5 degrees, this tick.
         this.randomYaw = (float)((double)this.randomYaw + yawDelta * (0.699999988079071D / speedFactor / (double)horizontalSpeed));
         this.rotationYaw += this.randomYaw * 0.1F;
         // Blend weight 2/(speedFactor+1): at rest it is 1, so thrust depends fully on alignment.
         // At speedFactor 3 the thrust becomes 0.06·(0.5·alignment + 0.5).
         float thrustBlend = (float)(2.0D / (speedFactor + 1.0D));
         float thrust = 0.06F * (alignment * thrustBlend + (1.0F - thrustBlend));
         this.moveFlying(0.0F, -1.0F, thrust);
         if (this.collidedWithBlock) {
            this.moveEntity(this.motionX * 0.800000011920929D, this.motionY * 0.800000011920929D, this.motionZ * 0.800000011920929D);
            if (tag == null) {
               this.moveEntity(this.motionX, this.motionY, this.motionZ);
            }
         } else {
            this.moveEntity(this.motionX, this.motionY, this.motionZ);
         }

         Vec3 motionDir = Vec3.create(this.motionX, this.motionY, this.motionZ).normalize();
         // Horizontal drag keeps 95% of the speed when motion matches facing and 80% when opposed.
         // Vertical motion always keeps 91%.
         float drag = 0.8F + 0.15F * ((float)(motionDir.dot(facing) + 1.0D) / 2.0F);
         this.motionX *= (double)drag;
         this.motionZ *= (double)drag;
         this.motionY *= 0.9100000262260437D;
      }

      this.renderYawOffset = this.rotationYaw;
      // Part sizes are set here every tick and replace the sizes given in the constructor.
      BossPartEntity part = this.head;
      this.head.width = 3.0F;
      part.height = 3.0F;
      part = this.tail;
      this.tail.width = 2.0F;
      part.height = 2.0F;
      part = this.tailMid;
      this.tailMid.width = 2.0F;
      part.height = 2.0F;
      part = this.tailEnd;
      this.tailEnd.width = 2.0F;
      part.height = 2.0F;
      this.body.width = 3.0F;
      this.body.height = 5.0F;
      this.leftWing.width = 2.0F;
      this.leftWing.height = 4.0F;
      this.rightWing.width = 3.0F;
      this.rightWing.height = 4.0F;
      // Body pitch is the height change between history 10 and 5 ticks back, at 10 degrees per
      // block, in radians. A climb of 1.8 blocks gives 18 degrees.
      float bodyPitch = (float)(this.getInterpolatedPos(5, 1.0F)[1] - this.getInterpolatedPos(10, 1.0F)[1]) * 10.0F / 180.0F * 3.1415927F;
      float pitchCos = MathHelper.cosFast(bodyPitch);
      float pitchSin = -MathHelper.sinFast(bodyPitch);
      float yawRadians = this.rotationYaw * 3.1415927F / 180.0F;
      float yawSin = MathHelper.sinFast(yawRadians);
      float yawCos = MathHelper.cosFast(yawRadians);
      this.body.tick();
      // The body sits 0.5 blocks along the yaw vector. The wings sit 4.5 blocks to either side and
      // 2 blocks up, without pitch.
      this.body.setPositionAndRotation(this.posX + (double)(yawSin * 0.5F), this.posY, this.posZ - (double)(yawCos * 0.5F), 0.0F, 0.0F);
      this.leftWing.tick();
      this.leftWing.setPositionAndRotation(this.posX + (double)(yawCos * 4.5F), this.posY + 2.0D, this.posZ + (double)(yawSin * 4.5F), 0.0F, 0.0F);
      this.rightWing.tick();
      this.rightWing.setPositionAndRotation(this.posX - (double)(yawCos * 4.5F), this.posY + 2.0D, this.posZ - (double)(yawSin * 4.5F), 0.0F, 0.0F);
      // Only the server applies contact effects, and only while hurtTime is 0, so they pause right
      // after the boss is hit.
      if (!this.world.isRemote && this.hurtTime == 0) {
         // Each wing box is widened by 4 horizontally and 2 vertically, then shifted 2 down.
         // Creatures inside it are knocked away from the body.
         this.pushEntities(this.world.getCollidingEntities(this, this.leftWing.boundingBox.grow(4.0D, 2.0D, 4.0D).move(0.0D, -2.0D, 0.0D)));
         this.pushEntities(this.world.getCollidingEntities(this, this.rightWing.boundingBox.grow(4.0D, 2.0D, 4.0D).move(0.0D, -2.0D, 0.0D)));
         this.attackEntities(this.world.getCollidingEntities(this, this.head.boundingBox.grow(1.0D, 1.0D, 1.0D)));
      }

      double[] bodyPos = this.getInterpolatedPos(5, 1.0F);
      double[] headPos = this.getInterpolatedPos(0, 1.0F);
      // The head yaw is shifted by a hundredth of the turn rate.
      float headSin = MathHelper.sinFast(this.rotationYaw * 3.1415927F / 180.0F - this.randomYaw * 0.01F);
      float headCos = MathHelper.cosFast(this.rotationYaw * 3.1415927F / 180.0F - this.randomYaw * 0.01F);
      this.head.tick();
      // The head sits 5.5 blocks ahead, shortened horizontally and raised by the pitch. It is also
      // offset by the height change between now and 5 ticks back.
      this.head.setPositionAndRotation(this.posX + (double)(headSin * 5.5F * pitchCos), this.posY + (headPos[1] - bodyPos[1]) * 1.0D + (double)(pitchSin * 5.5F), this.posZ - (double)(headCos * 5.5F * pitchCos), 0.0F, 0.0F);
      int segmentIndex = 0;
      boolean checkNext;
      if (tag == null) {
         checkNext = false;
      } else {
         checkNext = true;
      }

      // Places the three tail segments from history 12, 14 and 16 ticks back. Each segment turns
      // by the difference between its recorded yaw and the body's recorded yaw.
      while(true) {
         if (checkNext) {
            if (segmentIndex >= 3) {
               if (!this.world.isRemote) {
                  // The non-short-circuit | makes both boxes break blocks even when the head box
                  // already hit something.
                  this.collidedWithBlock = this.destroyBlocks(this.head.boundingBox) | this.destroyBlocks(this.body.boundingBox);
               }
               break;
            }

            checkNext = false;
         } else {
            BossPartEntity segment = null;
            if (segmentIndex == 0) {
               segment = this.tail;
            }

            if (segmentIndex == 1) {
               segment = this.tailMid;
            }

            if (segmentIndex == 2) {
               segment = this.tailEnd;
            }

            double[] segmentPos = this.getInterpolatedPos(12 + segmentIndex * 2, 1.0F);
            float segmentYaw = this.rotationYaw * 3.1415927F / 180.0F + this.wrapDegrees(segmentPos[0] - bodyPos[0]) * 3.1415927F / 180.0F * 1.0F;
            float segmentSin = MathHelper.sinFast(segmentYaw);
            float segmentCos = MathHelper.cosFast(segmentYaw);
            float bodyOffset = 1.5F;
            // Each segment sits 1.5 blocks behind the body plus 2, 4 or 6 blocks along its own
            // delayed yaw. It is then lowered by pitch and lifted 1.5.
            float segmentOffset = (float)(segmentIndex + 1) * 2.0F;
            segment.tick();
            segment.setPositionAndRotation(this.posX - (double)(yawSin * bodyOffset + segmentSin * segmentOffset) * pitchCos, this.posY + (segmentPos[1] - bodyPos[1]) * 1.0D - (double)((segmentOffset + bodyOffset) * pitchSin) + 1.5D, this.posZ + (double)(yawCos * bodyOffset + segmentCos * segmentOffset) * pitchCos, 0.0F, 0.0F);
            ++segmentIndex;
            checkNext = true;
         }
      }

   }

   private void findNearestCrystal() {
      String tag = RenderStats.getTag();
      crystalCheck: {
         // A tracked EntityPlacement that has died deals 10 damage to the head on the server,
         // through shouldCollide with an explosion-based source. It is then forgotten.
         if (this.nearestCrystal != null) {
            if (this.nearestCrystal.isDead) {
               if (!this.world.isRemote) {
                  this.shouldCollide(this.head, Operation.fromOptional((Explosion)null), 10.0F);
               }

               this.nearestCrystal = null;
               if (tag != null) {
                  break crystalCheck;
               }
            }

            // While one is tracked, the boss heals 1 point every tenth tick, never above maximum
            // health.
            if (this.ticksExisted % 10 == 0 && this.getHealth() < this.getMaxHealth()) {
               this.setHealth(this.getHealth() + 1.0F);
            }
         }
      }

      // Rescans on about one tick in ten for the EntityPlacement with the smallest squared
      // distance within 32 blocks. An empty result sets null, which stops the healing.
      if (this.random.nextInt(10) == 0) {
         float range = 32.0F;
         List crystals = this.world.getEntitiesWithinAABB(EntityPlacement.class, this.boundingBox.grow((double)range, (double)range, (double)range));
         EntityPlacement closest = null;
         double closestDistance = Double.MAX_VALUE;
         Iterator iterator = crystals.iterator();

         while(iterator.hasNext()) {
            EntityPlacement crystal = (EntityPlacement)iterator.next();
            double distance = crystal.getDistanceSqToEntity(this);
            if (distance < closestDistance) {
               closestDistance = distance;
               closest = crystal;
            }
         }

         this.nearestCrystal = closest;
      }

   }

   private void pushEntities(List entities) {
      String tag = RenderStats.getTag();
      // The horizontal centre of the body box; pushes are measured from it.
      double centerX = (this.body.boundingBox.minX + this.body.boundingBox.maxX) / 2.0D;
      String tagCopy = tag;
      double centerZ = (this.body.boundingBox.minZ + this.body.boundingBox.maxZ) / 2.0D;
      Iterator iterator = entities.iterator();
      boolean checkNext;
      if (tagCopy == null) {
         checkNext = false;
      } else {
         checkNext = true;
      }

      while(true) {
         while(true) {
            if (checkNext) {
               if (!iterator.hasNext()) {
                  return;
               }

               checkNext = false;
            } else {
               Entity entity = (Entity)iterator.next();
               if (!(entity instanceof CreatureEntity)) {
                  checkNext = true;
               } else {
                  double offsetX = entity.posX - centerX;
                  double offsetZ = entity.posZ - centerZ;
                  double distanceSq = offsetX * offsetX + offsetZ * offsetZ;
                  // The push is offset divided by squared distance, times 4, so its size is
                  // 4/distance. A creature 2 blocks away gets 2, plus a fixed lift of 0.2.
                  entity.addVelocity(offsetX / distanceSq * 4.0D, 0.20000000298023224D, offsetZ / distanceSq * 4.0D);
                  checkNext = true;
               }
            }
         }
      }
   }

   /**
    * Deals 10 damage, with this boss as the source, to each CreatureEntity in the list; other
    * entities are skipped.
    */
   private void attackEntities(List entities) {
      String tag = RenderStats.getTag();
      int index = 0;
      boolean checkNext = tag != null;

      while(true) {
         if (checkNext) {
            if (index >= entities.size()) {
               return;
            }

            checkNext = false;
         } else {
            Entity entity = (Entity)entities.get(index);
            if (entity instanceof CreatureEntity) {
               entity.attackEntityFrom(Operation.fromAtom(this), 10.0F);
            }

            ++index;
            checkNext = true;
         }
      }
   }

   private void pickNewTarget() {
      String tag = RenderStats.getTag();
      this.needsNewTarget = false;
      String tagCopy = tag;
      // Half the time, and only if any entities are loaded, the boss picks a random loaded entity
      // to chase.
      if (this.random.nextInt(2) == 0 && !this.world.loadedEntities.isEmpty()) {
         this.currentTarget = (Entity)this.world.loadedEntities.get(this.random.nextInt(this.world.loadedEntities.size()));
         if (tagCopy != null) {
            return;
         }
      }

      // Otherwise it draws points with X and Z in ±60 around the origin and a height of 70–120. It
      // retries until the point is more than 10 blocks away, which keeps the next tick from
      // retargeting at once.
      while(true) {
         this.targetX = 0.0D;
         this.targetY = 70.0F + this.random.nextFloat() * 50.0F;
         this.targetZ = 0.0D;
         this.targetX += (double)(this.random.nextFloat() * 120.0F - 60.0F);
         this.targetZ += (double)(this.random.nextFloat() * 120.0F - 60.0F);
         double offsetX = this.posX - this.targetX;
         double offsetY = this.posY - this.targetY;
         double offsetZ = this.posZ - this.targetZ;
         if (offsetX * offsetX + offsetY * offsetY + offsetZ * offsetZ > 100.0D) {
            this.currentTarget = null;
            break;
         }
      }
   }

   private float wrapDegrees(double angle) {
      return (float)MathHelper.wrapDegreesDouble(angle);
   }

   /**
    * Visits every integer cell the box touches, bounds inclusive. A box from 1.2 to 3.9 covers
    * cells 1, 2 and 3.
    */
   private boolean destroyBlocks(AxisAlignedBB box) {
      String tag = RenderStats.getTag();
      int minX = MathHelper.floorDoubleInt(box.minX);
      String tagCopy = tag;
      int minY = MathHelper.floorDoubleInt(box.minY);
      int minZ = MathHelper.floorDoubleInt(box.minZ);
      int maxX = MathHelper.floorDoubleInt(box.maxX);
      int maxY = MathHelper.floorDoubleInt(box.maxY);
      int maxZ = MathHelper.floorDoubleInt(box.maxZ);
      boolean hitBlock = false;
      boolean brokeBlock = false;
      int x = minX;
      boolean checkNextX;
      if (tagCopy == null) {
         checkNextX = false;
      } else {
         checkNextX = true;
      }

      while(true) {
         if (checkNextX) {
            if (x > maxX) {
               // At most one particle per call, at a random point in the box, and only if some
               // block was turned to air.
               if (brokeBlock) {
                  double particleX = box.minX + (box.maxX - box.minX) * (double)this.random.nextFloat();
                  double particleY = box.minY + (box.maxY - box.minY) * (double)this.random.nextFloat();
                  double particleZ = box.minZ + (box.maxZ - box.minZ) * (double)this.random.nextFloat();
                  this.world.spawnParticle(strings42[10], particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D);
               }

               return hitBlock;
            }

            checkNextX = false;
         } else {
            int y = minY;
            boolean checkNextY = tagCopy != null;

            while(true) {
               if (checkNextY) {
                  if (y > maxY) {
                     ++x;
                     checkNextX = true;
                     break;
                  }

                  checkNextY = false;
               } else {
                  for(int z = minZ; z <= maxZ; ++z) {
                     Block block = this.world.getBlock(x, y, z);
                     // Blocks whose material is MATERIAL_STONE are ignored. Other blocks are
                     // cleared only if they are none of the three listed blocks and the game rule
                     // in table entry 1 is on; otherwise they count as a hit.
                     if (block.getMaterial() != Material.MATERIAL_STONE) {
                        if (block != Blocks.INDESTRUCTIBLE_A && block != Blocks.INDESTRUCTIBLE_B && block != Blocks.FRAME_BLOCK && this.world.getGameRules().getBoolean(strings42[1])) {
                           brokeBlock = this.world.setBlockToAir(x, y, z) || brokeBlock;
                           if (tagCopy == null) {
                              hitBlock = true;
                           }
                        } else {
                           hitBlock = true;
                        }
                     }
                  }

                  ++y;
                  checkNextY = true;
               }
            }
         }
      }
   }

   @Override
   public boolean shouldCollide(BossPartEntity part, Operation source, float amount) {
      // Hits on any part but the head are cut to a quarter plus one, so 20 becomes 6.
      if (part != this.head) {
         amount = amount / 4.0F + 1.0F;
      }

      float yawRadians = this.rotationYaw * 3.1415927F / 180.0F;
      float yawSin = MathHelper.sinFast(yawRadians);
      float yawCos = MathHelper.cosFast(yawRadians);
      // Being hit sends the boss toward a point about 5 blocks ahead, ±1 sideways and 1–4 blocks
      // up, and drops any chased entity.
      this.targetX = this.posX + (double)(yawSin * 5.0F) + (double)((this.random.nextFloat() - 0.5F) * 2.0F);
      this.targetY = this.posY + (double)(this.random.nextFloat() * 3.0F) + 1.0D;
      this.targetZ = this.posZ - (double)(yawCos * 5.0F) + (double)((this.random.nextFloat() - 0.5F) * 2.0F);
      this.currentTarget = null;
      // Health is reduced only when the source operand is an AbstractPlayer or the source reports
      // isBoxed. The retarget above happens in every case.
      if (source.getOperand() instanceof AbstractPlayer || source.isBoxed()) {
         this.damageEntity2(source, amount);
      }

      return true;
   }

   /**
    * Direct hits on the main entity are refused; damage arrives only through parts, via
    * shouldCollide and damageEntity2.
    */
   @Override
   public boolean attackEntityFrom(Operation source, float amount) {
      return false;
   }

   /**
    * Reaches the inherited damage handling that attackEntityFrom blocks for this class.
    */
   protected boolean damageEntity2(Operation source, float amount) {
      return super.attackEntityFrom(source, amount);
   }

   @Override
   protected void updateDeathAnimation() {
      ++this.deathTicks;
      String tag = RenderStats.getTag();
      // Particles appear during death ticks 180–200.
      if (this.deathTicks >= 180 && this.deathTicks <= 200) {
         float offsetX = (this.random.nextFloat() - 0.5F) * 8.0F;
         float offsetY = (this.random.nextFloat() - 0.5F) * 4.0F;
         float offsetZ = (this.random.nextFloat() - 0.5F) * 8.0F;
         this.world.spawnParticle(strings42[5], this.posX + (double)offsetX, this.posY + 2.0D + (double)offsetY, this.posZ + (double)offsetZ, 0.0D, 0.0D, 0.0D);
      }

      if (!this.world.isRemote) {
         // After tick 150 the server drops 1000 experience every fifth tick, split into orbs. That
         // is ten drops from 155 to 200, plus 2000 more at tick 200.
         if (this.deathTicks > 150 && this.deathTicks % 5 == 0) {
            int remainingXp = 1000;
            boolean checkNext;
            if (tag == null) {
               checkNext = false;
            } else {
               checkNext = true;
            }

            while(true) {
               if (checkNext) {
                  if (remainingXp <= 0) {
                     break;
                  }

                  checkNext = false;
               } else {
                  int orbXp = ExperienceOrb.getSplitAmount(remainingXp);
                  remainingXp -= orbXp;
                  this.world.spawnEntity(new ExperienceOrb(this.world, this.posX, this.posY, this.posZ, orbXp));
                  checkNext = true;
               }
            }
         }

         if (this.deathTicks == 1) {
            this.world.playAuxSFX(1018, (int)this.posX, (int)this.posY, (int)this.posZ, 0);
         }
      }

      // Each death tick lifts the boss 0.1 blocks and spins it 20 degrees, keeping renderYawOffset
      // in step.
      this.moveEntity(0.0D, 0.10000000149011612D, 0.0D);
      this.renderYawOffset = this.rotationYaw += 20.0F;
      if (this.deathTicks == 200 && !this.world.isRemote) {
         int remainingXp = 2000;
         boolean checkNext = tag != null;

         while(true) {
            if (checkNext) {
               if (remainingXp <= 0) {
                  break;
               }

               checkNext = false;
            } else {
               int orbXp = ExperienceOrb.getSplitAmount(remainingXp);
               remainingXp -= orbXp;
               this.world.spawnEntity(new ExperienceOrb(this.world, this.posX, this.posY, this.posZ, orbXp));
               checkNext = true;
            }
         }

         // The structure is built at the floored X and Z of the final position, then the boss is
         // removed.
         this.generatePortal(MathHelper.floorDoubleInt(this.posX), MathHelper.floorDoubleInt(this.posZ));
         this.setDead();
      }

   }

   private void generatePortal(int centerX, int centerZ) {
      String tag = RenderStats.getTag();
      int baseY = 64;
      // ParticleBlock.preventBreak is held true for the whole build and reset once it ends.
      ParticleBlock.preventBreak = true;
      int radius = 4;
      String tagCopy = tag;
      // Layers run from y 63 to 96. Each covers the disc of cells within 3.5 blocks of the centre
      // (squared distance ≤ 12.25), so (3,1) at 10 is inside and (3,3) at 18 is not.
      int y = baseY - 1;
      boolean checkNext = tagCopy != null;

      while(true) {
         if (checkNext) {
            if (y > baseY + 32) {
               // After the layers, a column of FRAME_BLOCK at 64–67 gets torches on its four sides
               // at 66 and EGG_BLOCK on top at 68.
               this.world.setBlock(centerX, baseY + 0, centerZ, Blocks.FRAME_BLOCK);
               this.world.setBlock(centerX, baseY + 1, centerZ, Blocks.FRAME_BLOCK);
               this.world.setBlock(centerX, baseY + 2, centerZ, Blocks.FRAME_BLOCK);
               this.world.setBlock(centerX - 1, baseY + 2, centerZ, Blocks.TORCH_BLOCK);
               this.world.setBlock(centerX + 1, baseY + 2, centerZ, Blocks.TORCH_BLOCK);
               this.world.setBlock(centerX, baseY + 2, centerZ - 1, Blocks.TORCH_BLOCK);
               this.world.setBlock(centerX, baseY + 2, centerZ + 1, Blocks.TORCH_BLOCK);
               this.world.setBlock(centerX, baseY + 3, centerZ, Blocks.FRAME_BLOCK);
               this.world.setBlock(centerX, baseY + 4, centerZ, Blocks.EGG_BLOCK);
               break;
            }

            checkNext = false;
         } else {
            for(int x = centerX - radius; x <= centerX + radius; ++x) {
               for(int z = centerZ - radius; z <= centerZ + radius; ++z) {
                  double offsetX = (double)(x - centerX);
                  double offsetZ = (double)(z - centerZ);
                  double distanceSq = offsetX * offsetX + offsetZ * offsetZ;
                  if (!(distanceSq > ((double)radius - 0.5D) * ((double)radius - 0.5D))) {
                     // The layer below 64 keeps only cells within 2.5 blocks (squared distance ≤
                     // 6.25).
                     if (y < baseY) {
                        if (!(distanceSq <= ((double)(radius - 1) - 0.5D) * ((double)(radius - 1) - 0.5D))) {
                           continue;
                        }

                        this.world.setBlock(x, y, z, Blocks.FRAME_BLOCK);
                        if (tagCopy != null) {
                           continue;
                        }
                     }

                     // Every disc cell above 64, up to 96, becomes FILL_BLOCK.
                     if (y > baseY) {
                        this.world.setBlock(x, y, z, Blocks.FILL_BLOCK);
                        if (tagCopy != null) {
                           continue;
                        }
                     }

                     // At height 64 the outer ring, beyond 2.5 blocks, and the inner disc are
                     // handled apart.
                     if (distanceSq > ((double)(radius - 1) - 0.5D) * ((double)(radius - 1) - 0.5D)) {
                        this.world.setBlock(x, y, z, Blocks.FRAME_BLOCK);
                        if (tagCopy == null) {
                           this.world.setBlock(x, y, z, Blocks.CAP_BLOCK);
                        }
                     } else {
                        this.world.setBlock(x, y, z, Blocks.CAP_BLOCK);
                     }
                  }
               }
            }

            ++y;
            checkNext = true;
         }
      }

      ParticleBlock.preventBreak = false;
   }

   @Override
   public void checkDespawnTasks() {
   }

   @Override
   public Entity[] getParts() {
      return this.parts;
   }

   @Override
   public boolean canDespawn() {
      return false;
   }

   @Override
   public World2 getWorld() {
      return this.world;
   }

   /** For the boss health bar: the full health. */
   @Override
   public float getWidth() {
      return this.getMaxHealth();
   }

   /** For the boss health bar: the health left. */
   @Override
   public float getHeight() {
      return this.getHealth();
   }

   /** For the boss health bar: the name shown above it. */
   @Override
   public TextComponent getBounds() {
      return this.getDisplayText();
   }

   @Override
   protected String getAmbientSound() {
      return strings42[11];
   }

   @Override
   protected String getDeathSound() {
      return strings42[0];
   }

   @Override
   protected float getEyeHeight() {
      // Fixed eye height of 5 blocks.
      return 5.0F;
   }

   /**
    * Copies the characters; a one-character string also has its first character XORed with 20.
    */
   private static char[] toCharArrayPadded(String value) {
      char[] chars = value.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 20);
      }

      return chars;
   }

   /**
    * XORs each character with the key and with one of seven masks picked by position mod 7, then
    * interns the result.
    */
   private static String xorChars(int key, char[] chars) {
      int length = chars.length;

      for(int index = 0; length > index; ++index) {
         char current = chars[index];
         int mask;
         switch(index % 7) {
         case 0:
            mask = 117;
            break;
         case 1:
            mask = 6;
            break;
         case 2:
            mask = 51;
            break;
         case 3:
            mask = 44;
            break;
         case 4:
            mask = 121;
            break;
         case 5:
            mask = 22;
            break;
         default:
            mask = 20;
         }

         chars[index] = (char)(current ^ key ^ mask);
      }

      return (new String(chars)).intern();
   }

   // Decodes the string table from length-prefixed chunks.
   static {
      String[] decoded = new String[14];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      int chunkLength = 19;
      int offset = -1;

      outer:
      while(true) {
         int key = 118;
         ++offset;
         String chunk = packed.substring(offset, offset + chunkLength);
         int stage = -1;

         while(true) {
            String value = xorChars(key, toCharArrayPadded(chunk));
            switch(stage) {
            case 0:
               decoded[count++] = value;
               if ((offset += chunkLength) < packedLength) {
                  chunkLength = packed.charAt(offset);
                  break;
               }

               strings42 = decoded;
               fallbackName = strings42[6];
               break outer;
            default:
               decoded[count++] = value;
               if ((offset += chunkLength) < packedLength) {
                  chunkLength = packed.charAt(offset);
                  continue outer;
               }

               packed = "";
               packedLength = "".length();
               chunkLength = 4;
               offset = -1;
            }

            key = 37;
            ++offset;
            chunk = packed.substring(offset, offset + chunkLength);
            stage = 0;
         }
      }
   }
}
