package unnamed;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.Arrays;

import org.lwjgl.opengl.ARBVertexShader;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;

public class VertexBatchRenderer {

	public static final int INTS_PER_QUAD = 18;

	public float centerX, centerY, normalX, normalY, normalZ, vertex0X,
			vertex0Y, vertex0Z, vertex0U, vertex0V, vertex1X, vertex1Y,
			vertex1Z, vertex1U, vertex1V, vertex2X, vertex2Y, vertex2Z,
			vertex2U, vertex2V, vertex3X, vertex3Y, vertex3Z, vertex3U,
			vertex3V;

	/**
	 * Draws and clears the given vertex buffer, and returns the number of bytes
	 * its vertex data used.
	 */
	public static int drawBatch(VertexBatch b) {
		String[] prevSharedChoices = ChoiceSetting.getSharedChoices();
		if (!b.building)
			throw new IllegalStateException(lookupStrings[1]);
		b.building = false;
		if (b.drawMode == GL11.GL_QUADS && b.vertexCount % 4 != 0)
			Logger2.logger.warn(lookupStrings[3]);

		// When the vertex buffer becomes too large to send to the GPU in one
		// chunk, we send it in batches that must (for GL_QUADS) be multiples of
		// 4 vertices, so that no quad is split between two batches.

		int vertex = 0, drawMode = b.drawMode;
		chunkLoop: for (boolean firstIteration = prevSharedChoices != null;; firstIteration = false) {
			if (!firstIteration && vertex >= b.vertexCount)
				break chunkLoop;

			int thisBatchVertices = Math.min(b.vertexCount - vertex,
					b.byteBuffer.capacity() / (8 * 9));
			if (drawMode == GL11.GL_QUADS)
				thisBatchVertices = thisBatchVertices / 4 * 4;

			b.floatBuffer.clear();
			b.shortBuffer.clear();
			b.intBuffer.clear();
			b.intBuffer.put(b.data, vertex * INTS_PER_QUAD, thisBatchVertices
					* INTS_PER_QUAD);

			b.byteBuffer.position(0);
			b.byteBuffer.limit(8 * 9 * thisBatchVertices);
			vertex += thisBatchVertices;

			if (b.hasTexture) {
				b.floatBuffer.position(3);
				GL11.glTexCoordPointer(2, 8 * 9, b.floatBuffer);
				GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
			}

			if (b.hasBrightness) {
				GlCompat.clientActiveTexture(GlCompat.texture1Unit);
				b.shortBuffer.position(12);
				GL11.glTexCoordPointer(2, 8 * 9, b.shortBuffer);
				GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
				GlCompat.clientActiveTexture(GlCompat.texture0Unit);
			}

			if (b.hasColor) {
				b.byteBuffer.position(20);
				GL11.glColorPointer(4, true, 8 * 9, b.byteBuffer);
				GL11.glEnableClientState(GL11.GL_COLOR_ARRAY);
			}

			if (b.hasNormal) {
				b.floatBuffer.position(9);
				GL11.glNormalPointer(8 * 9, b.floatBuffer);
				GL11.glEnableClientState(GL11.GL_NORMAL_ARRAY);
			}

			b.floatBuffer.position(0);
			GL11.glVertexPointer(3, 8 * 9, b.floatBuffer);
			bindVertexPointers(b);
			GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
			GL11.glDrawArrays(drawMode, 0, thisBatchVertices);

		}

		GL11.glDisableClientState(GL11.GL_VERTEX_ARRAY);
		unbindVertexPointers(b);

		if (b.hasTexture)
			GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
		if (b.hasBrightness) {
			GlCompat.clientActiveTexture(GlCompat.texture1Unit);
			GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
			GlCompat.clientActiveTexture(GlCompat.texture0Unit);
		}

		if (b.hasColor)
			GL11.glDisableClientState(GL11.GL_COLOR_ARRAY);
		if (b.hasNormal)
			GL11.glDisableClientState(GL11.GL_NORMAL_ARRAY);

		int bytesUsed = b.usedInts * 4;
		b.clear();
		return bytesUsed;
	}

