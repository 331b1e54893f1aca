package unnamed;

public class Particle extends Entity {
	protected int spriteX;
	protected int spriteY;
	protected float initialAngle;
	protected float rotationSpeed;
	protected int age;
	protected int lifetime;
	protected float scale;
	protected float gravity;
	protected float red;
	protected float green;
	protected float blue;
	protected float alpha;
	protected PointAccess sprite;
	public static double cameraOffsetX;
	public static double cameraOffsetY;
	public static double cameraOffsetZ;
	private static final String lookupKey;
	private static String sharedName;
	private static final String[] strings;

	// Unpacks the string table in two passes, one key per pass.
	static {
		final String[] list = new String[6];
		int index = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u000b';
		int position = -1;
		setSharedName((String) null);
		outer: while (true) {
			int key = 66;
			position++;
			String chunk = packed.substring(position, position + chunkLength);
			int stage = -1;
			while (true) {
				final String value = decodeString(key, toKeyChars(chunk));
				switch (stage) {
					case 0:
						list[index++] = value;
						if ((position += chunkLength) < packedLength) {
							chunkLength = packed.charAt(position);
							break;
						}
						strings = list;
						lookupKey = strings[0];
						break outer;
					default:
						list[index++] = value;
						if ((position += chunkLength) < packedLength) {
							chunkLength = packed.charAt(position);
							continue outer;
						}
						packed = "";
						packedLength = "".length();
						chunkLength = '\t';
						position = -1;
						break;
				}
				key = 72;
				position++;
				chunk = packed.substring(position, position + chunkLength);
				stage = 0;
			}
		}
	}

	protected Particle(final World2 world2, final double x, final double y, final double z) {
		super(world2);
		alpha = 1.0F;
		setSize(0.2F, 0.2F);
		yOffset = height / 2.0F;
		setPosition(x, y, z);
		lastTickPosX = x;
		lastTickPosY = y;
		lastTickPosZ = z;
		blue = 1.0F;
		green = 1.0F;
		red = 1.0F;
		initialAngle = random.nextFloat() * 3.0F;
		rotationSpeed = random.nextFloat() * 3.0F;
		scale = (random.nextFloat() * 0.5F + 0.5F) * 2.0F;
		lifetime = (int) (4.0F / (random.nextFloat() * 0.9F + 0.1F));
		age = 0;
	}

	public Particle(final World2 world2, final double x, final double y, final double z, final double motionXIn,
	    final double motionYIn, final double motionZIn) {
		this(world2, x, y, z);
		motionX = motionXIn + (float) (Math.random() * 2.0 - 1.0) * 0.4f;
		motionY = motionYIn + (float) (Math.random() * 2.0 - 1.0) * 0.4f;
		motionZ = motionZIn + (float) (Math.random() * 2.0 - 1.0) * 0.4f;
		final float randomMultiplier = (float) (Math.random() + Math.random() + 1.0) * 0.15f;
		final float mag = MathHelper2.sqrtToFloat(motionX * motionX + motionY * motionY + motionZ * motionZ);
		motionX = motionX / mag * (double) randomMultiplier * 0.4000000059604645;
		motionY = motionY / mag * (double) randomMultiplier * 0.4000000059604645 + 0.10000000149011612;
		motionZ = motionZ / mag * (double) randomMultiplier * 0.4000000059604645;
	}

	public Particle scaleMotion(final float multiplier) {
		motionX *= multiplier;
		motionY = (motionY - 0.10000000149011612) * multiplier + 0.10000000149011612;
		motionZ *= multiplier;
		return this;
	}

	public Particle setScale(final float particleScale) {
		setSize(0.2f * particleScale, 0.2f * particleScale);
		scale *= particleScale;
		return this;
	}

	public void setColor(final float particleRed, final float particleGreen, final float particleBlue) {
		red = particleRed;
		green = particleGreen;
		blue = particleBlue;
	}

	public void setAlpha(final float alphaIn) {
		alpha = alphaIn;
	}

	public float getRed() {
		return red;
	}

	public float getGreen() {
		return green;
	}

	public float getBlue() {
		return blue;
	}

	@Override
	protected boolean canTriggerWalking() {
		return false;
	}

	@Override
	protected void entityInit() {

	}

	@Override
	public void onEntityUpdate() {
		try {
			prevPosX = posX;
			prevPosY = posY;
			prevPosZ = posZ;
			if (age++ >= lifetime) {
				setDead();
			}
		} catch (RuntimeException e) {
			throw wrapException(e);
		}
		try {
			motionY -= 0.04 * gravity;
			moveEntity(motionX, motionY, motionZ);
			motionX *= 0.9800000190734863;
			motionY *= 0.9800000190734863;
			motionZ *= 0.9800000190734863;
			if (onGround) {
				motionX *= 0.699999988079071;
				motionZ *= 0.699999988079071;
			}
		} catch (RuntimeException e2) {
			throw wrapException(e2);
		}
	}

