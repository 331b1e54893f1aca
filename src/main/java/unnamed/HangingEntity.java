package unnamed;

import java.util.Iterator;

public abstract class HangingEntity extends Entity {

	private int ticksSinceCheck;
	public int facing;
	public int tileX;
	public int tileY;
	public int tileZ;
	private static final String typeName;
	private static final String[] strings;

	public HangingEntity(World2 world) {
		super(world);
		this.fallDistance = 0.0F;
		setSize(0.5F, 0.5F);
	}

	@Override
	protected void entityInit() {
		super.entityInit();
	}

	public HangingEntity(World2 world, int tileX, int tileY, int tileZ, int direction) {
		this(world);
		this.tileX = tileX;
		this.tileY = tileY;
		this.tileZ = tileZ;
	}

	public void setFacing(int facing) {
		int flag = CreatureEntity.getDebugFlag();
		this.facing = facing;
		this.prevRotationYaw = this.rotationYaw = facing * 90;
		float extentX = this.getWidthPixels();
		float extentY = this.getHeightPixels();
		float extentZ = this.getWidthPixels();
		if (facing != 2 && facing != 0) {
			extentX = 0.5F;
			if (flag != 0) {
				extentZ = 0.5F;
				this.prevRotationYaw = this.rotationYaw = Direction2.FACE_MAP[facing] * 90;
			}
		} else {
			extentZ = 0.5F;
			this.prevRotationYaw = this.rotationYaw = Direction2.FACE_MAP[facing] * 90;
		}

		extentX /= 32.0F;
		extentY /= 32.0F;
		extentZ /= 32.0F;
		float x = this.tileX + 0.5F;
		float y = this.tileY + 0.5F;
		float z = this.tileZ + 0.5F;
		float wallOffset = 0.5625F;
		if (facing == 2) {
			z -= wallOffset;
		}

		if (facing == 1) {
			x -= wallOffset;
		}

		if (facing == 0) {
			z += wallOffset;
		}

		if (facing == 3) {
			x += wallOffset;
		}

		if (facing == 2) {
			x -= getPlacementOffset(this.getWidthPixels());
		}

		if (facing == 1) {
			z += getPlacementOffset(this.getWidthPixels());
		}

		if (facing == 0) {
			x += getPlacementOffset(this.getWidthPixels());
		}

		if (facing == 3) {
			z -= getPlacementOffset(this.getWidthPixels());
		}

		y += getPlacementOffset(this.getHeightPixels());
		this.setPosition(x, y, z);
		float shrink = -0.03125F;
		this.boundingBox.setBounds(x - extentX - shrink, y - extentY - shrink, z - extentZ - shrink,
				x + extentX + shrink, y + extentY + shrink, z + extentZ + shrink);
	}

	private float getPlacementOffset(int pixels) {
		return pixels == 32 ? 0.5F : (pixels == 64 ? 0.5F : 0.0F);
	}

	@Override
	public void onEntityUpdate() {
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		if (this.ticksSinceCheck++ == 100 && !this.world.isRemote) {
			this.ticksSinceCheck = 0;
			if (!this.isDead && !this.canPlace()) {
				this.setDead();
				this.onBroken(null);
			}
		}

	}

	public boolean canPlace() {
		int flag = CreatureEntity.getDebugFlag();
		if (!this.world.getEntitiesWithin(this, this.boundingBox).isEmpty()) {
			return false;
		} else {
			int widthBlocks = Math.max(1, this.getWidthPixels() / 16);
			int heightBlocks = Math.max(1, this.getHeightPixels() / 16);
			int startX = this.tileX;
			int startY = this.tileY;
			int startZ = this.tileZ;
			if (this.facing == 2) {
				startX = MathHelper.floorDoubleInt(this.posX - this.getWidthPixels() / 32.0F);
			}

			if (this.facing == 1) {
				startZ = MathHelper.floorDoubleInt(this.posZ - this.getWidthPixels() / 32.0F);
			}

			if (this.facing == 0) {
				startX = MathHelper.floorDoubleInt(this.posX - this.getWidthPixels() / 32.0F);
			}

			if (this.facing == 3) {
				startZ = MathHelper.floorDoubleInt(this.posZ - this.getWidthPixels() / 32.0F);
			}

			startY = MathHelper.floorDoubleInt(this.posY - this.getHeightPixels() / 32.0F);
			// Every block behind the entity has to be solid
			for (int column = 0; column < widthBlocks; column++) {
				for (int row = 0; row < heightBlocks; row++) {
					Material material;
					if (this.facing != 2 && this.facing != 0) {
						material = this.world.getBlockState(this.tileX, startY + row, startZ + column).getMaterial();
						if (flag != 0) {
							material = this.world.getBlockState(startX + column, startY + row, this.tileZ).getMaterial();
						}
					} else {
						material = this.world.getBlockState(startX + column, startY + row, this.tileZ).getMaterial();
					}

					if (!material.isOpaque()) {
						return false;
					}
				}
			}

			Iterator iterator = this.world.getEntitiesInside(this, this.boundingBox).iterator();
			Entity entity;
			do {
				if (!iterator.hasNext()) {
					return true;
				}

				entity = (Entity) iterator.next();
			} while (!(entity instanceof HangingEntity));

			return false;
		}
	}

