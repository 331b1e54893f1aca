/*
 * Runs a firework rocket's explosion phase as an invisible particle. The constructor reads a list
 * of explosion compounds from NBT and sets the lifetime from how many there are. tick() then fires
 * one explosion every second tick, spawning FireworkSpark particles and one tinted SpriteParticle
 * through the shared ParticleManager. The burst, shape and scatter helpers each compute spark
 * velocities and hand every spark to spawnSpark. Its loops use check flags seeded from
 * getSharedName(): with a null shared name they act as ordinary bounded loops that stop at the
 * first match.
 */
package unnamed;

public class FireworkRocket extends Particle {
	private final ParticleManager particleManager;
	/**
	 * Tick counter of this rocket, kept apart from any age field of Particle; tick() uses it to
	 * schedule explosions and death.
	 */
	private int age2;
	/**
	 * Stays null when the NBT is absent or its list is empty, which disables every explosion
	 * branch in tick().
	 */
	private ListTag explosions;
	/**
	 * Set when an explosion entry has its strings[5] flag; it lengthens the lifetime and adds a
	 * second floating text at death.
	 */
	boolean twinkle;
	/**
	 * Sixteen entries filled by the static initializer; lookup keys and name parts are taken from
	 * it by index.
	 */
	private static final String[] strings;
	private static final String label;
	
	/**
	 * Draws nothing, so the rocket is seen only through the particles it spawns.
	 */
	@Override
	public void renderParticle(VertexBatch tessellator, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
	}
	
	public FireworkRocket(World2 world, double x, double y, double z, double dx, double dy, double dz, ParticleManager particleManager, NBTTagCompound nbt) {
		// Passes zero motion to the superclass and sets the real motion just after.
		super(world, x, y, z, 0.0D, 0.0D, 0.0D);
		String sharedName = getSharedName();
		this.motionX = dx;
		this.motionY = dy;
		this.motionZ = dz;
		this.particleManager = particleManager;
		// Lifetime used when no NBT is given; the rocket then emits nothing and dies once age2
		// passes 8.
		this.lifetime = 8;
		if(nbt != null) {
			// Tag type 10 is the NBT compound id, so only compound entries are read from the list.
			this.explosions = nbt.getList(strings[2], 10);
			if(this.explosions.size() == 0) {
				this.explosions = null;
				if(sharedName == null) {
					return;
				}
			}
			
			// Explosions fire at ticks 0, 2, 4 and so on, so three explosions give a lifetime of
			// 5: the last fires at age2 4 and the rocket dies when age2 reaches 6.
			this.lifetime = this.explosions.size() * 2 - 1;
			int index = 0;
			// the bound is checked before the first entry only when the shared name is null
			boolean checkIndex = sharedName == null;
			
			while(true) {
				if(checkIndex) {
					if(index >= this.explosions.size()) {
						return;
					}
					
					checkIndex = false;
				} else {
					// With a null shared name the method returns at the first twinkling entry, so
					// 15 is added once: three explosions with one twinkle give 5 + 15 = 20.
					if(this.explosions.getCompound(index).getBoolean(strings[5])) {
						this.twinkle = true;
						this.lifetime += 15;
						if(sharedName == null) {
							return;
						}
					}
					
					++index;
					checkIndex = true;
				}
			}
		}
	}
	
