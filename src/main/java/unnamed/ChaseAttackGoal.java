/*
 * Lets a rabbit fix its gaze on the nearest player who is holding a taming or breeding item, for a
 * random 40 to 79 ticks. canUse looks up that player and checks the held item. start sets a flag
 * on the rabbit and draws the cooldown. Each tick turns the rabbit's look toward the player's eyes
 * and counts down. stop clears the flag and the target.
 */
package unnamed;

public class ChaseAttackGoal extends AiGoal {
	
	private EntityRabbit entity;
	private AbstractPlayer target;
	private World2 navigator;
	/**
	 * Serves both as the player search radius in canUse and as the range limit in canContinue,
	 * which compares squared distance against speed * speed.
	 */
	private float speed;
	private int cooldown;
	
	private static final String storedString;
	
	static {
		// Decodes the packed string
		char[] chars = "".toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x13;
		}

		int key = 96;

		for (int charCount = chars.length, j = 0; charCount > j; j++) {
			switch (j % 7) {
			case 0:
				chars[j] ^= key ^ 103;
				break;
			case 1:
				chars[j] ^= key ^ 75;
				break;
			case 2:
				chars[j] ^= key ^ 112;
				break;
			case 3:
				chars[j] ^= key ^ 25;
				break;
			case 4:
				chars[j] ^= key ^ 107;
				break;
			case 5:
				chars[j] ^= key ^ 80;
				break;
			default:
				chars[j] ^= key ^ 19;
			}
		}

		storedString = new String(chars).intern();
	}
	
	public ChaseAttackGoal(final EntityRabbit rabbit, final float speed) {
		this.entity = rabbit;
		this.navigator = rabbit.world;
		this.speed = speed;
		this.setFlags(2);
	}
	
	@Override
	public boolean canUse() {
		this.target = this.navigator.getClosestPlayer(this.entity, this.speed);
		return (this.target != null) && this.isTargetValid(this.target);
	}
	
	@Override
	public boolean canContinue() {
		// The goal ends as soon as the player dies, moves out of range, the cooldown reaches 0, or
		// the player stops holding a valid item.
		return this.target.isAlive() && (!(this.entity.getDistanceSq((Entity) this.target) > this.speed * this.speed) && (this.cooldown > 0 && this.isTargetValid(this.target)));
	}
	
	@Override
	public void start() {
		this.entity.setMoreBaby(true);
		// nextInt(40) yields 0 to 39, so the look lasts between 40 and 79 ticks.
		this.cooldown = 40 + this.entity.getRNG().nextInt(40);
	}
	
	@Override
	public void stop() {
		this.entity.setMoreBaby(false);
		this.target = null;
	}
	
	@Override
	public void tick() {
		this.entity.getLookController().lookAt(this.target.posX, this.target.posY + this.target.getEyeHeight(), this.target.posZ, 10.0f, this.entity.getLookPitchSpeed());
		--this.cooldown;
	}
	
	private boolean isTargetValid(final AbstractPlayer ent) {
		final ItemStack heldStack = ent.inventory.getCurrentItem();
		final ItemStack stack = heldStack;
		if (stack == null) {
			return false;
		}
		// An empty hand never counts. The taming item counts only while the rabbit is untamed, and
		// any other item is decided by isBreedingItem.
		return (!this.entity.isTamed() && stack.getItem() == Items.TAMING_ITEM) ? true : this.entity.isBreedingItem(stack);
	}
}
