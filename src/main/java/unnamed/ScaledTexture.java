/*
 * Wraps an image with its original size and a grid size, and reports a width and height passed
 * through TextureStitcher.alignUp with that grid after scaling. The two sides are swapped while
 * flipped. Ordering puts taller entries first, then wider ones, then falls back to the image
 * label.
 */
package unnamed;

public class ScaledTexture
implements Comparable
{
	public final IdBlockState image;
	public final int originalWidth;
	public final int originalHeight;
	public final int gridSize;
	public boolean flipped;
	public float scale = 1.0F;
	private static final String label;

	public ScaledTexture(IdBlockState passPath, int gridSize) {
		this.image = passPath;
		this.originalWidth = passPath.getColumnCount();
		this.originalHeight = passPath.getRowCount();
		this.gridSize = gridSize;

		// At scale 1 this starts flipped when the aligned height beats the aligned width, so
		// getWidth reports the larger aligned side; flip() can undo that later.
		this.flipped = (TextureStitcher.alignUp(this.originalHeight, gridSize) > TextureStitcher.alignUp(this.originalWidth, gridSize)); }

	public IdBlockState getImage() {
		return this.image;
	}

	public int getWidth() {
		// The scaled side is truncated to int before alignment; an unflipped image 300 wide at
		// scale 0.5 passes 150.
		return this.flipped ? TextureStitcher.alignUp((int)(this.originalHeight * this.scale), this.gridSize) : TextureStitcher.alignUp((int)(this.originalWidth * this.scale), this.gridSize);
	}

	public int getHeight() {
		return this.flipped ? TextureStitcher.alignUp((int)(this.originalWidth * this.scale), this.gridSize) : TextureStitcher.alignUp((int)(this.originalHeight * this.scale), this.gridSize);
	}

	public void flip() {
		this.flipped = (!this.flipped);
	}

	public boolean isFlipped() {
		return this.flipped;
	}

	public void scaleToFit(int maxSize) {
		// Scale stays untouched when either side already fits, so only images larger than maxSize
		// in both dimensions shrink.
		if ((this.originalWidth <= maxSize) || (this.originalHeight <= maxSize)) {
			return;
		}

		// The shorter side is brought down to maxSize: 512 by 256 with maxSize 128 gives 128/256 =
		// 0.5, so the sides become 256 and 128 before alignment.
		this.scale = ((float)maxSize / Math.min(this.originalWidth, this.originalHeight));
	}

	@Override
	public String toString() {
		return strings[0] + this.originalWidth + strings[2] + this.originalHeight + '}';
	}
	private static final String[] strings;

	public int compareSize(ScaledTexture otherCroppedTexture) {
		Entity[] map = ObjectCache.getDefaults();

		int result;
		if (getHeight() == otherCroppedTexture.getHeight()) {
			if (getWidth() == otherCroppedTexture.getWidth()) {
				// When both aligned sizes are equal the label decides, and a null label on this
				// side sorts before a non-null one.
				if (this.image.getLabel() == null) {
					return otherCroppedTexture.image.getLabel() == null ? 0 : -1;
				}
				return this.image.getLabel().compareTo(otherCroppedTexture.image.getLabel());
			}
			result = getWidth() < otherCroppedTexture.getWidth() ? 1 : -1;
			if (map == null) {
				return result;
			}
		}
		// A smaller height returns 1, placing this entry after the taller one.
		result = getHeight() < otherCroppedTexture.getHeight() ? 1 : -1;
		return result;
	}

	@Override
	public int compareTo(Object obj) {
		// The cast is unchecked, so comparing against anything but a ScaledTexture throws
		// ClassCastException.
		return compareSize((ScaledTexture)obj);
	}
	private static char[] decodeChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2)
			chars[0] = ((char)(chars[0] ^ '-'));
		return chars;
	}

	private static String decodeString(int key, char[] chars) { char[] work = chars;
		int length = chars.length;

		int state = key;
		int index = 0;
		while (index < length)
		{
			int mask;
			switch (index % 7)
			{
			case 0:
				mask = 43; break;
			case 1:
				mask = 93; break;
			case 2:
				mask = 4; break;
			case 3:
				mask = 34; break;
			case 4:
				mask = 70; break;
			case 5:
				mask = 101; break;
			default:
				mask = 45;
			}

			work[index] = ((char)(work[index] ^ state ^ mask));
			index++;
		}

		return new String(work).intern();
	}

	static {
		String[] decoded = new String[3];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		char chunkLength = '\r';
		int position = -1;
		while (true) {
			position++;
			decoded[count++] = decodeString(87, decodeChars(packed.substring(position, position + chunkLength)));
			if ((position += chunkLength) >= packedLength) break;
			chunkLength = packed.charAt(position);
		}
		strings = decoded;
		label = strings[1];
	}
}
