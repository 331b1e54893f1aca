/*
 * Runs the local player's network side: each entity update, once the column under it is loaded,
 * either sends riding look and input packets or calls sendMovementPackets. sendMovementPackets
 * reports sprint and sneak changes, then picks one position, look, combined or ground-only packet
 * by comparing the current state with the values it last sent. Dropping items, swinging,
 * respawning, closing the open container and releasing a mount charge become packets through
 * packetSender instead of acting locally. Local damage and healing are ignored, and health arrives
 * through applyHealthChange.
 */
package unnamed;

public class NetworkClientPlayer extends ClientPlayer
{
	/**
	 * Both fields hold the same sender passed to the constructor.
	 */
	public final Flags2 packetSender;
	public final Flags2 sendQueue;
	private final AbstractStatTracker profile2;
	/**
	 * These hold the values from the last position or look packet, so each delta is measured
	 * against them rather than the previous tick, and small steps add up until they pass the
	 * threshold.
	 */
	private double lastSentX;
	private double lastSentBoxY;
	private double lastSentY;
	private double lastSentZ;
	private float lastSentYaw;
	private float lastSentPitch;
	private boolean wasOnGround;
	private boolean wasSprinting;
	private boolean wasSneaking;
	private int ticksSinceMove;
	/**
	 * This stays false until the first applyHealthChange call.
	 */
	private boolean sentInitialPosition;
	private String displayName;
	private static final String tag = decryptStringSalted(76, toXorCharsSalted(""));
	
	public NetworkClientPlayer(Minecraft minecraft, World2 world, SessionProfile session, Flags2 packetSender, AbstractStatTracker profile)
	{
		super(minecraft, world, session, 0);
		this.packetSender = packetSender;
		this.sendQueue = packetSender;
		profile2 = profile;
	}
	
	/**
	 * Returns false without touching health, since health changes come in through
	 * applyHealthChange.
	 */
	@Override
	public boolean attackEntityFrom(Operation source, float amount)
	{
		return false;
	}
	
	@Override
	public void heal(float amount)
	{
	}
	
	@Override
	public void mountEntity(Entity entity)
	{
		super.mountEntity(entity);
		if (entity instanceof EntityMinecart)
		{
			connection.getSoundHandler().playSound(new EntityFadeRenderer(this, (EntityMinecart)entity));
		}
	}
	
	@Override
	public void onEntityUpdate()
	{
		String[] flowState = GlowPipeline.getStrings();
		// If the block column at the player's x and z (checked at y 0) isn't loaded, the whole
		// update is skipped, so nothing ticks and nothing is sent.
		if (!world.blockExists(MathHelper2.floorDoubleInt(posX), 0, MathHelper2.floorDoubleInt(posZ)))
		{
			return;
		}
		
		super.onEntityUpdate();
		if (isRiding())
		{
			// While riding, only the look and the movement and input flags are sent, and when
			// flowState is set sendMovementPackets is skipped.
			packetSender.sendPacket(new FloatPositionPacket(rotationYaw, rotationPitch, onGround));
			packetSender.sendPacket(new RotationPacket(moveStrafing, moveForward, input.sneaking, input.sprinting));
			if (flowState != null)
			{
				return;
			}
		}
		
		sendMovementPackets();
	}
	
	public void sendMovementPackets()
	{
		boolean sprintingNow = isSprinting();
		String[] flowState = GlowPipeline.getStrings();
		// wasSneaking holds the last reported isSprinting value, and a change sends action 4 when
		// it turns true and 5 when it turns false; with flowState set, a start sends only action
		// 4.
		if (sprintingNow != wasSneaking)
		{
			sprintState:
			{
				if (sprintingNow)
				{
					packetSender.sendPacket(new StatusPacket2(this, 4));
					if (flowState != null)
					{
						break sprintState;
					}
					
					int counter = Entity.getCounter();
					counter++;
					Entity.setCounter(counter);
				}
				
				packetSender.sendPacket(new StatusPacket2(this, 5));
			}
			
			wasSneaking = sprintingNow;
		}
		
		// The same pattern tracks isSneaking in wasSprinting, sending action 1 when it turns true
		// and 2 when it turns false.
		boolean canSprintNow = isSneaking();
		if (canSprintNow != wasSprinting)
		{
			sneakState:
			{
				if (canSprintNow)
				{
					packetSender.sendPacket(new StatusPacket2(this, 1));
					if (flowState != null)
					{
						break sneakState;
					}
				}
				
				packetSender.sendPacket(new StatusPacket2(this, 2));
			}
			
			wasSprinting = canSprintNow;
		}
		
		double deltaX = posX - lastSentX;
		double deltaY = boundingBox.minY - lastSentBoxY;
		double deltaZ = posZ - lastSentZ;
		double deltaYaw = rotationYaw - lastSentYaw;
		double deltaPitch = rotationPitch - lastSentPitch;
		// 0.0009 is 0.03 squared, so moving 0.02 in x and 0.02 in z gives 0.0008, and no position
		// is sent until the offset grows or ticksSinceMove reaches 20.
		boolean moved = deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ > 0.0009 || ticksSinceMove >= 20;
		boolean rotated = deltaYaw != 0 || deltaPitch != 0;
		packets:
		{
			if (ridingEntity != null)
			{
				// The motion goes in the x and z slots with -999 in both y slots, and moved is
				// cleared so the last-sent position stays unchanged.
				packetSender.sendPacket(new LocationPacket(motionX, -999.0, -999.0, motionZ, rotationYaw, rotationPitch, onGround));
				moved = false;
				if (flowState != null)
				{
					break packets;
				}
			}
			
			// The branches try position plus look first, then position, then look, and fall back
			// to a ground-only packet when nothing changed.
			if (moved && rotated)
			{
				packetSender.sendPacket(new LocationPacket(posX, boundingBox.minY, posY, posZ, rotationYaw, rotationPitch, onGround));
				if (flowState != null)
				{
					break packets;
				}
			}
			
			if (moved)
			{
				packetSender.sendPacket(new DoubleRectPacket(posX, boundingBox.minY, posY, posZ, onGround));
				if (flowState != null)
				{
					break packets;
				}
			}
			
			if (rotated)
			{
				packetSender.sendPacket(new FloatPositionPacket(rotationYaw, rotationPitch, onGround));
				if (flowState != null)
				{
					break packets;
				}
			}
			
			packetSender.sendPacket(new MovementPacket(onGround));
		}
		
		// The counter advances on every call and resets only when a position was recorded, while
		// the look is stored on its own, so either can update without the other.
		++ticksSinceMove;
		wasOnGround = onGround;
		if (moved)
		{
			lastSentX = posX;
			lastSentBoxY = boundingBox.minY;
			lastSentY = posY;
			lastSentZ = posZ;
			ticksSinceMove = 0;
		}
		
		if (rotated)
		{
			lastSentYaw = rotationYaw;
			lastSentPitch = rotationPitch;
		}
	}
	
