/*
 * Base for block-entity renderers that draw flat overlays on a block face: items, text labels,
 * icons and textured rectangles. renderItem and renderLabel push a matrix, turn the block-local
 * frame toward a face with applyFacingTransform, switch to a 2D frame of 256 units per block with
 * applyScreenTransform, draw, then pop. renderIcon skips the facing step and only applies the
 * screen transform. Any GL capabilities touched are saved as [capability, enabled] pairs by
 * captureGlStates or captureAndSetGlStates and handed back to restoreGlStates afterwards, so each
 * capture should be matched by one restore.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public abstract class AbstractOverlayRenderer extends TileEntityRenderer {
	/**
	 * Units per block in the overlay frame: 0.00390625 is 1/256, so 256 overlay units span one
	 * block edge.
	 */
	protected float pixelScale;
	protected BlockRendererDispatcher modelBuffer;
	protected RenderItemEntity itemRenderer;
	protected Minecraft minecraft;
	protected ObjectCache textureManager;
	protected GlyphTextRenderer renderDispatcher;
	protected int textureId;
	protected static byte MODE_CLOSED;
	protected static byte MODE_OPENING;
	protected static byte MODE_OPEN;
	/**
	 * Quarter-turn counts indexed by Direction ordinal; getFaceAngle and getFacingAngle multiply
	 * an entry by 90 to get degrees.
	 */
	static final int[] horizontalRotations;
	static final int[] facingRotations;

	static {
		AbstractOverlayRenderer.MODE_CLOSED = 0;
		AbstractOverlayRenderer.MODE_OPENING = 1;
		AbstractOverlayRenderer.MODE_OPEN = 2;
		horizontalRotations = new int[] { 1, 3, 0, 0, 0, 0 };
		facingRotations = new int[] { 0, 0, 0, 2, 3, 1, 0 };
	}

	public AbstractOverlayRenderer() {
		// The two shared client objects cached here are the texture manager and font renderer
		// handed to the item renderer in renderItem.
		pixelScale = 0.00390625f;
		modelBuffer = new BlockRendererDispatcher();
		itemRenderer = new RenderItemEntity();
		minecraft = Minecraft.getInstance();
		textureManager = minecraft.textures;
		renderDispatcher = minecraft.fontRenderer;
	}

	protected void applyBrightness(final TileEntity tileEntity, final Direction forgeDirection) {
		final int brightness = tileEntity.getWorld()
				.getLightBrightness(tileEntity.x + forgeDirection.offsetX,
						tileEntity.y + forgeDirection.offsetY, tileEntity.z + forgeDirection.offsetZ, 0);
		// The packed light value holds two 16-bit halves. For example, 15728880 gives U = 15728880
		// % 65536 = 240 and V = 15728880 / 65536 = 240.
		final int brightnessU = brightness % 65536;
		final int brightnessV = brightness / 65536;
		final float scaleFactor = 1.0f;
		// The light is sampled from the block next to the given face, not from the block itself,
		// so a face lit from outside renders with that neighbour's light.
		GlCompat.multiTexCoord2f(GlCompat.texture1Unit, brightnessU * scaleFactor, brightnessV * scaleFactor);
	}

	protected void renderItem(final ItemStack itemStack, final Direction direction, final Direction direction2,
			final Vec3Pos vec, final float scale, final double offsetX, final double offsetY) {
		if (itemStack == null) {
			return;
		}
		// The current state of both capabilities is recorded before drawing so that
		// restoreGlStates can put back whatever the item renderer changes.
		final int[][] glState = this.captureGlStates(new int[] { 3008, 2896 });
		GL11.glPushMatrix();
		applyFacingTransform(direction, direction2, vec);
		// The -0.001 depth offset lifts the item slightly off the face so it does not share depth
		// with the block surface.
		this.applyScreenTransform(scale, offsetX, offsetY, -0.001);
		this.itemRenderer.renderItemInInventory(renderDispatcher, textureManager, itemStack, 0, 0);
		GL11.glPopMatrix();
		this.restoreGlStates(glState);
	}

	protected void renderLabel(final String s, final Direction direction, final Direction direction2, final Vec3Pos vec,
			final float f, final double d, final double d1, final int i, final byte byte0) {
		// Forwards to the full overload with a rotation of 0 degrees about the face normal.
		this.renderLabel(s, direction, direction2, vec, f, d, d1, 0.0f, i, byte0);
	}

	protected void renderLabel(final String s, final Direction direction, final Direction direction2, final Vec3Pos vec,
			final float f, final double d, final double d1, final float f1, final int i, final byte byte0) {
		final int texOffset = ChestRenderer2.getTextureOffset();
		if (s != null && !s.equals("")) {
			final GlyphTextRenderer fontRenderer = this.getFontRenderer();
			final int j = fontRenderer.getStringWidth(s);
			GL11.glPushMatrix();
			applyFacingTransform(direction, direction2, vec);
			this.applyScreenTransform(f, d, d1, -0.001);
			// The rotation comes after the screen transform, so the text turns about its own
			// origin in overlay units.
			GL11.glRotatef(f1, 0.0f, 0.0f, 1.0f);
			// Depth writes are turned off while the glyphs draw and turned back on before every
			// return, so the label does not hide geometry drawn after it.
			GL11.glDepthMask(false);
			GL11.glDisable(2896);
			alignment: {
				switch (byte0) {
				case 0: {
					this.getFontRenderer().drawStringIfEnabled(s, 0, 0, i);
					if (texOffset == 0) {
						break;
					}
					GL11.glDepthMask(true);
					GL11.glPopMatrix();
					GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
					return;
				}
				case 1:
					break;
				case 2:
					// Mode 2 jumps straight to the draw at x = -width, which puts the right end of
					// the string at the origin.
					break alignment;
				// A mode outside 0 to 2 restores the depth mask, matrix and colour and returns
				// without drawing.
				default: {
					GL11.glDepthMask(true);
					GL11.glPopMatrix();
					GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
					return;
				}
				}
				this.getFontRenderer().drawStringIfEnabled(s, -j / 2, 0, i);
				if (texOffset != 0) {
					GL11.glDepthMask(true);
					GL11.glPopMatrix();
					GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
					return;
				}
			}
			this.getFontRenderer().drawStringIfEnabled(s, -j, 0, i);
			GL11.glDepthMask(true);
			GL11.glPopMatrix();
			GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		}
	}

	protected void applyFacingTransform(final Direction direction, final Direction direction2, final Vec3Pos vec) {
		// The rotations are wrapped between a move to the block centre and a move back, so they
		// turn the frame about the centre of the block at vec. The order is a 180-degree flip
		// about Z, then a turn about Y, then a turn about X.
		GL11.glTranslated(vec.x + 0.5, vec.y + 0.5, vec.z + 0.5);
		GL11.glRotatef(180.0f, 0.0f, 0.0f, 1.0f);
		GL11.glRotatef(this.getFacingAngle(direction, direction2), 0.0f, 1.0f, 0.0f);
		GL11.glRotatef(this.getFaceAngle(direction), 1.0f, 0.0f, 0.0f);
		GL11.glTranslated(-0.5, -0.5, -0.5);
	}

	protected float getFacingAngle(final Direction direction, final Direction direction2) {
		final int[] horizontal = new int[] { 0, 0, 0, 2, 3, 1 };
		// Ordinals 0 and 1 take their quarter turns from direction2, while ordinals 2 to 5 keep
		// the fixed values 0, 2, 3, 1. For example, ordinal 0 with direction2 at ordinal 3 gives
		// facingRotations[3] = 2, so 180 degrees. Ordinal 4 gives 3, so 270 degrees.
		horizontal[0] = AbstractOverlayRenderer.facingRotations[direction2.ordinal()];
		horizontal[1] = AbstractOverlayRenderer.facingRotations[direction2.ordinal()];
		return horizontal[direction.ordinal()] * 90.0f;
	}

	protected float getFaceAngle(final Direction direction) {
		// From the table, ordinal 0 gives 90 degrees, ordinal 1 gives 270, and every other ordinal
		// gives 0.
		return AbstractOverlayRenderer.horizontalRotations[direction.ordinal()] * 90.0f;
	}

	protected void renderIcon(final PointAccess icon, final int side, final Vec3Pos vec, final float f, final double d,
			final double d1, final double d2) {
		if (icon == null) {
			return;
		}
		final int[][] glState = this.captureAndSetGlStates(new int[] { 2896 }, new int[] { 3008 });
		GL11.glPushMatrix();
		this.applyScreenTransform(f, d, d1, d2);
		// A side of 0 binds the missing-texture location, and any other side binds the default
		// atlas location.
		textureManager.bindTexture((side == 0) ? TextureMap.missingTextureLocation : TextureMap.defaultLocation);
		this.drawIcon(0, 0, icon);
		GL11.glPopMatrix();
		this.restoreGlStates(glState);
	}

	protected void applyScreenTransform(final float f, final double x, final double y, final double z) {
		// The depth offset is applied before scaling, so z is in block units. The later x and y
		// moves are in overlay units: x = 128 shifts half a block.
		GL11.glTranslated(0.0, 0.0, z);
		// The z scale of -1.0E-4 flattens the overlay almost onto the face and flips its depth
		// axis.
		GL11.glScalef(this.pixelScale, this.pixelScale, -1.0E-4f);
		GL11.glTranslated(x, y, 0.0);
		// f scales what is drawn next, so f = 2 makes one drawn unit cover 2/256 of a block.
		GL11.glScalef(f, f, 1.0f);
	}

	/**
	 * Draws a fixed 16-by-16 quad at (x, y), using the icon's min and max values as texture
	 * coordinates for its four corners.
	 */
	protected void drawIcon(final int x, final int y, final PointAccess icon) {
		final float u1 = icon.getMinU();
		final float v1 = icon.getMinX();
		final float u2 = icon.getMaxU();
		final float v2 = icon.getMaxX();
		final int width = 16;
		final int height = 16;
		final VertexBatch vertexBuffer = VertexBatch.instance;
		vertexBuffer.beginQuads();
		final int renderState2 = ChestRenderer2.getRenderState2();
		vertexBuffer.addVertexUV(x + 0, y + height, 0.0, u1, v2);
		final int n = renderState2;
		vertexBuffer.addVertexUV(x + width, y + height, 0.0, u2, v2);
		vertexBuffer.addVertexUV(x + width, y + 0, 0.0, u2, v1);
		vertexBuffer.addVertexUV(x + 0, y + 0, 0.0, u1, v1);
		vertexBuffer.flush();
		if (Entity.getNestingDepth() != 0) {
			ChestRenderer2.setRenderState(n + 1);
		}
	}

	protected void drawTexturedRect(final int x, final int y, final int u, final int v, final int width,
			final int height) {
		final float f = 0.00390625f;
		final int texOffset = ChestRenderer2.getTextureOffset();
		final float f2 = 0.00390625f;
		final float f3 = 0.0f;
		final int texOffset2 = texOffset;
		final VertexBatch tessellator = VertexBatch.instance;
		tessellator.beginQuads();
		// Texel coordinates are multiplied by 1/256, so this expects a 256-pixel sheet: u = 128
		// maps to 0.5.
		tessellator.addVertexUV(x + 0, y + height, f3, (u + 0) * f, (v + height) * f2);
		tessellator.addVertexUV(x + width, y + height, f3, (u + width) * f, (v + height) * f2);
		tessellator.addVertexUV(x + width, y + 0, f3, (u + width) * f, (v + 0) * f2);
		tessellator.addVertexUV(x + 0, y + 0, f3, (u + 0) * f, (v + 0) * f2);
		tessellator.flush();
		if (texOffset2 == 0) {
			Entity.setNestingDepth(Entity.getNestingDepth() + 1);
		}
	}

	protected void saveTextureBinding() {
		// The current value of GL integer query 32873 is stored so that bindTextureId can rebind
		// it later to target 3553.
		textureId = GL11.glGetInteger(32873);
	}

	protected void bindTextureId() {
		GL11.glBindTexture(3553, textureId);
	}

	protected int[][] captureGlStates(final int[] enumStateArray) {
		final int texOffset = ChestRenderer2.getTextureOffset();
		if (enumStateArray == null) {
			return null;
		}
		// Each row is a pair {capability id, 1 if enabled else 0}, which is the layout
		// restoreGlStates reads.
		final int[][] states = new int[enumStateArray.length][2];
		int cursor = 0;
		final int[] caps = enumStateArray;
		final int count = enumStateArray.length;
		int index = 0;
		// the first entry skips the bounds check when the flag is zero
		boolean skipCheck = texOffset == 0;
		while (skipCheck || index < count) {
			skipCheck = false;
			final int i = caps[index];
			states[cursor][0] = i;
			states[cursor++][1] = (GL11.glIsEnabled(i) ? 1 : 0);
			++index;
		}
		return states;
	}

	protected int[][] captureAndSetGlStates(final int[] arr, final int[] enable) {
		return this.captureAndSetGlStates(arr, enable, null);
	}

	protected int[][] captureAndSetGlStates(final int[] disable, final int[] enable, final int[] unchanged) {
		final int texOffset = ChestRenderer2.getTextureOffset();
		// Returns null when no array is given, and restoreGlStates treats null as nothing to
		// restore.
		if (disable == null && enable == null && unchanged == null) {
			return null;
		}
		// The result holds one row per capability across all three arrays, filled in the order
		// disable, enable, unchanged. Each row records the state before this method changes it.
		final int[][] states = new int[((disable != null) ? disable.length : 0)
				+ ((enable != null) ? enable.length : 0) + ((unchanged != null) ? unchanged.length : 0)][2];
		int cursor = 0;
		if (disable != null) {
			final int[] caps = disable;
			final int count = disable.length;
			int index = 0;
			boolean skipCheck = texOffset == 0;
			while (skipCheck || index < count) {
				skipCheck = false;
				final int i = caps[index];
				states[cursor][0] = i;
				states[cursor++][1] = (GL11.glIsEnabled(i) ? 1 : 0);
				GL11.glDisable(i);
				++index;
			}
		}
		if (enable != null) {
			final int[] caps = enable;
			final int count2 = enable.length;
			int index = 0;
			boolean skipCheck = texOffset == 0;
			while (skipCheck || index < count2) {
				skipCheck = false;
				final int i = caps[index];
				states[cursor][0] = i;
				states[cursor++][1] = (GL11.glIsEnabled(i) ? 1 : 0);
				GL11.glEnable(i);
				++index;
			}
		}
		if (unchanged != null) {
			final int[] caps = unchanged;
			final int count3 = unchanged.length;
			int index = 0;
			boolean skipCheck = texOffset == 0;
			while (skipCheck || index < count3) {
				skipCheck = false;
				final int i = caps[index];
				states[cursor][0] = i;
				states[cursor++][1] = (GL11.glIsEnabled(i) ? 1 : 0);
				++index;
			}
		}
		return states;
	}

	protected void restoreGlStates(final int[][] states) {
		final int texOffset = ChestRenderer2.getRenderState2();
		if (states == null) {
			return;
		}
		final int[][] entries = states;
		final int count = states.length;
		int index = 0;
		boolean skipCheck = texOffset != 0;
		while (skipCheck || index < count) {
			skipCheck = false;
			final int[] value = entries[index];
			// A row marked 1 is enabled again, and any other value is disabled, so every listed
			// capability returns to its recorded state.
			if (value[1] == 1) {
				GL11.glEnable(value[0]);
				if (texOffset != 0) {
					GL11.glDisable(value[0]);
				}
			}
			else {
				GL11.glDisable(value[0]);
			}
			++index;
		}
	}
}
