package unnamed;

public class FireballFlyingMob extends MovingLivingEntity implements Provider {
   public int pathCheckTimer;
   public double targetX;
   public double targetY;
   public double targetZ;
   private Entity target;
   private int targetTimer;
   public int prevChargeTime;
   public int chargeTime;
   private int fireballPower = 1;
   private static final String[] encodedStrings;
   private static final String selectedString;

   public FireballFlyingMob(World2 world) {
      super(world);
      this.setSize(4.0F, 4.0F);
      this.isImmuneToFire = true;
      this.experienceValue = 5;
   }

   public boolean isCharging() {
      return this.dataWatcher.getByte(16) != 0;
   }

   @Override
   public void writeEntityToNBT(NBTTagCompound nbttagcompound) {
      super.writeEntityToNBT(nbttagcompound);
      nbttagcompound.setInteger(encodedStrings[0], this.fireballPower);
   }

   @Override
   public void readEntityFromNBT(NBTTagCompound nbttagcompound) {
      super.readEntityFromNBT(nbttagcompound);
      if (nbttagcompound.hasKey(encodedStrings[4], 99)) {
         this.fireballPower = nbttagcompound.getInteger(encodedStrings[0]);
      }

   }

   @Override
   public boolean attackEntityFrom(Operation source, float amount) {
      if (this.isEntityInvulnerable()) {
         return false;
      } else if (!encodedStrings[5].equals(source.getKey()) || !(source.getSource() instanceof AbstractPlayer)) {
         return super.attackEntityFrom(source, amount);
      } else {
         super.attackEntityFrom(source, 1000.0F);
         ((AbstractPlayer)source.getSource()).triggerStat(Game4.fireballKill);
         return true;
      }
   }

   @Override
   protected void defineData() {
      super.defineData();
      this.dataWatcher.addObject(16, (byte)0);
   }

   @Override
   protected void registerAttributes() {
      super.registerAttributes();
      this.getAttribute(AttributeNbt.HEALTH).setBaseValue(10.0D);
   }

   @Override
   protected void updateAiTick() {
      boolean flag = Side2.controlFlag();
      if (!this.world.isRemote && this.world.difficulty == Difficulty.PEACEFUL) {
         this.setDead();
      }

      this.checkDespawnTasks();
      this.prevChargeTime = this.chargeTime;
      double dx = this.targetX - this.posX;
      double dy = this.targetY - this.posY;
      double dz = this.targetZ - this.posZ;
      double distanceSq = dx * dx + dy * dy + dz * dz;
      if (distanceSq < 1.0D || distanceSq > 3600.0D) {
         this.targetX = this.posX + (this.random.nextFloat() * 2.0F - 1.0F) * 16.0F;
         this.targetY = this.posY + (this.random.nextFloat() * 2.0F - 1.0F) * 16.0F;
         this.targetZ = this.posZ + (this.random.nextFloat() * 2.0F - 1.0F) * 16.0F;
      }

      if (this.pathCheckTimer-- <= 0) {
         this.pathCheckTimer += this.random.nextInt(5) + 2;
         double distance = MathHelper.sqrtToFloat(distanceSq);
         if (this.isPathClear(this.targetX, this.targetY, this.targetZ, distance)) {
            this.motionX += dx / distance * 0.1D;
            this.motionY += dy / distance * 0.1D;
            this.motionZ += dz / distance * 0.1D;
            if (flag) {
               this.targetX = this.posX;
               this.targetY = this.posY;
               this.targetZ = this.posZ;
            }
         } else {
            this.targetX = this.posX;
            this.targetY = this.posY;
            this.targetZ = this.posZ;
         }
      }

      if (this.target != null && this.target.isDead) {
         this.target = null;
      }

      if (this.target == null || this.targetTimer-- <= 0) {
         this.target = this.world.getClosestVulnerablePlayer(this, 100.0D);
         if (this.target != null) {
            this.targetTimer = 20;
         }
      }

      double range = 64.0D;
      if (this.target != null && this.target.getDistanceSqToEntity(this) < range * range) {
         double offsetX = this.target.posX - this.posX;
         double offsetY = this.target.boundingBox.minY + this.target.height / 2.0F - (this.posY + this.height / 2.0F);
         double offsetZ = this.target.posZ - this.posZ;
         this.renderYawOffset = this.rotationYaw = -((float)Math.atan2(offsetX, offsetZ)) * 180.0F / 3.1415927F;
         if (this.canEntityBeSeen(this.target)) {
            if (this.chargeTime == 10) {
               this.world.playAuxEvent(null, 1007, (int)this.posX, (int)this.posY, (int)this.posZ, 0);
            }

            ++this.chargeTime;
            if (this.chargeTime == 20) {
               this.world.playAuxEvent(null, 1008, (int)this.posX, (int)this.posY, (int)this.posZ, 0);
               PrimedTnt fireball = new PrimedTnt(this.world, this, offsetX, offsetY, offsetZ);
               fireball.fuse = this.fireballPower;
               double spawnOffset = 4.0D;
               Vec3 look = this.getLook(1.0F);
               fireball.posX = this.posX + look.x * spawnOffset;
               fireball.posY = this.posY + this.height / 2.0F + 0.5D;
               fireball.posZ = this.posZ + look.z * spawnOffset;
               this.world.spawnEntity(fireball);
               this.chargeTime = -40;
            }
         } else if (this.chargeTime > 0) {
            --this.chargeTime;
            if (flag) {
               this.renderYawOffset = this.rotationYaw = -((float)Math.atan2(this.motionX, this.motionZ)) * 180.0F / 3.1415927F;
               if (this.chargeTime > 0) {
                  --this.chargeTime;
               }
            }
         }
      } else {
         this.renderYawOffset = this.rotationYaw = -((float)Math.atan2(this.motionX, this.motionZ)) * 180.0F / 3.1415927F;
         if (this.chargeTime > 0) {
            --this.chargeTime;
         }
      }

      if (!this.world.isRemote) {
         byte currentState = this.dataWatcher.getByte(16);
         byte newState = (byte)(this.chargeTime > 10 ? 1 : 0);
         if (currentState != newState) {
            this.dataWatcher.updateObject(16, newState);
         }
      }

   }