	@Override
	public boolean canBeCollidedWith() {
		return true;
	}

	public abstract int getWidthPixels();

	public abstract int getHeightPixels();

	@Override
	public boolean hitByEntity(Entity entity) {
		return entity instanceof AbstractPlayer ? this.attackEntityFrom(Operation.fromVariable((AbstractPlayer) entity), 0.0F)
				: false;
	}

	@Override
	public void onStatusChange(byte status) {
		this.world.flushUpdates();
	}

	@Override
	public boolean attackEntityFrom(Operation source, float amount) {
		if (this.isEntityInvulnerable()) {
			return false;
		} else {
			if (!this.isDead && !this.world.isRemote) {
				this.setDead();
				this.setBeenAttacked();
				this.onBroken(source.getOperand());
			}

			return true;
		}
	}

	@Override
	public void moveEntity(double x, double y, double z) {
		if (!this.world.isRemote && !this.isDead && x * x + y * y + z * z > 0.0D) {
			this.setDead();
			this.onBroken(null);
		}

	}

	@Override
	public void addVelocity(double x, double y, double z) {
		if (!this.world.isRemote && !this.isDead && x * x + y * y + z * z > 0.0D) {
			this.setDead();
			this.onBroken(null);
		}

	}

	@Override
	public void writeEntityToNBT(NBTTagCompound nbt) {
		int flag = CreatureEntity.getRandomSeed();
		super.writeEntityToNBT(nbt);
		nbt.setByte(strings[6], (byte) this.facing);
		nbt.setInteger(strings[9], this.tileX);
		nbt.setInteger(strings[2], this.tileY);
		nbt.setInteger(strings[7], this.tileZ);
		// Cases fall through unless the flag is set
		switch (this.facing) {
			case 0 :
				nbt.setByte(strings[1], (byte) 2);
				if (flag != 0) {
					return;
				}
			case 1 :
				nbt.setByte(strings[8], (byte) 1);
				if (flag != 0) {
					return;
				}
			case 2 :
				nbt.setByte(strings[8], (byte) 0);
				if (flag != 0) {
					return;
				}
			case 3 :
				nbt.setByte(strings[8], (byte) 3);
		}

	}

	@Override
	public void readEntityFromNBT(NBTTagCompound nbt) {
		int flag = CreatureEntity.getRandomSeed();
		super.readEntityFromNBT(nbt);
		readFacing: {
			if (nbt.hasKey(strings[0], 99)) {
				this.facing = nbt.getByte(strings[0]);
				if (flag != 0) {
					break readFacing;
				}
			}

			// Cases fall through unless the flag is set
			switch (nbt.getByte(strings[8])) {
				case 0 :
					this.facing = 2;
					if (flag != 0) {
						break readFacing;
					}
				case 1 :
					this.facing = 1;
					if (flag != 0) {
						break readFacing;
					}
				case 2 :
					this.facing = 0;
					if (flag != 0) {
						break readFacing;
					}
				case 3 :
					this.facing = 3;
			}
		}

		this.tileX = nbt.getInteger(strings[4]);
		this.tileY = nbt.getInteger(strings[10]);
		this.tileZ = nbt.getInteger(strings[3]);
		this.setFacing(this.facing);
	}

	public abstract void onBroken(Entity entity);

	@Override
	protected boolean canTriggerWalking() {
		return false;
	}

	// Decodes the packed string table in chunks, each prefixed by its length
	static {
		String[] decoded = new String[11];
		int count = 0;
		String packed = "";
		int length = packed.length();
		char chunkLength = '\t';
		int index = -1;
		outer: while (true) {
			int key = 69;
			index++;
			String chunk = packed.substring(index, index + chunkLength);
			int stage = -1;
			while (true) {
				String value = decodeString(key, toXorChars(chunk));
				switch (stage) {
					case 0 :
						decoded[count++] = value;
						if ((index += chunkLength) < length) {
							chunkLength = packed.charAt(index);
							break;
						}
						strings = decoded;
						typeName = strings[5];
						break outer;
					default :
						decoded[count++] = value;
						if ((index += chunkLength) < length) {
							chunkLength = packed.charAt(index);
							continue outer;
						}
						packed = "";
						length = packed.length();
						chunkLength = '\u0005';
						index = -1;
						break;
				}
				key = 85;
				index++;
				chunk = packed.substring(index, index + chunkLength);
				stage = 0;
			}
		}
	}

	private static char[] toXorChars(String text) {
		char[] chars = text.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 74;
		}

		return chars;
	}

	private static String decodeString(int key, char[] chars) {
		int i = 0;
		int length = chars.length;
		while (length > i) {
			char current = chars[i];
			int mask;
			switch (i % 7) {
				case 0 : {
					mask = 26;
					break;
				}
				case 1 : {
					mask = 48;
					break;
				}
				case 2 : {
					mask = 88;
					break;
				}
				case 3 : {
					mask = 127;
					break;
				}
				case 4 : {
					mask = 78;
					break;
				}
				case 5 : {
					mask = 64;
					break;
				}
				default : {
					mask = 74;
				}
			}

			chars[i] = (char) (current ^ key ^ mask);
			i++;
		}

		return new String(chars).intern();
	}
}
