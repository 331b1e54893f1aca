/*
 * Draws an item stack as a floating model that bobs and spins. renderItem sets up the matrix, then
 * chooses between a 3D block model, a two-pass tinted icon and a single icon; the icon paths call
 * renderItemLayers, which draws several thick quads spread along z and can lay an animated glint
 * over each one. Each render() call advances the tick counter that drives the bob and spin in both
 * methods. The matrix pushed at the start of renderItem is popped before it returns, and the state
 * saved by TextureUploader is restored there too.
 */
package unnamed;

import java.util.Random;

import org.lwjgl.opengl.GL11;

public class ItemStackRenderer extends Renderer
{
	/**
	 * Built in the static block from the first decoded name and bound as the overlay texture for
	 * both glint sweeps in renderItemLayers.
	 */
	private static final ResourceLocation texture;
	private BlockRendererDispatcher itemRenderer = new BlockRendererDispatcher();
	/**
	 * Render manager whose texture manager handles every texture bind and lookup in this class.
	 */
	private RenderManager gameClient;
	/**
	 * Reseeded with 187 before drawing, so any per-copy jitter follows the same sequence every
	 * frame.
	 */
	private Random random;
	/**
	 * When true, the icon paths colour layers from the item's getColor; when false they draw them
	 * white.
	 */
	public boolean useTint;
	/**
	 * Advanced only by render(); together with partialTicks it drives the bob height and the spin
	 * angle.
	 */
	private int ticks;
	/**
	 * Random phase in [0, 2π) per instance, added to both the bob and the spin.
	 */
	private final float rotationOffset;
	/**
	 * Holds the two decoded names: index 0 for the glint texture and index 1 for the fallback
	 * sprite used when an icon is null.
	 */
	private static final String[] resourceNames;
	public static boolean loaded;
	
	static
	{
		// Decodes the packed resource names.
		final String[] names = new String[2];
		// The packed text is read as chunks: the first chunk is 38 chars long, and the char after
		// each chunk gives the next chunk's length. For example, after the first chunk offset
		// becomes 38, charAt(38) is the next length, and the next chunk starts at 39.
		int nameIndex = 0;
		final String packed = "";
		final int packedLength = packed.length();
		char chunkLength = 38;
		int offset = -1;
		while (true) {
			offset += 1;
			final char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
			// Arrays with fewer than two chars get an extra XOR on their first char before the
			// positional pass.
			if (chars.length < 2) {
				chars[0] ^= 43;
			}
			for (int charIndex = 0; charIndex < chars.length; charIndex++) {
				int key;
				switch (charIndex % 7) {
					case 0: {
						key = 40;
						break;
					}
					case 1: {
						key = 122;
						break;
					}
					case 2: {
						key = 89;
						break;
					}
					case 3: {
						key = 41;
						break;
					}
					case 4: {
						key = 89;
						break;
					}
					case 5: {
						key = 84;
						break;
					}
					default: {
						key = 43;
						break;
					}
				}
				// Each char is XORed with 40 ^ key, where the key cycles through seven fixed
				// values by the char's position in its chunk.
				chars[charIndex] = (char) (chars[charIndex] ^ (40 ^ key));
			}
			// The array has room for exactly two chunks.
			names[nameIndex++] = new String(chars).intern();
			if ((offset += chunkLength) >= packedLength) {
				break;
			}
			chunkLength = packed.charAt(offset);
		}
		resourceNames = names;
		texture = new ResourceLocation(ItemStackRenderer.resourceNames[0]);
		ItemStackRenderer.loaded = false;
	}
	
	public ItemStackRenderer() {
		this.gameClient = RenderManager.instance;
		this.random = new Random();
		this.useTint = true;
		// Math.random() is in [0, 1), so the phase lies in [0, 2π).
		this.rotationOffset = (float)(Math.random() * 3.141592653589793 * 2.0);
		final boolean enabled = Renderer.isEnabled();
		// While Entity's counter is nonzero, construction flips Renderer's global enabled flag;
		// renderItemLayers is what raises that counter.
		if (Entity.getCounter() != 0) {
			Renderer.setEnabled(!enabled);
		}
	}
	