	public void renderParticle(final VertexBatch vertexBatchIn, final float partialTicks, final float rotationXIn,
	    final float rotationZIn, final float rotationYZIn, final float rotationXYIn, final float rotationXZIn) {
		float minU = spriteX / 16.0f;
		float maxU = minU + 0.999f / 16.0f;
		float minV = spriteY / 16.0f;
		float maxV = minV + 0.999f / 16.0f;
		float halfScale = 0.1f * scale;
		if (sprite != null) {
			minU = sprite.getMinU();
			maxU = sprite.getMaxU();
			minV = sprite.getMinX();
			maxV = sprite.getMaxX();
		}
		final float x = (float) (prevPosX + (posX - prevPosX) * partialTicks - cameraOffsetX);
		final float y = (float) (prevPosY + (posY - prevPosY) * partialTicks - cameraOffsetY);
		final float z = (float) (prevPosZ + (posZ - prevPosZ) * partialTicks - cameraOffsetZ);
		vertexBatchIn.setColor(red, green, blue, alpha);
		vertexBatchIn.addVertexUV(x - rotationXIn * halfScale - rotationXYIn * halfScale,
		    y - rotationZIn * halfScale, z - rotationYZIn * halfScale - rotationXZIn * halfScale, maxU, maxV);
		vertexBatchIn.addVertexUV(x - rotationXIn * halfScale + rotationXYIn * halfScale,
		    y + rotationZIn * halfScale, z - rotationYZIn * halfScale + rotationXZIn * halfScale, maxU, minV);
		vertexBatchIn.addVertexUV(x + rotationXIn * halfScale + rotationXYIn * halfScale,
		    y + rotationZIn * halfScale, z + rotationYZIn * halfScale + rotationXZIn * halfScale, minU, minV);
		vertexBatchIn.addVertexUV(x + rotationXIn * halfScale - rotationXYIn * halfScale,
		    y - rotationZIn * halfScale, z + rotationYZIn * halfScale - rotationXZIn * halfScale, minU, maxV);
	}

	public int getFxLayer() {
		return this.getRenderType();
	}

	/** The layer it is drawn in (see getFxLayer); the particles name it so. 0 by default. */
	public int getRenderType() {
		return 0;
	}

	@Override
	public void writeEntityToNBT(final NBTTagCompound tagCompound) {
	}

	@Override
	public void readEntityFromNBT(final NBTTagCompound tagCompound) {
	}

	public void setSprite(final PointAccess sprite) {
		final String shared = getSharedName();
		try {
			if (this.getFxLayer() == 1) {
				this.sprite = sprite;
				if (shared == null) {
					return;
				}
			}
		} catch (RuntimeException e) {
			throw wrapException(e);
		}
		try {
			if (this.getFxLayer() != 2) {
				throw new RuntimeException(strings[2]);
			}
		} catch (RuntimeException e2) {
			throw wrapException(e2);
		}
		this.sprite = sprite;
	}

	public void setSpriteIndex(final int spriteIndex) {
		try {
			if (this.getFxLayer() != 0) {
				throw new RuntimeException(strings[5]);
			}
		} catch (RuntimeException e) {
			throw wrapException(e);
		}
		spriteX = spriteIndex % 16;
		spriteY = spriteIndex / 16;
	}

	public void advanceSpriteX() {
		++spriteX;
	}

	@Override
	public boolean canAttackWithItem() {
		return false;
	}

	@Override
	public String toString() {
		final StringBuilder sb2 = new StringBuilder(String.valueOf(this.getClass().getSimpleName()));
		final String[] strings = Particle.strings;
		final StringBuilder sb4 = sb2.append(strings[3]).append(posX).append("").append(posY).append("")
		    .append(posZ).append(strings[4]).append(red).append("").append(green).append("")
		    .append(blue).append("").append(alpha).append(strings[1]).append(age);
		return sb4.toString();
	}

	public static void setSharedName(final String name) {
		Particle.sharedName = name;
	}

	public static String getSharedName() {
		return Particle.sharedName;
	}

	private static RuntimeException wrapException(final RuntimeException runtimeException) {
		return runtimeException;
	}

	private static char[] toKeyChars(final String s) {
		final char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x1e;
		}
		return chars;
	}

	private static String decodeString(final int key, final char[] chars) {
		for (int index = 0; index < chars.length; index++) {
			final int mask;
			switch (index % 7) {
				case 0:
					mask = 80;
					break;
				case 1:
					mask = 80;
					break;
				case 2:
					mask = 66;
					break;
				case 3:
					mask = 96;
					break;
				case 4:
					mask = 85;
					break;
				case 5:
					mask = 50;
					break;
				default:
					mask = 30;
					break;
			}
			chars[index] = (char) (chars[index] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}