	public static void bindVertexPointers(VertexBatch b) {

		if (GLCapabilities.multitextureSupported && b.hasTexture) {
			GL13.glClientActiveTexture(GL13.GL_TEXTURE3);
			GL11.glTexCoordPointer(2, 8 * 9, (FloatBuffer) b.floatBuffer
					.position(4 * 4));
			GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
			GL13.glClientActiveTexture(GL13.GL_TEXTURE0);
		}

		if (GLCapabilities.texCoordAttribSupported && b.hasTexture) {
			ARBVertexShader.glVertexAttribPointerARB(
					GLCapabilities.texCoordAttrib, 2, false, 8 * 9,
					(FloatBuffer) b.floatBuffer.position(4 * 4));
			ARBVertexShader
					.glEnableVertexAttribArrayARB(GLCapabilities.texCoordAttrib);
		}

		if (GLCapabilities.colorAttribSupported && b.hasTexture) {
			ARBVertexShader.glVertexAttribPointerARB(GLCapabilities.colorAttrib,
					4, false, 8 * 9, (FloatBuffer) b.floatBuffer.position(3 * 4));
			ARBVertexShader
					.glEnableVertexAttribArrayARB(GLCapabilities.colorAttrib);
		}

		if (GLCapabilities.normalAttribSupported) {
			ARBVertexShader.glVertexAttribPointerARB(
					GLCapabilities.normalAttrib, 3, false, false, 8 * 9,
					(ShortBuffer) b.shortBuffer.position(7 * 2));
			ARBVertexShader
					.glEnableVertexAttribArrayARB(GLCapabilities.normalAttrib);
		}
	}

	public static void bindVboPointers(VertexBatch b) {

		if (GLCapabilities.multitextureSupported && b.hasTexture) {
			GL13.glClientActiveTexture(GL13.GL_TEXTURE3);
			GL11.glTexCoordPointer(2, GL11.GL_FLOAT, 8 * 9, 4 * 16);
			GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
			GL13.glClientActiveTexture(GL13.GL_TEXTURE0);
		}

		if (GLCapabilities.texCoordAttribSupported && b.hasTexture) {
			ARBVertexShader.glVertexAttribPointerARB(
					GLCapabilities.texCoordAttrib, 2, GL11.GL_FLOAT, false,
					8 * 9, 4 * 16);
			ARBVertexShader
					.glEnableVertexAttribArrayARB(GLCapabilities.texCoordAttrib);
		}

		if (GLCapabilities.colorAttribSupported && b.hasTexture) {
			ARBVertexShader.glVertexAttribPointerARB(GLCapabilities.colorAttrib,
					4, GL11.GL_FLOAT, false, 8 * 9, 4 * 12);
			ARBVertexShader
					.glEnableVertexAttribArrayARB(GLCapabilities.colorAttrib);
		}

		if (GLCapabilities.normalAttribSupported) {
			ARBVertexShader.glVertexAttribPointerARB(
					GLCapabilities.normalAttrib, 3, GL11.GL_SHORT, false,
					8 * 9, 4 * 7);
			ARBVertexShader
					.glEnableVertexAttribArrayARB(GLCapabilities.normalAttrib);
		}

	}

	public static void unbindVertexPointers(VertexBatch b) {
		if (GLCapabilities.normalAttribSupported)
			ARBVertexShader
					.glDisableVertexAttribArrayARB(GLCapabilities.normalAttrib);
		if (GLCapabilities.texCoordAttribSupported && b.hasTexture)
			ARBVertexShader
					.glDisableVertexAttribArrayARB(GLCapabilities.texCoordAttrib);
		if (GLCapabilities.colorAttribSupported && b.hasTexture)
			ARBVertexShader
					.glDisableVertexAttribArrayARB(GLCapabilities.colorAttrib);

		if (!GLCapabilities.multitextureSupported || !b.hasTexture)
			return;

		GL13.glClientActiveTexture(GL13.GL_TEXTURE3);
		GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
		GL13.glClientActiveTexture(GL13.GL_TEXTURE0);
	}

