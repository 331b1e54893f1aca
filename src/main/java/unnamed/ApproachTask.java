package unnamed;

public class ApproachTask extends AiGoal {
	
	private final Monster host;
	private final ForceApplier mover;
	private CreatureEntity current;
	
	private int cooldown = -1;
	private double speed;
	
	private int stableCount;
	private int minValue;
	private int maxValue;
	private float scale;
	private float scaleSquared;
	
	private static final String label4;
	
	private static final String[] strings;
	
	//Decrypt strings at initialization
	static {
		char[] segment;
		int i = 0;
		String s = "";
		String[] array_decrypted_string = new String[2];
		int totalLength;
		//Total length of the encrypted data
		totalLength = s.length();
		//Length of the segment currently being decrypted
		char segmentLength = '7';
		int j = -1;
		while (true) {
			j++;
			segment = toXorChars2(s.substring(j, j + segmentLength));
			array_decrypted_string[i++] = decodeString(33, segment);
			if ((j += segmentLength) >= totalLength)
				break;
			segmentLength = s.charAt(j);
		}
		strings = array_decrypted_string;
		label4 = strings[1];
	}
	
	/**
	 * Creates an instance of a Monster AiGoal that will cause it to approach its leash holder,
	 * or remain within a certain distance.
	 * 
	 * @param mover - The controlled entity, which applies the jumps
	 * @param speed - The navigation speed towards the holder
	 * @param jumpSpeed - The delay between jumps
	 * @param distance - The ideal maximum distance away from the entity
	 */
	public ApproachTask(ForceApplier mover, double speed, int jumpSpeed, float distance) {
		this(mover, speed, jumpSpeed, jumpSpeed, distance);
	}
	
	/**
	 * Creates an instance of a Monster AiGoal that will cause it to approach its leash holder,
	 * or remain within a certain distance.
	 * 
	 * @param mover - The controlled entity, which applies the jumps
	 * @param speed - The navigation speed towards the holder
	 * @param minJumpSpeed - The minimum delay between jumps
	 * @param maxJumpSpeed - The maximum delay between jumps
	 * @param distance - The ideal maximum distance away from the entity
	 */
	public ApproachTask(ForceApplier mover, double speed, int minJumpSpeed, int maxJumpSpeed, float distance) {
		
		if (!(mover instanceof CreatureEntity)) 
			throw new IllegalArgumentException(strings[0]);
		this.mover = mover;
		this.host = (Monster)mover;
		this.speed = speed;
		this.minValue = minJumpSpeed;
		this.maxValue = maxJumpSpeed;
		this.scale = distance;
		scaleSquared = scale * scale;
		setFlags(3);
	}
	
	@Override
	public boolean canUse() {
		
		CreatureEntity holder = host.getLeashHolder();
		if (holder == null) 
			return false;
		
		this.current = holder;
		return true;
	}
	
	@Override
	public boolean canContinue() {
		
		if (this.canUse() || !host.getNavigator().isIdle())
			return true;
		return false;
	}
	
	@Override
	public void stop() {
		
		current = null;
		stableCount = 0;
		cooldown = -1;
	}
	
	@Override
	public void tick() {
		
		Entity[] enable = getEntities();
		
		double distanceSquared = host.getDistanceSq(current.posX, current.boundingBox.minY, current.posZ);
		boolean canSee = host.getSensing().canSee(current);
		
		if ((canSee)) {
			stableCount++;
			if (enable == null)
				stableCount = 0;
		} else {
			stableCount = 0;
		}
		if (distanceSquared <= scaleSquared && stableCount >= 20) {
			host.getNavigator().stop();
			if (enable == null)
				host.getNavigator().moveTo(current, speed);
		} else {
			host.getNavigator().moveTo(current, speed);
		}
		host.getLookController().lookAt(current, 30f, 30f);
		
		if (--cooldown == 0) {
			
			if ((distanceSquared > this.scaleSquared) || !canSee)
				return;
			
			float distanceFloat = MathHelper2.sqrtToFloat(distanceSquared);
			float distanceRatio = distanceFloat / this.scale;
			float jumpPercent = distanceRatio;
			if (jumpPercent < 0.1F)
				jumpPercent = 0.1F;
			if (jumpPercent > 1F)
				jumpPercent = 1F;
			mover.applyKnockback(current, jumpPercent);
			// The delay uses the unclamped distance ratio
			cooldown = MathHelper2.floorInt(distanceRatio * (this.maxValue - this.minValue) + this.minValue);
			if (enable != null)
				return;
		}
		if (cooldown < 0) {
			float distanceFloat = MathHelper2.sqrtToFloat(distanceSquared);
			float jumpPercent = distanceFloat / this.scale;
			cooldown = MathHelper2.floorInt(jumpPercent * (this.maxValue - this.minValue) + this.minValue);
		}
	}
	
	private static char[] toXorChars2(String chars) {
		char[] ac = chars.toCharArray();
		
		if (ac.length < 2) {
			char c1 = ac[0];
			char c2 = 'S';
			ac[0] = (char)(c1 ^ c2);
		}
		
		return ac;
	}
	
	private static String decodeString(int cipher, char[] chars) {
		for (int i = 0, j = chars.length; i < j; i++) {
			char c = chars[i];
			char c1;
			switch (i % 7) {
			case 0:
				c1 = 'c';
				break;
			case 1:
				c1 = 's';
				break;
			case 2:
				c1 = '\\';
				break;
			case 3:
				c1 = '{';
				break;
			case 4:
				c1 = 'P';
				break;
			case 5:
				c1 = '\016';
				break;
			default:
				c1 = 'S';
				break;
			}
			chars[i] = (char)(c ^ (cipher ^ c1));
		}
		
		return new String(chars).intern();
	}
}