	@Override
	public void tick() {
		String sharedName = getSharedName();
		// Runs only on the first tick and only when there are explosions.
		if(this.age2 == 0 && this.explosions != null) {
			boolean nearPlayer = this.isNearPlayer();
			boolean large = false;
			check: {
				// The launch counts as large when there are at least three explosions or any
				// entry's strings[7] byte equals 1.
				if(this.explosions.size() >= 3) {
					large = true;
					if(sharedName == null) {
						break check;
					}
				}
				
				int index = 0;
				boolean checkIndex = sharedName == null;
				
				while(true) {
					if(checkIndex) {
						if(index >= this.explosions.size()) {
							break;
						}
						
						checkIndex = false;
					} else {
						if(this.explosions.getCompound(index).getByte(strings[7]) == 1) {
							large = true;
							if(sharedName == null) {
								break;
							}
						}
						
						++index;
						checkIndex = true;
					}
				}
			}
			
			// Builds the name from table parts: the large or normal middle part, plus a suffix
			// only when isNearPlayer() is true.
			String name = strings[8] + (large ? strings[11] : strings[3]) + (nearPlayer ? strings[4] : "");
			// The last float is random in [0.95, 1.05).
			this.world.addFloatingText(this.posX, this.posY, this.posZ, name, 20.0F, 0.95F + this.random.nextFloat() * 0.1F, true);
		}
		
		// Fires explosion age2 / 2 on even ticks, e.g. age2 4 fires entry 2, until the list runs
		// out.
		if(this.age2 % 2 == 0 && this.explosions != null && this.age2 / 2 < this.explosions.size()) {
			int index = this.age2 / 2;
			NBTTagCompound explosion = this.explosions.getCompound(index);
			byte type = explosion.getByte(strings[10]);
			boolean trail = explosion.getBoolean(strings[1]);
			boolean flicker = explosion.getBoolean(strings[13]);
			int[] colors = explosion.getIntArray(strings[9]);
			int[] fade = explosion.getIntArray(strings[0]);
			// The type byte selects the pattern: 1 a wide burst, 2 a star, 3 a flat creeper
			// outline, 4 a scatter, and any other value a small burst.
			spawn: {
				if(type == 1) {
					this.spawnBurst(0.5D, 4, colors, fade, trail, flicker);
					if(sharedName == null) {
						break spawn;
					}
				}
				
				if(type == 2) {
					// Five star outline points from the tip down to the centre line; spawnShape
					// mirrors them, giving 1 + 5 × 4 × 2 × 3 = 121 sparks.
					double[][] star = new double[][]{{0.0D, 1.0D}, {0.3455D, 0.309D}, {0.9511D, 0.309D}, {0.3795918367346939D, -0.12653061224489795D}, {0.6122448979591837D, -0.8040816326530612D}, {0.0D, -0.35918367346938773D}};
					this.spawnShape(0.5D, star, colors, fade, trail, flicker, false);
					if(sharedName == null) {
						break spawn;
					}
				}
				
				if(type == 3) {
					// Twelve outline points, drawn flat, giving 1 + 11 × 4 × 2 × 3 = 265 sparks.
					double[][] creeper = new double[][]{{0.0D, 0.2D}, {0.2D, 0.2D}, {0.2D, 0.6D}, {0.6D, 0.6D}, {0.6D, 0.2D}, {0.2D, 0.2D}, {0.2D, 0.0D}, {0.4D, 0.0D}, {0.4D, -0.6D}, {0.2D, -0.6D}, {0.2D, -0.4D}, {0.0D, -0.4D}};
					this.spawnShape(0.5D, creeper, colors, fade, trail, flicker, true);
					if(sharedName == null) {
						break spawn;
					}
				}
				
				if(type == 4) {
					this.spawnScatter(colors, fade, trail, flicker);
					if(sharedName != null) {
						this.spawnBurst(0.25D, 2, colors, fade, trail, flicker);
					}
				} else {
					// Small burst: with size 2 this is the shell of a 5×5×5 grid, 98 sparks.
					this.spawnBurst(0.25D, 2, colors, fade, trail, flicker);
				}
			}
			
			// The colors array needs at least one entry, or this read throws; e.g. 0xFF8000 gives
			// red 1.0, green 128/255 ≈ 0.50 and blue 0.
			int color = colors[0];
			float red = (float)((color & 16711680) >> 16) / 255.0F;
			float green = (float)((color & '\uff00') >> 8) / 255.0F;
			float blue = (float)((color & 255) >> 0) / 255.0F;
			SpriteParticle fireworkParticle = new SpriteParticle(this.world, this.posX, this.posY, this.posZ);
			fireworkParticle.setColor(red, green, blue);
			this.particleManager.addParticle(fireworkParticle);
		}
		
		++this.age2;
		// The rocket has its last tick when age2 equals lifetime, and the death check comes after
		// the increment.
		if(this.age2 > this.lifetime) {
			if(this.twinkle) {
				boolean nearPlayer = this.isNearPlayer();
				// Uses a different suffix pair from the launch name, chosen by the same
				// isNearPlayer() test.
				String name = strings[15] + (nearPlayer ? strings[12] : strings[14]);
				this.world.addFloatingText(this.posX, this.posY, this.posZ, name, 20.0F, 0.9F + this.random.nextFloat() * 0.15F, true);
			}
			
			this.setDead();
		}
		
	}
	
	/**
	 * Returns false only when a client world exists and the nearest player is closer than 16 units
	 * (squared distance below 256); otherwise, including when the client or world is null, it
	 * returns true.
	 */
	private boolean isNearPlayer() {
		Minecraft client = Minecraft.getInstance();
		if(client != null && client.world != null && !(client.world.getNearestPlayerDistSq(this.posX, this.posY, this.posZ) >= 256.0D)) {
			return false;
		}
		return true;
	}
	