	/**
	 * Appends a vertex to the batch. Once a quad (or triangle) is complete, its
	 * normal, tangent, tangent handedness and texture center are written into
	 * all of its vertices.
	 */
	public static void emitVertex(VertexBatch b, double x, double y, double z) {
		VertexBatchRenderer v = b.state;

		String[] oldSharedChoices = ChoiceSetting.getSharedChoices();
		int idx = b.usedInts, normIndex;
		int[] a = b.data;

		float x2 = (float) (x + b.offsetX);
		float y2 = (float) (y + b.offsetY);
		float z2 = (float) (z + b.offsetZ);

		if (idx >= b.capacity - 72) {
			boolean grow = b.capacity < 16 * 1024 * 1024;
			if (!grow && b.vertexCounter % 4 == 0) {
				b.flush();
				b.building = true; // keep building after the flush
				grow = oldSharedChoices != null;
			}
			if (grow) {
				boolean allocate = b.capacity <= 0;
				if (!allocate) {
					b.capacity *= 2;
					a = b.data = Arrays.copyOf(b.data, b.capacity);
					Logger2.logger.info(lookupStrings[2], b.capacity);
					allocate = oldSharedChoices != null;
				}
				if (allocate)
					a = b.data = new int[b.capacity = 64 * 1024];
			}
		}

		if (b.drawMode == GL11.GL_QUADS) {

			switch (b.vertexCounter % 4) {

			case 0: // first vertex

				v.vertex0X = x2;
				v.vertex0Y = y2;
				v.vertex0Z = z2;
				v.vertex0U = (float) b.texU;
				v.vertex0V = (float) b.texV;
				if (oldSharedChoices == null)
					break;

			case 1: // second vertex

				v.vertex1X = x2;
				v.vertex1Y = y2;
				v.vertex1Z = z2;
				v.vertex1U = (float) b.texU;
				v.vertex1V = (float) b.texV;
				if (oldSharedChoices == null)
					break;

			case 2: // third vertex

				v.vertex2X = x2;
				v.vertex2Y = y2;
				v.vertex2Z = z2;
				v.vertex2U = (float) b.texU;
				v.vertex2V = (float) b.texV;
				if (oldSharedChoices == null)
					break;

			case 3: { // fourth vertex; now there is enough data to compute
						// the normal vector

				v.vertex3X = x2;
				v.vertex3Y = y2;
				v.vertex3Z = z2;
				v.vertex3U = (float) b.texU;
				v.vertex3V = (float) b.texV;

				float ax = v.vertex2X - v.vertex0X;
				float ay = v.vertex2Y - v.vertex0Y;
				float az = v.vertex2Z - v.vertex0Z;

				float bx = v.vertex3X - v.vertex1X;
				float by = v.vertex3Y - v.vertex1Y;
				float bz = v.vertex3Z - v.vertex1Z;

				// The normal vector is the normalized cross product of the
				// quad's two diagonals.
				float cx = ay * bz - by * az;
				float cy = az * bx - bz * ax;
				float cz = ax * by - bx * ay;
				float length = cx * cx + cy * cy + cz * cz;

				float invLength = length != 0 ? (float) (1 / Math.sqrt(length)) : 1;
				float normalX = cx * invLength;
				float normalY = cy * invLength;
				float normalZ = cz * invLength;

				b.hasNormal = true;

				// Tangent and bitangent from the position and texture
				// coordinate deltas of the first three vertices
				float P0 = v.vertex1X - v.vertex0X;
				float P1 = v.vertex1Y - v.vertex0Y;
				float P2 = v.vertex1Z - v.vertex0Z;

				float Q0 = v.vertex1U - v.vertex0U;
				float Q1 = v.vertex1V - v.vertex0V;

				float R0 = v.vertex2X - v.vertex0X;
				float R1 = v.vertex2Y - v.vertex0Y;
				float R2 = v.vertex2Z - v.vertex0Z;

				float S0 = v.vertex2U - v.vertex0U;
				float S1 = v.vertex2V - v.vertex0V;

				float det = Q0 * S1 - S0 * Q1;
				float invDet = det != 0 ? 1 / det : 1;

				float tx = (S1 * P0 - Q1 * R0) * invDet;
				float ty = (S1 * P1 - Q1 * R1) * invDet;
				float tz = (S1 * P2 - Q1 * R2) * invDet;

				float bitangentX = (Q0 * R0 - S0 * P0) * invDet;
				float bitangentY = (Q0 * R1 - S0 * P1) * invDet;
				float bitangentZ = (Q0 * R2 - S0 * P2) * invDet;

				float tlen = tx * tx + ty * ty + tz * tz;
				float tscale = tlen != 0 ? (float) (1 / Math.sqrt(tlen)) : 1;
				float tangentX = tx * tscale;
				float tangentY = ty * tscale;
				float tangentZ = tz * tscale;

				float blen = bitangentX * bitangentX + bitangentY * bitangentY
						+ bitangentZ * bitangentZ;
				float bscale = blen != 0 ? (float) (1 / Math.sqrt(blen)) : 1;

				// Handedness: sign of the normalized bitangent against the
				// cross product of tangent and normal
				float tangentW = bitangentX * bscale * (normalZ * tangentY - normalY * tangentZ)
						+ bitangentY * bscale * (normalX * tangentZ - normalZ * tangentX)
						+ bitangentZ * bscale * (normalY * tangentX - normalX * tangentY) < 0 ? -1f : 1f;

				normIndex = idx - 3 * INTS_PER_QUAD;
				a[normIndex + 9] = a[normIndex + 9 + INTS_PER_QUAD] = a[normIndex
						+ 9 + 2 * INTS_PER_QUAD] = a[normIndex + 9 + 3
						* INTS_PER_QUAD] = Float
						.floatToRawIntBits(v.normalX = normalX);
				a[normIndex + 10] = a[normIndex + 10 + INTS_PER_QUAD] = a[normIndex
						+ 10 + 2 * INTS_PER_QUAD] = a[normIndex + 10 + 3
						* INTS_PER_QUAD] = Float
						.floatToRawIntBits(v.normalY = normalY);
				a[normIndex + 11] = a[normIndex + 11 + INTS_PER_QUAD] = a[normIndex
						+ 11 + 2 * INTS_PER_QUAD] = a[normIndex + 11 + 3
						* INTS_PER_QUAD] = Float
						.floatToRawIntBits(v.normalZ = normalZ);
				a[normIndex + 12] = a[normIndex + 12 + INTS_PER_QUAD] = a[normIndex
						+ 12 + 2 * INTS_PER_QUAD] = a[normIndex + 12 + 3
						* INTS_PER_QUAD] = Float
						.floatToRawIntBits(tangentX);
				a[normIndex + 13] = a[normIndex + 13 + INTS_PER_QUAD] = a[normIndex
						+ 13 + 2 * INTS_PER_QUAD] = a[normIndex + 13 + 3
						* INTS_PER_QUAD] = Float
						.floatToRawIntBits(tangentY);
				a[normIndex + 14] = a[normIndex + 14 + INTS_PER_QUAD] = a[normIndex
						+ 14 + 2 * INTS_PER_QUAD] = a[normIndex + 14 + 3
						* INTS_PER_QUAD] = Float
						.floatToRawIntBits(tangentZ);
				a[normIndex + 15] = a[normIndex + 15 + INTS_PER_QUAD] = a[normIndex
						+ 15 + 2 * INTS_PER_QUAD] = a[normIndex + 15 + 3
						* INTS_PER_QUAD] = Float
						.floatToRawIntBits(tangentW);

				v.centerX = (Float.intBitsToFloat(a[normIndex + 3 + 0])
						+ Float.intBitsToFloat(a[normIndex + 3
								+ INTS_PER_QUAD])
						+ Float.intBitsToFloat(a[normIndex + 3 + 2
								* INTS_PER_QUAD]) + (float) b.texU) / 4f;
				v.centerY = (Float.intBitsToFloat(a[normIndex + 4 + 0])
						+ Float.intBitsToFloat(a[normIndex + 4
								+ INTS_PER_QUAD])
						+ Float.intBitsToFloat(a[normIndex + 4 + 2
								* INTS_PER_QUAD]) + (float) b.texV) / 4f;

				a[normIndex + 16] = a[normIndex + 16 + INTS_PER_QUAD] = a[normIndex
						+ 16 + 2 * INTS_PER_QUAD] = a[normIndex + 16 + 3
						* INTS_PER_QUAD] = Float
						.floatToRawIntBits(v.centerX);
				a[normIndex + 17] = a[normIndex + 17 + INTS_PER_QUAD] = a[normIndex
						+ 17 + 2 * INTS_PER_QUAD] = a[normIndex + 17 + 3
						* INTS_PER_QUAD] = Float
						.floatToRawIntBits(v.centerY);
				break;

			}
			default:
				break;

			}
		}
		if (b.drawMode == GL11.GL_TRIANGLES) {
			switch (b.vertexCounter % 3) {

			case 0: // first vertex

				v.vertex0X = x2;
				v.vertex0Y = y2;
				v.vertex0Z = z2;
				v.vertex0U = (float) b.texU;
				v.vertex0V = (float) b.texV;
				if (oldSharedChoices == null)
					break;

			case 1: // second vertex

				v.vertex1X = x2;
				v.vertex1Y = y2;
				v.vertex1Z = z2;
				v.vertex1U = (float) b.texU;
				v.vertex1V = (float) b.texV;
				if (oldSharedChoices == null)
					break;

			case 2: { // third vertex; now there is enough data to compute the
						// normal vector

				v.vertex2X = x2;
				v.vertex2Y = y2;
				v.vertex2Z = z2;
				v.vertex2U = (float) b.texU;
				v.vertex2V = (float) b.texV;

				float ax = v.vertex1X - v.vertex0X;
				float ay = v.vertex1Y - v.vertex0Y;
				float az = v.vertex1Z - v.vertex0Z;

				float bx = v.vertex2X - v.vertex1X;
				float by = v.vertex2Y - v.vertex1Y;
				float bz = v.vertex2Z - v.vertex1Z;

				// The normal vector is the normalized cross product of two
				// edges of the triangle.
				float cx = ay * bz - by * az;
				float cy = az * bx - bz * ax;
				float cz = ax * by - bx * ay;
				float length = cx * cx + cy * cy + cz * cz;

				float invLength = length != 0 ? (float) (1 / Math.sqrt(length)) : 1;
				float normalX = cx * invLength;
				float normalY = cy * invLength;
				float normalZ = cz * invLength;

				b.hasNormal = true;

				// Tangent and bitangent from the position and texture
				// coordinate deltas of the three vertices
				float P0 = v.vertex1X - v.vertex0X;
				float P1 = v.vertex1Y - v.vertex0Y;
				float P2 = v.vertex1Z - v.vertex0Z;

				float Q0 = v.vertex1U - v.vertex0U;
				float Q1 = v.vertex1V - v.vertex0V;

				float R0 = v.vertex2X - v.vertex0X;
				float R1 = v.vertex2Y - v.vertex0Y;
				float R2 = v.vertex2Z - v.vertex0Z;

				float S0 = v.vertex2U - v.vertex0U;
				float S1 = v.vertex2V - v.vertex0V;

				float det = Q0 * S1 - S0 * Q1;
				float invDet = det != 0 ? 1 / det : 1;

				float tx = (S1 * P0 - Q1 * R0) * invDet;
				float ty = (S1 * P1 - Q1 * R1) * invDet;
				float tz = (S1 * P2 - Q1 * R2) * invDet;

				float bitangentX = (Q0 * R0 - S0 * P0) * invDet;
				float bitangentY = (Q0 * R1 - S0 * P1) * invDet;
				float bitangentZ = (Q0 * R2 - S0 * P2) * invDet;

				float tlen = tx * tx + ty * ty + tz * tz;
				float tscale = tlen != 0 ? (float) (1 / Math.sqrt(tlen)) : 1;
				float tangentX = tx * tscale;
				float tangentY = ty * tscale;
				float tangentZ = tz * tscale;

				float blen = bitangentX * bitangentX + bitangentY * bitangentY
						+ bitangentZ * bitangentZ;
				float bscale = blen != 0 ? (float) (1 / Math.sqrt(blen)) : 1;

				// Handedness: sign of the normalized bitangent against the
				// cross product of tangent and normal
				float tangentW = bitangentX * bscale * (normalZ * tangentY - normalY * tangentZ)
						+ bitangentY * bscale * (normalX * tangentZ - normalZ * tangentX)
						+ bitangentZ * bscale * (normalY * tangentX - normalX * tangentY) < 0 ? -1f : 1f;

				normIndex = idx - 2 * INTS_PER_QUAD;
				a[normIndex + 9] = a[normIndex + 9 + INTS_PER_QUAD] = a[normIndex
						+ 9 + 2 * INTS_PER_QUAD] = Float
						.floatToRawIntBits(v.normalX = normalX);
				a[normIndex + 10] = a[normIndex + 10 + INTS_PER_QUAD] = a[normIndex
						+ 10 + 2 * INTS_PER_QUAD] = Float
						.floatToRawIntBits(v.normalY = normalY);
				a[normIndex + 11] = a[normIndex + 11 + INTS_PER_QUAD] = a[normIndex
						+ 11 + 2 * INTS_PER_QUAD] = Float
						.floatToRawIntBits(v.normalZ = normalZ);
				a[normIndex + 12] = a[normIndex + 12 + INTS_PER_QUAD] = a[normIndex
						+ 12 + 2 * INTS_PER_QUAD] = Float
						.floatToRawIntBits(tangentX);
				a[normIndex + 13] = a[normIndex + 13 + INTS_PER_QUAD] = a[normIndex
						+ 13 + 2 * INTS_PER_QUAD] = Float
						.floatToRawIntBits(tangentY);
				a[normIndex + 14] = a[normIndex + 14 + INTS_PER_QUAD] = a[normIndex
						+ 14 + 2 * INTS_PER_QUAD] = Float
						.floatToRawIntBits(tangentZ);
				a[normIndex + 15] = a[normIndex + 15 + INTS_PER_QUAD] = a[normIndex
						+ 15 + 2 * INTS_PER_QUAD] = Float
						.floatToRawIntBits(tangentW);

				v.centerX = (Float.intBitsToFloat(a[normIndex + 3 + 0])
						+ Float.intBitsToFloat(a[normIndex + 3
								+ INTS_PER_QUAD]) + (float) b.texU) / 3f;
				v.centerY = (Float.intBitsToFloat(a[normIndex + 4 + 0])
						+ Float.intBitsToFloat(a[normIndex + 4
								+ INTS_PER_QUAD]) + (float) b.texV) / 3f;

				a[normIndex + 16] = a[normIndex + 16 + INTS_PER_QUAD] = a[normIndex
						+ 16 + 2 * INTS_PER_QUAD] = Float
						.floatToRawIntBits(v.centerX);
				a[normIndex + 17] = a[normIndex + 17 + INTS_PER_QUAD] = a[normIndex
						+ 17 + 2 * INTS_PER_QUAD] = Float
						.floatToRawIntBits(v.centerY);
				break;

			}
			default:
				break;

			}
		}
		b.vertexCounter++;
		a[idx + 0] = Float.floatToRawIntBits((float) x2);
		a[idx + 1] = Float.floatToRawIntBits((float) y2);
		a[idx + 2] = Float.floatToRawIntBits((float) z2);
		a[idx + 3] = Float.floatToRawIntBits((float) b.texU);
		a[idx + 4] = Float.floatToRawIntBits((float) b.texV);
		a[idx + 5] = b.color;
		a[idx + 6] = b.brightness;
		a[idx + 7] = GLCapabilities.getLightmapU();
		a[idx + 8] = GLCapabilities.getLightmapV();

		a[idx + 9] = Float.floatToRawIntBits(v.normalX);
		a[idx + 10] = Float.floatToRawIntBits(v.normalY);
		a[idx + 11] = Float.floatToRawIntBits(v.normalZ);

		idx += INTS_PER_QUAD;
		b.usedInts = idx;
		b.vertexCount++;
	}

