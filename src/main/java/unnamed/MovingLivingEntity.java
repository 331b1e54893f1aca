/*
 * Gives a monster movement that takes no fall damage and cannot climb. Each tick, heading input
 * becomes motion that is scaled by water, lava or the friction of the block below. After that
 * motion is applied, limb-swing values are derived from the horizontal distance moved since the
 * previous tick. Two private helpers XOR characters to build a static label once, at class load.
 */
package unnamed;

public abstract class MovingLivingEntity extends Monster {

	public MovingLivingEntity(World2 world) {
		super(world);
	}

	/**
	 * Empty override, so falling deals no damage to this entity.
	 */
	@Override
	protected void fall(float distance) {
	}

	/**
	 * Empty override, so height changes and landing are not tracked here.
	 */
	@Override
	protected void updateFallState(double heightChange, boolean landed) {
	}

	@Override
	public void moveEntityWithHeading(float strafe, float forward) {
		int flag = CreatureEntity.getRandomSeed();
		movement: {
			if (this.isInWater()) {
				this.moveFlying(strafe, forward, 0.02F);
				this.moveEntity(this.motionX, this.motionY, this.motionZ);
				this.motionX *= 0.800000011920929D;
				this.motionY *= 0.800000011920929D;
				this.motionZ *= 0.800000011920929D;
				// When flag is zero nothing breaks out, so the lava and normal movement steps also
				// run in the same tick.
				if (flag != 0) {
					break movement;
				}
			}

			if (this.isInLava()) {
				this.moveFlying(strafe, forward, 0.02F);
				this.moveEntity(this.motionX, this.motionY, this.motionZ);
				this.motionX *= 0.5D;
				this.motionY *= 0.5D;
				this.motionZ *= 0.5D;
				if (flag != 0) {
					break movement;
				}
			}

			float friction = 0.91F;
			if (this.onGround) {
				friction = this.world
						.getBlockState(MathHelper.floorDoubleInt(this.posX),
								MathHelper.floorDoubleInt(this.boundingBox.minY) - 1,
								MathHelper.floorDoubleInt(this.posZ))
						.slipperiness * 0.91F;
			}

			float acceleration;
			if (this.onGround) {
				// Ground acceleration scales inversely with friction cubed: slipperiness 0.6 gives
				// friction 0.546, cubed about 0.1628, so acceleration comes to about 0.1.
				acceleration = friction * friction * friction;
				acceleration = 0.1F * (0.16277136F / acceleration);
			} else {
				acceleration = 0.02F;
			}

			this.moveFlying(strafe, forward, acceleration);
			// Friction is looked up again after moveFlying, using the same block below, before
			// motion is damped.
			friction = 0.91F;
			if (this.onGround) {
				friction = this.world
						.getBlockState(MathHelper.floorDoubleInt(this.posX),
								MathHelper.floorDoubleInt(this.boundingBox.minY) - 1,
								MathHelper.floorDoubleInt(this.posZ))
						.slipperiness * 0.91F;
			}

			this.moveEntity(this.motionX, this.motionY, this.motionZ);
			this.motionX *= friction;
			this.motionY *= friction;
			this.motionZ *= friction;
		}

		this.prevLimbSwingAmount = this.limbSwingAmount;
		double deltaX = this.posX - this.prevPosX;
		double deltaZ = this.posZ - this.prevPosZ;
		// Horizontal speed times four, capped at 1; moving 0.1 blocks gives swing 0.4.
		float swing = MathHelper.sqrtToFloat(deltaX * deltaX + deltaZ * deltaZ) * 4.0F;
		if (swing > 1.0F) {
			swing = 1.0F;
		}

		// Moves limbSwingAmount 40% of the way toward swing each tick.
		this.limbSwingAmount += (swing - this.limbSwingAmount) * 0.4F;
		this.limbSwing += this.limbSwingAmount;
	}

	@Override
	public boolean isOnClimbable() {
		return false;
	}

	private static final String label;

	private static char[] toXorChars(String text) {
		char[] chars = text.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 100;
		}

		return chars;
	}

	private static String decodeString(int key, char[] chars) {
		int i = 0;
		int length = chars.length;
		while (length > i) {
			char current = chars[i];
			int mask;
			// Each char is XORed with the key and with a mask picked by its position modulo 7.
			switch (i % 7) {
				case 0 : {
					mask = 69;
					break;
				}
				case 1 : {
					mask = 9;
					break;
				}
				case 2 : {
					mask = 74;
					break;
				}
				case 3 : {
					mask = 115;
					break;
				}
				case 4 : {
					mask = 9;
					break;
				}
				case 5 : {
					mask = 58;
					break;
				}
				default : {
					mask = 100;
				}
			}

			chars[i] = (char) (current ^ key ^ mask);
			i++;
		}

		return new String(chars).intern();
	}

	static {
		label = decodeString(96, toXorChars(""));
	}
}
