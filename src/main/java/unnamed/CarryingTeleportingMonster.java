package unnamed;

import java.util.UUID;

public class CarryingTeleportingMonster
extends CreatureBase {

	private static final String[] lookupStrings;
	private static final String lookupKey;
	private static final UUID speedModifierId;
	private static final PluginInfo speedModifier4;
	private static boolean[] carryableBlocks;
	private int teleportCooldown;
	private int stareTicks;
	private Entity lastTarget;
	private boolean provoked;

	public CarryingTeleportingMonster(World2 world) {
		super(world);
		setSize(0.6F, 2.9F);
		stepHeight = 1.0F;
	}

	@Override
	protected void initAttributes() {
		super.initAttributes();
		getAttributeInstance(AttributeNbt.HEALTH).setHealth(40.0D);
		getAttributeInstance(AttributeNbt.MOVEMENT_SPEED).setHealth(0.30000001192092896D);
		getAttributeInstance(AttributeNbt.ATTACK_DAMAGE).setHealth(7.0D);
	}

	@Override
	protected void initDataTracker() {
		super.initDataTracker();
		this.dataWatcher.addObject(16, new Byte((byte)0));
		this.dataWatcher.addObject(17, new Byte((byte)0));
		this.dataWatcher.addObject(18, new Byte((byte)0));
	}

	@Override
	public void writeEntityToNBT(NBTTagCompound nbt) {
		super.writeEntityToNBT(nbt);
		nbt.setShort(lookupStrings[7], (short)Block.getIdFromBlock(this.getCarriedBlock()));
		nbt.setShort(lookupStrings[0], (short)this.getCarriedBlockData());
	}

	@Override
	public void readEntityFromNBT(NBTTagCompound nbt) {
		super.readEntityFromNBT(nbt);
		this.setCarriedBlock(Block.getBlockById(nbt.getShort(lookupStrings[14])));
		this.setCarriedBlockData(nbt.getShort(lookupStrings[13]));
	}

	@Override
	protected Entity findTarget() {
		AbstractPlayer player = this.world.getClosestPlayer(this, 64.0D);
		if(player != null) {
			if(this.isValidTarget(player)) {
				this.provoked = true;
				if(stareTicks == 0) {
					this.world.playSoundEffect(player.posX, player.posY, player.posZ, lookupStrings[11], 1.0F, 1.0F);
				}
				if(this.stareTicks++ == 5) {
					this.stareTicks = 0;
					this.setAngry(true);
					return player;
				}
			} else {
				this.stareTicks = 0;
			}
		}
		return null;
	}

	private boolean isValidTarget(AbstractPlayer player) {
		ItemStack helmet = player.inventory.armorInventory[3];
		if(helmet != null && helmet.getItem() == Item2.getItemFromBlock(Blocks.pumpkin)) {
			return false;
		}
		Vec3 look = player.getLook(1.0F).normalize();
		Vec3 toSelf = Vec3.create(this.posX - player.posX, this.boundingBox.minY + (double)(this.height / 2.0F) - (player.posY + (double)player.getEyeHeight()), this.posZ - player.posZ);
		double len = toSelf.length();
		return look.dot(toSelf.normalize()) > 1.0D - 0.025D / len && player.canEntityBeSeen(this);
	}

	@Override
	public void updateAi() {
		boolean isClient = Side2.isClient();
		if(this.isInWater()) {
			this.attackEntityFrom(Operation.VARIADIC, 1.0F);
		}
		if(this.lastTarget != this.target) {
			WorldAccess3 attr = this.getAttributeInstance(AttributeNbt.MOVEMENT_SPEED);
			attr.removeModifier(speedModifier4);
			if(this.target != null) {
				attr.applyModifier(speedModifier4);
			}
		}
		this.lastTarget = this.target;
		blockHandling: {
			if(!this.world.isRemote && this.world.getGameRules().getBoolean(lookupStrings[6])) {
				if(this.getCarriedBlock().getMaterial() == Material.MATERIAL_STONE) {
					if(this.random.nextInt(20) != 0) {
						break blockHandling;
					}
					int carryX = MathHelper.floorDoubleInt(this.posX - 2.0D + this.random.nextDouble() * 4.0D);
					int carryY = MathHelper.floorDoubleInt(this.posY + this.random.nextDouble() * 3.0D);
					int carryZ = MathHelper.floorDoubleInt(this.posZ - 2.0D + this.random.nextDouble() * 4.0D);
					Block carryBlock = this.world.getBlock(carryX, carryY, carryZ);
					if(!carryableBlocks[Block.getIdFromBlock(carryBlock)]) {
						break blockHandling;
					}
					this.setCarriedBlock(carryBlock);
					this.setCarriedBlockData(this.world.getBlockMetadata(carryX, carryY, carryZ));
					this.world.setBlock(carryX, carryY, carryZ, Blocks.air);
					if(!isClient) {
						break blockHandling;
					}
				}
				if(this.random.nextInt(2000) == 0) {
					int carryX = MathHelper.floorDoubleInt(this.posX - 1.0D + this.random.nextDouble() * 2.0D);
					int carryY = MathHelper.floorDoubleInt(this.posY + this.random.nextDouble() * 2.0D);
					int carryZ = MathHelper.floorDoubleInt(this.posZ - 1.0D + this.random.nextDouble() * 2.0D);
					Block carryBlock = this.world.getBlock(carryX, carryY, carryZ);
					Block blockBelow = this.world.getBlock(carryX, carryY - 1, carryZ);
					if(carryBlock.getMaterial() == Material.MATERIAL_STONE && blockBelow.getMaterial() != Material.MATERIAL_STONE && blockBelow.isSolidTop()) {
						this.world.setBlock(carryX, carryY, carryZ, this.getCarriedBlock(), this.getCarriedBlockData(), 3);
						this.setCarriedBlock(Blocks.air);
					}
				}
			}
		}
		for(int particle = 0; particle < 2; particle++) {
			this.world.spawnParticle(lookupStrings[8], this.posX + (this.random.nextDouble() - 0.5D) * (double)this.width, this.posY + this.random.nextDouble() * (double)this.height - 0.25D, this.posZ + (this.random.nextDouble() - 0.5D) * (double)this.width, (this.random.nextDouble() - 0.5D) * 2.0D, -this.random.nextDouble(), (this.random.nextDouble() - 0.5D) * 2.0D);
		}
		if(this.world.isRaining() && !this.world.isRemote) {
			float brightness = this.getBrightness(1.0F);
			if(brightness > 0.5F && this.world.canSeeSky(MathHelper.floorDoubleInt(this.posX), MathHelper.floorDoubleInt(this.posY), MathHelper.floorDoubleInt(this.posZ)) && this.random.nextFloat() * 30.0F < (brightness - 0.4F) * 2.0F) {
				this.target = null;
				this.setAngry(false);
				this.provoked = false;
				this.teleportRandomly();
			}
		}
		if(this.isInWater() || this.isWet()) {
			this.target = null;
			this.setAngry(false);
			this.provoked = false;
			this.teleportRandomly();
		}
		if(this.isAngry() && !this.provoked && this.random.nextInt(100) == 0) {
			this.setAngry(false);
		}
		this.isJumping = false;
		if(this.target != null) {
			this.faceEntity(this.target, 100.0F, 100.0F);
		}
		if(!this.world.isRemote && this.isAlive()) {
			if(this.target != null) {
				if(this.target instanceof AbstractPlayer && this.isValidTarget((AbstractPlayer)this.target)) {
					if(this.target.getDistanceSqToEntity(this) < 16.0D) {
						this.teleportRandomly();
					}
					this.stareTicks = 0;
					if(!isClient) {
						super.updateAi();
						return;
					}
				}
				if(this.target.getDistanceSqToEntity(this) > 256.0D && this.teleportCooldown++ >= 30 && this.teleportToward(this.target)) {
					this.teleportCooldown = 0;
					if(isClient) {
						this.setAngry(false);
						this.teleportCooldown = 0;
					}
				}
			} else {
				this.setAngry(false);
				this.teleportCooldown = 0;
			}
		}
		super.updateAi();
	}

	protected boolean teleportRandomly() {
		double toX = this.posX + (this.random.nextDouble() - 0.5D) * 64.0D;
		double toY = this.posY + (double)(this.random.nextInt(64) - 32);
		double toZ = this.posZ + (this.random.nextDouble() - 0.5D) * 64.0D;
		return this.teleportTo2(toX, toY, toZ);
	}

	protected boolean teleportToward(Entity entity) {
		Vec3 toward = Vec3.create(this.posX - entity.posX, this.boundingBox.minY + (double)(this.height / 2.0F) - (double)entity.posY + (double)entity.getEyeHeight(), this.posZ - (double)entity.posZ).normalize();
		double particle = 16.0D;
		double toX = this.posX + (this.random.nextDouble() - 0.5D) * 8.0D - toward.x * particle;
		double toY = this.posY + (double)(this.random.nextInt(16) - 8) - toward.y * particle;
		double toZ = this.posZ + (this.random.nextDouble() - 0.5D) * 8.0D - toward.z * particle;
		return this.teleportTo2(toX, toY, toZ);
	}

	protected boolean teleportTo2(double toX, double toY, double toZ) {
		double fromX = this.posX;
		double fromY = this.posY;
		double fromZ = this.posZ;
		boolean isServer = Side2.isServer();
		this.posX = toX;
		this.posY = toY;
		this.posZ = toZ;
		boolean canTeleport = false;
		int tileX = MathHelper.floorDoubleInt(this.posX);
		int tileY = MathHelper.floorDoubleInt(this.posY);
		int tileZ = MathHelper.floorDoubleInt(this.posZ);
		if(this.world.isBlockLoaded(tileX, tileY, tileZ)) {
			boolean foundGround = false;
			// Without the server flag the first step runs before the loop condition is checked.
			boolean skipCheck = !isServer;
			while(skipCheck || (!foundGround && tileY > 0)) {
				skipCheck = false;
				Block tile = this.world.getBlock(tileX, tileY - 1, tileZ);
				if(tile.getMaterial().isSolidSide()) {
					foundGround = true;
					if(isServer) {
						continue;
					}
				}
				--this.posY;
				--tileY;
			}
			if(foundGround) {
				this.setPosition(this.posX, this.posY, this.posZ);
				if(this.world.getCollidingEntities(this, this.boundingBox).isEmpty() && !this.world.isAnyLiquid(this.boundingBox)) {
					canTeleport = true;
				}
			}
		}
		if(!canTeleport) {
			this.setPosition(fromX, fromY, fromZ);
			return false;
		} else {
			for(int i = 0; i < 128; i++) {
				double step = (double)i / 127.0D;
				float vr = (this.random.nextFloat() - 0.5F) * 0.2F;
				float vg = (this.random.nextFloat() - 0.5F) * 0.2F;
				float vb = (this.random.nextFloat() - 0.5F) * 0.2F;
				double x = fromX + (this.posX - fromX) * step + (this.random.nextDouble() - 0.5D) * (double)this.width * 2.0D;
				double y = fromY + (this.posY - fromY) * step + this.random.nextDouble() * (double)this.height;
				double z = fromZ + (this.posZ - fromZ) * step + (this.random.nextDouble() - 0.5D) * (double)this.width * 2.0D;
				this.world.spawnParticle(lookupStrings[9], x, y, z, vr, vg, vb);
			}
			this.world.playSoundEffect(fromX, fromY, fromZ, lookupStrings[12], 1.0F, 1.0F);
			this.playSound(lookupStrings[4], 1.0F, 1.0F);
			return true;
		}
	}

	@Override
	protected String getAmbientSound() {
		return this.isAngry() ? lookupStrings[5] : lookupStrings[10];
	}

	@Override
	protected String getHurtSound() {
		return lookupStrings[3];
	}

	@Override
	protected String getDeathSound() {
		return lookupStrings[1];
	}

	@Override
	protected Item2 getDefaultLoot() {
		return Items.enderPearl;
	}

	@Override
	protected void dropFewItems(boolean recentlyHit, int lootingLevel) {
		Item2 item = this.getDefaultLoot();
		boolean isServer = Side2.isServer();
		if (item != null) {
			int count = this.random.nextInt(2 + lootingLevel);
			// Without the server flag the first drop happens before the count is checked.
			boolean skipCheck = !isServer;
			for(int i = 0; skipCheck || i < count; ++i) {
				skipCheck = false;
				this.dropItem(item, 1);
			}
		}
	}

	public void setCarriedBlock(Block block) {
		this.dataWatcher.updateObject(16, Byte.valueOf((byte)(Block.getIdFromBlock(block) & 0xff)));
	}

	public Block getCarriedBlock() {
		return Block.getBlockById(this.dataWatcher.getWatchableObjectByte(16));
	}

	public void setCarriedBlockData(int data) {
		this.dataWatcher.updateObject(17, Byte.valueOf((byte)(data & 0xff)));
	}

	public int getCarriedBlockData() {
		return this.dataWatcher.getWatchableObjectByte(17);
	}

	@Override
	public boolean attackEntityFrom(Operation source, float damage) {
		if(this.isEntityInvulnerable()) {
			return false;
		} else {
			this.setAngry(true);
			if(source instanceof SimpleOperation && source.getOperand() instanceof AbstractPlayer) {
				this.provoked = true;
			}
			if(source instanceof ComposedOperation) {
				this.provoked = false;
				for(int i = 0; i < 64; i++) {
					if(this.teleportRandomly()) {
						return true;
					}
				}
				return false;
			} else {
				return super.attackEntityFrom(source, damage);
			}
		}
	}

	public boolean isAngry() {
		return this.dataWatcher.getWatchableObjectByte(18) > 0;
	}

	public void setAngry(boolean angry) {
		this.dataWatcher.updateObject(18, Byte.valueOf((byte)(angry ? 1 : 0)));
	}

	private static char[] toXorChars(String s) {
		char[] chars = s.toCharArray();
		if(chars.length < 2) {
			chars[0] = (char)(chars[0] ^ 3);
		}
		return chars;
	}

	private static String decodeString(int key, char[] chars) {
		int mask;
		int length = chars.length;

		for(int index = 0; length > index; ++index) {
			char current = chars[index];
			switch(index % 7) {
			case 0:
				mask = 115;
				break;
			case 1:
				mask = 68;
				break;
			case 2:
				mask = 31;
				break;
			case 3:
				mask = 29;
				break;
			case 4:
				mask = 49;
				break;
			case 5:
				mask = 42;
				break;
			default:
				mask = 3;
			}

			chars[index] = (char)(current ^ key ^ mask);
		}

		return (new String(chars)).intern();
	}

	static {
		// Decodes the packed string table in two passes, then sets up the static data.
		String[] strings = new String[17];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u000b';
		int index = -1;
		decode:
		while(true) {
			int key = 101;
			index++;
			String encoded = packed.substring(index, index + chunkLength);
			int pass = -1;
			while(true) {
				String decoded = decodeString(key, toXorChars(encoded));
				switch(pass) {
				case 0:
					strings[count++] = decoded;
					if((index += chunkLength) < packedLength) {
						chunkLength = packed.charAt(index);
						break;
					}
					lookupStrings = strings;
					lookupKey = lookupStrings[2];
					speedModifierId = UUID.fromString(lookupStrings[16]);
					speedModifier4 = (new PluginInfo(speedModifierId, lookupStrings[15], 6.199999809265137D, 0)).setEnabled(false);
					carryableBlocks = new boolean[3000];
					carryableBlocks[Block.getIdFromBlock(Blocks.grass)] = true;
					carryableBlocks[Block.getIdFromBlock(Blocks.dirt)] = true;
					carryableBlocks[Block.getIdFromBlock(Blocks.sand)] = true;
					carryableBlocks[Block.getIdFromBlock(Blocks.gravel)] = true;
					carryableBlocks[Block.getIdFromBlock(Blocks.yellowFlower)] = true;
					carryableBlocks[Block.getIdFromBlock(Blocks.redFlower)] = true;
					carryableBlocks[Block.getIdFromBlock(Blocks.brownMushroom)] = true;
					carryableBlocks[Block.getIdFromBlock(Blocks.redMushroom)] = true;
					carryableBlocks[Block.getIdFromBlock(Blocks.tnt)] = true;
					carryableBlocks[Block.getIdFromBlock(Blocks.cactus)] = true;
					carryableBlocks[Block.getIdFromBlock(Blocks.clay)] = true;
					carryableBlocks[Block.getIdFromBlock(Blocks.pumpkin)] = true;
					carryableBlocks[Block.getIdFromBlock(Blocks.melonBlock)] = true;
					carryableBlocks[Block.getIdFromBlock(Blocks.mycelium)] = true;
					break decode;
				default:
					strings[count++] = decoded;
					if((index += chunkLength) < packedLength) {
						chunkLength = packed.charAt(index);
						continue decode;
					}
					packed = "";
					packedLength = "".length();
					chunkLength = '\u0015';
					index = -1;
					break;
				}
				key = 10;
				index++;
				encoded = packed.substring(index, index + chunkLength);
				pass = 0;
			}
		}
	}
}
