/*
 * Extracts the six clipping planes of the current view from GL state so that boxes can be culled
 * against them. getFrustum refreshes one shared instance in a fixed order: it reads two 4×4
 * matrices from GL into buffers, copies them into the inherited projection and modelview arrays,
 * multiplies them into clip, and then derives and normalizes each plane from rows of clip. The
 * inherited Frustum tests read those planes, so their answers reflect the matrices that were
 * current at the last getFrustum call. Because every caller shares one mutable object, each new
 * call overwrites what earlier callers hold.
 */
package unnamed;

import java.nio.FloatBuffer;

import org.lwjgl.opengl.GL11;

/**
 * Adds only the plane extraction; every value it fills lives in the public arrays inherited from
 * Frustum.
 */
public class ActiveFrustum extends Frustum
{	
	/**
	 * Shared by all getFrustum callers and mutated in place, so a reference kept by one caller
	 * changes on the next call.
	 */
	private static ActiveFrustum instance;
	
	/**
	 * Staging storage for 16 floats, needed because glGetFloat writes into a FloatBuffer rather
	 * than a float array.
	 */
	private FloatBuffer projectionBuffer = DisplayListManager.createFloatBuffer(16);
	
	private FloatBuffer modelviewBuffer = DisplayListManager.createFloatBuffer(16);
	
	private FloatBuffer scratchBuffer = DisplayListManager.createFloatBuffer(16);
	
	/**
	 * Rebuilds the shared frustum from the current GL matrices and returns it.
	 */
	public static Frustum getFrustum()
	{
		// The matrices are re-read on every call, so calling this again after changing them in the
		// same frame yields the new planes.
		ActiveFrustum.instance.updateFrustum();
		return ActiveFrustum.instance;
	}
	
	/**
	 * Scales plane (a, b, c, d) so that (a, b, c) has unit length, which makes a·x + b·y + c·z + d
	 * the signed distance of a point from the plane; for example (0, 2, 0, 4) becomes (0, 1, 0,
	 * 2). A zero normal yields NaN or infinite components, because float division by zero does not
	 * throw.
	 */
	private void normalizePlane(float[][] planeArray, int index)
	{
		float magnitude = MathHelper.sqrtFloat(planeArray[index][0] * planeArray[index][0] + planeArray[index][1] * planeArray[index][1] + planeArray[index][2] * planeArray[index][2]);
		planeArray[index][0] /= magnitude;
		planeArray[index][1] /= magnitude;
		planeArray[index][2] /= magnitude;
		planeArray[index][3] /= magnitude;
	}
	
