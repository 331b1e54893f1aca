/*
 * A small flying mob that either hangs still beneath a solid block or flutters toward random
 * nearby points. Bit 0 of the byte in data-watcher slot 16 is its resting flag: setResting writes
 * it, isResting reads it, and the NBT methods save and restore the whole byte. tickLiving uses the
 * flag to freeze and pin the body under its block. updateAITasks either watches for reasons to
 * wake or steers flight and sometimes lands again. Server-side damage also wakes it, and spawning
 * is limited to low, dark spots with a calendar-dependent chance.
 */
package unnamed;

import java.util.Calendar;

public class PerchingFlyer extends AbstractDecoration {
   /**
    * Current flight target, reached by easing velocity toward it; replaced when it stops being
    * air, falls below y 1, is nearly reached, or by chance.
    */
   private BlockPos perchPos;
   private static final String[] encodedStrings;
   private static final String selectedString;

   public PerchingFlyer(World2 world) {
      super(world);
      this.setSize(0.5F, 0.9F);
      this.setResting(true);
   }

   @Override
   protected void defineData() {
      super.defineData();
      // Slot 16 holds the state byte; only bit 0 is read in this class.
      this.dataWatcher.addObject(16, new Byte((byte)0));
   }

   @Override
   protected float getSoundVolume() {
      return 0.1F;
   }

   @Override
   protected float getSoundPitch() {
      return super.getSoundPitch() * 0.95F;
   }

   @Override
   protected String getAmbientSound() {
      // While resting, only one call in four (nextInt(4) == 0) yields a sound and the rest return
      // null; in flight a sound is always returned.
      return this.isResting() && this.random.nextInt(4) != 0 ? null : encodedStrings[1];
   }

   @Override
   protected String getHurtSound() {
      return encodedStrings[5];
   }

   @Override
   protected String getDeathSound() {
      return encodedStrings[4];
   }

   @Override
   public boolean isPushable() {
      return false;
   }

   @Override
   protected void collideWithEntity(Entity entity) {
   }

   @Override
   protected void onLanding() {
   }

   @Override
   protected void registerAttributes() {
      super.registerAttributes();
      this.getAttribute(AttributeNbt.HEALTH).setBaseValue(6.0D);
   }

   public boolean isResting() {
      return (this.dataWatcher.getByte(16) & 1) != 0;
   }

   public void setResting(boolean resting) {
      int[] flags = GridPoint.getBuffer();
      byte state = this.dataWatcher.getByte(16);
      if (resting) {
         this.dataWatcher.updateObject(16, (byte)(state | 1));
         if (flags != null) {
            return;
         }
      }

      // -2 is all ones except bit 0, so this clears the resting flag and keeps every other bit of
      // the byte.
      this.dataWatcher.updateObject(16, (byte)(state & -2));
   }

   @Override
   protected boolean isAiDisabled() {
      return true;
   }

   @Override
   public void tickLiving() {
      super.tickLiving();
      int[] flags = GridPoint.getBuffer();
      if (this.isResting()) {
         this.motionZ = 0.0D;
         this.motionY = 0.0D;
         this.motionX = 0.0D;
         // Puts the top of the 0.9-tall box at the top of the current block, e.g. posY 10.4
         // becomes 11 - 0.9 = 10.1, so it hangs flush under the block above.
         this.posY = MathHelper.floorDoubleInt(this.posY) + 1.0D - this.height;
         if (flags != null) {
            return;
         }
      }

      // In flight, vertical speed decays to 60% each tick.
      this.motionY *= 0.6000000238418579D;
   }

   @Override
   protected void updateAITasks() {
      int[] flags = GridPoint.getBuffer();
      super.updateAITasks();
      if (this.isResting()) {
         // Hanging needs a normal cube directly above (y + 1); if that block is gone, it wakes and
         // plays aux event 1015.
         if (!this.world.getBlock(MathHelper.floorDoubleInt(this.posX), (int)this.posY + 1, MathHelper.floorDoubleInt(this.posZ)).isNormalCube()) {
            this.setResting(false);
            this.world.playAuxEvent(null, 1015, (int)this.posX, (int)this.posY, (int)this.posZ, 0);
            if (flags != null) {
               return;
            }
         }

         if (this.random.nextInt(200) == 0) {
            this.rotationYawHead = this.random.nextInt(360);
         }

         // With no player within 4 blocks it stays resting and skips all flight logic this tick.
         if (this.world.getClosestPlayer(this, 4.0D) == null) {
            return;
         }

         this.setResting(false);
         this.world.playAuxEvent(null, 1015, (int)this.posX, (int)this.posY, (int)this.posZ, 0);
         if (flags != null) {
            return;
         }
      }

      if (this.perchPos != null && (!this.world.isAirBlock(this.perchPos.x, this.perchPos.y, this.perchPos.z) || this.perchPos.y < 1)) {
         this.perchPos = null;
      }

      // A new target offsets x and z by nextInt(7) - nextInt(7), which ranges over -6..6, and y by
      // -2..3; distanceSq < 4 means the old target is within 2 blocks.
      if (this.perchPos == null || this.random.nextInt(30) == 0 || this.perchPos.distanceSq((int)this.posX, (int)this.posY, (int)this.posZ) < 4.0F) {
         this.perchPos = new BlockPos((int)this.posX + this.random.nextInt(7) - this.random.nextInt(7), (int)this.posY + this.random.nextInt(6) - 2, (int)this.posZ + this.random.nextInt(7) - this.random.nextInt(7));
      }

      // The +0.5 aims at the block centre; the +0.1 aims just above its floor.
      double dx = this.perchPos.x + 0.5D - this.posX;
      double dy = this.perchPos.y + 0.1D - this.posY;
      double dz = this.perchPos.z + 0.5D - this.posZ;
      // Each axis moves 10% of the way toward a fixed speed in the target's direction (0.5
      // horizontal, 0.7 vertical): from motionX 0 with dx > 0 it becomes 0.05, next tick 0.095.
      this.motionX += (Math.signum(dx) * 0.5D - this.motionX) * (double)0.1F;
      this.motionY += (Math.signum(dy) * (double)0.7F - this.motionY) * (double)0.1F;
      this.motionZ += (Math.signum(dz) * 0.5D - this.motionZ) * (double)0.1F;
      // atan2(z, x) in degrees minus 90 gives the yaw that faces along the motion; wrapping the
      // difference to -180..180 makes the whole turn the shortest one, applied in one step.
      float targetYaw = (float)(Math.atan2(this.motionZ, this.motionX) * 180.0D / 3.141592653589793D) - 90.0F;
      float yawDelta = MathHelper.wrapDegreesFloat(targetYaw - this.rotationYaw);
      this.moveForward = 0.5F;
      this.rotationYaw += yawDelta;
      // In flight there is a 1 in 100 chance per tick to start hanging, and only under a normal
      // cube.
      if (this.random.nextInt(100) == 0 && this.world.getBlock(MathHelper.floorDoubleInt(this.posX), (int)this.posY + 1, MathHelper.floorDoubleInt(this.posZ)).isNormalCube()) {
         this.setResting(true);
      }

   }

