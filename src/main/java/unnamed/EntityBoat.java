/*
 * Defines a cow-like animal built on AnimalEntity: wheat seeds as bait, beef drops, a byte flag in
 * data watcher slot 16 that enables riding and a mushroom drop, and a lightning strike that
 * replaces it with a BossMonster. The constructor registers its movement goals. The flag
 * round-trips through NBT and gates onPlayerUseItem mounting, so the flag accessors, the NBT
 * methods and the interaction logic all share slot 16.
 */
package unnamed;

public class EntityBoat extends AnimalEntity {
   /**
    * The tempt goal kept so that other code can reach it through getTemptGoal.
    */
   private final TemptGoal temptGoal;
   private static final String keyName;
   private static final String[] strings;

   public EntityBoat(World2 world) {
      super(world);
      this.setSize(0.9F, 0.9F);
      this.getNavigator().setCanSwim(true);
      // Goals are registered at priorities 0 to 8; priority 4 holds two chase tasks, one for bowls
      // and one for seeds.
      this.handItems.addTask(0, new FloatInWaterGoal(this));
      this.handItems.addTask(1, new MoveToPositionTask(this, 1.25));
      this.handItems.addTask(2, this.temptGoal = new TemptGoal(this, 0.3F));
      this.handItems.addGoal(3, new StrikeTargetGoal(this, 1.0));
      this.handItems.addGoal(4, new ChaseEntityTask(this, 1.2, Items.BOWL, false));
      this.handItems.addTask(4, new ChaseEntityTask(this, 1.2, Items.WHEAT_SEEDS, false));
      this.handItems.addTask(5, new SeekTargetGoal(this, 1.1));
      this.handItems.addTask(6, new RandomStrollGoal(this, 1.0));
      this.handItems.addTask(7, new TargetOfClassGoal(this, AbstractPlayer.class, 6.0F));
      this.handItems.addTask(8, new ParticleWanderGoal(this));
   }

   @Override
   public boolean isAiDisabled() {
      // Always true, so AnimalEntity.attackEntityFrom never adds the panic speed modifier for this
      // type.
      return true;
   }

   @Override
   protected void applyEntityAttributes() {
      super.applyEntityAttributes();
      // 10 health and 0.25 base movement speed.
      this.getAttributeInstance(AttributeNbt.HEALTH).setBaseValue((double)10.0F);
      this.getAttributeInstance(AttributeNbt.MOVEMENT_SPEED).setBaseValue(0.25);
   }

   @Override
   protected void updateAITasks() {
      super.updateAITasks();
   }

   @Override
   public boolean canBeLeashed() {
      // True only while the rider holds a bowl in the main hand; the cast assumes the rider is an
      // AbstractPlayer.
      ItemStack held = ((AbstractPlayer)this.riddenByEntity).getHeldItemMainhand();
      return held == null ? false : held.getItem() == Items.BOWL;
   }

   @Override
   protected void entityInit() {
      super.entityInit();
      // Slot 16 starts at zero; bit 0 is the flag that isMushroom reads.
      this.dataWatcher.addObject(16, Byte.valueOf((byte)0));
   }

   @Override
   public void writeEntityToNBT(NBTTagCompound nbt) {
      super.writeEntityToNBT(nbt);
      nbt.setBoolean(strings[3], this.isMushroom());
   }

   @Override
   public void readEntityFromNBT(NBTTagCompound nbt) {
      super.readEntityFromNBT(nbt);
      this.setMushroom(nbt.getBoolean(strings[1]));
   }

   @Override
   protected String getLivingSound() {
      return strings[5];
   }

   @Override
   protected String getHurtSound() {
      return strings[4];
   }

   @Override
   protected String getDeathSound() {
      return strings[0];
   }

   @Override
   protected void playStepSound(int i, int j, int k, Block l) {
      this.playSound(strings[2], 0.15F, 1.0F);
   }

   @Override
   public boolean onPlayerUseItem(AbstractPlayer player) {
      // Feeding is handled first, so bait never triggers mounting.
      if (super.onPlayerUseItem(player)) {
         return true;
      } else if (this.isMushroom() && !this.world.isRemote && (this.riddenByEntity == null || this.riddenByEntity == player)) {
         player.mountEntity(this);
         return true;
      } else {
         return false;
      }
   }

   @Override
   protected Item2 getDefaultLoot() {
      return this.isBurning() ? Items.COOKED_BEEF : Items.RAW_BEEF;
   }

