/*
 * Creates an OpenGL texture filled with pseudo-random RGB bytes. The texture name is allocated
 * when the object is built; the constructor then fills a byte array from a shift-and-XOR hash,
 * uploads it, sets four parameters and unbinds. delete releases the name through GlState and
 * resets the id to 0.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class Texture {
    /**
     * Runs as a field initializer, before the constructor body, so a current GL context is needed
     * as soon as the object is constructed.
     */
    public int textureId = GL11.glGenTextures();
    public int unk = 15;

	public Texture(int width, int height) {
        byte[] dataArray = generateData(width, height);
        ByteBuffer data = BufferUtils.createByteBuffer(dataArray.length);
        data.put(dataArray);
        data.flip();
        GlState.bindTexture(this.textureId);
        GL11.glTexImage2D(3553, 0, 6407, width, height, 0, 6407, 5121, data);
        GL11.glTexParameteri(3553, 10242, 10497);
        GL11.glTexParameteri(3553, 10243, 10497);
        GL11.glTexParameteri(3553, 10240, 9729);
        GL11.glTexParameteri(3553, 10241, 9729);
        GlState.bindTexture(0);
    }

    public int getTextureId() {
        return this.textureId;
    }

    public void delete() {
		GlState.deleteTexture(this.textureId);
		this.textureId = 0;
	}

    /**
     * Three shift-and-XOR steps; >> keeps the sign, and an input of 0 always hashes to 0.
     */
    public int hashInt(int num) {
        num ^= (num << 13);
        num ^= (num >> 17);
        num ^= (num << 5);
        return num;
    }

    public byte noise(int zoomX, int zoomY, int rgb) {
        int a = this.hashInt(zoomX);
        int b = this.hashInt(23 * rgb);
        int c = this.hashInt(19 * zoomY);
        int d = (a + c) * b;
        int e = d - rgb;

        // % keeps the sign of a negative hash, so each byte falls between -127 and 127.
        return (byte)(this.hashInt(e) % 128);
    }

    public byte[] generateData(int width, int height) {
        // Three bytes per pixel, written row by row in the order the loops below produce them.
        byte[] data = new byte[width * height * 3];
		String[] textureNames = ItemBase.getNames();
        int index = 0;

        // when the names are present, the first row and column are generated before any bounds check
        for (int zoomY = 0; zoomY < height || zoomY == 0 && textureNames != null; ++zoomY) {
            for (int zoomX = 0; zoomX < width || zoomX == 0 && textureNames != null; ++zoomX) {
                for (int rgb = 1; rgb < 4; ++rgb) {
                    data[index++] = this.noise(zoomX, zoomY, rgb);
                }

            }
        }

        return data;
    }
}
