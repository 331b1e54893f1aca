package unnamed;

public class BreakDoorGoal extends DoorInteractGoal {

    private int breakTime;

    private int lastStage = -1;

    private static final String scrambledText2;

    private static final String[] scrambledTexts;

    public BreakDoorGoal(Monster agent2) {
        super(agent2);
    }

    @Override
    public boolean canUse() {
        if(!super.canUse()) {
            return false;
        } else if(!entity.world.getGameRules().getBoolean(scrambledTexts[0])) {
            return false;
        } else {
            return !door.isOpen(entity.world, doorX, doorY, doorZ);
        }
    }

    @Override
    public void start() {
        super.start();
        breakTime = 0;
    }

    @Override
    public boolean canContinue() {
        double dirD = entity.getDistanceSq(doorX, doorY, doorZ);
        return breakTime <= 240 && !door.isOpen(entity.world, doorX, doorY, doorZ) && dirD < 4.0D;
    }

    @Override
    public void stop() {
        super.stop();
        entity.world.sendBlockBreakProgress(entity.getEntityId(), doorX, doorY, doorZ, -1);
    }

    @Override
    public void tick() {
        super.tick();
        if(entity.getRNG().nextInt(20) == 0) {
            entity.world.playAuxSFX(1010, doorX, doorY, doorZ, 0);
        }

        ++breakTime;
        int stage = (int)(breakTime / 240.0F * 10.0F);
        if(stage != lastStage) {
            entity.world.sendBlockBreakProgress(entity.getEntityId(), doorX, doorY, doorZ, stage);
            lastStage = stage;
        }

        if(breakTime == 240 && entity.world.difficulty == Difficulty.HARD) {
            entity.world.setBlockToAir(doorX, doorY, doorZ);
            entity.world.playAuxSFX(1012, doorX, doorY, doorZ, 0);
            entity.world.playAuxSFX(2001, doorX, doorY, doorZ, Block.getIdFromBlock(door));
        }
    }

	private static String xorDecode2(int seed, char[] encoded) {
		char[] a = encoded;
		for (int d = 0; d < a.length; ++d) {
			int key;
			switch (d % 7) {
				case 0:
					key = 118;
					break;
				case 1:
					key = 127;
					break;
				case 2:
					key = 11;
					break;
				case 3:
					key = 33;
					break;
				case 4:
					key = 106;
					break;
				case 5:
					key = 108;
					break;
				default:
					key = 76;
					break;
			}
			a[d] = ((char) (a[d] ^ (seed ^ key)));
		}
		return new String(a).intern();
	}

	private static char[] toXorChars8(String text) {
		char[] result = text.toCharArray();
		if (result.length < 2) {
			result[0] = ((char) (result[0] ^ 76));
		}
		return result;
	}

    static {
		String[] decoded = new String[2];
		int count = 0;
		String packed = "";
		int length = "".length();
		char chunkLength = '\u000b';
		int index = -1;
		// each chunk is prefixed by the length of the next one
		while (true) {
			index++;
			decoded[count++] = xorDecode2(73, toXorChars8(packed.substring(index, index + chunkLength)));
			if ((index += chunkLength) >= length) {
				break;
			}
			chunkLength = packed.charAt(index);
		}
		scrambledTexts = decoded;
		scrambledText2 = scrambledTexts[1];
    }
}