	public void renderItem(final ItemStack stack, final double x, final double y, final double z, final float yaw, final float partialTicks, final float scale, final ItemRenderType itemRenderType) {
		// The value comes from Renderer.isEnabled(). In every path below it decides whether a
		// later path also runs and whether a second, white layer pass is drawn.
		final boolean isDisabled = Renderer.isEnabled();
		if (stack.getItem() != null) {
			// Texture chosen by getTexture and the state saved here are rebound and restored after
			// the matrix pop at the end.
			this.bindTexture(this.getTexture(stack));
			TextureUploader.saveState(false, false, 1.0f);
			this.random.setSeed(187L);
			GL11.glPushMatrix();
			// bob = sin(phase) * scale/5 + 0.1. With scale 1 it swings between -0.1 and 0.3.
			final float bob = MathHelper2.sin((this.ticks + partialTicks) / 10.0f + this.rotationOffset) * (scale / 5.0f) + 0.1f;
			// The angle is in radians and grows by 1/20 per tick, so one full turn takes about 126
			// ticks.
			final float angle = (this.ticks + partialTicks) / 20.0f + this.rotationOffset;
			final float yOffset = (float)y;
			// Fixed at 1, so the block loop draws a single copy; the random jitter applies only to
			// copies after the first.
			int maxStackSize = 1;
			GL11.glTranslatef((float)x, yOffset + bob, (float)z);
			GL11.glEnable(32826);
			GlStateManager.rotate(180.0f, 1.0f, 0.0f, 0.0f);
			// Each path leaves through break rendering. Falling through lets the next path draw as
			// well, which happens only when isDisabled is true.
			rendering: {
				// The 3D block path needs getMaxStackSize() of 0, a BlockItem, and a block render
				// type that BlockRendererDispatcher draws in 3D.
				if (stack.getMaxStackSize() == 0 && stack.getItem() instanceof BlockItem && BlockRendererDispatcher.renderItemIn3d(Block.fromItem(stack.getItem()).getRenderType())) {
					final Block block = Block.fromItem(stack.getItem());
					// Converts the radian angle to degrees for glRotatef.
					GL11.glRotatef(angle * 57.295776f, 0.0f, 1.0f, 0.0f);
					// Blocks with a blend pass above 0 get alpha testing and blending, and
					// blending is switched off again after the draw.
					if (block.getRenderBlendPass() > 0) {
						GL11.glAlphaFunc(516, 0.1f);
						GL11.glEnable(3042);
						GlCompat.blendFunc(770, 771, 1, 0);
					}
					GL11.glScalef(scale, scale, scale);
					int i = 0;
					// The flag decides whether the loop condition is checked before or after the first pass.
					boolean checkPhase = !isDisabled;
					while (true) {
						if (checkPhase) {
							if (i >= maxStackSize) {
								break;
							}
							checkPhase = false;
						}
						else {
							GL11.glPushMatrix();
							if (i > 0) {
								GL11.glTranslatef((this.random.nextFloat() * 2.0f - 1.0f) * 0.2f / scale, (this.random.nextFloat() * 2.0f - 1.0f) * 0.2f / scale, (this.random.nextFloat() * 2.0f - 1.0f) * 0.2f / scale);
							}
							this.itemRenderer.renderBlockAsItem(block, stack.getItemDamage(), 1.0f);
							GL11.glPopMatrix();
							++i;
							checkPhase = true;
						}
					}
					// A translucent block also falls into the dyeable-item check when isDisabled
					// is true. Every other block exits here.
					if (block.getRenderBlendPass() > 0) {
						GL11.glDisable(3042);
						if (!isDisabled) {
							break rendering;
						}
					}
					else {
						break rendering;
					}
				}
				// The two-pass path is for dyeable items whose getMaxStackSize() is 1. It draws at
				// half size, with pass 0 and then pass 1, each using its own icon and tint.
				if (stack.getMaxStackSize() == 1 && stack.getItem().isDyeable()) {
					GL11.glScalef(0.5f, 0.5f, 0.5f);
					int pass = 0;
					boolean checkPass = !isDisabled;
					while (true) {
						if (checkPass) {
							if (pass > 1) {
								break;
							}
							checkPass = false;
						}
						else {
							// Reseeding on each pass gives both passes the same random sequence.
							this.random.setSeed(187L);
							final PointAccess itemProperties = stack.getItem().getIconByPass(stack.getItemDamage(), pass);
							if (this.useTint) {
								final int color = stack.getItem().getColor(stack, pass);
								// The colour is packed as 0xRRGGBB. For example, 0xFF8000 gives
								// red 1.0, green about 0.502 and blue 0.
								final float red = (color >> 16 & 0xFF) / 255.0f;
								final float green = (color >> 8 & 0xFF) / 255.0f;
								final float blue = (color & 0xFF) / 255.0f;
								GL11.glColor4f(red, green, blue, 1.0f);
								this.renderItemLayers(stack, itemProperties, maxStackSize, partialTicks, red, green, blue);
								// With isDisabled true, the layers are drawn again in white over
								// the tinted ones.
								if (isDisabled) {
									this.renderItemLayers(stack, itemProperties, maxStackSize, partialTicks, 1.0f, 1.0f, 1.0f);
								}
							}
							else {
								this.renderItemLayers(stack, itemProperties, maxStackSize, partialTicks, 1.0f, 1.0f, 1.0f);
							}
							++pass;
							checkPass = true;
						}
					}
					if (!isDisabled) {
						break rendering;
					}
				}
				// Dye-colour items get alpha testing and blending around the single-icon draw.
				if (stack != null && stack.getItem() instanceof ItemDyeColor) {
					GL11.glAlphaFunc(516, 0.1f);
					GL11.glEnable(3042);
					GlCompat.blendFunc(770, 771, 1, 0);
				}
				GL11.glScalef(scale, scale, scale);
				// The default path uses the stack's own icon, scaled by the full scale argument.
				final PointAccess itemProperties = stack.getItemProperties();
				if (this.useTint) {
					final int color = stack.getItem().getColor(stack, 0);
					this.renderItemLayers(stack, itemProperties, maxStackSize, partialTicks, (color >> 16 & 0xFF) / 255.0f, (color >> 8 & 0xFF) / 255.0f, (color & 0xFF) / 255.0f);
					if (isDisabled) {
						this.renderItemLayers(stack, itemProperties, maxStackSize, partialTicks, 1.0f, 1.0f, 1.0f);
					}
				}
				else {
					this.renderItemLayers(stack, itemProperties, maxStackSize, partialTicks, 1.0f, 1.0f, 1.0f);
				}
				if (stack != null && stack.getItem() instanceof ItemDyeColor) {
					GL11.glDisable(3042);
				}
			}
			GL11.glDisable(32826);
			GL11.glPopMatrix();
			this.bindTexture(this.getTexture(stack));
			TextureUploader.restoreState();
		}
	}
	
