package unnamed;

import net.jafama.FastMath;

public class ClientPlayer extends AbstractClientPlayer
{
	public MovementInput input;
	protected Minecraft connection;
	protected int jumpCooldown;
	public int jumpHoldTicks;
	public float smoothedX;
	public float smoothedZ;
	public float prevSmoothedX;
	public float prevSmoothedZ;
	private int sneakTicks;
	public boolean sentSneakStart;
	private float chargeProgress;
	private SmoothDamper positionHistory = new SmoothDamper();
	private SmoothDamper velocityHistory = new SmoothDamper();
	private SmoothDamper angleHistory = new SmoothDamper();
	public float useProgress;
	public float prevUseProgress;
	private static final String label;
	public double prevX;
	public double prevZ;
	private static final String[] strings;
	
	public ClientPlayer(Minecraft minecraft, World2 world, SessionProfile session, int dimension)
	{
		super(world, session.toGameProfile());
		connection = minecraft;
		this.dimension = dimension;
	}
	
	@Override
	public void incrementAge()
	{
		super.incrementAge();
		moveForward = input.moveStrafe;
		moveStrafing = input.moveForward;
		isJumping = input.sneaking;
		prevSmoothedX = smoothedX;
		prevSmoothedZ = smoothedZ;
		smoothedZ = (float)(smoothedZ + (rotationPitch - smoothedZ) * 0.5);
		smoothedX = (float)(smoothedX + (rotationYaw - smoothedX) * 0.5);
	}
	
