/*
 * A door goal that opens the found door as it starts and, if closeAfter is set, closes it again
 * when the goal stops. With closeAfter, canContinue keeps the goal alive while the 20-tick timer
 * stays positive and the parent has not marked the door passed. Without it, canContinue is false
 * at once and the door is left open. tick counts the timer down and then runs the parent's check
 * for whether the entity has passed the door.
 */
package unnamed;

public class ToggleDoorGoal extends DoorInteractGoal {

    boolean closeAfter;

    int timer;

    private static final String scrambledText3 = (
        xorDecode3(121, toXorChars9(""))
    );

	private static String xorDecode3(int seed, char[] encoded) {
		char[] a = encoded;
		for (int d = 0; d < a.length; ++d) {
			int key;
			switch (d % 7) {
				case 0:
					key = 21;
					break;
				case 1:
					key = 93;
					break;
				case 2:
					key = 56;
					break;
				case 3:
					key = 73;
					break;
				case 4:
					key = 99;
					break;
				case 5:
					key = 90;
					break;
				default:
					key = 56;
					break;
			}
			a[d] = ((char) (a[d] ^ (seed ^ key)));
		}
		return new String(a).intern();
	}

	private static char[] toXorChars9(String text) {
		char[] result = text.toCharArray();
		if (result.length < 2) {
			result[0] = ((char) (result[0] ^ 56));
		}
		return result;
	}

    static {
        String scrambledString = scrambledText3;
    }

    public ToggleDoorGoal(Monster agent2, boolean closeAfter) {
        super(agent2);
        entity = agent2;
        this.closeAfter = closeAfter;
    }

    @Override
    public boolean canContinue() {
        // With closeAfter off, this is false at once and the goal stops right after start.
        return closeAfter && timer > 0 && super.canContinue();
    }

    @Override
    public void start() {
        timer = 20;
        door.setOpen(entity.world, doorX, doorY, doorZ, true);
    }

    @Override
    public void stop() {
        if(closeAfter) {
            door.setOpen(entity.world, doorX, doorY, doorZ, false);
        }
    }

    @Override
    public void tick() {
        // Counts 20 ticks down from start; when it reaches 0 canContinue fails and stop closes the
        // door.
        --timer;
        super.tick();
    }
}
