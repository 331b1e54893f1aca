/*
 * Holds a view's clipping planes and tests axis-aligned boxes against them. Each plane is stored
 * as (a, b, c, d), with a point inside when a·x + b·y + c·z + d is positive; ActiveFrustum fills
 * them from GL matrices. isBoxVisible rejects a box only when one plane has all eight corners on
 * or behind it. isBoxInside additionally demands that every corner lie strictly inside the four
 * side planes. A static tag string, read and written through static accessors, is shared by all
 * instances.
 */
package unnamed;

public class Frustum
{
	/**
	 * Indexed [plane][coefficient]; the tests here read only rows 0 to 5 and columns 0 to 3. Until
	 * the planes are filled, every value is zero, so every dot product is 0 and isBoxVisible
	 * rejects every box.
	 */
	public float[][] planes = new float[16][16];
	
	public float[] projection = new float[16];
	
	public float[] modelview = new float[16];
	
	/**
	 * The combined matrix the planes are derived from; the box tests read planes only.
	 */
	public float[] clip = new float[16];
	
	/**
	 * A box passes unless a single plane has every corner on or behind it. A box outside the
	 * frustum near a corner, yet on the inner side of each plane taken separately, is therefore
	 * still reported visible. A corner exactly on a plane (value 0) counts as behind: with plane
	 * (1, 0, 0, 0) and maxX = 0, all eight values are ≤ 0 and the box is rejected.
	 */
	public boolean isBoxVisible(double minX, double minY, double minZ, double maxX, double maxY, double maxZ)
	{
		for (int i = 0; i < 6; i++)
		{
			// Bounds are narrowed to float before the dot products, so very large coordinates lose
			// precision.
			float minXf = (float) minX;
			float minYf = (float) minY;
			float minZf = (float) minZ;
			float maxXf = (float) maxX;
			float maxYf = (float) maxY;
			float maxZf = (float) maxZ;
			if (planes[i][0] * minXf + planes[i][1] * minYf + planes[i][2] * minZf + planes[i][3] <= 0.0F && planes[i][0] * maxXf + planes[i][1] * minYf + planes[i][2] * minZf + planes[i][3] <= 0.0F && planes[i][0] * minXf + planes[i][1] * maxYf + planes[i][2] * minZf + planes[i][3] <= 0.0F && planes[i][0] * maxXf + planes[i][1] * maxYf + planes[i][2] * minZf + planes[i][3] <= 0.0F && planes[i][0] * minXf + planes[i][1] * minYf + planes[i][2] * maxZf + planes[i][3] <= 0.0F && planes[i][0] * maxXf + planes[i][1] * minYf + planes[i][2] * maxZf + planes[i][3] <= 0.0F && planes[i][0] * minXf + planes[i][1] * maxYf + planes[i][2] * maxZf + planes[i][3] <= 0.0F && planes[i][0] * maxXf + planes[i][1] * maxYf + planes[i][2] * maxZf + planes[i][3] <= 0.0F)
			{
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Requires the whole box to lie inside the four side planes; the near and far
	 * planes only need to be touched by some part of it
	 */
	public boolean isBoxInside(double minX, double minY, double minZ, double maxX, double maxY, double maxZ)
	{
		for (int i = 0; i < 6; i++)
		{
			float minXf = (float) minX;
			float minYf = (float) minY;
			float minZf = (float) minZ;
			float maxXf = (float) maxX;
			float maxYf = (float) maxY;
			float maxZf = (float) maxZ;
			// For the side planes, a single corner on or behind the plane is enough to fail, for
			// example a box crossing the left edge of the view.
			if (i < 4)
			{
				if (planes[i][0] * minXf + planes[i][1] * minYf + planes[i][2] * minZf + planes[i][3] <= 0.0F || planes[i][0] * maxXf + planes[i][1] * minYf + planes[i][2] * minZf + planes[i][3] <= 0.0F || planes[i][0] * minXf + planes[i][1] * maxYf + planes[i][2] * minZf + planes[i][3] <= 0.0F || planes[i][0] * maxXf + planes[i][1] * maxYf + planes[i][2] * minZf + planes[i][3] <= 0.0F || planes[i][0] * minXf + planes[i][1] * minYf + planes[i][2] * maxZf + planes[i][3] <= 0.0F || planes[i][0] * maxXf + planes[i][1] * minYf + planes[i][2] * maxZf + planes[i][3] <= 0.0F || planes[i][0] * minXf + planes[i][1] * maxYf + planes[i][2] * maxZf + planes[i][3] <= 0.0F || planes[i][0] * maxXf + planes[i][1] * maxYf + planes[i][2] * maxZf + planes[i][3] <= 0.0F)
				{
					return false;
				}
				continue;
			}
			// For the near and far planes this is the same all-corners test as isBoxVisible, so a
			// box reaching past the far plane can still count as inside.
			if (planes[i][0] * minXf + planes[i][1] * minYf + planes[i][2] * minZf + planes[i][3] <= 0.0F && planes[i][0] * maxXf + planes[i][1] * minYf + planes[i][2] * minZf + planes[i][3] <= 0.0F && planes[i][0] * minXf + planes[i][1] * maxYf + planes[i][2] * minZf + planes[i][3] <= 0.0F && planes[i][0] * maxXf + planes[i][1] * maxYf + planes[i][2] * minZf + planes[i][3] <= 0.0F && planes[i][0] * minXf + planes[i][1] * minYf + planes[i][2] * maxZf + planes[i][3] <= 0.0F && planes[i][0] * maxXf + planes[i][1] * minYf + planes[i][2] * maxZf + planes[i][3] <= 0.0F && planes[i][0] * minXf + planes[i][1] * maxYf + planes[i][2] * maxZf + planes[i][3] <= 0.0F && planes[i][0] * maxXf + planes[i][1] * maxYf + planes[i][2] * maxZf + planes[i][3] <= 0.0F)
			{
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Replaces the one tag shared by every Frustum and subclass instance.
	 */
	public static void setTag(String tag2)
	{
		tag = tag2;
	}
	
	public static String getTag()
	{
		return tag;
	}
	
	
	private static String tag;
	private static final String defaultTag;
	static {setTag(""); defaultTag = decodeString(64, toCharArray("")); String defaultTagCopy = defaultTag;}
	private static char[] toCharArray(String input) { char[] result = input.toCharArray(); if (result.length < 2) result[0] ^= 94; return result; }
	// Each character is XORed with the key and a mask that depends on its position
	private static String decodeString(int key, char[] input)
	{
		for (int i = 0; i < input.length; i++)
		{
			int mask;
			switch (i % 7)
			{
				case 0: mask = 26; break;
				case 1: mask = 99; break;
				case 2: mask = 14; break;
				case 3: mask = 119; break;
				case 4: mask = 15; break;
				case 5: mask = 88; break;
				default: mask = 94; break;
			}
			input[i] ^= key ^ mask;
		}
		return new String(input).intern();
	}
}