	private static final String[] lookupStrings;
	static {
		final String[] strings = new String[4];
		int index = 0;
		String key = "";
		int length = "".length();
		char n = '\u000f';
		int i = -1;
		outer: while (true) {
			int seed = 65;
			++i;
			String chunk = key.substring(i, i + n);
			int stage = -1;
			while (true) {
				final String built = buildString(seed, toCharBuffer(chunk));
				switch (stage) {
				case 0:
					strings[index++] = built;
					if ((i += n) < length) {
						n = key.charAt(i);
						break;
					}
					lookupStrings = strings;
					break outer;
				default:
					strings[index++] = built;
					if ((i += n) < length) {
						n = key.charAt(i);
						continue outer;
					}
					key = "";
					length = "".length();
					n = '\u001b';
					i = -1;
					break;
				}
				seed = 20;
				++i;
				chunk = key.substring(i, i + n);
				stage = 0;
			}
		}
	}

	private static char[] toCharBuffer(final String s) {
		final char[] toCharArray = s.toCharArray();
		if (toCharArray.length < 2) {
			final char[] array = toCharArray;
			final int n = 0;
			array[n] ^= '\u0006';
		}
		return toCharArray;
	}

	private static String buildString(int n, final char[] array) {
		final int length = array.length;
		for (int i = 0; i < length; ++i) {
			final int key;
			switch (i % 7) {
			case 0:
				key = 108;
				break;
			case 1:
				key = 127;
				break;
			case 2:
				key = 122;
				break;
			case 3:
				key = 124;
				break;
			case 4:
				key = 56;
				break;
			case 5:
				key = 122;
				break;
			default:
				key = 6;
				break;
			}
			array[i] ^= (char) (n ^ key);
		}
		return new String(array).intern();
	}
}