	private void updateFrustum()
	{
		// Resets position to 0 and limit to capacity before the GL read writes 16 values into each
		// buffer.
		this.projectionBuffer.clear();
		this.modelviewBuffer.clear();
		this.scratchBuffer.clear();
		GL11.glGetFloat(2983, this.projectionBuffer);
		GL11.glGetFloat(2982, this.modelviewBuffer);
		// flip moves the position back to 0 but sets the limit to the current position; limit(16)
		// then reopens all 16 slots so that get can read the full matrix without a
		// BufferUnderflowException.
		this.projectionBuffer.flip().limit(16);
		// get(float[]) reads exactly as many floats as the array holds, which here is 16.
		this.projectionBuffer.get(this.projection);
		this.modelviewBuffer.flip().limit(16);
		this.modelviewBuffer.get(super.modelview);
		// clip holds projection × modelview in GL column-major order: clip[c*4 + r] is the sum
		// over k of modelview[c*4 + k] * projection[k*4 + r]. The result maps object coordinates
		// straight to clip space, so all planes below come from one matrix. For example, clip[1]
		// (column 0, row 1) combines column 0 of modelview with row 1 of projection.
		super.clip[0] = super.modelview[0] * super.projection[0] + super.modelview[1] * super.projection[4] + super.modelview[2] * super.projection[8] + super.modelview[3] * super.projection[12];
		super.clip[1] = super.modelview[0] * super.projection[1] + super.modelview[1] * super.projection[5] + super.modelview[2] * super.projection[9] + super.modelview[3] * super.projection[13];
		super.clip[2] = super.modelview[0] * super.projection[2] + super.modelview[1] * super.projection[6] + super.modelview[2] * super.projection[10] + super.modelview[3] * super.projection[14];
		super.clip[3] = super.modelview[0] * super.projection[3] + super.modelview[1] * super.projection[7] + super.modelview[2] * super.projection[11] + super.modelview[3] * super.projection[15];
		super.clip[4] = super.modelview[4] * super.projection[0] + super.modelview[5] * super.projection[4] + super.modelview[6] * super.projection[8] + super.modelview[7] * super.projection[12];
		super.clip[5] = super.modelview[4] * super.projection[1] + super.modelview[5] * super.projection[5] + super.modelview[6] * super.projection[9] + super.modelview[7] * super.projection[13];
		super.clip[6] = super.modelview[4] * super.projection[2] + super.modelview[5] * super.projection[6] + super.modelview[6] * super.projection[10] + super.modelview[7] * super.projection[14];
		super.clip[7] = super.modelview[4] * super.projection[3] + super.modelview[5] * super.projection[7] + super.modelview[6] * super.projection[11] + super.modelview[7] * super.projection[15];
		super.clip[8] = super.modelview[8] * super.projection[0] + super.modelview[9] * super.projection[4] + super.modelview[10] * super.projection[8] + super.modelview[11] * super.projection[12];
		super.clip[9] = super.modelview[8] * super.projection[1] + super.modelview[9] * super.projection[5] + super.modelview[10] * super.projection[9] + super.modelview[11] * super.projection[13];
		super.clip[10] = super.modelview[8] * super.projection[2] + super.modelview[9] * super.projection[6] + super.modelview[10] * super.projection[10] + super.modelview[11] * super.projection[14];
		super.clip[11] = super.modelview[8] * super.projection[3] + super.modelview[9] * super.projection[7] + super.modelview[10] * super.projection[11] + super.modelview[11] * super.projection[15];
		super.clip[12] = super.modelview[12] * super.projection[0] + super.modelview[13] * super.projection[4] + super.modelview[14] * super.projection[8] + super.modelview[15] * super.projection[12];
		super.clip[13] = super.modelview[12] * super.projection[1] + super.modelview[13] * super.projection[5] + super.modelview[14] * super.projection[9] + super.modelview[15] * super.projection[13];
		super.clip[14] = super.modelview[12] * super.projection[2] + super.modelview[13] * super.projection[6] + super.modelview[14] * super.projection[10] + super.modelview[15] * super.projection[14];
		super.clip[15] = super.modelview[12] * super.projection[3] + super.modelview[13] * super.projection[7] + super.modelview[14] * super.projection[11] + super.modelview[15] * super.projection[15];
		// Each plane is the w row of clip (indices 3, 7, 11, 15) plus or minus one other row, so a
		// point is inside when the result is positive. This one is w − x, the right side, where x
		// ≤ w.
		super.planes[0][0] = super.clip[3] - super.clip[0];
		super.planes[0][1] = super.clip[7] - super.clip[4];
		super.planes[0][2] = super.clip[11] - super.clip[8];
		super.planes[0][3] = super.clip[15] - super.clip[12];
		this.normalizePlane(super.planes, 0);
		// w + x gives the left side, inside where x ≥ −w.
		super.planes[1][0] = super.clip[3] + super.clip[0];
		super.planes[1][1] = super.clip[7] + super.clip[4];
		super.planes[1][2] = super.clip[11] + super.clip[8];
		super.planes[1][3] = super.clip[15] + super.clip[12];
		this.normalizePlane(super.planes, 1);
		// w + y gives the bottom side.
		super.planes[2][0] = super.clip[3] + super.clip[1];
		super.planes[2][1] = super.clip[7] + super.clip[5];
		super.planes[2][2] = super.clip[11] + super.clip[9];
		super.planes[2][3] = super.clip[15] + super.clip[13];
		this.normalizePlane(super.planes, 2);
		// w − y gives the top side; planes 0 to 3 are the side planes that isBoxInside tests
		// corner by corner.
		super.planes[3][0] = super.clip[3] - super.clip[1];
		super.planes[3][1] = super.clip[7] - super.clip[5];
		super.planes[3][2] = super.clip[11] - super.clip[9];
		super.planes[3][3] = super.clip[15] - super.clip[13];
		this.normalizePlane(super.planes, 3);
		// w − z gives the far plane, at index 4.
		super.planes[4][0] = super.clip[3] - super.clip[2];
		super.planes[4][1] = super.clip[7] - super.clip[6];
		super.planes[4][2] = super.clip[11] - super.clip[10];
		super.planes[4][3] = super.clip[15] - super.clip[14];
		this.normalizePlane(super.planes, 4);
		// w + z gives the near plane, at index 5. Keeping near and far at indices 4 and 5 is what
		// the i < 4 split in isBoxInside relies on.
		super.planes[5][0] = super.clip[3] + super.clip[2];
		super.planes[5][1] = super.clip[7] + super.clip[6];
		super.planes[5][2] = super.clip[11] + super.clip[10];
		super.planes[5][3] = super.clip[15] + super.clip[14];
		this.normalizePlane(super.planes, 5);
	}
	
	private static final String decodedTag = decodeStringAlt(120, toCharArrayKeyed(""));
	static {String decodedTagCopy = decodedTag; instance = new ActiveFrustum();}
	private static char[] toCharArrayKeyed(String input) { char[] result = input.toCharArray(); if (result.length < 2) result[0] ^= 113; return result; }
	// Each character is XORed with the key and a mask that depends on its position
	private static String decodeStringAlt(int key, char[] input)
	{
		for (int i = 0; i < input.length; i++)
		{
			int mask;
			switch (i % 7)
			{
				case 0: mask = 8; break;
				case 1: mask = 116; break;
				case 2: mask = 80; break;
				case 3: mask = 114; break;
				case 4: mask = 62; break;
				case 5: mask = 100; break;
				default: mask = 113; break;
			}
			input[i] ^= key ^ mask;
		}
		return new String(input).intern();
	}
}
