/*
 * Squid mob whose movement runs in two ticks. updateAITasks picks a random swim direction
 * (moveX/Y/Z), and onLivingUpdate turns it into motion scaled by jetPower, which is reset on each
 * tentacle stroke and decays after it. Outside fluid, motion sinks under gravity instead. The
 * tentacle, spin and pitch fields, each with a prev copy, are eased here every tick.
 */
package unnamed;

public class Squid
extends AbstractTimedMob {

	private static final String hiddenKey = Squid.xorToString(113, Squid.toXorChars59(""));

	public float swimPitch;
	public float prevSwimPitch;
	public float swimSpin;
	public float prevSwimSpin;
	public float tentacleAngle;
	public float prevTentacleAngle;
	public float tentacleSwing;
	public float prevTentacleSwing;
	private float jetPower;
	private float tentacleSpeed;
	private float jetDecay;
	private float moveX;
	private float moveY;
	private float moveZ;

	public Squid(World2 world) {
		super(world);
		this.setSize(0.95f, 0.95f);
		// Per-squid tentacle rate lies in (0.1, 0.2]: nextFloat 0 gives 0.2, and a value near 1
		// gives about 0.1.
		this.tentacleSpeed = 1.0f / (this.random.nextFloat() + 1.0f) * 0.2f;
	}

	@Override
	protected void registerAttributes() {
		super.registerAttributes();
		this.getEntityAttribute(AttributeNbt.HEALTH).setBaseValue(10.0);
	}

	@Override
	protected String getHurtSound() {
		return null;
	}

	@Override
	protected String getDeathSound() {
		return null;
	}

	@Override
	protected String getAmbientSound() {
		return null;
	}

	@Override
	protected float getEyeHeight() {
		return 0.4f;
	}

	@Override
	protected Item2 getDefaultLoot() {
		return Item2.getItemById(0);
	}

	@Override
	protected boolean isMovementBlocked() {
		return false;
	}

	@Override
	protected void dropLoot(boolean flag, int i) {
		int count;
		// Count is 1 to 3+i; for example, i=0 drops 1 to 3 ink sacs. The loop below drops exactly
		// count either way the flag starts.
		count = this.random.nextInt(3 + i) + 1;
		boolean initialized = GridPoint.getBuffer() != null;
		int j = 0;
		while (true) {
			if (initialized) {
				if (j >= count) return;
				initialized = false;
				continue;
			}
			this.entityDropItem(new ItemStack(Items.INK_SAC, 1, 0), 0.0f);
			++j;
			initialized = true;
		}
	}

	@Override
	public boolean isInFluid() {
		// The bounding box is adjusted by -0.6 on the Y axis before the material test, so only the
		// squid's middle counts as submerged.
		return this.world.isMaterialInBB(this.boundingBox.expand(0.0, -0.6000000238418579, 0.0), Material.MATERIAL_GLASS, this);
	}

	@Override
	public void onLivingUpdate() {
		boolean initialized;
		initialized = GridPoint.getBuffer() != null;
		super.onLivingUpdate();
		this.prevSwimPitch = this.swimPitch;
		this.prevSwimSpin = this.swimSpin;
		this.prevTentacleAngle = this.tentacleAngle;
		this.prevTentacleSwing = this.tentacleSwing;
		// The angle advances by tentacleSpeed and wraps at 2π, so each wrap is one stroke cycle
		// and has a one-in-ten chance to re-roll the speed.
		this.tentacleAngle += this.tentacleSpeed;
		if (this.tentacleAngle > 6.2831855f) {
			this.tentacleAngle -= 6.2831855f;
			if (this.random.nextInt(10) == 0) {
				this.tentacleSpeed = 1.0f / (this.random.nextFloat() + 1.0f) * 0.2f;
			}
		}
		if (this.isInFluid()) {
			float f;
			jet: {
				if (this.tentacleAngle < 3.1415927f) {
					// f runs 0 to 1 over the first half of the cycle; past 0.75 the jet is
					// refilled to full power.
					f = this.tentacleAngle / 3.1415927f;
					this.tentacleSwing = MathHelper.sinFast(f * f * 3.1415927f) * 3.1415927f * 0.25f;
					if (f > 0.75) {
						this.jetPower = 1.0f;
						this.jetDecay = 1.0f;
						if (initialized) break jet;
					}
					this.jetDecay *= 0.8f;
					if (!initialized) {
						this.tentacleSwing = 0.0f;
						this.jetPower *= 0.9f;
						this.jetDecay *= 0.99f;
					}
				} else {
					this.tentacleSwing = 0.0f;
					this.jetPower *= 0.9f;
					this.jetDecay *= 0.99f;
				}
			}
			if (!this.world.isRemote) {
				// Only the server writes motion from the chosen direction, so clients just
				// animate.
				this.motionX = this.moveX * this.jetPower;
				this.motionY = this.moveY * this.jetPower;
				this.motionZ = this.moveZ * this.jetPower;
			}
			f = MathHelper.sqrtToFloat(this.motionX * this.motionX + this.motionZ * this.motionZ);
			// Yaw and pitch ease 10% per tick toward the heading of the current motion.
			this.renderYawOffset += (-(float)Math.atan2(this.motionX, this.motionZ) * 180.0f / 3.1415927f - this.renderYawOffset) * 0.1f;
			this.rotationYaw = this.renderYawOffset;
			this.swimSpin += 3.1415927f * this.jetDecay * 1.5f;
			this.swimPitch += (-(float)Math.atan2(f, this.motionY) * 180.0f / 3.1415927f - this.swimPitch) * 0.1f;
			if (initialized) return;
		}
		this.tentacleSwing = MathHelper.absFloat(MathHelper.sinFast(this.tentacleAngle)) * 3.1415927f * 0.25f;
		if (!this.world.isRemote) {
			this.motionX = 0.0;
			// Out of fluid, gravity 0.08 is applied, then 2% drag.
			this.motionY -= 0.08;
			this.motionY *= 0.9800000190734863;
			this.motionZ = 0.0;
		}
		// Pitch eases 2% per tick toward -90 while the squid is not swimming.
		this.swimPitch = (float)((double)this.swimPitch + (-90.0f - this.swimPitch) * 0.02);
	}

	@Override
	public void moveEntityWithHeading(float f, float f2) {
		// The heading inputs are ignored; the squid moves only by the motion set in
		// onLivingUpdate.
		this.moveEntity(this.motionX, this.motionY, this.motionZ);
	}

	@Override
	protected void updateAITasks() {
		boolean initialized;
		initialized = GridPoint.getBuffer() != null;
		++this.entityAge;
		// Past age 100 the swim direction is zeroed, which triggers a fresh roll below unless the
		// method returns first.
		if (this.entityAge > 100) {
			this.moveZ = 0.0f;
			this.moveY = 0.0f;
			this.moveX = 0.0f;
			if (initialized) {
				this.checkDespawnTasks();
				return;
			}
		}
		// A new direction is rolled on a 1-in-50 chance, when out of water, or when the vector is
		// zero: random heading at horizontal speed 0.2, vertical in [-0.1, 0.1).
		if (this.random.nextInt(50) == 0 || !this.inWater || this.moveX == 0.0f && this.moveY == 0.0f && this.moveZ == 0.0f) {
			float f = this.random.nextFloat() * 3.1415927f * 2.0f;
			this.moveX = MathHelper.cosFast(f) * 0.2f;
			this.moveY = -0.1f + this.random.nextFloat() * 0.2f;
			this.moveZ = MathHelper.sinFast(f) * 0.2f;
		}
		this.checkDespawnTasks();
	}

	@Override
	public boolean canSpawnAt() {
		// Spawning is allowed only strictly between heights 45 and 63.
		if (this.posY > 45.0 && this.posY < 63.0 && super.canSpawnAt()) {
			return true;
		}
		return false;
	}

	private static char[] toXorChars59(String string) {
		char[] xorChars;
		xorChars = string.toCharArray();
		if (xorChars.length < 2) {
			int n = 0;
			xorChars[n] = (char)(xorChars[n] ^ 85);
		}
		return xorChars;
	}

	private static String xorToString(int xor, char[] xorChars) {
		int index = 0;
		int length = xorChars.length;
		while (length > index) {
			char c = xorChars[index];
			// Each char is XORed in place with the key combined with a repeating seven-entry
			// table, and the result is interned.
			xorChars[index] = (char)(c ^ (xor ^ new int[] {22, 16, 97, 47, 53, 89, 85}[index % 7]));
			++index;
		}
		return new String(xorChars).intern();
	}

}