   @Override
   protected boolean canTriggerWalking() {
      return false;
   }

   @Override
   protected void fall(float distance) {
   }

   @Override
   protected void updateFallState(double x, boolean movedVertically) {
   }

   @Override
   public boolean ignoresTriggers() {
      return true;
   }

   @Override
   public boolean attackEntityFrom(Operation source, float amount) {
      if (this.isEntityInvulnerable()) {
         return false;
      } else {
         // Only the server clears the flag; the hit is then handled as usual.
         if (!this.world.isRemote && this.isResting()) {
            this.setResting(false);
         }

         return super.attackEntityFrom(source, amount);
      }
   }

   @Override
   public void readEntityFromNBT(NBTTagCompound nbttagcompound) {
      super.readEntityFromNBT(nbttagcompound);
      this.dataWatcher.updateObject(16, nbttagcompound.getByte(encodedStrings[0]));
   }

   @Override
   public void writeEntityToNBT(NBTTagCompound nbttagcompound) {
      super.writeEntityToNBT(nbttagcompound);
      nbttagcompound.setByte(encodedStrings[3], this.dataWatcher.getByte(16));
   }

   @Override
   public boolean canSpawnAt() {
      int minY = MathHelper.floorDoubleInt(this.boundingBox.minY);
      if (minY >= 63) {
         return false;
      } else {
         int blockX = MathHelper.floorDoubleInt(this.posX);
         int blockZ = MathHelper.floorDoubleInt(this.posZ);
         int light = this.world.getLightValue(blockX, minY, blockZ);
         int chance = 4;
         Calendar calendar = this.world.getCurrentDate();
         // Calendar months are zero-based, hence the +1; field 5 is the day of month. Inside this
         // window the light roll widens to 0..6 and the coin-flip rejection below is skipped.
         if (calendar.get(2) + 1 == 10 && calendar.get(5) >= 20 || calendar.get(2) + 1 == 11 && calendar.get(5) <= 3) {
            chance = 7;
         } else if (this.random.nextBoolean()) {
            return false;
         }

         // Spawning fails when light exceeds a roll in 0..chance-1: with chance 4, light 3 passes
         // only on a roll of 3 (1 in 4), and light 4 or more never passes.
         return light > this.random.nextInt(chance) ? false : super.canSpawnAt();
      }
   }

   private static char[] prepareChars(String s) {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
         // One-character strings get an extra XOR with 30 on their only char before the cyclic
         // pass.
         chars[0] = (char)(chars[0] ^ 30);
      }

      return chars;
   }

   private static String xorDecode14(int key, char[] chars) {
      for (int index = 0; index < chars.length; index++) {
         int mask;
         switch (index % 7) {
         case 0:
            mask = 57;
            break;
         case 1:
            mask = 109;
            break;
         case 2:
            mask = 115;
            break;
         case 3:
            mask = 4;
            break;
         case 4:
            mask = 110;
            break;
         case 5:
            mask = 6;
            break;
         default:
            mask = 30;
            break;
         }

         // Each char is XORed with key ^ mask, the mask cycling through seven values by index, so
         // the same key and position always undo each other.
         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return (new String(chars)).intern();
   }

   // Decodes the class's string table in two passes.
   static {
      String[] decoded = new String[6];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\b';
      int position = -1;

      outer:
      while (true) {
         int key = 17;
         ++position;
         String chunk = packed.substring(position, position + chunkLength);
         int stage = -1;

         while (true) {
            String value = xorDecode14(key, prepareChars(chunk));
            switch (stage) {
            case 0:
               decoded[count++] = value;
               if ((position += chunkLength) < packedLength) {
                  chunkLength = packed.charAt(position);
                  break;
               }

               encodedStrings = decoded;
               selectedString = encodedStrings[2];
               break outer;
            default:
               decoded[count++] = value;
               if ((position += chunkLength) < packedLength) {
                  chunkLength = packed.charAt(position);
                  continue outer;
               }

               packed = "";
               packedLength = "".length();
               chunkLength = '\r';
               position = -1;
               break;
            }

            key = 57;
            ++position;
            chunk = packed.substring(position, position + chunkLength);
            stage = 0;
         }
      }
   }
}
