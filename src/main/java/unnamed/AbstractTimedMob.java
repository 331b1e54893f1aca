/*
 * A persistent mob base that can breathe underwater and may spawn only where no entity collides
 * with its bounding box. Out of water its air drains each tick and periodically causes damage; in
 * water it refills.
 */
package unnamed;

public abstract class AbstractTimedMob
extends PathfindingMob
implements MarkerInterface {

	private static final String label;

	public AbstractTimedMob(World2 world) {
		super(world);
	}

	@Override
	public boolean isPersistent() {
		return true;
	}

	@Override
	public boolean canSpawnAt() {
		return this.world.checkNoEntityCollision(this.boundingBox);
	}

	@Override
	public int getSpawnInterval() {
		return 120;
	}

	@Override
	protected boolean canBreatheUnderwater() {
		return true;
	}

	@Override
	protected int getExperiencePoints(AbstractPlayer player) {
		// Yields 1 to 3 experience, because nextInt(3) returns 0 to 2.
		return 1 + this.world.rand.nextInt(3);
	}

	@Override
	public void updateLiving() {
		int[] buffer = GridPoint.getBuffer();
		// Air is read before super.updateLiving(), so the decrement starts from the value held
		// before the superclass update.
		int timer = this.getAir();
		super.updateLiving();
		if(this.isAlive() && !this.isInWater()) {
			--timer;
			this.setAir(timer);
			// Damage comes only when air hits exactly -20. From 300 that takes 320 ticks out of
			// water; air then restarts at 0, so later hits come every 20 ticks.
			if(this.getAir() != -20) {
				return;
			}
			this.setAir(0);
			this.attackEntityFrom(Operation.VARIADIC, 2.0F);
			if(buffer != null) {
				return;
			}
		}
		this.setAir(300);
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
				mask = 37;
				break;
			case 2:
				mask = 40;
				break;
			case 3:
				mask = 100;
				break;
			case 4:
				mask = 84;
				break;
			case 5:
				mask = 77;
				break;
			default:
				mask = 3;
			}

			chars[index] = (char)(current ^ key ^ mask);
		}

		return (new String(chars)).intern();
	}

	static {
		label = decodeString(118, toXorChars(""));
	}
}