	@Override
	public void onUpdateMovement()
	{
		String[] flowState = GlowPipeline.getStrings();
		double distance = FastMath.sqrt((posX - prevX) * (posX - prevX) + (posZ - prevZ) * (posZ - prevZ));
		if (distance >= 1 && !abilities.isFlying)
		{
			AntiCheatMonitor.getInstance().setLastValue(System.currentTimeMillis());
		}
		
		prevX = posX;
		prevZ = posZ;
		if (jumpHoldTicks > 0)
		{
			--jumpHoldTicks;
		}
		
		if (jumpCooldown > 0)
		{
			--jumpCooldown;
		}
		
		update:
		{
			if (connection.titleScene.isActive())
			{
				posZ = 0.5;
				posX = 0.5;
				posX = 0;
				posZ = 0;
				rotationYaw = ticksExisted / 12F;
				rotationPitch = 10;
				posY = 68.5;
				if (flowState != null)
				{
					break update;
				}
			}
			
			prevUseProgress = useProgress;
			portal:
			{
				if (inPortal)
				{
					if (connection.currentScreen != null)
					{
						connection.displayGuiScreen((WidgetScreen)null);
					}
					
					if (useProgress == 0)
					{
						connection.getSoundHandler().playSound(ScreenSound.create(new ResourceLocation(strings[0]), random.nextFloat() * 0.4F + 0.8F));
					}
					
					useProgress += 0.0125F;
					if (useProgress >= 1)
					{
						useProgress = 1;
					}
					
					inPortal = false;
					if (flowState != null)
					{
						break portal;
					}
				}
				
				if (isPotionActive(Potion.NAUSEA) && getActivePotionEffect(Potion.NAUSEA).getCount() > 60)
				{
					useProgress += 0.006666667F;
					if (!(useProgress > 1))
					{
						break portal;
					}
					
					useProgress = 1;
					if (flowState != null)
					{
						break portal;
					}
				}
				
				if (useProgress > 0)
				{
					useProgress -= 0.05F;
				}
				
				if (useProgress < 0)
				{
					useProgress = 0;
				}
			}
			
			if (timeUntilPortal > 0)
			{
				--timeUntilPortal;
			}
			
			boolean wasSneaking = input.sneaking;
			float sprintThreshold = 0.8F;
			boolean wasMovingForward = input.moveStrafe >= sprintThreshold;
			input.updateInput();
			if (isUsingItem() && !isRiding())
			{
				input.moveForward *= 0.2F;
				input.moveStrafe *= 0.2F;
				jumpCooldown = 0;
			}
			
			if (input.sprinting && ySize < 0.2F)
			{
				ySize = 0.2F;
			}
			
			pushOutOfBlocks(posX - width * 0.35, boundingBox.minY + 0.5, posZ + width * 0.35);
			pushOutOfBlocks(posX - width * 0.35, boundingBox.minY + 0.5, posZ - width * 0.35);
			pushOutOfBlocks(posX + width * 0.35, boundingBox.minY + 0.5, posZ - width * 0.35);
			pushOutOfBlocks(posX + width * 0.35, boundingBox.minY + 0.5, posZ + width * 0.35);
			boolean hasFood = getFoodStats().getFoodLevel() > 6F || abilities.allowFlying;
			if (onGround && !wasMovingForward && input.moveStrafe >= sprintThreshold && !isSprinting() && hasFood && !isUsingItem() && !isPotionActive(Potion.BLINDNESS))
			{
				if (jumpCooldown <= 0 && !connection.gameSettings.sprintKey.isPressed())
				{
					jumpCooldown = 7;
					if (flowState == null)
					{
						setSprinting(true);
					}
				}
				else
				{
					setSprinting(true);
				}
			}
			
			if (!isSprinting() && input.moveStrafe >= sprintThreshold && hasFood && !isUsingItem() && !isPotionActive(Potion.BLINDNESS) && connection.gameSettings.sprintKey.isPressed())
			{
				setSprinting(true);
			}
			
			if (isSprinting() && (input.moveStrafe < sprintThreshold || isCollidedHorizontally || !hasFood))
			{
				setSprinting(false);
			}
			
			if (input.moveStrafe < sprintThreshold)
			{
				setSprinting(false);
			}
			
			if (abilities.allowFlying && !wasSneaking && input.sneaking)
			{
				if (flyToggleTimer == 0)
				{
					flyToggleTimer = 7;
					if (flowState == null)
					{
						abilities.isFlying = !abilities.isFlying;
						sendPlayerAbilities();
						flyToggleTimer = 0;
					}
				}
				else
				{
					abilities.isFlying = !abilities.isFlying;
					sendPlayerAbilities();
					flyToggleTimer = 0;
				}
			}
			
			if (abilities.isFlying)
			{
				if (input.sprinting)
				{
					motionY -= 0.15;
				}
				
				if (input.sneaking)
				{
					motionY += 0.15;
				}
			}
			
			horseJump:
			{
				if (isInVehicle())
				{
					if (sneakTicks < 0)
					{
						++sneakTicks;
						if (sneakTicks == 0)
						{
							chargeProgress = 0;
						}
					}
					
					if (wasSneaking && !input.sneaking)
					{
						sneakTicks = -10;
						onChargeReleased();
						if (flowState != null)
						{
							break horseJump;
						}
					}
					
					if (!wasSneaking && input.sneaking)
					{
						sneakTicks = 0;
						chargeProgress = 0;
						if (flowState != null)
						{
							break horseJump;
						}
					}
					
					if (wasSneaking)
					{
						++sneakTicks;
						if (sneakTicks < 10)
						{
							chargeProgress = sneakTicks * 0.1F;
							if (flowState != null)
							{
								break horseJump;
							}
						}
						
						chargeProgress = 0.8F + 2F / (sneakTicks - 9) * 0.1F;
						if (flowState == null)
						{
							chargeProgress = 0;
						}
					}
				}
				else
				{
					chargeProgress = 0;
				}
			}
			
			jumpEvent:
			{
				if (!input.jumpPressed && input.sneaking && !sentSneakStart)
				{
					if (isInWater() || isInLava() || onGround)
					{
						break jumpEvent;
					}
					
					ListenerBuilder builder = new ListenerBuilder();
					builder.setName(strings[4]).putProperty(strings[1], getName()).register();
					sentSneakStart = true;
					if (flowState != null)
					{
						break jumpEvent;
					}
				}
				
				if (onGround)
				{
					sentSneakStart = false;
				}
			}
			
			super.onUpdateMovement();
			if (onGround && abilities.isFlying)
			{
				abilities.isFlying = false;
				sendPlayerAbilities();
			}
		}
		
		input.jumpPressed = input.sneaking;
		if (Entity.getCounter() != 0)
		{
			GlowPipeline.setStrings(new String[5]);
		}
	}
	
	public float getSpeedMultiplier()
	{
		String[] flowState = GlowPipeline.getStrings();
		float multiplier = 1;
		if (abilities.isFlying)
		{
			multiplier *= 1.1F;
		}
		
		float result = (float)(multiplier * ((getAttribute(AttributeNbt.MOVEMENT_SPEED).getValue() / abilities.getWalkSpeed() + 1.0) / 2.0));
		if (getInventoryStack(1) != null && getInventoryStack(1).getItem() == Items.SPEED_BOOTS)
		{
			result = 1.41F;
		}
		
		if (abilities.getWalkSpeed() == 0 || Float.isNaN(result) || Float.isInfinite(result))
		{
			result = 1;
		}
		
		if (isUsingItem() && getItemInUse().getItem() == Items.BOW)
		{
			float charge = getItemInUseDuration() / 20F;
			if (charge > 1)
			{
				charge = 1;
				if (flowState == null)
				{
					charge *= charge;
				}
			}
			else
			{
				charge *= charge;
			}
			
			result *= 1 - charge * 0.15F;
		}
		
		return result;
	}
	
