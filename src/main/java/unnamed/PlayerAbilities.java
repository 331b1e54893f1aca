package unnamed;

/** What a player may do: take no damage, fly, build, and how fast it flies and walks. */
public class PlayerAbilities {
   public boolean disableDamage;
   public boolean isFlying;
   public boolean allowFlying;
   public boolean isCreativeMode;
   public boolean allowEdit = true;
   private float flySpeed = 0.05F;
   private float walkSpeed = 0.1F;

   public float getFlySpeed() {
      return this.flySpeed;
   }

   public void setFlySpeed(float speed) {
      this.flySpeed = speed;
   }

   public float getWalkSpeed() {
      return this.walkSpeed;
   }

   public void setWalkSpeed(float speed) {
      this.walkSpeed = speed;
   }

   public void writeToNBT(NBTTagCompound tag) {
      NBTTagCompound abilities = new NBTTagCompound();
      abilities.setBoolean("invulnerable", this.disableDamage);
      abilities.setBoolean("flying", this.isFlying);
      abilities.setBoolean("mayfly", this.allowFlying);
      abilities.setBoolean("instabuild", this.isCreativeMode);
      abilities.setBoolean("mayBuild", this.allowEdit);
      abilities.setFloat("flySpeed", this.flySpeed);
      abilities.setFloat("walkSpeed", this.walkSpeed);
      tag.setTag("abilities", abilities);
   }

   public void readFromNBT(NBTTagCompound tag) {
      if (tag.hasKey("abilities", 10)) {
         NBTTagCompound abilities = tag.getCompoundTag("abilities");
         this.disableDamage = abilities.getBoolean("invulnerable");
         this.isFlying = abilities.getBoolean("flying");
         this.allowFlying = abilities.getBoolean("mayfly");
         this.isCreativeMode = abilities.getBoolean("instabuild");
         if (abilities.hasKey("flySpeed", 99)) {
            this.flySpeed = abilities.getFloat("flySpeed");
            this.walkSpeed = abilities.getFloat("walkSpeed");
         }
         if (abilities.hasKey("mayBuild", 1)) {
            this.allowEdit = abilities.getBoolean("mayBuild");
         }
      }
   }
}