   @Override
   protected void dropFewItems(boolean hitByPlayer, int looting) {
      // Drop count is 1 to 3 plus 0 to looting; for example, nextInt(3) = 2 and, with looting 1,
      // nextInt(2) = 1 give 3 + 1 = 4.
      int count = this.random.nextInt(3) + 1 + this.random.nextInt(1 + looting);
      int[] buffer = GridPoint.getBuffer();
      boolean checkCount = buffer != null;
      int dropped = 0;

      while(true) {
         if (!checkCount) {
            if (this.isBurning()) {
               this.dropItem(Items.COOKED_BEEF, 1);
               if (buffer == null) {
                  this.dropItem(Items.RAW_BEEF, 1);
               }
            } else {
               this.dropItem(Items.RAW_BEEF, 1);
            }

            ++dropped;
            checkCount = true;
         } else {
            if (dropped < count) {
               checkCount = false;
               continue;
            }

            // One mushroom item after the meat, only while the flag is set.
            if (this.isMushroom()) {
               this.dropItem(Items.MUSHROOM, 1);
            }

            return;
         }
      }
   }

   public boolean isMushroom() {
      // Tests bit 0 only, so other bits in the byte do not affect the flag.
      return (this.dataWatcher.getByte(16) & 1) != 0;
   }

   public void setMushroom(boolean hasMushroom) {
      int[] buffer = GridPoint.getBuffer();
      if (hasMushroom) {
         // Writes the whole byte as 1 or 0, which clears every other bit in slot 16.
         this.dataWatcher.updateObject(16, Byte.valueOf((byte)1));
         if (buffer != null) {
            return;
         }
      }

      this.dataWatcher.updateObject(16, Byte.valueOf((byte)0));
   }

   @Override
   public void onStruckByLightning(BlockBurstSpawner lightningbolt) {
      // On the server only, a BossMonster with a bucket in slot 0 takes this entity's position and
      // facing, and this entity is removed.
      if (!this.world.isRemote) {
         BossMonster spawned = new BossMonster(this.world);
         spawned.setInventorySlotContents(0, new ItemStack(Items.BUCKET));
         spawned.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
         this.world.spawnEntityInWorld(spawned);
         this.setDead();
      }
   }

   @Override
   protected void fall(float distance) {
      super.fall(distance);
      // A fall of more than 5 with a player riding triggers a stat for that player.
      if (distance > 5.0F && this.riddenByEntity instanceof AbstractPlayer) {
         ((AbstractPlayer)this.riddenByEntity).triggerStat(Game4.entryHh);
      }

   }

   public EntityBoat createChild3(Sys2 entityageable) {
      // The partner is ignored, and the child is a fresh instance in the same world.
      return new EntityBoat(this.world);
   }

   @Override
   public boolean isBreedingItem(ItemStack stack) {
      // Accepts a null stack and returns false for it, unlike the base check.
      return stack != null && stack.getItem() == Items.WHEAT_SEEDS;
   }

   public TemptGoal getTemptGoal() {
      return this.temptGoal;
   }

   @Override
   public Sys2 createChild(Sys2 entityageable) {
      // Routes AnimalEntity.breed's generic createChild call to createChild3.
      return this.createChild3(entityageable);
   }

   // Decodes the obfuscated string table
   static {
      String[] decoded = new String[7];
      int index = 0;
      String packed = "";
      int length = packed.length();
      char chunkLength = 13;
      int pos = -1;

      outer:
      while(true) {
         ++pos;
         String chunk = packed.substring(pos, pos + chunkLength);
         byte round = -1;

         while(true) {
            // Decodes with key 101 on the first pass and 42 on the second; the chunk lengths start
            // at 13 and then 11, and keyName takes slot 6.
            String value = xorDecode(round != 0 ? 101 : 42, toXorChars(chunk));
            switch(round) {
            case 0:
               decoded[index++] = value;
               pos += chunkLength;
               if (pos < length) {
                  chunkLength = packed.charAt(pos);
                  break;
               }

               strings = decoded;
               keyName = strings[6];
               break outer;
            default:
               decoded[index++] = value;
               pos += chunkLength;
               if (pos < length) {
                  chunkLength = packed.charAt(pos);
                  continue outer;
               }

               packed = "";
               length = "".length();
               chunkLength = 11;
               pos = -1;
            }

            ++pos;
            chunk = packed.substring(pos, pos + chunkLength);
            round = 0;
         }
      }
   }

   private static char[] toXorChars(String value) {
      char[] chars = value.toCharArray();
      if (chars.length < 2) {
         // A one-character value gets an extra XOR with 14.
         chars[0] = (char)(chars[0] ^ 14);
      }

      return chars;
   }

   private static String xorDecode(int key, char[] chars) {
      int length = chars.length;
      char[] buffer = chars;
      int mask = key;

      // Same scheme as in AnimalEntity, but with this class's own salts cycling every seven
      // characters.
      for(int pos = 0; length > pos; ++pos) {
         int salt;
         switch(pos % 7) {
         case 0:
            salt = 90;
            break;
         case 1:
            salt = 94;
            break;
         case 2:
            salt = 19;
            break;
         case 3:
            salt = 42;
            break;
         case 4:
            salt = 93;
            break;
         case 5:
            salt = 68;
            break;
         default:
            salt = 14;
         }

         buffer[pos] = (char)(buffer[pos] ^ mask ^ salt);
      }

      return (new String(buffer)).intern();
   }
}