	/**
	 * Every spark gets a random color from colors, which must be non-empty, and gets a fade color
	 * only when fadeColors has entries.
	 */
	private void spawnSpark(double x, double y, double z, double dx, double dy, double dz, int[] colors, int[] fadeColors, boolean trail, boolean flicker) {
		FireworkSpark fireworkSpark = new FireworkSpark(this.world, x, y, z, dx, dy, dz, this.particleManager);
		fireworkSpark.setTrail(trail);
		fireworkSpark.setFlicker(flicker);
		fireworkSpark.setColor(colors[this.random.nextInt(colors.length)]);
		if(fadeColors != null && fadeColors.length > 0) {
			fireworkSpark.setFadeColor(fadeColors[this.random.nextInt(fadeColors.length)]);
		}
		
		this.particleManager.addParticle(fireworkSpark);
	}
	
	/**
	 * Sends one spark from each integer point on the shell of a cube from -size to size. Size 4
	 * gives 9³ − 7³ = 386 sparks and size 2 gives 98. Each check flag switches between testing a
	 * bound and running one pass.
	 */
	private void spawnBurst(double speed, int size, int[] colors, int[] fadeColors, boolean trail, boolean flicker) {
		String sharedName = getSharedName();
		double startX = this.posX;
		double startY = this.posY;
		double startZ = this.posZ;
		int y = -size;
		boolean checkY = sharedName == null;
		
		while(true) {
			if(checkY) {
				if(y > size) {
					return;
				}
				
				checkY = false;
				continue;
			}
			
			int x = -size;
			boolean checkX = sharedName == null;
			
			while(true) {
				if(checkX) {
					if(x > size) {
						++y;
						checkY = true;
						break;
					}
					
					checkX = false;
					continue;
				}
				
				int z = -size;
				boolean checkZ = sharedName == null;
				
				while(true) {
					if(checkZ) {
						if(z > size) {
							++x;
							checkX = true;
							break;
						}
						
						checkZ = false;
						continue;
					}
					
					double dx = (double)x + (this.random.nextDouble() - this.random.nextDouble()) * 0.5D;
					double dy = (double)y + (this.random.nextDouble() - this.random.nextDouble()) * 0.5D;
					double dz = (double)z + (this.random.nextDouble() - this.random.nextDouble()) * 0.5D;
					// Dividing the jittered offset by its length over speed scales every velocity
					// to about speed. The small Gaussian term varies that magnitude slightly.
					double length = (double) MathHelper.sqrtToFloat(dx * dx + dy * dy + dz * dz) / speed + this.random.nextGaussian() * 0.05D;
					this.spawnSpark(startX, startY, startZ, dx / length, dy / length, dz / length, colors, fadeColors, trail, flicker);
					// inside the cube only the two z faces get sparks
					if(y != -size && y != size && x != -size && x != size) {
						z += size * 2 - 1;
					}
					
					++z;
					checkZ = true;
				}
			}
		}
	}
	
	/**
	 * Sweeps a 2D outline, given as x (radius) and y pairs, around the vertical axis at three
	 * angles. Each of the four samples per segment is mirrored to both sides of the centre, and
	 * one extra spark goes to the first point.
	 */
	private void spawnShape(double scale, double[][] shape, int[] colors, int[] fadeColors, boolean trail, boolean flicker, boolean flat) {
		double startX = shape[0][0];
		String sharedName = getSharedName();
		double startY = shape[0][1];
		this.spawnSpark(this.posX, this.posY, this.posZ, startX * scale, startY * scale, 0.0D, colors, fadeColors, trail, flicker);
		// Random base angle in [0, π).
		float angle = this.random.nextFloat() * 3.1415927F;
		// Flat shapes rotate by 0.034π (about 0.11 rad) per copy, so the three copies nearly
		// overlap; others spread by 0.34π (about 1.07 rad).
		double angleStep = flat ? 0.034D : 0.34D;
		int rotation = 0;
		boolean checkRotation = sharedName == null;
		
		while(true) {
			if(checkRotation) {
				if(rotation >= 3) {
					return;
				}
				
				checkRotation = false;
				continue;
			}
			
			double rotationAngle = angle + rotation * 3.1415927F * angleStep;
			// Each rotation restarts the outline from its first point.
			double prevX = startX;
			double prevY = startY;
			int point = 1;
			boolean checkPoint = sharedName == null;
			
			while(true) {
				if(checkPoint) {
					if(point >= shape.length) {
						++rotation;
						checkRotation = true;
						break;
					}
					
					checkPoint = false;
					continue;
				}
				
				double nextX = shape[point][0];
				double nextY = shape[point][1];
				double step = 0.25D;
				boolean checkStep = sharedName == null;
				
				while(true) {
					if(checkStep) {
						if(!(step <= 1.0D)) {
							prevX = nextX;
							prevY = nextY;
							++point;
							checkPoint = true;
							break;
						}
						
						checkStep = false;
						continue;
					}
					
					// Samples at step 0.25, 0.5, 0.75 and 1.0, which are exact in binary, so each
					// segment always yields four samples.
					double radius = (prevX + (nextX - prevX) * step) * scale;
					double dy = (prevY + (nextY - prevY) * step) * scale;
					double dz = radius * Math.sin(rotationAngle);
					double dx = radius * Math.cos(rotationAngle);
					double side = -1.0D;
					boolean checkSide = sharedName == null;
					
					while(true) {
						if(checkSide) {
							if(!(side <= 1.0D)) {
								step += 0.25D;
								checkStep = true;
								break;
							}
							
							checkSide = false;
							continue;
						}
						
						// side takes the values -1 and 1 only, which negates x and z and mirrors
						// the spark through the vertical axis.
						this.spawnSpark(this.posX, this.posY, this.posZ, dx * side, dy, dz * side, colors, fadeColors, trail, flicker);
						side += 2.0D;
						checkSide = true;
					}
				}
			}
		}
	}
	
