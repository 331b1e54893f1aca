package unnamed;

public class WallClimbingArthropod extends CreatureBase {
   private static final String[] encodedStrings;
   private static final String selectedString;

   public WallClimbingArthropod(World2 world) {
      super(world);
      this.setSize(1.4F, 0.9F);
   }

   @Override
   protected void defineData() {
      super.defineData();
      this.dataWatcher.addObject(16, new Byte((byte)0));
   }

   @Override
   public void tickLiving() {
      super.tickLiving();
      if (!this.world.isRemote) {
         this.setClimbing(this.isCollidedHorizontally);
      }

   }

   @Override
   protected void registerAttributes() {
      super.registerAttributes();
      this.getAttribute(AttributeNbt.HEALTH).setBaseValue(16.0D);
      this.getAttribute(AttributeNbt.MOVEMENT_SPEED).setBaseValue(0.800000011920929D);
   }

   @Override
   protected Entity findTarget() {
      float brightness = this.getBrightness(1.0F);
      return brightness < 0.5F ? this.world.getClosestVulnerablePlayer(this, 16.0D) : null;
   }

   @Override
   protected String getAmbientSound() {
      return encodedStrings[3];
   }

   @Override
   protected String getHurtSound() {
      return encodedStrings[4];
   }

   @Override
   protected String getDeathSound() {
      return encodedStrings[1];
   }

   @Override
   protected void playStepSound(int x, int y, int z, Block block) {
      this.playSound(encodedStrings[0], 0.15F, 1.0F);
   }

   @Override
   protected void attackTarget(Entity entity, float distance) {
      boolean flag = Side2.guardFlag();
      float brightness = this.getBrightness(1.0F);
      if (brightness > 0.5F && this.random.nextInt(100) == 0) {
         this.target = null;
         if (flag) {
            return;
         }
      }

      if (distance > 2.0F && distance < 6.0F && this.random.nextInt(10) == 0) {
         if (!this.onGround) {
            return;
         }

         double dx = entity.posX - this.posX;
         double dz = entity.posZ - this.posZ;
         float horizontalDistance = MathHelper.sqrtToFloat(dx * dx + dz * dz);
         this.motionX = dx / horizontalDistance * 0.5D * 0.800000011920929D + this.motionX * 0.20000000298023224D;
         this.motionZ = dz / horizontalDistance * 0.5D * 0.800000011920929D + this.motionZ * 0.20000000298023224D;
         this.motionY = 0.4000000059604645D;
         if (flag) {
            return;
         }
      }

      super.attackTarget(entity, distance);
   }

   @Override
   protected Item2 getDefaultLoot() {
      return Items.climberLoot;
   }

   @Override
   protected void dropLoot(boolean recentlyHit, int lootingLevel) {
      super.dropLoot(recentlyHit, lootingLevel);
      if (recentlyHit && (this.random.nextInt(3) == 0 || this.random.nextInt(1 + lootingLevel) > 0)) {
         this.dropItem(Items.climberRareLoot, 1);
      }

   }

   @Override
   public boolean isOnLadder() {
      return this.isClimbing();
   }

   @Override
   public void setInWeb() {
   }

   @Override
   public Source2 getMobType() {
      return Source2.ARTHROPOD;
   }

   @Override
   public boolean canAddPotion(PotionEffect effect) {
      return effect.getTypeId() == Potion.POISON.id ? false : super.canAddPotion(effect);
   }

   public boolean isClimbing() {
      return (this.dataWatcher.getByte(16) & 1) != 0;
   }

   public void setClimbing(boolean climbing) {
      byte state = this.dataWatcher.getByte(16);
      boolean flag = Side2.guardFlag();
      if (climbing) {
         state = (byte)(state | 1);
         if (!flag) {
            state &= -2;
         }
      } else {
         state &= -2;
      }

      this.dataWatcher.updateObject(16, state);
   }

   @Override
   public Lockable onInitialSpawn(Lockable spawnData) {
      Lockable data = super.onInitialSpawn(spawnData);
      if (this.world.random.nextInt(100) == 0) {
         Zombie2 rider = new Zombie2(this.world);
         rider.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, 0.0F);
         rider.onInitialSpawn((Lockable)null);
         this.world.spawnEntity(rider);
         rider.mountEntity(this);
      }

      if (data == null) {
         data = new Side2();
         if (this.world.difficulty == Difficulty.HARD && this.world.random.nextFloat() < 0.1F * this.world.getTensionFactor(this.posX, this.posY, this.posZ)) {
            ((Side2)data).randomizeEffect(this.world.random);
         }
      }

      if (data instanceof Side2) {
         int effectId = ((Side2)data).effectId;
         if (effectId > 0 && Potion.BY_ID[effectId] != null) {
            this.addPotionEffect(new PotionEffect(effectId, Integer.MAX_VALUE, 0));
         }
      }

      return data;
   }

   private static char[] prepareChars(String s) {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 117);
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
            mask = 103;
            break;
         case 3:
            mask = 44;
            break;
         case 4:
            mask = 48;
            break;
         case 5:
            mask = 32;
            break;
         default:
            mask = 117;
            break;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return (new String(chars)).intern();
   }

   // Decodes the class's string table in two passes.
   static {
      String[] decoded = new String[5];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\u000f';
      int position = -1;

      outer:
      while (true) {
         int key = 2;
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
               chunkLength = '\u000e';
               position = -1;
               break;
            }

            key = 102;
            ++position;
            chunk = packed.substring(position, position + chunkLength);
            stage = 0;
         }
      }
   }
}