	@Override
	public void resetMover()
	{
		super.resetMover();
		connection.displayGuiScreen((WidgetScreen)null);
	}
	
	@Override
	public void displayGuiTileEntity(TileEntity tile)
	{
		String[] flowState = GlowPipeline.getStrings();
		if (tile instanceof SignBlockEntity)
		{
			connection.displayGuiScreen(new TextEntryScreen((SignBlockEntity)tile));
			if (flowState != null)
			{
				return;
			}
		}
		
		if (tile instanceof EntityWrapper)
		{
			connection.displayGuiScreen(new ServerEditScreen(((EntityWrapper)tile).getNbtHandler()));
		}
	}
	
	@Override
	public void displayGuiSavedData(AbstractSavedData data)
	{
		connection.displayGuiScreen(new ServerEditScreen(data));
	}
	
	@Override
	public void displayGuiBook(ItemStack stack)
	{
		connection.displayGuiScreen(new BookEditScreen(this, stack, stack.getItem() instanceof ValidatedItem));
	}
	
	@Override
	public void displayGuiChest(Inventory2 chest)
	{
		connection.displayGuiScreen(new ChestGui(inventory, chest));
	}
	
	@Override
	public void displayGuiStorageTile(ItemStorageTile storage)
	{
		connection.displayGuiScreen(new LabelScreen(inventory, storage));
	}
	
	@Override
	public void displayGuiStorageEntity(Chicken chicken)
	{
		connection.displayGuiScreen(new LabelScreen(inventory, chicken));
	}
	
	@Override
	public void displayGuiAnimal(TamableAnimal animal, Inventory2 chest)
	{
		connection.displayGuiScreen(new FurnaceGui2(inventory, chest, animal));
	}
	
	@Override
	public void openBlockGui(int x, int y, int z, String text)
	{
		connection.displayGuiScreen(new LoadingScreen4(inventory, world, x, y, z, text));
	}
	
	@Override
	public void displayGuiWorkbench(int x, int y, int z)
	{
		connection.displayGuiScreen(new CraftingScreen(inventory, world, x, y, z));
	}
	
	@Override
	public void displayGuiBlock(int x, int y, int z)
	{
		connection.displayGuiScreen(new HintScreen(inventory, world, x, y, z));
	}
	
	@Override
	public void displayGuiEnchantment(int x, int y, int z, String text)
	{
		connection.displayGuiScreen(new EnchantingScreen(inventory, world, x, y, z, text));
	}
	
	@Override
	public void displayGuiAnvil(int x, int y, int z)
	{
		connection.displayGuiScreen(new EditNameScreen(inventory, world, x, y, z));
	}
	
	@Override
	public void displayGuiFurnace(FurnaceTileEntity furnace)
	{
		connection.displayGuiScreen(new ProgressScreen2(inventory, furnace));
	}
	
	@Override
	public void displayGuiSetting(BooleanSettingTag setting)
	{
		connection.displayGuiScreen(new ProgressScreen3(inventory, setting));
	}
	
	@Override
	public void displayProgress(ProcessingInventory progress)
	{
		connection.displayGuiScreen(new ProgressGui(inventory, progress));
	}
	
	@Override
	public void displayDispenser(DispenserTileEntity dispenser)
	{
		connection.displayGuiScreen(new FurnaceGui(inventory, dispenser));
	}
	
	@Override
	public void displayGuiFurnaceBlock(FurnaceBlockEntity furnace)
	{
		connection.displayGuiScreen(new ProgressScreen4(inventory, furnace));
	}
	
	@Override
	public void displayGuiBeacon(BeaconTileEntity beacon)
	{
		connection.displayGuiScreen(new ContainerScreen(inventory, beacon));
	}
	
	@Override
	public void displayGuiChestInventory(ChestInventory chest)
	{
		connection.displayGuiScreen(new ContainerScreen2(inventory, chest));
	}
	
	@Override
	public void displayGuiChunkView(ChunkView view, String text)
	{
		connection.displayGuiScreen(new PageSelectGui(inventory, view, world, text));
	}
	
