/*
 * Holds the RGBA pixel data for every frame of an animated texture in one buffer and copies the
 * current frame into a region of an existing GL texture. The constructor splits the data into
 * equal frames of width*height*4 bytes and builds a frame list whose order and per-frame tick
 * counts can come from the given properties. Each upload call first advances the current entry's
 * tick counter. Only when that entry's count is reached does it step to the next entry and send
 * that frame's bytes with glTexSubImage2D at offsetX/offsetY.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Properties;

import org.lwjgl.opengl.GL11;

public class AnimatedTexture {
	public String textureName;
	public String sourcePath;
	public int glId;
	public int offsetX;
	public int offsetY;
	public int width;
	public int height;
	/**
	 * advanceFrame uses each entry's depth as a running tick counter and its row as the ticks to
	 * hold; getCurrentFrameIndex reads its col as the frame to show.
	 */
	public GridPosition2[] frames;
	public int currentFrame;
	public ByteBuffer pixelBuffer;
	private static final String[] keys;

	static
	{
		// decode the obfuscated string table, held in two packed parts
		String[] strings = new String[8];
		int current = 0;
		String src = "";
		int len = src.length();
		char ch = 5;
		int pos = -1;
		do
		{
			pos++;
			strings[current++] = decodeString(59, toXorChars(
				src.substring(pos, pos+
					ch)));
			pos += ch;
			if (pos >= len)
				break;
			ch = src.charAt(pos);
		}
		while (true);
		src = "";
		len = src.length();
		ch = 15;
		pos = -1;
		do
		{
			pos++;
			strings[current++] = decodeString(76, toXorChars(
				src.substring(pos, pos+
					ch)));
			pos += ch;
			if (pos >= len)
				break;
			ch = src.charAt(pos);
		}
		while (true);
		keys = strings;
	}
	public AnimatedTexture(String textureName, byte[] data, String sourcePath, int glId, int offsetX, int offsetY, int width, int height, Properties properties, int startFrame)
	{
		this.textureName = null;
		this.sourcePath = null;
		this.glId = -1;
		this.offsetX = 0;
		this.offsetY = 0;
		this.width = 0;
		this.height = 0;
		this.frames = null;
		this.currentFrame = 0;
		this.pixelBuffer = null;
		this.textureName = textureName;
		this.sourcePath = sourcePath;
		this.glId = glId;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.width = width;
		this.height = height;
		// Bytes per frame at 4 bytes per pixel: a 16x16 frame is 1024 bytes, so 4096 bytes of data
		// give 4 frames.
		int total = width*height*4;
		// A remainder only triggers a warning, and the integer division below drops the partial
		// trailing frame.
		if (data.length % total != 0)
			ArrayUtils2.warn(
				new StringBuilder().append(AnimatedTexture.keys[5]).append(
					data.length).append(
					AnimatedTexture.keys[3]).append(height).append(
					AnimatedTexture.keys[6]).append(height).toString());
		this.pixelBuffer = DisplayListManager.allocateBuffer(data.length);
		// put leaves the buffer position at its end, so upload sets the position before each copy.
		this.pixelBuffer.put(data);
		total = data.length/total;
		int duration;
		if (properties.get(
			AnimatedTexture.keys[4]) != null)
		{
			// frame count follows the consecutive numbered frame entries
			duration = 0;
			while (properties.get(
				new StringBuilder().append(
					AnimatedTexture.keys[2]).append(
					duration).toString()) != null)
			{
				// If entries 0, 1 and 2 exist, the loop ends with total 3, which replaces the
				// count derived from the data length.
				total = duration+1;
				duration++;
			}
		}
		duration = ArrayUtils2.parseInt(
			(String)properties.get(AnimatedTexture.keys[7]), startFrame);
		this.frames = new GridPosition2[total];
		for (int index = 0; index < this.frames.length; index++)
		{
			// An entry's frame index defaults to its own position, and its tick count defaults to
			// the value read just above, which falls back to startFrame.
			int frameIndex = ArrayUtils2.parseInt(
				(String)properties.get(new StringBuilder().append(
					AnimatedTexture.keys[0]).append(index).toString()),
				index);
			int frameDuration = ArrayUtils2.parseInt(
				(String)properties.get(new StringBuilder().append(
					AnimatedTexture.keys[1]).append(index).toString()),
				duration);
			GridPosition2
				mapCoord = new GridPosition2(frameIndex, frameDuration);
			this.frames[index] = mapCoord;
		}
	}

	/**
	 * Counts one tick on the current entry and returns true only when its tick count is reached,
	 * after resetting the counter and moving on, wrapping to the first entry. With a row of 3, the
	 * first two calls return false and the third returns true; a row of 1 or less advances on
	 * every call.
	 */
	public boolean advanceFrame()
	{
		if (this.frames.length <= 0)
			return false;
		if (this.currentFrame >= this.frames.length)
			this.currentFrame = 0;
		GridPosition2 index = this.frames[this.currentFrame];
		index.depth++;
		if (index.depth < index.row)
			return false;
		index.depth = 0;
		this.currentFrame++;
		if (this.currentFrame >= this.frames.length)
			this.currentFrame = 0;
		return true;
	}

	public int getCurrentFrameIndex()
	{
		if (this.frames.length <= 0)
			return 0;
		if (this.currentFrame >= this.frames.length)
			this.currentFrame = 0;
		return this.frames[this.currentFrame].col;
	}

	public int getFrameCount()
	{
		return this.frames.length;
	}

	/**
	 * Uploads only when advanceFrame reports a change and the whole frame lies inside the buffer;
	 * an entry pointing past the data returns false without touching GL. Frame 2 of a 16x16
	 * texture starts at byte 2048.
	 */
	public boolean upload()
	{
		if (!this.advanceFrame())
			return false;
		int index = this.width*this.height*4;
		int offset = index*this.getCurrentFrameIndex();
		if (offset+index > this.pixelBuffer.capacity())
			return false;
		this.pixelBuffer.position(offset);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.glId);
		GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, this.offsetX,
			this.offsetY, this.width, this.height, GL11.GL_RGBA,
			GL11.GL_UNSIGNED_BYTE, this.pixelBuffer);
		return true;
	}

	public String getTextureName()
	{
		return this.textureName;
	}

	public String getSourcePath()
	{
		return this.sourcePath;
	}

	public int getGlId()
	{
		return this.glId;
	}

	private static char[] toXorChars(String text)
	{
		char[] chars = text.toCharArray();
		if (chars.length < 2)
			chars[0] ^= 0x28;
		return chars;
	}

	/**
	 * XORs each char with the seed combined with one of seven values chosen by its position modulo
	 * 7, then interns the result.
	 */
	private static String decodeString(int seed, char[] chars)
	{
		for (int i = 0; i < chars.length; i++)
		{
			char c = chars[i];
			int key = seed;
			switch (i % 7)
			{
			case 0: key ^= 68; break;
			case 1: key ^= 94; break;
			case 2: key ^= 47; break;
			case 3: key ^= 75; break;
			case 4: key ^= 2; break;
			case 5: key ^= 118; break;
			default: key ^= 40; break;
			}
			chars[i] = (char)(c ^ key);
		}
		return new String(chars).intern();
	}
}
