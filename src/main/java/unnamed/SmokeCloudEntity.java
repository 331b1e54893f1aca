package unnamed;

public class SmokeCloudEntity extends Entity {
	public int ticksLeft;
	private CreatureEntity owner;
	private static final String storedString;
	private static final String[] strings;

	// decodes the string table
	static {
		String[] table = new String[4];
		int count = 0;
		String encoded = "";
		int length = "".length();
		char chunkLength = '\u0005';
		int index = -1;
		outer: while (true) {
			int key = 81;
			index++;
			String chunk = encoded.substring(index, index + chunkLength);
			int stage = -1;
			while (true) {
				String decoded = decode(key, toChars(chunk));
				switch (stage) {
				case 0:
					table[count++] = decoded;
					if ((index += chunkLength) < length) {
						chunkLength = encoded.charAt(index);
						break;
					}
					strings = table;
					storedString = strings[1];
					break outer;
				default:
					table[count++] = decoded;
					if ((index += chunkLength) < length) {
						chunkLength = encoded.charAt(index);
						continue outer;
					}
					encoded = "";
					length = "".length();
					chunkLength = '\u0004';
					index = -1;
					break;
				}
				key = 127;
				index++;
				chunk = encoded.substring(index, index + chunkLength);
				stage = 0;
			}
		}
	}

	public SmokeCloudEntity(World2 world) {
		super(world);
		this.ignoreFrustumCheck = true;
		this.setSize(0.98F, 0.98F);
		this.yOffset = this.height / 2.0F;
	}

	public SmokeCloudEntity(World2 world, double i, double j, double k, CreatureEntity owner) {
		this(world);
		this.setPosition(i, j, k);
		float f = (float) (Math.random() * Math.PI * 2);
		this.motionX = (float) (-(float) Math.sin(f) * 0.02F);
		this.motionY = 0.2F;
		this.motionZ = (float) (-(float) Math.cos(f) * 0.02F);
		this.ticksLeft = 80;
		this.prevPosX = i;
		this.prevPosY = j;
		this.prevPosZ = k;
		this.owner = owner;
	}

	@Override
	protected void entityInit() {
	}

	@Override
	protected boolean shouldSkipCollision() {
		return false;
	}

	@Override
	public boolean isAlive() {
		return !this.isDead;
	}

	@Override
	public void tick() {
		Entity[] entities = EntityArrays.current();
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		this.motionY -= 0.04F;
		this.moveEntity(this.motionX, this.motionY, this.motionZ);
		this.motionX *= 0.98F;
		this.motionY *= 0.98F;
		this.motionZ *= 0.98F;
		if (this.onGround) {
			this.motionX *= 0.7F;
			this.motionZ *= 0.7F;
			this.motionY *= -0.5F;
		}
		if (this.ticksLeft-- <= 0) {
			this.setDead();
			if (this.world.isRemote) {
				return;
			}
			this.explode();
			if (entities != null) {
				return;
			}
		}
		this.world.spawnParticle(strings[0], this.posX, this.posY + 0.5D, this.posZ, 0.0D, 0.0D, 0.0D);
	}

	private void explode() {
		this.world.createExplosion(this, this.posX, this.posY, this.posZ, 4.0F, true);
	}

	@Override
	protected void writeEntityToNBT(NBTTagCompound nbt) {
		nbt.setByte(strings[3], (byte) this.ticksLeft);
	}

	@Override
	protected void readEntityFromNBT(NBTTagCompound nbt) {
		this.ticksLeft = nbt.getInteger(strings[2]);
	}

	@Override
	public float getEyeHeight() {
		return 0.0F;
	}

	public CreatureEntity getOwner() {
		return this.owner;
	}

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x5e;
		}
		return chars;
	}

	private static String decode(int key, char[] chars) {
		int length = chars.length;
		for (int pos = 0; length > pos; pos++) {
			int mask;
			switch (pos % 7) {
			case 0:
				mask = 108;
				break;
			case 1:
				mask = 105;
				break;
			case 2:
				mask = 111;
				break;
			case 3:
				mask = 89;
				break;
			case 4:
				mask = 33;
				break;
			case 5:
				mask = 90;
				break;
			default:
				mask = 94;
				break;
			}
			chars[pos] = (char) (chars[pos] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}