	/**
	 * Looks up the texture using the stack's getMaxStackSize() as the id, the same value
	 * renderItem uses to pick its path.
	 */
	protected ResourceLocation getTexture(final ItemStack itemStack) {
		return this.gameClient.textureManager.getById(itemStack.getMaxStackSize());
	}
	
	/**
	 * The count argument is always overwritten from the stack size before use. A null icon is
	 * replaced by the fallback sprite from the texture map found with the same id that getTexture
	 * uses.
	 */
	public void renderItemLayers(final ItemStack itemStack, PointAccess icon, int count, final float partialTicks, final float red, final float green, final float blue) {
		final boolean isDisabled = Renderer.isDisabled();
		final VertexBatch batch = VertexBatch.instance;
		if (icon == null) {
			final ObjectCache textureManager = Minecraft.getInstance().getTextureManager();
			icon = ((TextureMap)textureManager.getTexture(textureManager.getById(itemStack.getMaxStackSize()))).getSprite(ItemStackRenderer.resourceNames[1]);
		}
		final float minU = icon.getMinU();
		final float maxU = icon.getMaxU();
		final float minX = icon.getMinX();
		final float maxX = icon.getMaxX();
		// These offsets shift the quad by -0.5 on x and -0.25 on y before the layers are drawn.
		final float offsetX = 0.5f;
		final float offsetY = 0.25f;
		GL11.glPushMatrix();
		// Same spin formula as renderItem; the icon paths get their rotation only from this call.
		GL11.glRotatef(((this.ticks + partialTicks) / 20.0f + this.rotationOffset) * 57.295776f, 0.0f, 1.0f, 0.0f);
		// Consecutive layers are 0.0625 + 0.021875 = 0.084375 apart along z.
		final float thickness = 0.0625f;
		final float spacing = 0.021875f;
		final int stackSize = itemStack.stackSize;
		// With isDisabled true, the layer count is 1 below 2, 2 for 2–15, 3 for 16–31 and 4 from
		// 32 up. With it false every branch falls through to 4; a stack of 1 also raises Entity's
		// counter on the way.
		counting: {
			if (stackSize < 2) {
				count = 1;
				if (isDisabled) {
					break counting;
				}
				Entity.setCounter(Entity.getCounter() + 1);
			}
			if (stackSize < 16) {
				count = 2;
				if (isDisabled) {
					break counting;
				}
			}
			if (stackSize < 32) {
				count = 3;
				if (!isDisabled) {
					count = 4;
				}
			}
			else {
				count = 4;
			}
		}
		// Moves back half the total depth. With count 4 that is -0.16875, and since each layer
		// steps forward before drawing, the layers sit at -0.084375, 0, 0.084375 and 0.16875.
		GL11.glTranslatef(-offsetX, -offsetY, -(thickness + spacing) * count / 2.0f);
		int layer = 0;
		// The flag only decides whether the bound is checked before the first layer. Count is at
		// least 1, so the number of layers drawn is the same either way.
		boolean checkPhase = isDisabled;
		while (true) {
			if (checkPhase) {
				if (layer >= count) {
					// This is the loop's only exit, and it pops the matrix pushed before the spin.
					GL11.glPopMatrix();
					return;
				}
				checkPhase = false;
				continue;
			}
			GL11.glTranslatef(0.0f, 0.0f, thickness + spacing);
			// The default texture is bound unless getMaxStackSize() is 0 and isDisabled is true,
			// in which case the missing-texture location stays bound.
			if (itemStack.getMaxStackSize() == 0) {
				this.bindTexture(TextureMap.missingTextureLocation);
				if (!isDisabled) {
					this.bindTexture(TextureMap.defaultLocation);
				}
			}
			else {
				this.bindTexture(TextureMap.defaultLocation);
			}
			GL11.glColor4f(red, green, blue, 1.0f);
			ItemInHandRenderer.drawBox(batch, maxU, minX, minU, maxX, icon.getColumnCount(), icon.getRowCount(), thickness);
			glint: {
				// The glint is two sweeps of the overlay texture, shifted in the texture matrix by
				// system time with periods of 3000 ms and 4873 ms. At 1500 ms into the first
				// period the shift is 0.5 * 8 = 4. The depth, lighting, blending and matrix-mode
				// changes are undone after the sweeps.
				if (itemStack.hasEffect()) {
					GL11.glDepthFunc(514);
					GL11.glDisable(2896);
					this.gameClient.textureManager.bindTexture(ItemStackRenderer.texture);
					GL11.glEnable(3042);
					GL11.glBlendFunc(768, 1);
					final float brightness = 0.76f;
					// The tint works out to 0.57, 0.1672 and 0.1292.
					GL11.glColor4f(0.75f * brightness, 0.22f * brightness, 0.17f * brightness, 1.0f);
					GL11.glMatrixMode(5890);
					GL11.glPushMatrix();
					final float glintScale = 0.125f;
					GL11.glScalef(glintScale, glintScale, glintScale);
					GL11.glTranslatef(Minecraft.getSystemTime() % 3000L / 3000.0f * 8.0f, 0.0f, 0.0f);
					GL11.glRotatef(-50.0f, 0.0f, 0.0f, 1.0f);
					ItemInHandRenderer.drawBox(batch, 0.0f, 0.0f, 1.0f, 1.0f, 255, 255, thickness);
					GL11.glPopMatrix();
					GL11.glPushMatrix();
					GL11.glScalef(glintScale, glintScale, glintScale);
					GL11.glTranslatef(-(Minecraft.getSystemTime() % 4873L / 4873.0f * 8.0f), 0.0f, 0.0f);
					GL11.glRotatef(10.0f, 0.0f, 0.0f, 1.0f);
					ItemInHandRenderer.drawBox(batch, 0.0f, 0.0f, 1.0f, 1.0f, 255, 255, thickness);
					GL11.glPopMatrix();
					GL11.glMatrixMode(5888);
					GL11.glDisable(3042);
					GL11.glEnable(2896);
					GL11.glDepthFunc(515);
					// With isDisabled true, a stack with an effect skips the second overlay.
					// Otherwise a stack that also passes canRepair() gets both overlays.
					if (isDisabled) {
						break glint;
					}
				}
				if (itemStack.canRepair()) {
					GL11.glDepthFunc(514);
					GL11.glDisable(2896);
					this.gameClient.textureManager.bindTexture(ItemStackRenderer.texture);
					GL11.glEnable(3042);
					GL11.glBlendFunc(768, 1);
					final float brightness = 0.76f;
					// This purple tint works out to 0.38, 0.19 and 0.608.
					GL11.glColor4f(0.5f * brightness, 0.25f * brightness, 0.8f * brightness, 1.0f);
					GL11.glMatrixMode(5890);
					GL11.glPushMatrix();
					final float glintScale = 0.125f;
					GL11.glScalef(glintScale, glintScale, glintScale);
					GL11.glTranslatef(Minecraft.getSystemTime() % 3000L / 3000.0f * 8.0f, 0.0f, 0.0f);
					GL11.glRotatef(-50.0f, 0.0f, 0.0f, 1.0f);
					ItemInHandRenderer.drawBox(batch, 0.0f, 0.0f, 1.0f, 1.0f, 255, 255, thickness);
					GL11.glPopMatrix();
					GL11.glPushMatrix();
					GL11.glScalef(glintScale, glintScale, glintScale);
					GL11.glTranslatef(-(Minecraft.getSystemTime() % 4873L / 4873.0f * 8.0f), 0.0f, 0.0f);
					GL11.glRotatef(10.0f, 0.0f, 0.0f, 1.0f);
					ItemInHandRenderer.drawBox(batch, 0.0f, 0.0f, 1.0f, 1.0f, 255, 255, thickness);
					GL11.glPopMatrix();
					GL11.glMatrixMode(5888);
					GL11.glDisable(3042);
					GL11.glEnable(2896);
					GL11.glDepthFunc(515);
				}
			}
			++layer;
			checkPhase = true;
		}
	}
	
	public void bindTexture(final ResourceLocation resourceLocation) {
		this.gameClient.textureManager.bindTexture(resourceLocation);
	}
	
	/**
	 * Moves the animation forward by one tick.
	 */
	@Override
	public void render() {
		++this.ticks;
	}
	
	/**
	 * The object must be an ItemStack, or the cast throws ClassCastException; it is always drawn
	 * with the CLASSIC render type.
	 */
	@Override
	public void draw(final Object o, final double x, final double y, final double z, final float yaw, final float partialTicks, final float scale) {
		this.renderItem((ItemStack)o, x, y, z, yaw, partialTicks, scale, ItemRenderType.CLASSIC);
	}
}
