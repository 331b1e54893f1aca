package unnamed;

class BlockAccessWrapper extends MobSpawnerLogic {
	private static final String KEY = decodeString(64, toXorChars(""));
	static {
		String key = KEY;
	}

	final LockableTile owner;

    BlockAccessWrapper(LockableTile owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void sendEvent(int eventId) {
        this.owner.world.addBlockEvent(this.owner.x, this.owner.y, this.owner.z, Blocks.MOB_SPAWNER, eventId, 0);
    }

    @Override
    public World2 getWorld() {
        return this.owner.world;
    }

    @Override
    public int getX() {
        return this.owner.x;
    }

    @Override
    public int getY() {
        return this.owner.y;
    }

    @Override
    public int getZ() {
        return this.owner.z;
    }

    @Override
    public void setSpawnData(NamedTagHolder spawnData) {
        super.setSpawnData(spawnData);
        if (this.getWorld() != null) {
            this.getWorld().notifyBlockChanged(this.owner.x, this.owner.y, this.owner.z);
        }
    }

	private static char[] toXorChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] = (char) (chars[0] ^ '6');
		}
		return chars;
	}

	private static String decodeString(int key, char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char) (chars[i] ^ key ^ (i % 7 == 0 ? 'O' : i % 7 == 1 ? '\"' : i % 7 == 2 ? '\u0007' : i % 7 == 3 ? 's' : i % 7 == 4 ? '\u001d' : i % 7 == 5 ? 'z' : '6'));
		}
		return new String(chars).intern();
	}
}
