/*
 * Builds a model of a central 8x8x8 head cube surrounded by twelve 2x8x2 rods, and animates the
 * rods as three rings of four that orbit and bob around the head. render first passes its
 * arguments to setAngles so the offsets are refreshed, then draws the head and every rod at scale
 * f5. f2 drives both the orbit and the bobbing, while f3 and f4 turn the head.
 */
package unnamed;

public class OrbitingRodModel extends ModelBase {
	/** the twelve rods, in three rings of four */
	private ModelPart rods[];
	/** the head in the middle of the rings */
	private ModelPart head;

	/**
	 * creates new modelpart instances for use with the model
	 */
	public OrbitingRodModel() {
		// All rods share texture offset (0, 16), and the head uses (0, 0).
		rods = new ModelPart[12];
		for(int i = 0; i < rods.length; i++) {
			rods[i] = new ModelPart(this, 0, 16);
			rods[i].addCube(0f, 0f, 0f, 2, 8, 2);
		}
		
		head = new ModelPart(this, 0, 0);
		head.addCube(-4f, -4f, -4f, 8, 8, 8);
	}
	
	public int getSegmentCount() {
		return 8;
	}
	
	/**
	 * renders out the full model.
	 */
	@Override
	public void render(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
		ModelBase.getState();
		// Offsets must be set before drawing, or the parts would render with the previous call's
		// positions.
		setAngles(f, f1, f2, f3, f4, f5, entity);
		head.render(f5);
		for(int i = 0; i < rods.length; i++) {
			rods[i].render(f5);
		}
	}

	/**
	 * Moves the rods around the head and turns the head
	 */
	@Override
	public void setAngles(float f, float f1, float f2, float f3, float f4, float f5, Entity entity) {
		
		ModelBase.getCode();
		
		// In the top ring the angle falls as f2 grows, at radius 9, and rods sit 1 radian apart;
		// at f2 = 0 they lie at 0, 1, 2 and 3 radians, so the first rod gets offsetX 9 and offsetZ
		// 0.
		float a = f2 * (float) Math.PI * -0.1f;
		for(int i = 0; i < 4; i++) {
			// Height swings by 1 either side of -2, and the i * 2 phase keeps the rods out of
			// step.
			rods[i].offsetY = -2.0f + MathHelper.cosFast((f2 + i * 2) * 0.25f);
			rods[i].offsetX = MathHelper.cosFast(a) * 9.0f;
			rods[i].offsetZ = MathHelper.sinFast(a) * 9.0f;
			a += 1;
		}
		// The middle ring starts near a quarter pi, turns the opposite way to the top ring, and
		// sits at radius 7 around height 2.
		a = 0.78539819f + f2 * (float) Math.PI * 0.03f;
		for(int i = 4; i < 8; i++) {
			rods[i].offsetY = 2.0f + MathHelper.cosFast((f2 + i * 2) * 0.25f);
			rods[i].offsetX = MathHelper.cosFast(a) * 7.0f;
			rods[i].offsetZ = MathHelper.sinFast(a) * 7.0f;
			a += 1;
		}
		// The bottom ring sits at radius 5 around height 11, and its 0.5 factor makes it bob twice
		// as fast as the other rings.
		a = 0.47123894f + f2 * (float) Math.PI * -0.05f;
		for(int i = 8; i < 12; i++) {
			rods[i].offsetY = 11.0f + MathHelper.cosFast((f2 + i * 1.5f) * 0.5f);
			rods[i].offsetX = MathHelper.cosFast(a) * 5.0f;
			rods[i].offsetZ = MathHelper.sinFast(a) * 5.0f;
			a += 1;
		}
		
		// Dividing by degrees per radian turns f3 and f4 into radians; f3 = 90 gives about 1.5708.
		head.rotateAngleY = f3 / 57.295776f;
		head.rotateAngleX = f4 / 57.295776f;
	}
	
	private static final String label = decode(25, decodeChars(""));
	
	private static char[] decodeChars(String s) {
		char[] c = s.toCharArray();
		if (c.length < 2) {
			c[0] = (char) (c[0] ^ 6);
		}
		return c;
	}
	
	/**
	 * XORs each char in place with key and with one of seven masks picked by index modulo 7, then
	 * returns the interned result.
	 */
	private static String decode(int key, char[] value) {
		int len = value.length;
		for (int i = 0; len > i; i++) {
			switch (i % 7) {
			case 0:
				value[i] = (char) (value[i] ^ key ^ 12);
				break;
			case 1:
				value[i] = (char) (value[i] ^ key ^ 49);
				break;
			case 2:
				value[i] = (char) (value[i] ^ key ^ 22);
				break;
			case 3:
				value[i] = (char) (value[i] ^ key ^ 37);
				break;
			case 4:
				value[i] = (char) (value[i] ^ key ^ 99);
				break;
			case 5:
				value[i] = (char) (value[i] ^ key ^ 51);
				break;
			default:
				value[i] = (char) (value[i] ^ key ^ 6);
				break;
			}
		}
		return new String(value).intern();
	}
}