	@Override
	public void onCriticalHit(Entity entity)
	{
		String[] flowState = GlowPipeline.getStrings();
		full:
		{
			switch (Client.getInstance().getParticleLevel())
			{
				case 0:
					connection.particleManager.addParticle(new ParticleSpawner2(connection.world, entity));
					if (flowState == null)
					{
						break;
					}
					
					return;
				case 1:
					break;
				case 2:
					break full;
				default:
					return;
			}
			
			int count = 0;
			boolean checkLimit = flowState != null;
			while (true)
			{
				if (checkLimit)
				{
					if (count >= 8)
					{
						if (flowState == null)
						{
							break;
						}
						
						return;
					}
					
					checkLimit = false;
				}
				else
				{
					connection.particleManager.addParticle(new ParticleSpawner2(connection.world, entity));
					++count;
					checkLimit = true;
				}
			}
		}
		
		int count = 0;
		boolean checkLimit = flowState != null;
		while (true)
		{
			if (checkLimit)
			{
				if (count >= 16)
				{
					break;
				}
				
				checkLimit = false;
			}
			else
			{
				connection.particleManager.addParticle(new ParticleSpawner2(connection.world, entity));
				++count;
				checkLimit = true;
			}
		}
	}
	
	@Override
	public void onEnchantmentCritical(Entity entity)
	{
		String[] flowState = GlowPipeline.getStrings();
		ParticleSpawner2 particle = new ParticleSpawner2(connection.world, entity, strings[2]);
		full:
		{
			switch (Client.getInstance().getParticleLevel())
			{
				case 0:
					connection.particleManager.addParticle(particle);
					if (flowState == null)
					{
						break;
					}
					
					return;
				case 1:
					break;
				case 2:
					break full;
				default:
					return;
			}
			
			int count = 0;
			boolean checkLimit = flowState != null;
			while (true)
			{
				if (checkLimit)
				{
					if (count >= 4)
					{
						if (flowState == null)
						{
							break;
						}
						
						return;
					}
					
					checkLimit = false;
				}
				else
				{
					connection.particleManager.addParticle(particle);
					++count;
					checkLimit = true;
				}
			}
		}
		
		int count = 0;
		boolean checkLimit = flowState != null;
		while (true)
		{
			if (checkLimit)
			{
				if (count >= 8)
				{
					break;
				}
				
				checkLimit = false;
			}
			else
			{
				connection.particleManager.addParticle(particle);
				++count;
				checkLimit = true;
			}
		}
	}
	
	@Override
	public void onItemPickup(Entity entity, int amount)
	{
		connection.particleManager.addParticle(new PickupParticle(connection.world, entity, this, -0.5F));
	}
	
	@Override
	public boolean isSneaking()
	{
		return input.sprinting && !sleeping;
	}
	
	public void applyHealthChange(float health)
	{
		float damage = getHealth() - health;
		String[] flowState = GlowPipeline.getStrings();
		if (damage <= 0)
		{
			setHealth(health);
			if (!(damage < 0))
			{
				return;
			}
			
			hurtResistantTime = maxHurtResistantTime / 2;
			if (flowState != null)
			{
				return;
			}
		}
		
		lastDamage = damage;
		setHealth(getHealth());
		hurtResistantTime = maxHurtResistantTime;
		damageEntity(Operation.INDEXED, damage);
		hurtTime = 10;
		maxHurtTime = 10;
	}
	
	@Override
	public void setController(TextComponent message)
	{
		connection.ingameGui.getChatGui().printChatMessage(message);
	}
	
	private boolean isOpaqueAt(int x, int y, int z)
	{
		return world.getBlock(x, y, z).isNormalCube();
	}
	
