/*
 * A Quad holds Placement vertices that carry both a 3D anchor and a texture offset. The second
 * constructor turns a pixel rectangle into per-corner texture fractions. draw derives a face
 * normal from the first three anchors, then sends four scaled vertices to a VertexBatch and
 * flushes it.
 */
package unnamed;

public class Quad {
	public Placement[] vertices;
	public int vertexCount;
	/**
	 * Read only by draw; when true, the negated normal is set first.
	 */
	private boolean flipped;
	public Quad(Placement[] vertices) {
		this.vertices = vertices;
		this.vertexCount = vertices.length;
	}
	
	/**
	 * Assigns texture corners in the order (x2,y1), (x1,y1), (x1,y2), (x2,y2), each divided by the
	 * texture size. For example, x1=0, y1=0, x2=16, y2=8 on a 64x32 texture gives vertex 0 the
	 * offset (0.25, 0) and vertex 2 the offset (0, 0.25). The caller's array needs at least four
	 * entries, and it is the same array this.vertices now holds.
	 */
	public Quad(Placement[] vertices, int x1, int y1, int x2, int y2, float textureWidth, float textureHeight)
	{
		this(vertices);
		float u = 0.0F / textureWidth, v = 0.0F / textureHeight;
		vertices[0] = vertices[0].withOffset((float)x2 / textureWidth - u, (float)y1 / textureHeight + v);
		vertices[1] = vertices[1].withOffset((float)x1 / textureWidth + u, (float)y1 / textureHeight + v);
		vertices[2] = vertices[2].withOffset((float)x1 / textureWidth + u, (float)y2 / textureHeight - v);
		vertices[3] = vertices[3].withOffset((float)x2 / textureWidth - u, (float)y2 / textureHeight - v);
	}
	
	/**
	 * Builds a new array in reverse order, so the length and vertexCount still match.
	 */
	public void reverseVertices() {
		Placement[] newVertices = new Placement[vertices.length];
		for (int i = 0; i < vertices.length; i++)
			newVertices[i] = vertices[vertices.length - i- 1];
		this.vertices = newVertices;
	}
	
	public void draw(VertexBatch t, float scale) {
		int alwaysZero=ModelBase.getCode();
		// The normal is (v1-v2) × (v1-v0), normalized, so it depends only on the first three
		// anchors and on their order.
		Vec3 d1 = vertices[1].anchor.subtract(vertices[0].anchor);
		Vec3 d2 = vertices[1].anchor.subtract(vertices[2].anchor);
		Vec3 normal = d2.cross(d1).normalize();
		t.beginQuads();
		if (flipped) {
			t.setNormal(-(float)normal.x, -(float)normal.y, -(float)normal.z);
			// When the code is zero, the negated normal is overwritten by the unflipped one, so
			// the normal stays negated only for a nonzero code.
			if(alwaysZero==0)
			t.setNormal((float)normal.x, (float)normal.y, (float)normal.z);
		} else
			t.setNormal((float)normal.x, (float)normal.y, (float)normal.z);
		
		// emits the four vertices; the end check is skipped before the first one when the code is zero
		int i = 0;
		boolean checkEnd = alwaysZero != 0;
		// Either start state emits vertices 0 to 3 and then flushes once. draw ignores vertexCount
		// and needs at least four vertices.
		while (true) {
			if (checkEnd) {
				if (i >= 4) {
					t.flush();
					return;
				}
				checkEnd = false;
				continue;
			}
			Placement g = vertices[i];
			t.addVertexUV((float)g.anchor.x*scale, (float)g.anchor.y*scale, (float)g.anchor.z*scale, g.offsetX,g.offsetY);
			i++;
			checkEnd = true;
		}
	}
	
	private final static String debugName = decodeString(84, toCharArrayXor(""));

	private static  char[] toCharArrayXor(String param) {
		char[] charArray = param.toCharArray();
		char c = 31;
		if (charArray.length < 2) {
			charArray[0] ^= c;
		}
		return charArray;
	}

	/**
	 * Each char is XORed with the mask combined with one of seven constants chosen by index mod 7,
	 * so the constants repeat every seven characters. The result is interned.
	 */
	private static  String decodeString(int xorMask, char[] text) {
		char[] chars = text;
		int key = xorMask;
		int length = chars.length;
		int i = 0;
		while (true) {
			int sw = 7;
			if (length <= i) {
				break;
			}

			char c = chars[i];
			int k = key;
			switch (i % sw) {
			case 0:
				k = k ^ 88;
				break;
			case 1:
				k = k ^ 60;
				break;
			case 2:
				k = k ^ 102;
				break;
			case 3:
				k = k ^ 56;
				break;
			case 4:
				k = k ^ 124;
				break;
			case 5:
				k = k ^ 81;
				break;
			default:
				k = k ^ 31;
				break;
			}
			chars[i] = (char) (c ^ k);
			i++;
		}
		return new String(chars).intern();
	}
}