	@Override
	public ItemDrop dropOneItem(boolean all)
	{
		// Action 3 is used when all is true and 4 otherwise; nothing is spawned locally.
		int action = all ? 3 : 4;
		packetSender.sendPacket(new BoundsPacket(action, 0, 0, 0, 0));
		return null;
	}
	
	@Override
	protected void spawnItemEntity(ItemDrop item)
	{
	}
	
	public void sendChatMessage(String message)
	{
		packetSender.sendPacket(new NamePacket(message));
	}
	
	@Override
	public void swingItem()
	{
		super.swingItem();
		packetSender.sendPacket(new PacketUseEntity(this, 1));
	}
	
	@Override
	public void respawnPlayer()
	{
		packetSender.sendPacket(new PacketChangeDifficulty(StatType.PERFORM_RESPAWN));
	}
	
	@Override
	protected void damageEntity(Operation source, float amount)
	{
		// Subtracts the raw amount with no other reduction, and does nothing once the player is
		// dead.
		if (!isDead)
		{
			setHealth(getHealth() - amount);
		}
	}
	
	@Override
	public void resetMover()
	{
		// The close packet reads the window id before onDeathCleanup clears the cursor stack and
		// the parent closes the screen.
		packetSender.sendPacket(new ByteInfoPacket(moveController.windowId));
		onDeathCleanup();
	}
	
	public void onDeathCleanup()
	{
		inventory.setCursorStack(null);
		super.resetMover();
	}
	
	@Override
	public void applyHealthChange(float health)
	{
		String[] flowState = GlowPipeline.getStrings();
		// The first call only stores the health and sets the flag, so the starting value causes no
		// hurt timers; later calls go through the parent's damage and heal handling.
		if (sentInitialPosition)
		{
			super.applyHealthChange(health);
			if (flowState != null)
			{
				return;
			}
		}
		
		setHealth(health);
		sentInitialPosition = true;
	}
	
	@Override
	public void addStatValue(StatBase stat, int amount)
	{
		// Null stats and stats without the independent flag are dropped.
		if (stat != null && stat.independent)
		{
			super.addStat(stat, amount);
		}
	}
	
	@Override
	public void sendPlayerAbilities()
	{
		packetSender.sendPacket(new PacketPlayerAbilities(abilities));
	}
	
	@Override
	protected void onChargeReleased()
	{
		// Progress is sent as a whole percent with the fraction cut off, so a progress of 0.85
		// becomes 85.
		packetSender.sendPacket(new StatusPacket2(this, 6, (int)(getChargeProgress() * 100.0F)));
	}
	
	public void sendAbilityAction()
	{
		packetSender.sendPacket(new StatusPacket2(this, 7));
	}
	
	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}
	
	public String getDisplayName()
	{
		return displayName;
	}
	
	public AbstractStatTracker getProfile()
	{
		return profile2;
	}
	
	private static char[] toXorCharsSalted(String text)
	{
		char[] chars = text.toCharArray();
		if (chars.length < 2)
		{
			chars[0] ^= 0x5f;
		}
		
		return chars;
	}
	
	/**
	 * Each char is XORed in place with seed XOR a mask picked by its position mod 7, and the
	 * result is interned.
	 */
	private static String decryptStringSalted(int seed, char[] chars)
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
					mask = 116;
					break;
				case 1:
					mask = 33;
					break;
				case 2:
					mask = 14;
					break;
				case 3:
					mask = 93;
					break;
				case 4:
					mask = 74;
					break;
				case 5:
					mask = 75;
					break;
				default:
					mask = 95;
					break;
			}
			
			chars[position] = (char)(current ^ (seed ^ mask));
			++position;
		}
	}
}
