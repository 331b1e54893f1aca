package unnamed;

/**
 * An arrow shot from a bow: it deals its damage times its speed to what it hits, pushes it
 * back by its knockback, and may be picked up again by its pickup mode.
 */
public class EntityArrow2 extends ArrowBase {
   /** 0 cannot be picked up, 1 can, 2 only by a player in creative mode. */
   public int pickupMode;
   public Entity shooter;
   private double damage = 2.0D;
   private int knockbackStrength;
   private boolean critical;
   private final float power;

   public EntityArrow2(World2 world) {
      super(world);
      this.power = 1.0F;
   }

   /** Set at the given point, as a dispenser shoots it. */
   public EntityArrow2(World2 world, double x, double y, double z) {
      super(world, x, y, z);
      this.power = 1.0F;
   }

   public EntityArrow2(World2 world, CreatureEntity shooter, float power) {
      super(world, shooter);
      this.shooter = shooter;
      this.power = power;
      if (shooter instanceof AbstractPlayer) {
         this.pickupMode = 1;
      }
   }

   /** Shot by a mob at its target: aimed a little above it, to make up for the drop. */
   public EntityArrow2(World2 world, CreatureEntity shooter, CreatureEntity target, float speed, float inaccuracy) {
      this(world, shooter, 1.0F);
      double dx = target.posX - shooter.posX;
      double dy = target.boundingBox.minY + (double) (target.height / 3.0F) - this.posY;
      double dz = target.posZ - shooter.posZ;
      double horizontal = Math.sqrt(dx * dx + dz * dz);
      this.drawBox(dx, dy + horizontal * 0.2D, dz, speed, inaccuracy);
   }

   @Override
   protected float getShootSpeed() {
      return this.power == 0.0F ? 1.5F : this.power * 1.5F;
   }

   public void setDamage(double damage) {
      this.damage = damage;
   }

   public double getDamage() {
      return this.damage;
   }

   public void setKnockbackStrength(int strength) {
      this.knockbackStrength = strength;
   }

   public void setIsCritical(boolean critical) {
      this.critical = critical;
   }

   /** Called for a bow that carries the mark in its tag; the arrow keeps nothing of it. */
   public void setMarked(boolean marked) {
   }

   @Override
   protected void onHit(MovingObjectPosition hit) {
      if (hit.entityHit != null) {
         double speed = Math.sqrt(this.motionX * this.motionX + this.motionY * this.motionY + this.motionZ * this.motionZ);
         int amount = (int) Math.ceil(speed * this.damage);
         if (this.critical) {
            amount += this.random.nextInt(amount / 2 + 2);
         }
         Entity target = hit.entityHit;
         if (target.attackEntityFrom(Operation.fromPair(this, this.shooter == null ? this : this.shooter), (float) amount)) {
            if (this.isBurning()) {
               target.setFire(5);
            }
            if (this.knockbackStrength > 0) {
               double horizontal = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
               if (horizontal > 0.0D) {
                  target.addVelocity(this.motionX * (double) this.knockbackStrength * 0.6D / horizontal, 0.1D, this.motionZ * (double) this.knockbackStrength * 0.6D / horizontal);
               }
            }
            this.setDead();
         } else {
            this.motionX *= -0.1D;
            this.motionY *= -0.1D;
            this.motionZ *= -0.1D;
         }
      } else {
         this.inGround = true;
         this.arrowShake = 7;
         this.motionX = this.motionY = this.motionZ = 0.0D;
      }
   }

   /** A player touching an arrow stuck in the ground picks it up, when the pickup mode allows. */
   @Override
   public void onCollideWithPlayer(AbstractPlayer player) {
      if (!this.world.isRemote && this.inGround && this.arrowShake <= 0) {
         boolean take = this.pickupMode == 1 || this.pickupMode == 2 && player.abilities.isCreativeMode;
         if (this.pickupMode == 1 && !player.inventory.addItemStackToInventory(new ItemStack(Items.arrow, 1))) {
            take = false;
         }
         if (take) {
            player.onItemPickup(this, 1);
            this.setDead();
         }
      }
   }

   @Override
   public void writeEntityToNBT(NBTTagCompound tag) {
      super.writeEntityToNBT(tag);
      tag.setByte("pickup", (byte) this.pickupMode);
      tag.setDouble("damage", this.damage);
   }

   @Override
   public void readEntityFromNBT(NBTTagCompound tag) {
      super.readEntityFromNBT(tag);
      this.pickupMode = tag.getByte("pickup");
      if (tag.hasKey("damage", 99)) {
         this.damage = tag.getDouble("damage");
      }
   }
}
