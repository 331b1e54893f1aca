/*
 * Builds a textured box from eight corner vertices and six four-vertex faces, and draws it by
 * handing every face to the vertex batch with the caller's scale. Each face gets its own rectangle
 * of the texture, laid out as an unfolded net that starts at the given texture offset and is sized
 * by the part's texture dimensions. When the owning part is mirrored, the X extents are swapped
 * and every face has reverseVertices called on it after construction.
 */
package unnamed;

public class Cuboid {
	private Placement[] vertices;
	private Quad[] faces;
	public final float minX;
	public final float minY;
	public final float minZ;
	public final float maxX;

	public final float maxY;

	public final float maxZ;

	public String textureName;

	public Cuboid(final ModelPart par1ModelRenderer, final int textureX, final int textureY, float sizeX, float sizeY,
			float sizeZ, final int width, final int height, final int depth,
			final float expand) {
		// These bounds record the box before expand is applied. For example, origin -4, width 8
		// and expand 0.5 keep minX -4 and maxX 4, while the drawn corners sit at -4.5 and 4.5.
		this.minX = sizeX;
		this.minY = sizeY;
		this.minZ = sizeZ;
		this.maxX = sizeX + width;
		this.maxY = sizeY + height;
		this.maxZ = sizeZ + depth;
		this.vertices = new Placement[8];
		this.faces = new Quad[6];
		float farX = sizeX + width;
		float farY = sizeY + height;
		float farZ = sizeZ + depth;
		sizeX -= expand;
		sizeY -= expand;
		sizeZ -= expand;
		farX += expand;
		farY += expand;
		farZ += expand;
		// Swapping near and far X mirrors every corner across the box's X centre. The same flag
		// also drives the reverseVertices loop at the end.
		if (par1ModelRenderer.mirrored) {
			final float swap = farX;
			farX = sizeX;
			sizeX = swap;
		}
		// Corners 0 to 3 lie on the near Z plane and 4 to 7 on the far one, in matching order
		// around the face.
		final Placement vertex0 = new Placement(sizeX, sizeY, sizeZ, 0.0f, 0.0f);
		final Placement vertex1 = new Placement(farX, sizeY, sizeZ, 0.0f, 8.0f);
		final Placement vertex2 = new Placement(farX, farY, sizeZ, 8.0f, 8.0f);
		final Placement vertex3 = new Placement(sizeX, farY, sizeZ, 8.0f, 0.0f);
		final Placement vertex4 = new Placement(sizeX, sizeY, farZ, 0.0f, 0.0f);
		final Placement vertex5 = new Placement(farX, sizeY, farZ, 0.0f, 8.0f);
		final Placement vertex6 = new Placement(farX, farY, farZ, 8.0f, 8.0f);
		final Placement vertex7 = new Placement(sizeX, farY, farZ, 8.0f, 0.0f);
		this.vertices[0] = vertex0;
		this.vertices[1] = vertex1;
		this.vertices[2] = vertex2;
		this.vertices[3] = vertex3;
		this.vertices[4] = vertex4;
		this.vertices[5] = vertex5;
		this.vertices[6] = vertex6;
		this.vertices[7] = vertex7;
		// With texture offset 0,0 and size 8 by 8 by 4, the top row (v 0 to 4) holds the minimum-Y
		// face (u 4 to 12) and the maximum-Y face (u 12 to 20, v running from 4 back to 0). The
		// middle row (v 4 to 12) holds the minus-X, near-Z, plus-X and far-Z faces, at u 0, 4, 12
		// and 16.
		this.faces[0] = new Quad(new Placement[] { vertex5, vertex1, vertex2, vertex6 }, textureX + depth + width,
				textureY + depth, textureX + depth + width + depth,
				textureY + depth + height, par1ModelRenderer.textureWidth, par1ModelRenderer.textureHeight);
		this.faces[1] = new Quad(new Placement[] { vertex0, vertex4, vertex7, vertex3 }, textureX, textureY + depth,
				textureX + depth, textureY + depth + height, par1ModelRenderer.textureWidth,
				par1ModelRenderer.textureHeight);
		this.faces[2] = new Quad(new Placement[] { vertex5, vertex4, vertex0, vertex1 }, textureX + depth, textureY,
				textureX + depth + width, textureY + depth, par1ModelRenderer.textureWidth,
				par1ModelRenderer.textureHeight);
		this.faces[3] = new Quad(new Placement[] { vertex2, vertex3, vertex7, vertex6 }, textureX + depth + width,
				textureY + depth, textureX + depth + width + width, textureY,
				par1ModelRenderer.textureWidth, par1ModelRenderer.textureHeight);
		this.faces[4] = new Quad(new Placement[] { vertex1, vertex0, vertex3, vertex2 }, textureX + depth,
				textureY + depth, textureX + depth + width, textureY + depth + height,
				par1ModelRenderer.textureWidth, par1ModelRenderer.textureHeight);
		this.faces[5] = new Quad(new Placement[] { vertex4, vertex5, vertex6, vertex7 },
				textureX + depth + width + depth, textureY + depth,
				textureX + depth + width + depth + width, textureY + depth + height,
				par1ModelRenderer.textureWidth, par1ModelRenderer.textureHeight);
		if (par1ModelRenderer.mirrored) {
			for (int i = 0; i < this.faces.length; ++i) {
				this.faces[i].reverseVertices();
			}
		}
	}

	/**
	 * Faces are drawn in array order, and the scale is passed through unchanged.
	 */
	public void render(final VertexBatch par1Tessellator, final float scale) {
		for (int i = 0; i < this.faces.length; ++i) {
			this.faces[i].draw(par1Tessellator, scale);
		}
	}

	/**
	 * Returns this so the call can be chained after construction.
	 */
	public Cuboid setTextureName(final String par1Name) {
		this.textureName = par1Name;
		return this;
	}

	private static final String dataTag;

	 private static char[] xorChars(final String data) {
		  char[] encData = data.toCharArray();
		  if (encData.length < 2) {
			  encData[0] ^= 101; 
		  }
		  return encData;
	  }

	  /**
	   * XORs each character with the key combined with a mask that cycles every seven positions,
	   * then interns the result.
	   */
	  private static String decodeString(final int key, final char[] encData) {
		  for (int i = 0, n = encData.length; i < n; ++i) {
			  int mask = key ^ switch (i % 7) {
			  case 0 -> 125;
			  case 1 -> 103;
			  case 2 -> 4;
			  case 3 -> 122;
			  case 4 -> 38;
			  case 5 -> 122;
			  default -> 101;
			  }; 
			  encData[i] ^= mask;
		  }
		  return new String(encData).intern();
	  }

	static {
		dataTag = decodeString(32, xorChars(""));
	}

}