	/**
	 * Spawns 70 sparks that keep half the rocket's motion. A random horizontal offset is shared by
	 * the whole call, and each spark adds its own spread.
	 */
	private void spawnScatter(int[] colors, int[] fadeColors, boolean trail, boolean flicker) {
		double offsetX = this.random.nextGaussian() * 0.05D;
		double offsetZ = this.random.nextGaussian() * 0.05D;
		String sharedName = getSharedName();
		int count = 0;
		boolean checkCount = sharedName == null;
		
		while(true) {
			if(checkCount) {
				if(count >= 70) {
					return;
				}
				
				checkCount = false;
				continue;
			}
			
			double dx = this.motionX * 0.5D + this.random.nextGaussian() * 0.15D + offsetX;
			double dz = this.motionZ * 0.5D + this.random.nextGaussian() * 0.15D + offsetZ;
			// The vertical part adds only a non-negative random value, so the scatter never pushes
			// down beyond half of motionY.
			double dy = this.motionY * 0.5D + this.random.nextDouble() * 0.5D;
			this.spawnSpark(this.posX, this.posY, this.posZ, dx, dy, dz, colors, fadeColors, trail, flicker);
			++count;
			checkCount = true;
		}
	}
	
	@Override
	public int getFxLayer() {
		return 0;
	}
	
	/**
	 * Only a single-character string has its char XORed with 0x43 before decoding; longer strings
	 * pass through unchanged.
	 */
	private static char[] toKeyedChars(String string) {
		char[] chars = string.toCharArray();
		if(chars.length < 2) chars[0] = (char)(chars[0] ^ 0x43);
		return chars;
	}
	
	/**
	 * XORs each char in place with key ^ mask, where the mask cycles through seven values by
	 * position. The interned result can then be shared.
	 */
	private static String decodeString(int key, char[] chars) {
		int length = chars.length;
		for(int i = 0; length > i; i++) {
			int mask;
			switch(i % 7) {
				case 0:
					mask = 93;
					break;
				case 1:
					mask = 79;
					break;
				case 2:
					mask = 58;
					break;
				case 3:
					mask = 124;
					break;
				case 4:
					mask = 81;
					break;
				case 5:
					mask = 37;
					break;
				default:
					mask = 67;
					break;
			}
			chars[i] = (char)(chars[i] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
	
	// decodes the string table chunk by chunk
	static {
		String[] decoded = new String[16];
		int index = 0;
		String encoded = "";
		int length = "".length();
		// Each chunk after the first in a segment is preceded by one char that holds its length;
		// the first chunk length is given here.
		char chunkLength = 10;
		int offset = -1;
		
		outer:
		while(true) {
			// The first segment is decoded with key 97; after it, the second segment is read with
			// key 56 and first chunk length 7.
			int key = 97;
			++offset;
			String chunk = encoded.substring(offset, offset + chunkLength);
			int pass = -1;
			
			while(true) {
				String value = decodeString(key, toKeyedChars(chunk));
				switch(pass) {
					case 0:
						decoded[index++] = value;
						if((offset += chunkLength) < length) {
							chunkLength = encoded.charAt(offset);
							break;
						}
						
						strings = decoded;
						// Assigned only after the second segment is done, so both static fields
						// are set before class initialisation ends.
						label = strings[6];
						break outer;
					default:
						decoded[index++] = value;
						if((offset += chunkLength) < length) {
							chunkLength = encoded.charAt(offset);
							continue outer;
						}
						
						encoded = "";
						length = "".length();
						chunkLength = 7;
						offset = -1;
						break;
				}
				
				key = 56;
				++offset;
				chunk = encoded.substring(offset, offset + chunkLength);
				pass = 0;
			}
		}
	}
}
