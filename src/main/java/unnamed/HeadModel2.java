/*
 * A head-only model. render poses it, draws the head, and draws the ears and snout only when they
 * exist. A positive constructor argument swaps the 8-unit head cube for a 6-unit one and adds two
 * ears and a snout, each with its own texture offset.
 */
package unnamed;

public class HeadModel2 extends ModelBase {
	ModelPart head;
	ModelPart leftEar;
	ModelPart rightEar;
	ModelPart snout;
	private static final String TEXT = decodeString123(123, toXorChars(""));

	static {
		String copy = TEXT;
	}

	@Override
	public void render(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
		this.setAngles(f, f1, f2, f3, f4, f5, entity);
		this.head.render(f5);
		// leftEar stands for all three extra parts, because they are built together or not at all.
		if (this.leftEar != null) {
			this.leftEar.render(f5);
			this.rightEar.render(f5);
			this.snout.render(f5);
		}

	}

	/**
	 * The argument becomes the second texture coordinate of the head part.
	 */
	public HeadModel2(int limit) {
		this.head = new ModelPart(this, 0, limit);
		this.head.addCube(-4.0F, 16.0F, -4.0F, 8, 8, 8);
		if (limit > 0) {
			// This replaces the first head part rather than adding to it, so only the 6-unit cube
			// is drawn.
			this.head = new ModelPart(this, 0, limit);
			this.head.addCube(-3.0F, 17.0F, -3.0F, 6, 6, 6);
			this.leftEar = new ModelPart(this, 32, 0);
			this.leftEar.addCube(-3.25F, 18.0F, -3.5F, 2, 2, 2);
			this.rightEar = new ModelPart(this, 32, 4);
			this.rightEar.addCube(1.25F, 18.0F, -3.5F, 2, 2, 2);
			this.snout = new ModelPart(this, 32, 8);
			this.snout.addCube(0.0F, 21.0F, -3.5F, 1, 1, 1);
		}

	}

	private static char[] toXorChars(String s) {
		char[] cs = s.toCharArray();
		if (cs.length < 2) {
			cs[0] = (char) (cs[0] ^ 101);
		}

		return cs;
	}

	private static String decodeString123(int key, char[] cs) {
		char[] cs2 = cs;
		int i = cs.length;
		int j = key;

		for (int k = 0; i > k; ++k) {
			cs2[k] = (char) (cs2[k] ^ j ^ (k % 7 == 0 ? 86 : (k % 7 == 1 ? 24 : (k % 7 == 2 ? 28 : (k % 7 == 3 ? 96 : (k % 7 == 4 ? 22 : (k % 7 == 5 ? 117 : 101)))))));
		}

		return new String(cs2).intern();
	}
}
