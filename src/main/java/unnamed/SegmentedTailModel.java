/*
 * Builds a chain of seven boxes laid end to end along Z, with three fins pinned to segments 1, 2
 * and 4, and animates them as a sideways wave. The constructor records each segment's Z centre so
 * the fins can be placed on it. render recomputes every angle from ageInTicks through setAngles
 * before drawing, and each fin copies its host segment's motion.
 */
package unnamed;

public class SegmentedTailModel extends ModelBase {

	private ModelPart[] segments;
	private ModelPart[] fins;
	private float[] segmentYs;

	/**
	 * Rows are read as width, height and depth, and segmentOffsets rows give each segment's
	 * texture x and y.
	 */
	private static final int[][] segmentSizes;
	private static final int[][] segmentOffsets;

	private static final String label = decodeString(82, toCharArrayKey(""));

	public SegmentedTailModel() {
		segments = new ModelPart[7];
		segmentYs = new float[segments.length];

		float curY = -3.5f;

		for (int i = 0; i < segments.length; i++) {
			segments[i] = new ModelPart(this, segmentOffsets[i][0], segmentOffsets[i][1]);
			segments[i].addCube(segmentSizes[i][0] * -0.5f, 0.0f, segmentSizes[i][2] * -0.5f, segmentSizes[i][0], segmentSizes[i][1], segmentSizes[i][2]);
			// The cube runs from 0 to its height, so a y of 24 minus the height makes every
			// segment end at 24.
			segments[i].setOffset(0, 24 - segmentSizes[i][1], curY);

			segmentYs[i] = curY;

			// Advancing by half this depth plus half the next keeps neighbours touching; for
			// example, depths 4 and 6 move the centre 5 units.
			if (i < segments.length - 1) curY += (segmentSizes[i][2] + segmentSizes[i + 1][2]) * 0.5f;
		}

		fins = new ModelPart[3];

		fins[0] = new ModelPart(this, 20, 0);
		fins[0].addCube(-5.0f, 0.0f, segmentSizes[2][2] * -0.5f, 10, 8, segmentSizes[2][2]);
		fins[0].setOffset(0.0f, 16, segmentYs[2]);

		fins[1] = new ModelPart(this, 20, 11);
		fins[1].addCube(-3.0f, 0.0f, segmentSizes[4][2] * -0.5f, 6, 4, segmentSizes[4][2]);
		fins[1].setOffset(0.0f, 20, segmentYs[4]);

		fins[2] = new ModelPart(this, 20, 18);
		fins[2].addCube(-3.0f, 0.0f, segmentSizes[4][2] * -0.5f, 6, 5, segmentSizes[1][2]);
		fins[2].setOffset(0.0f, 19, segmentYs[1]);
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);

		for (int i = 0; i < segments.length; i++) {
			segments[i].render(scale);
		}

		for (int i = 0; i < fins.length; i++) {
			fins[i].render(scale);
		}
	}

	@Override
	public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
		for (int i = 0; i < segments.length; i++) {
			// The phase shifts by 0.15π per segment. Yaw amplitude is 0.05π(1+|i-2|) and sideways
			// amplitude is 0.2π|i-2|, so segment 2 never shifts sideways, while i = 0 swings with
			// 0.15π of yaw and 0.4π of offset.
			segments[i].rotateAngleY = MathHelper2.cosFast(ageInTicks * 0.9f + i * 0.15f * (float) Math.PI) * (float) Math.PI * 0.05f * (1 + Math.abs(i - 2));
			segments[i].offsetX = MathHelper2.sinFast(ageInTicks * 0.9f + i * 0.15f * (float) Math.PI) * (float) Math.PI * 0.2f * Math.abs(i - 2);
		}

		// Fin 0 copies only its segment's yaw, so its offsetX is not set here.
		fins[0].rotateAngleY = segments[2].rotateAngleY;

		fins[1].rotateAngleY = segments[4].rotateAngleY;
		fins[1].offsetX = segments[4].offsetX;

		fins[2].rotateAngleY = segments[1].rotateAngleY;
		fins[2].offsetX = segments[1].offsetX;
	}

	private static char[] toCharArrayKey(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x75;
		}
		return chars;
	}

	// XORs each char with the key and a rotating seven-entry mask
	private static String decodeString(int key, char[] string) {
		int writeIndex = 0;
		int length = string.length;
		int mask = key;
		for (int i = 0; i < length; ++i) {
			int pos = writeIndex++;
			string[pos] = (char) (string[pos] ^ (mask ^ (i % 7 == 0 ? 115 : (i % 7 == 1 ? 5 : (i % 7 == 2 ? 126 : (i % 7 == 3 ? 120 : (i % 7 == 4 ? 106 : (i % 7 == 5 ? 117 : 117))))))));
		}
		return new String(string).intern();
	}

	static {
		String tailModelLabel = label;

		segmentSizes = new int[][]{};
		segmentOffsets = new int[][]{{0, 0}, {0, 4}, {0, 9}, {0, 16}, {0, 22}, {11, 0}, {13, 4}};
	}
}
