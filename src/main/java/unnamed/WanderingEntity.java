package unnamed;

import java.util.Random;

public class WanderingEntity extends TileEntity {
	public int ticksAlive;
	public float rotation;
	public float prevRotation;
	public float targetRotation;
	public float rotationVelocity;
	public float animationProgress;
	public float prevAnimationProgress;
	public float bodyYaw;
	public float prevBodyYaw;
	public float aimYaw;
	private static Random random;
	private String customName;
	private static final String[] strings;
	private static final String defaultName;

	@Override
	public void writeToNBT(NBTTagCompound tagCompound) {
		super.writeToNBT(tagCompound);
		if (this.hasCustomName()) {
			tagCompound.setString(WanderingEntity.strings[3], this.customName);
		}
	}

	@Override
	public void readFromNBT(NBTTagCompound tagCompound) {
		super.readFromNBT(tagCompound);
		if (tagCompound.hasKey(WanderingEntity.strings[1], 8)) {
			this.customName = tagCompound.getString(WanderingEntity.strings[3]);
		}
	}

	@Override
	public void updateEntity() {
		final Entity[] entities = EntityArrays.get();
		super.updateEntity();
		this.prevAnimationProgress = this.animationProgress;
		this.prevBodyYaw = this.bodyYaw;
		final AbstractPlayer closestPlayer = this.world
				.getClosestPlayer(this.x + 0.5f, this.y + 0.5f, this.z + 0.5f, 3.0);
		boolean preWrap;
		idle: {
			if (closestPlayer != null) {
				final double x = closestPlayer.posX - (this.x + 0.5f);
				final double z = closestPlayer.posZ - (this.z + 0.5f);
				this.aimYaw = (float) Math.atan2(z, x);
				this.animationProgress += 0.1f;
				if (!(this.animationProgress < 0.5f)
						&& WanderingEntity.random.nextInt(40) != 0) {
					preWrap = false;
					break idle;
				}
				final float prevTargetRotation = this.targetRotation;
				do {
					this.targetRotation += (float) (WanderingEntity.random.nextInt(4)
							- WanderingEntity.random.nextInt(4));
				} while (prevTargetRotation == this.targetRotation);
				if (entities == null) {
					preWrap = false;
					break idle;
				}
				int count = Entity.getCounter() + 1;
				Entity.setCounter(count);
			}
			this.aimYaw += 0.02f;
			this.animationProgress -= 0.1f;
			preWrap = entities != null;
		}
		// with entities present, every wrap loop starts with one extra step
		final boolean extraWrap = entities != null;
		if (preWrap) {
			this.bodyYaw -= 6.2831855f;
		}
		while (this.bodyYaw >= 3.1415927f) {
			this.bodyYaw -= 6.2831855f;
		}
		if (extraWrap) {
			this.bodyYaw += 6.2831855f;
		}
		while (this.bodyYaw < -3.1415927f) {
			this.bodyYaw += 6.2831855f;
		}
		if (extraWrap) {
			this.aimYaw -= 6.2831855f;
		}
		while (this.aimYaw >= 3.1415927f) {
			this.aimYaw -= 6.2831855f;
		}
		if (extraWrap) {
			this.aimYaw += 6.2831855f;
		}
		while (this.aimYaw < -3.1415927f) {
			this.aimYaw += 6.2831855f;
		}
		float yawDelta = this.aimYaw - this.bodyYaw;
		if (extraWrap) {
			yawDelta -= 6.2831855f;
		}
		while (yawDelta >= 3.1415927f) {
			yawDelta -= 6.2831855f;
		}
		if (extraWrap) {
			yawDelta += 6.2831855f;
		}
		while (yawDelta < -3.1415927f) {
			yawDelta += 6.2831855f;
		}
		this.bodyYaw += yawDelta * 0.4f;
		if (this.animationProgress < 0.0f) {
			this.animationProgress = 0.0f;
		}
		if (this.animationProgress > 1.0f) {
			this.animationProgress = 1.0f;
		}
		++this.ticksAlive;
		this.prevRotation = this.rotation;
		float rotationVelocity = (this.targetRotation - this.rotation) * 0.4f;
		final float n3 = 0.2f;
		if (rotationVelocity < -n3) {
			rotationVelocity = -n3;
		}
		if (rotationVelocity > n3) {
			rotationVelocity = n3;
		}
		this.rotationVelocity += (rotationVelocity - this.rotationVelocity) * 0.9f;
		this.rotation += this.rotationVelocity;
	}

	public String getDisplayName() {
		return this.hasCustomName() ? this.customName : WanderingEntity.strings[2];
	}

	public boolean hasCustomName() {
		return this.customName != null && this.customName.length() > 0;
	}

	public void setCustomName(final String customName) {
		this.customName = customName;
	}

	static {
		final String[] strings2 = new String[4];
		int n = 0;
		String s = "";
		int length = "".length();
		char chunkLength = '\u000b';
		int i = -1;
		outer:
		while (true) {
			int key = 43;
			i++;
			String substring = s.substring(i, i + chunkLength);
			int phase = -1;
			while (true) {
				final String value = decode(key, toChars(substring));
				switch (phase) {
				case 0: {
					strings2[n++] = value;
					if ((i += chunkLength) < length) {
						chunkLength = s.charAt(i);
						break;
					}
					break outer;
				}
				default: {
					strings2[n++] = value;
					if ((i += chunkLength) < length) {
						chunkLength = s.charAt(i);
						continue outer;
					}
					s = "";
					length = "".length();
					chunkLength = '\u0011';
					i = -1;
					break;
				}
				}
				key = 108;
				i++;
				substring = s.substring(i, i + chunkLength);
				phase = 0;
			}
		}
		strings = strings2;
		defaultName = WanderingEntity.strings[0];
		WanderingEntity.random = new Random();
	}

	private static char[] toChars(final String s) {
		final char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x6b;
		}
		return chars;
	}

	private static String decode(final int key, final char[] array) {
		for (int i = 0; i < array.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 90;
				break;
			case 1:
				mask = 104;
				break;
			case 2:
				mask = 37;
				break;
			case 3:
				mask = 1;
				break;
			case 4:
				mask = 108;
				break;
			case 5:
				mask = 70;
				break;
			default:
				mask = 107;
				break;
			}
			array[i] = (char) (array[i] ^ (key ^ mask));
		}
		return new String(array).intern();
	}
}
