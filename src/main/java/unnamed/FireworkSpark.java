/*
 * Runs a single firework spark that moves under light gravity and drag and grows dim and changes
 * color in the second half of its life. It can flicker when drawn and can leave a trail of
 * short-lived copies. FireworkRocket creates sparks, sets trail, flicker and colors through the
 * setters, then hands them to the ParticleManager that each spark also uses for its trail copies.
 */
package unnamed;

public class FireworkSpark extends Particle {
	/**
	 * Base of the sprite index; tick() adds an offset from 7 down to 0 as the spark ages.
	 */
	private int baseBrightness = 160;
	private boolean trail;
	private boolean flicker;
	private final ParticleManager particleManager;
	private float fadeRed;
	private float fadeGreen;
	private float fadeBlue;
	private boolean fadeEnabled;
	private static final String label;
	
	public FireworkSpark(World2 world, double x, double y, double z, double dx, double dy, double dz, ParticleManager particleManager) {
		super(world, x, y, z);
		this.motionX = dx;
		this.motionY = dy;
		this.motionZ = dz;
		this.particleManager = particleManager;
		this.scale *= 0.75F;
		// Lifetime is random in 48 to 59 ticks.
		this.lifetime = 48 + this.random.nextInt(12);
		this.noClip = false;
	}
	
	public void setTrail(boolean flag) {
		this.trail = flag;
	}
	
	public void setFlicker(boolean flag) {
		this.flicker = flag;
	}
	
	/**
	 * Splits 0xRRGGBB into components in [0, 1], e.g. 0x3366FF gives 0.2, 0.4 and 1.0; the factor
	 * of 1.0 leaves them unchanged.
	 */
	public void setColor(int rgb) {
		float red = (float)((rgb & 16711680) >> 16) / 255.0F;
		float green = (float)((rgb & '\uff00') >> 8) / 255.0F;
		float blue = (float)((rgb & 255) >> 0) / 255.0F;
		float factor = 1.0F;
		this.setColor(red * factor, green * factor, blue * factor);
	}
	
	public void setFadeColor(int rgb) {
		this.fadeRed = (float)((rgb & 16711680) >> 16) / 255.0F;
		this.fadeGreen = (float)((rgb & '\uff00') >> 8) / 255.0F;
		this.fadeBlue = (float)((rgb & 255) >> 0) / 255.0F;
		// Without this flag tick() never blends toward the fade color, so zero fade fields have no
		// effect.
		this.fadeEnabled = true;
	}
	
	@Override
	public AxisAlignedBB getCollisionBoundingBox() {
		return null;
	}
	
	@Override
	public boolean canBeCollided() {
		return false;
	}
	
	@Override
	public void renderParticle(VertexBatch tessellator, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
		// A flickering spark is always drawn in its first third of life; after that it shows only
		// while (age + lifetime) / 3 is even, switching every three ticks.
		if(!this.flicker || this.age < this.lifetime / 3 || (this.age + this.lifetime) / 3 % 2 == 0) {
			super.renderParticle(tessellator, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
		}
	}
	
	@Override
	public void tick() {
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		// Compares the age before the increment, so the spark is marked dead on the tick after age
		// reaches lifetime, and the rest of tick() still runs once.
		if(this.age++ >= this.lifetime) {
			this.setDead();
		}
		
		if(this.age > this.lifetime / 2) {
			// Alpha falls from 1 only to about 0.5, e.g. lifetime 48 at age 48 gives 1 − 24/48 =
			// 0.5.
			this.setAlpha(1.0F - ((float)this.age - (float)(this.lifetime / 2)) / (float)this.lifetime);
			if(this.fadeEnabled) {
				// Moves each channel 20% of the remaining gap toward the fade color every tick.
				this.red += (this.fadeRed - this.red) * 0.2F;
				this.green += (this.fadeGreen - this.green) * 0.2F;
				this.blue += (this.fadeBlue - this.blue) * 0.2F;
			}
		}
		
		// For lifetimes of 8 or more the index steps from 167 at age 0 down to 160 just before the
		// end.
		this.setSpriteIndex(this.baseBrightness + (7 - this.age * 8 / this.lifetime));
		this.motionY -= 0.004D;
		this.moveEntity(this.motionX, this.motionY, this.motionZ);
		this.motionX *= (double)0.91F;
		this.motionY *= (double)0.91F;
		this.motionZ *= (double)0.91F;
		if(this.onGround) {
			this.motionX *= (double)0.7F;
			this.motionZ *= (double)0.7F;
		}
		
		// Every other tick in the first half of life, leaves a motionless copy that starts at half
		// its own lifetime, so it fades at once. The copy's trail flag stays false, so copies
		// never spawn trails of their own.
		if(this.trail && this.age < this.lifetime / 2 && (this.age + this.lifetime) % 2 == 0) {
			FireworkSpark trailSpark = new FireworkSpark(this.world, this.posX, this.posY, this.posZ, 0.0D, 0.0D, 0.0D, this.particleManager);
			trailSpark.setColor(this.red, this.green, this.blue);
			trailSpark.age = trailSpark.lifetime / 2;
			if(this.fadeEnabled) {
				trailSpark.fadeEnabled = true;
				trailSpark.fadeRed = this.fadeRed;
				trailSpark.fadeGreen = this.fadeGreen;
				trailSpark.fadeBlue = this.fadeBlue;
			}
			
			trailSpark.flicker = this.flicker;
			this.particleManager.addParticle(trailSpark);
		}
		
	}
	
	@Override
	public int getBrightnessForRender(float partialTicks) {
		return 15728880;
	}
	
	@Override
	public float getBrightness(float partialTicks) {
		return 1.0F;
	}
	
	private static char[] toCharArrayXor6(String string) {
		char[] chars = string.toCharArray();
		if(chars.length < 2) chars[0] = (char)(chars[ 0 ] ^ 0x2e);
		return chars;
	}

	private static String decodeChars(int key, char[] chars) {
		char[] res = chars;
		int length = res.length;
		for(int i = 0; length > i; i++) {
			int mask;
			switch(i % 7) {
				case 0:
					mask = 27;
					break;
				case 1:
					mask = 2;
					break;
				case 2:
					mask = 7;
					break;
				case 3:
					mask = 114;
					break;
				case 4:
					mask = 37;
					break;
				case 5:
					mask = 111;
					break;
				default:
					mask = 46;
					break;
			}
			res[i] = (char)(res[i] ^ (key ^ mask));
		}
		return new String(res).intern();
	}

	static {
		label = decodeChars(0x4e, toCharArrayXor6(""));
		String string = label;
	}
}
