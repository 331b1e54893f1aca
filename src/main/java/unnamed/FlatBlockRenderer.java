/*
 * Renders a painting-like entity as a thin panel built from 16-by-16 cells, using one texture
 * location that the static initializer decodes once. doRender sets up the transform and a 1/16
 * scale and binds the texture. drawBox then walks the cells of the entity's variant, calling
 * applyLightmap for each cell before it emits that cell's six faces through the shared
 * VertexBatch. The Entity-typed overrides only cast and forward.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class FlatBlockRenderer extends RenderEntity {
	private static final ResourceLocation blockTexture;
	private static final String blockTextureName;
	
	static {
		String[] strings = new String[2];
		int stringCount = 0;
		String fragment = "";
		int segmentLength = fragment.length();
		char borderIndex = '7';
		int index = -1;
		
		while (true) {
			// index starts at -1, so this increment lands on the first character of the first
			// segment. On later passes it steps past the length character read at the end of the
			// previous pass.
			index++;
			
			// Get group of chars from input phrase
			String groupedChars = fragment.substring(index, index + borderIndex);
			
			// Process input and store token
			
			String processedString = decodeChars(124, splitChars(groupedChars));
			strings[stringCount++] = processedString;
			
			// index now sits just after the segment. Reaching the end stops the loop; otherwise
			// the character at index gives the next segment's length.
			if ((index += borderIndex) >= segmentLength) {
				break;
			}
			
			borderIndex = fragment.charAt(index);
		}
		
		String[] stringFragments = strings;
		// The second decoded segment becomes the name, and the first becomes the texture path.
		blockTextureName = stringFragments[1];
		blockTexture = new ResourceLocation(stringFragments[0]);
	}
	
	public void doRender(final PaintingEntity entity, double x, double y, double z, float yaw, float partialTicks) {
		GL11.glPushMatrix();
		GL11.glTranslated(x, y, z);
		GL11.glRotatef(yaw, 0.0F, 1.0F, 0.0F);
		GL11.glEnable(32826);
		this.bindEntityTexture((Entity) entity);
		PaintingType modelBox = entity.variant;
		// Variant sizes and cell coordinates are in sixteenths, so a 32-wide variant comes out two
		// units wide.
		float scale = 0.0625F;
		GL11.glScalef(scale, scale, scale);
		this.drawBox(entity, modelBox.sizeX, modelBox.sizeY, modelBox.offsetX, modelBox.offsetY);
		GL11.glDisable(32826);
		GL11.glPopMatrix();
	}
	
	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getBlockTexture((PaintingEntity) entity);
	}
	
	@Override
	public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
		// This only casts and forwards, so any entity that is not a PaintingEntity throws
		// ClassCastException here.
		this.doRender((PaintingEntity) entity, x, y, z, yaw, partialTicks);
	}
	
	protected ResourceLocation getBlockTexture(PaintingEntity paramTileEntityEntry) {
		return blockTexture;
	}
	
	private void drawBox(final PaintingEntity entity, final int width, final int height, final int textureU, final int textureV) {
		int[] stateFlags = RenderState.getStateFlags();
		boolean bodyFirst = stateFlags != null;
		// The offsets centre the panel on the origin: a 32-by-16 variant gives xOff -16 and yOff
		// -8. zOff 0.5 makes the panel one sixteenth deep. The back face maps to pixels 192 to 208
		// by 0 to 16 of a 256-wide texture. The edge faces sample half-pixel lines, since
		// 0.001953125 is 0.5/256.
		float 
			xOff = -(width / 2.0F), 
			yOff = -(height / 2.0F),
			zOff = 0.5f,
			
			uvX1 = 0.75f,
			uvY1 = 0.8125f,
			uvX2 = 0.0f,
			uvY2 = 0.0625f,
			
			edgeU1 = 0.75f,
			edgeU2 = 0.8125f,
			edgeV1 = 0.001953125f,
			edgeV2 = 0.001953125f,
			
			sideU1 = 0.7519531f,
			sideU2 = 0.7519531f,
			sideV1 = 0.0f,
			sideV2 = 0.0625f;
		int column, row;
		
		// With state flags present, each loop runs its first pass before testing its bound
		for (column = 0; bodyFirst && column == 0 || column < width / 16; ++column) {
			// Cell counts use integer division, so a 40-wide variant gives two columns and its
			// last 8 units get no cell.
			for (row = 0; bodyFirst && row == 0 || row < height / 16; ++row) {
				float actualSizeX = xOff + (column + 1) * 16;
				float minX = xOff + column * 16;
				float maxY = yOff + (row + 1) * 16;
				float minY = yOff + row * 16;
				// Light is sampled at the cell centre before this cell's quads are flushed, so
				// each cell draws with its own light. For example, x -16 to 0 gives a centre x of
				// -8.
				applyLightmap(entity, (actualSizeX + minX) / 2.0F, (maxY + minY) / 2.0F);
				// U runs backwards across the columns: column 0 takes the right-most 16 pixels of
				// the region, with u1 on its minX edge. With textureU 0 and width 32, that is
				// 32/256 down to 16/256. V runs the same way over the rows.
				float u1 = (textureU + width - column * 16) / 256.0F;
				float u2 = (textureU + width - (column + 1) * 16) / 256.0F;
				float v1 = (textureV + height - row * 16) / 256.0F;
				float v2 = (textureV + height - (row + 1) * 16) / 256.0F;
				VertexBatch tess = VertexBatch.instance;
				tess.beginQuads();
				tess.setNormal(0.0F, 0.0F, -1.0F);
				tess.addVertexUV(actualSizeX, minY, -zOff, u2, v1);
				tess.addVertexUV(minX, minY, -zOff, u1, v1);
				tess.addVertexUV(minX, maxY, -zOff, u1, v2);
				tess.addVertexUV(actualSizeX, maxY, -zOff, u2, v2);
				tess.setNormal(0.0F, 0.0F, 1.0F);
				tess.addVertexUV(actualSizeX, maxY, zOff, uvX1, uvX2);
				tess.addVertexUV(minX, maxY, zOff, uvY1, uvX2);
				tess.addVertexUV(minX, minY, zOff, uvY1, uvY2);
				tess.addVertexUV(actualSizeX, minY, zOff, uvX1, uvY2);
				// The top and bottom faces are emitted for every cell, interior ones included.
				tess.setNormal(0.0F, 1.0F, 0.0F);
				tess.addVertexUV(actualSizeX, maxY, -zOff, edgeU1, edgeV1);
				tess.addVertexUV(minX, maxY, -zOff, edgeU2, edgeV1);
				tess.addVertexUV(minX, maxY, zOff, edgeU2, edgeV2);
				tess.addVertexUV(actualSizeX, maxY, zOff, edgeU1, edgeV2);
				tess.setNormal(0.0F, -1.0F, 0.0F);
				tess.addVertexUV(actualSizeX, minY, zOff, edgeU1, edgeV1);
				tess.addVertexUV(minX, minY, zOff, edgeU2, edgeV1);
				tess.addVertexUV(minX, minY, -zOff, edgeU2, edgeV2);
				tess.addVertexUV(actualSizeX, minY, -zOff, edgeU1, edgeV2);
				tess.setNormal(-1.0F, 0.0F, 0.0F);
				tess.addVertexUV(actualSizeX, maxY, zOff, sideU2, sideV1);
				tess.addVertexUV(actualSizeX, minY, zOff, sideU2, sideV2);
				tess.addVertexUV(actualSizeX, minY, -zOff, sideU1, sideV2);
				tess.addVertexUV(actualSizeX, maxY, -zOff, sideU1, sideV1);
				tess.setNormal(1.0F, 0.0F, 0.0F);
				tess.addVertexUV(minX, maxY, -zOff, sideU2, sideV1);
				tess.addVertexUV(minX, minY, -zOff, sideU2, sideV2);
				tess.addVertexUV(minX, minY, zOff, sideU1, sideV2);
				tess.addVertexUV(minX, maxY, zOff, sideU1, sideV1);
				tess.flush();
			}
		}
	}
	
	/**
	 * Converts a cell centre in sixteenths to a block position. Y always gets the vertical offset,
	 * while the horizontal offset goes along X or Z with a sign chosen by facing. A facing outside
	 * 0 to 3 leaves X and Z at the entity's block.
	 */
	private void applyLightmap(final PaintingEntity entity, final float centerX, final float centerY) {
		int posX = MathHelper.floor(entity.posX);
		int posY = MathHelper.floor(entity.posY + centerY / 16.0F);
		int posZ = MathHelper.floor(entity.posZ);
		
		if (entity.facing == 2) {
			// For example, posX 10.5 with a centre x of -8 gives floor(10.5 - 0.5) = 10.
			posX = MathHelper.floor(entity.posX + centerX / 16.0F);
		}
		
		if (entity.facing == 1) {
			posZ = MathHelper.floor(entity.posZ - centerX / 16.0F);
		}
		
		if (entity.facing == 0) {
			posX = MathHelper.floor(entity.posX - centerX / 16.0F);
		}
		
		if (entity.facing == 3) {
			posZ = MathHelper.floor(entity.posZ + centerX / 16.0F);
		}
		
		int brightness = ViewAngles.world.getLightBrightness(posX, posY, posZ, 0);
		// The brightness packs one lightmap coordinate in its low 16 bits and the other above
		// them, so 15728880 splits into 240 and 240.
		int lightU = brightness % 65536;
		int lightV = brightness / 65536;
		GlCompat.multiTexCoord2f(GlCompat.texture1Unit, lightU, lightV);
		GL11.glColor3f(1.0F, 1.0F, 1.0F);
	}
	
	////// String processing
	
	/**
	 * Converts the fragment to a char array; a one-char fragment gets its char XOR-ed with 99.
	 * 
	 * @param fragment The input fragment.
	 * @return The chars of the fragment.
	 */
	private static char[] splitChars(final String fragment) {
		char[] chars = fragment.toCharArray();
		
		if (chars.length < 2)
			chars[0] = (char) (chars[0] ^ 99);
		
		return chars;
	}
	
	/**
	 * Applies the given <code>secretKey</code> to the input chars.
	 * 
	 * @param secretKey The key to be used in the XOR operation.
	 * @param inputChars The input chars, decoded in place.
	 * @return Returns the decoded, interned string.
	 */
	private static String decodeChars(final int secretKey, final char[] inputChars) {
		for (int index = 0, length = inputChars.length; index < length; index++) {
			// Gets a character from the char array, and applies xor
			int charToDecode = inputChars[index];
			// Each position XORs the key with one of seven masks chosen by index % 7. At index 0
			// the mask is 121, so the char is XORed with 124 ^ 121 = 5. Index 7 reuses that mask.
			inputChars[index] = (char) (charToDecode ^ (secretKey ^ (index % 7 != 0 ? index % 7 != 1 ? index % 7!=2 
					?index % 7 != 3 ? index % 7 != 4 ? index % 7 != 5 ? 99 : 118 : 46 : 16 : 55 : 93 : 121)));
		}

		return new String(inputChars).intern();
	}
}
