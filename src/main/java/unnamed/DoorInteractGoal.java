/*
 * An abstract AI goal for a monster that finds a door on or beside its current path and notices
 * when it has walked past it. canUse scans the path nodes ahead and, failing that, the entity's
 * own spot, and stores the door's coordinates and block in protected fields for subclasses to act
 * on. start records the direction from the entity to the door's centre. tick sets done once the
 * current direction points against that start direction, and canContinue then returns false.
 */
package unnamed;

public abstract class DoorInteractGoal extends AiGoal {

    protected Monster entity;

    protected int doorX;

    protected int doorY;

    protected int doorZ;

    protected BlockDoor door;

    /**
     * Set by tick once the entity has passed the door; canContinue stops the goal when it is set.
     */
    boolean done;

    /**
     * Horizontal vector from the entity to the door centre, taken in start; tick compares the
     * current vector against it.
     */
    float dirX;

    float dirZ;

    private static final String scrambledText = (
        xorDecode(86, toXorChars6(""))
    );

	private static String xorDecode(int seed, char[] encoded) {
		char[] a = encoded;
		for (int d = 0; d < a.length; ++d) {
			int key;
			switch (d % 7) {
				case 0:
					key = 85;
					break;
				case 1:
					key = 121;
					break;
				case 2:
					key = 114;
					break;
				case 3:
					key = 115;
					break;
				case 4:
					key = 89;
					break;
				case 5:
					key = 117;
					break;
				default:
					key = 104;
					break;
			}
			a[d] = ((char) (a[d] ^ (seed ^ key)));
		}
		return new String(a).intern();
	}

	private static char[] toXorChars6(String text) {
		char[] result = text.toCharArray();
		if (result.length < 2) {
			result[0] = ((char) (result[0] ^ 104));
		}
		return result;
	}

    static {
        String scrambledString = scrambledText;
    }

    public DoorInteractGoal(Monster agent2) {
        entity = agent2;
    }

    @Override
    public boolean canUse() {
        Entity[] entities = getEntities();
        if(!entity.onGround) {
            return false;
        } else {
            PathNavigator navigator = entity.getNavigator();
            NodeCursor cursor = navigator.getPath();
            // A door is searched for only when the path still has nodes ahead and the navigator
            // may break doors.
            if(cursor != null && !cursor.isAtEnd() && navigator.getCanBreakDoors()) {
                int index = 0;
                // the bound is tested before the first node only when the entity array is set
                boolean checkBound = entities != null;

                // Nodes are scanned from index 0 up to two past the cursor's index, capped by the
                // path size: at index 3 in a 10-node path, nodes 0 to 4 are checked.
                while(!checkBound || index < Math.min(cursor.getIndex() + 2, cursor.size())) {
                    BlockPos2 pos2 = cursor.get(index);
                    doorX = pos2.x;
                    // The door is looked for one block above the path node.
                    doorY = pos2.y + 1;
                    doorZ = pos2.z;
                    // Uses the entity's own Y, so only horizontal closeness counts; 2.25 is 1.5
                    // blocks squared.
                    if(entity.getDistanceSq(doorX, entity.posY, doorZ) <= 2.25D) {
                        door = getDoor(doorX, doorY, doorZ);
                        if(door != null) {
                            return true;
                        }
                    }

                    ++index;
                    checkBound = true;
                }

                // No node qualified, so the block one above the entity's feet is checked instead.
                doorX = MathHelper.floorDoubleInt(entity.posX);
                doorY = MathHelper.floorDoubleInt(entity.posY + 1.0D);
                doorZ = MathHelper.floorDoubleInt(entity.posZ);
                door = getDoor(doorX, doorY, doorZ);
                return door != null;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean canContinue() {
        return !done;
    }

    @Override
    public void start() {
        done = false;
        dirX = (float)(doorX + 0.5F - entity.posX);
        dirZ = (float)(doorZ + 0.5F - entity.posZ);
    }

    @Override
    public void tick() {
        float dirX = (float)(doorX + 0.5F - entity.posX);
        float dirZ = (float)(doorZ + 0.5F - entity.posZ);
        // Dot product of the start direction and the current one: start (1, 0) and now (-0.2, 0.1)
        // give -0.2, so the goal finishes.
        float dirD = this.dirX * dirX + this.dirZ * dirZ;
        // the entity has walked past the door
        if(dirD < 0.0F) {
            done = true;
        }
    }

    private BlockDoor getDoor(int x, int y, int z) {
        Block blockDoor = entity.world.getBlock(x, y, z);
        // Only Blocks.DOOR counts; any other block yields null, which canUse treats as no door.
        return blockDoor != Blocks.DOOR ? null : (BlockDoor)blockDoor;
    }
}
