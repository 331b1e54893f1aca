package unnamed;

/**
 * Spawns particles around the owner entity, then removes itself
 * after maxAge ticks.
 */
public class ParticleSpawner2 extends Particle {
	private Entity owner;
	private int age3;
	private int maxAge;
	private String particleType;

	public ParticleSpawner2(World2 world2, Entity entity) {
		this(world2, entity, strings[0]);
	}

	public ParticleSpawner2(World2 world2, Entity entity, String string) {
		super(world2, entity.posX, entity.boundingBox.minY + (double) (entity.height / 2.0f), entity.posZ, entity.motionX, entity.motionY, entity.motionZ);
		this.owner = entity;
		this.maxAge = 3;
		this.particleType = string;
		this.tick();
	}

	@Override
	public void renderParticle(VertexBatch vertexBatch, float f, float f2, float f3, float f4, float f5, float f6) {
	}

	@Override
	public void tick() {
		Particle.getSharedName();
		for (int n = 0; n < 16; ++n) {
			double d = (double) (this.random.nextFloat() * 2.0f - 1.0f);
			double d2 = (double) (this.random.nextFloat() * 2.0f - 1.0f);
			double d3 = (double) (this.random.nextFloat() * 2.0f - 1.0f);
			if (d * d + d2 * d2 + d3 * d3 <= 1.0) {
				double d4 = this.owner.posX + d * (double) this.owner.width / 4.0;
				double d5 = this.owner.boundingBox.minY + (double) (this.owner.height / 2.0f) + d2 * (double) this.owner.height / 4.0;
				double d6 = this.owner.posZ + d3 * (double) this.owner.width / 4.0;
				this.world.spawnParticle(this.particleType, d4, d5, d6, d, d2 + 0.2, d3);
			}
		}
		this.age3++;
		if (this.age3 >= this.maxAge) {
			this.setDead();
		}
	}

	@Override
	public int getFxLayer() {
		return 3;
	}

	private static final String kind;
	private static final String[] strings;

	private static char[] toXorChars(String string) {
		char[] array = string.toCharArray();
		if (array.length < 2) {
			array[0] = (char) (array[0] ^ 0x3A);
		}
		return array;
	}

	private static String decodeString(int n, char[] c) {
		char[] array;
		int length = (array = c).length;
		int n2 = n;
		int n4 = 0;
		while (length > n4) {
			int n5 = array[n4];
			int n7;
			switch (n4 % 7) {
			case 0: {
				n7 = 123;
				break;
			}
			case 1: {
				n7 = 84;
				break;
			}
			case 2: {
				n7 = 71;
				break;
			}
			case 3: {
				n7 = 29;
				break;
			}
			case 4: {
				n7 = 91;
				break;
			}
			case 5: {
				n7 = 96;
				break;
			}
			default: {
				n7 = 58;
				break;
			}
			}
			array[n4] = (char) (n5 ^ (n2 ^ n7));
			++n4;
		}
		return new String(array).intern();
	}

	static {
		String[] loadedStrings = new String[2];
		int n = 0;
		String string = "";
		int length = "".length();
		char c2 = '\u0004';
		int offset = -1;
		while (true) {
			offset++;
			loadedStrings[n++] = decodeString(3, toXorChars(string.substring(offset, offset + c2)));
			if ((offset += c2) >= length) {
				break;
			}
			c2 = string.charAt(offset);
		}
		strings = loadedStrings;
		kind = strings[1];
	}
}
