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
      this.setTameFlag(4, tamed);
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

   /** Whether it should attack the target on behalf of its owner. */
   public boolean shouldAttack(CreatureEntity target, CreatureEntity owner) {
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
