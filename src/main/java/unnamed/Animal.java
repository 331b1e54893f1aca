package unnamed;

/**
 * An animal that a player can tame: it remembers its owner's name, and whether it is tame
 * and sitting.
 */
public abstract class Animal extends AnimalEntity implements Identifiable {
   /** The task that keeps it sitting while its owner wants it to. */
   protected IdleGoal aiSit = new IdleGoal(this);
   public Animal(World2 world) {
      super(world);
   }

   @Override
   protected void entityInit() {
      this.dataWatcher.addObject(16, Byte.valueOf((byte) 0));
      this.dataWatcher.addObject(17, "");
      super.entityInit();
   }

   /** Whether a player has tamed it. */
   public boolean canTameTarget() {
      return (this.dataWatcher.getWatchableObjectByte(16) & 4) != 0;
   }

   public void setTamed(boolean tamed) {
      this.setRabbitScale(tamed);
   }

   public boolean isScaled() {
      return this.canTameTarget();
   }

   /** Marks it tame or wild; the kinds that look different when tame override this. */
   public void setRabbitScale(boolean tamed) {
      this.setTameFlag(4, tamed);
   }

   public boolean isSpecialRabbit() {
      return this.isSitting();
   }

   public boolean isSitting() {
      return (this.dataWatcher.getWatchableObjectByte(16) & 1) != 0;
   }

   public void setSitting(boolean sitting) {
      this.setTameFlag(1, sitting);
   }

   private void setTameFlag(int mask, boolean value) {
      byte flags = this.dataWatcher.getWatchableObjectByte(16);
      this.dataWatcher.updateObject(16, Byte.valueOf((byte) (value ? flags | mask : flags & ~mask)));
   }

   @Override
   public String getOwnerId() {
      return this.dataWatcher.getWatchableObjectString(17);
   }

   public void setOwnerId(String name) {
      this.dataWatcher.updateObject(17, name == null ? "" : name);
   }

   /** The player that owns it, when that player is in the world. */
   @Override
   public CreatureEntity getOwnerEntity() {
      String name = this.getOwnerId();
      return name.isEmpty() ? null : this.world.getPlayerByName(name);
   }

   public boolean isOwnerTarget(AbstractPlayer player) {
      return player.getName().equals(this.getOwnerId());
   }

   public boolean isOwner(AbstractPlayer player) {
      return this.isOwnerTarget(player);
   }

   public boolean canFeed(AbstractPlayer player) {
      return this.isOwnerTarget(player);
   }

   public void setOwner(String name) {
      this.setOwnerId(name);
   }

   /** Shows the hearts of the love particles when the taming worked (status 7 on the client). */
   protected void playTameEffect(boolean tamed) {
      if (tamed) {
         super.handleStatusUpdate((byte) 18);
      }
   }

   @Override
   public void handleStatusUpdate(byte status) {
      if (status == 7 || status == 6) {
         this.playTameEffect(status == 7);
      } else {
         super.handleStatusUpdate(status);
      }
   }

   /** Whether it should attack the target on behalf of its owner. */
   public boolean shouldAttack(CreatureEntity target, CreatureEntity owner) {
      return this.isValidTarget(target, owner);
   }

   public boolean isValidTarget(CreatureEntity target, CreatureEntity owner) {
      return true;
   }

   @Override
   public void writeEntityToNBT(NBTTagCompound tag) {
      super.writeEntityToNBT(tag);
      tag.setString("Owner", this.getOwnerId());
      tag.setBoolean("Sitting", this.isSitting());
   }

   @Override
   public void readEntityFromNBT(NBTTagCompound tag) {
      super.readEntityFromNBT(tag);
      String owner = tag.getString("Owner");
      this.setOwnerId(owner);
      this.setTamed(!owner.isEmpty());
      this.setSitting(tag.getBoolean("Sitting"));
   }
}