	@Override
	protected boolean pushOutOfBlocks(double x, double y, double z)
	{
		int blockX = MathHelper2.floorDoubleInt(x);
		int blockY = MathHelper2.floorDoubleInt(y);
		int blockZ = MathHelper2.floorDoubleInt(z);
		double fracX = x - blockX;
		double fracZ = z - blockZ;
		if (isOpaqueAt(blockX, blockY, blockZ) || isOpaqueAt(blockX, blockY + 1, blockZ))
		{
			boolean westFree = !isOpaqueAt(blockX - 1, blockY, blockZ) && !isOpaqueAt(blockX - 1, blockY + 1, blockZ);
			boolean eastFree = !isOpaqueAt(blockX + 1, blockY, blockZ) && !isOpaqueAt(blockX + 1, blockY + 1, blockZ);
			boolean northFree = !isOpaqueAt(blockX, blockY, blockZ - 1) && !isOpaqueAt(blockX, blockY + 1, blockZ - 1);
			boolean southFree = !isOpaqueAt(blockX, blockY, blockZ + 1) && !isOpaqueAt(blockX, blockY + 1, blockZ + 1);
			int direction = -1;
			double closest = 9999;
			if (westFree && fracX < closest)
			{
				closest = fracX;
				direction = 0;
			}
			
			if (eastFree && 1 - fracX < closest)
			{
				closest = 1 - fracX;
				direction = 1;
			}
			
			if (northFree && fracZ < closest)
			{
				closest = fracZ;
				direction = 4;
			}
			
			if (southFree && 1 - fracZ < closest)
			{
				double edgeDistance = 1 - fracZ;
				direction = 5;
			}
			
			float push = 0.1F;
			if (direction == 0)
			{
				motionX = -push;
			}
			
			if (direction == 1)
			{
				motionX = push;
			}
			
			if (direction == 4)
			{
				motionZ = -push;
			}
			
			if (direction == 5)
			{
				motionZ = push;
			}
		}
		
		return false;
	}
	
	@Override
	public void setSprinting(boolean sprinting)
	{
		super.setSprinting(sprinting);
		jumpHoldTicks = sprinting ? 600 : 0;
	}
	
	public void setSpawnPoint(float experience, int experienceTotal, int experienceLevel)
	{
		this.experienceProgress = experience;
		this.totalExperience = experienceTotal;
		this.experienceLevel = experienceLevel;
	}
	
	@Override
	public void sendMessage(TextComponent message)
	{
		connection.ingameGui.getChatGui().printChatMessage(message);
	}
	
	@Override
	public boolean handleCommand(int level, String command)
	{
		return level <= 0;
	}
	
	@Override
	public BlockPos getIcon()
	{
		return new BlockPos(MathHelper2.floorDoubleInt(posX + 0.5), MathHelper2.floorDoubleInt(posY + 0.5), MathHelper2.floorDoubleInt(posZ + 0.5));
	}
	
	@Override
	public void playSound(String sound, float volume, float pitch)
	{
		world.playSound(posX, posY - yOffset, posZ, sound, volume, pitch, false);
	}
	
	@Override
	public boolean isClientSide()
	{
		return true;
	}
	
	public boolean isInVehicle()
	{
		return ridingEntity != null && ridingEntity instanceof TamableAnimal;
	}
	
	public float getChargeProgress()
	{
		return chargeProgress;
	}
	
	protected void onChargeReleased()
	{
	}
	
	static
	{
		String[] decoded = new String[5];
		int index = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u000e';
		int offset = -1;
		outer:
		while (true)
		{
			int key = 34;
			++offset;
			String chunk = packed.substring(offset, offset + chunkLength);
			int stage = -1;
			while (true)
			{
				String value = decryptString(key, toXorChars61(chunk));
				switch (stage)
				{
					case 0:
						decoded[index++] = value;
						if ((offset += chunkLength) < packedLength)
						{
							chunkLength = packed.charAt(offset);
							break;
						}
						
						strings = decoded;
						label = strings[3];
						break outer;
					default:
						decoded[index++] = value;
						if ((offset += chunkLength) < packedLength)
						{
							chunkLength = packed.charAt(offset);
							continue outer;
						}
						
						packed = "";
						packedLength = "".length();
						chunkLength = '\u000b';
						offset = -1;
						break;
				}
				
				key = 106;
				++offset;
				chunk = packed.substring(offset, offset + chunkLength);
				stage = 0;
			}
		}
	}
	
	private static char[] toXorChars61(String text)
	{
		char[] chars = text.toCharArray();
		if (chars.length < 2)
		{
			chars[0] ^= 0x73;
		}
		
		return chars;
	}
	
	private static String decryptString(int seed, char[] chars)
	{
		int length = chars.length;
		int position = 0;
		while (true)
		{
			if (length <= position)
			{
				return new String(chars).intern();
			}
			
			char current = chars[position];
			int mask;
			switch (position % 7)
			{
				case 0:
					mask = 91;
					break;
				case 1:
					mask = 29;
					break;
				case 2:
					mask = 112;
					break;
				case 3:
					mask = 126;
					break;
				case 4:
					mask = 45;
					break;
				case 5:
					mask = 67;
					break;
				default:
					mask = 115;
					break;
			}
			
			chars[position] = (char)(current ^ (seed ^ mask));
			++position;
		}
	}
}
