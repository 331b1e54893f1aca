/*
 * Builds an open box from a flat base, a flat inner plate and four walls. All of them are sized
 * from shared width, depth and height values and set at the same y. It is then drawn with the
 * inner plate's height set by the caller.
 */
package unnamed;

public class ChestModel2 extends ModelBase {

	public ModelPart[] boxParts;

	private static final String label = decodeString(124, toCharArrayKey(""));

	static {
		String boxModelLabel = label;
	}

	public ChestModel2() {
		boxParts = new ModelPart[7];
		boxParts[0] = new ModelPart(this, 0, 10);
		boxParts[1] = new ModelPart(this, 0, 0);
		boxParts[2] = new ModelPart(this, 0, 0);
		boxParts[3] = new ModelPart(this, 0, 0);
		boxParts[4] = new ModelPart(this, 0, 0);
		boxParts[5] = new ModelPart(this, 44, 10);

		int width = 20;
		int depth = 8;
		int height = 16;
		int y = 4;
		// Width 20 and height 16 put the base at x -10..10 and y -8..8, and the inner plate is 18
		// by 14, inset one unit on each edge.
		boxParts[0].addInflatedCube(-(width / 2), -(height / 2), -1.0f, width, height, 2, 0.0f);
		boxParts[0].setOffset(0.0f, y, 0.0f);
		boxParts[5].addInflatedCube(-(width / 2) + 1, -(height / 2) + 1, -1.0f, width - 2, height - 2, 1, 0.0f);
		boxParts[5].setOffset(0.0f, y, 0.0f);
		// Each wall is 16 wide and 8 tall with its top at -9, and the offsets put the side walls
		// at x -9 and 9 and the end walls at z -7 and 7.
		boxParts[1].addInflatedCube(-(width / 2) + 2, -depth - 1, -1.0f, width - 4, depth, 2, 0.0f);
		boxParts[1].setOffset(-(width / 2) + 1, y, 0.0f);
		boxParts[2].addInflatedCube(-(width / 2) + 2, -depth - 1, -1.0f, width - 4, depth, 2, 0.0f);
		boxParts[2].setOffset(width / 2 - 1, y, 0.0f);
		boxParts[3].addInflatedCube(-(width / 2) + 2, -depth - 1, -1.0f, width - 4, depth, 2, 0.0f);
		boxParts[3].setOffset(0.0f, y, -(height / 2) + 1);
		boxParts[4].addInflatedCube(-(width / 2) + 2, -depth - 1, -1.0f, width - 4, depth, 2, 0.0f);
		boxParts[4].setOffset(0.0f, y, height / 2 - 1);
		// Angles are radians: the plates get a quarter turn about X to lie flat, the walls get
		// quarter, half or three-quarter turns about Y, and part 4 keeps its default facing.
		boxParts[0].rotateAngleX = 1.5707964f;
		boxParts[1].rotateAngleY = 4.712389f;
		boxParts[2].rotateAngleY = 1.5707964f;
		boxParts[3].rotateAngleY = 3.1415927f;
		boxParts[5].rotateAngleX = -1.5707964f;
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		// This replaces the built y of 4, so an ageInTicks of 0 leaves the plate in place and 2.5
		// moves it 2.5 units.
		boxParts[5].offsetY = 4.0f - ageInTicks;
		for (int i = 0; i < 6; ++i) {
			boxParts[i].render(scale);
		}
	}

	private static char[] toCharArrayKey(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x5f;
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
			string[pos] = (char) (string[pos] ^ (mask ^ (i % 7 == 0 ? 55 : (i % 7 == 1 ? 56 : (i % 7 == 2 ? 49 : (i % 7 == 3 ? 6 : (i % 7 == 4 ? 41 : (i % 7 == 5 ? 126 : 95))))))));
		}
		return new String(string).intern();
	}
}
