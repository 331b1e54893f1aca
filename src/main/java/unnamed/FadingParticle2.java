/*
 * A particle that fades in quickly, shrinks through its sprite frames and is pulled down toward a
 * nearby player. The constructor cuts the motion set by the superclass to a tenth, adds the given
 * velocity, and sets a grey shade, a size and a lifetime. renderParticle sets scale from
 * initialSize on each frame. tick moves and damps the particle, ages it and steps its sprite.
 */
package unnamed;

public class FadingParticle2 extends Particle {
	/**
	 * Size after construction, kept because renderParticle overwrites scale on each frame.
	 */
	float initialSize;
	private static final String TEXTURE = decodeString(116, toXorChars(""));

	public FadingParticle2(World2 world2, double d, double d2, double d3, double d4, double d5, double d6) {
		super(world2, d, d2, d3, 0.0, 0.0, 0.0);
		float f = 2.5f;
		this.motionX *= 0.10000000149011612;
		this.motionY *= 0.10000000149011612;
		this.motionZ *= 0.10000000149011612;
		this.motionX += d4;
		this.motionY += d5;
		this.motionZ += d6;
		// The grey shade lies between 0.7 and 1.0 and is applied equally to red, green and blue.
		float f2 = 1.0f - (float) (Math.random() * 0.30000001192092896);
		this.blue = f2;
		this.green = f2;
		this.red = f2;
		this.scale *= 0.75f;
		this.scale *= f;
		this.initialSize = this.scale;
		// 8 / (0.3 to 1.1) gives 7 to 26 ticks, which is then multiplied by 2.5; for example, a
		// random value of 0.5 gives 8 / 0.7 = 11, and then 27.
		this.lifetime = (int) (8.0 / (Math.random() * 0.8 + 0.3));
		this.lifetime = (int) (float) (f * (float) this.lifetime);
		this.noClip = true;
	}

	@Override
	public void renderParticle(VertexBatch vertexBatch, float f, float f2, float f3, float f4, float f5, float f6) {
		// The growth factor reaches 1 after 1/32 of the lifetime; with a lifetime of 27, age 0 and
		// partial tick 0.5, it gives 0.59.
		float f7 = ((float) this.age + f) / (float) this.lifetime * 32.0f;
		if (f7 < 0.0f) {
			f7 = 0.0f;
		}
		if (f7 > 1.0f) {
			f7 = 1.0f;
		}
		this.scale = this.initialSize * f7;
		super.renderParticle(vertexBatch, f, f2, f3, f4, f5, f6);
	}

	@Override
	public void tick() {
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		// Age is compared before it is incremented, so the particle is marked dead only on the
		// tick after age reached lifetime, and the code below still runs on that tick.
		if (this.age++ >= this.lifetime) {
			this.setDead();
		}
		// The sprite index counts down with age: age 0 gives 7, and half the lifetime gives 3.
		this.setSpriteIndex(7 - this.age * 8 / this.lifetime);
		this.moveEntity(this.motionX, this.motionY, this.motionZ);
		this.motionX *= (double) 0.96f;
		this.motionY *= (double) 0.96f;
		this.motionZ *= (double) 0.96f;
		// Within 2 blocks of a player and above the bottom of that player's box, the particle
		// moves a fifth of the way down toward it and blends a fifth of its vertical speed toward
		// the player's.
		AbstractPlayer entityPlayer = this.world.getClosestPlayerToEntity(this, 2.0);
		if (entityPlayer != null && this.posY > entityPlayer.boundingBox.minY) {
			this.posY += (entityPlayer.boundingBox.minY - this.posY) * 0.2;
			this.motionY += (entityPlayer.motionY - this.motionY) * 0.2;
			this.setPosition(this.posX, this.posY, this.posZ);
		}
		if (this.onGround) {
			this.motionX *= 0.699999988079071;
			this.motionZ *= 0.699999988079071;
		}
	}

	private static char[] toXorChars(String string) {
		char[] array = string.toCharArray();
		if (array.length < 2) {
			array[0] = (char) (array[0] ^ 0x23);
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
				n7 = 14;
				break;
			}
			case 1: {
				n7 = 21;
				break;
			}
			case 2: {
				n7 = 59;
				break;
			}
			case 3: {
				n7 = 90;
				break;
			}
			case 4: {
				n7 = 39;
				break;
			}
			case 5: {
				n7 = 12;
				break;
			}
			default: {
				n7 = 35;
				break;
			}
			}
			array[n4] = (char) (n5 ^ (n2 ^ n7));
			++n4;
		}
		return new String(array).intern();
	}
}