   // Steps a copy of the bounding box toward the target and fails on the first collision.
   private boolean isPathClear(double x, double y, double z, double distance) {
      double stepX = (this.targetX - this.posX) / distance;
      boolean flag = Side2.guardFlag();
      double stepY = (this.targetY - this.posY) / distance;
      double stepZ = (this.targetZ - this.posZ) / distance;
      AxisAlignedBB box = this.boundingBox.copy();
      int step = 1;
      boolean checkFirst = flag;

      while (true) {
         if (checkFirst) {
            if (!(step < distance)) {
               return true;
            }

            checkFirst = false;
            continue;
         }

         box.move(stepX, stepY, stepZ);
         if (!this.world.getCollidingBoxes(this, box).isEmpty()) {
            return false;
         }

         ++step;
         checkFirst = true;
      }
   }

   @Override
   protected String getAmbientSound() {
      return encodedStrings[3];
   }

   @Override
   protected String getHurtSound() {
      return encodedStrings[6];
   }

   @Override
   protected String getDeathSound() {
      return encodedStrings[2];
   }

   @Override
   protected Item2 getDefaultLoot() {
      return Items.flyerLoot;
   }

   @Override
   protected void dropLoot(boolean recentlyHit, int lootingLevel) {
      boolean flag = Side2.controlFlag();
      int extraCount = this.random.nextInt(2) + this.random.nextInt(1 + lootingLevel);
      int extraIndex = 0;
      boolean checkExtra = !flag;

      while (true) {
         if (checkExtra) {
            if (extraIndex >= extraCount) {
               int mainCount = this.random.nextInt(3) + this.random.nextInt(1 + lootingLevel);
               int mainIndex = 0;
               boolean checkMain = !flag;

               while (true) {
                  if (checkMain) {
                     if (mainIndex >= mainCount) {
                        return;
                     }

                     checkMain = false;
                     continue;
                  }

                  this.dropItem(Items.flyerLoot, 1);
                  ++mainIndex;
                  checkMain = true;
               }
            }

            checkExtra = false;
            continue;
         }

         this.dropItem(Items.flyerExtraLoot, 1);
         ++extraIndex;
         checkExtra = true;
      }
   }

   @Override
   protected float getSoundVolume() {
      return 10.0F;
   }

   @Override
   public boolean canSpawnAt() {
      return this.random.nextInt(20) == 0 && super.canSpawnAt() && this.world.difficulty != Difficulty.PEACEFUL;
   }

   @Override
   public int getMaxSpawnedInChunk() {
      return 1;
   }

   private static char[] prepareChars(String s) {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 111);
      }

      return chars;
   }

   private static String xorDecode(int key, char[] chars) {
      for (int index = 0; index < chars.length; index++) {
         int mask;
         switch (index % 7) {
         case 0:
            mask = 99;
            break;
         case 1:
            mask = 111;
            break;
         case 2:
            mask = 23;
            break;
         case 3:
            mask = 33;
            break;
         case 4:
            mask = 35;
            break;
         case 5:
            mask = 56;
            break;
         default:
            mask = 111;
            break;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return (new String(chars)).intern();
   }

   // Decodes the class's string table in two passes.
   static {
      String[] decoded = new String[7];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\u000e';
      int position = -1;

      outer:
      while (true) {
         int key = 35;
         ++position;
         String chunk = packed.substring(position, position + chunkLength);
         int stage = -1;

         while (true) {
            String value = xorDecode(key, prepareChars(chunk));
            switch (stage) {
            case 0:
               decoded[count++] = value;
               if ((position += chunkLength) < packedLength) {
                  chunkLength = packed.charAt(position);
                  break;
               }

               encodedStrings = decoded;
               selectedString = encodedStrings[1];
               break outer;
            default:
               decoded[count++] = value;
               if ((position += chunkLength) < packedLength) {
                  chunkLength = packed.charAt(position);
                  continue outer;
               }

               packed = "";
               packedLength = "".length();
               chunkLength = '\b';
               position = -1;
               break;
            }

            key = 63;
            ++position;
            chunk = packed.substring(position, position + chunkLength);
            stage = 0;
         }
      }
   }
}
