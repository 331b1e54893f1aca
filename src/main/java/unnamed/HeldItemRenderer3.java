/*
 * Draws an item frame entity: doRender casts to ItemFrame and calls renderHeldItem, which moves to
 * the frame's tile, draws the border, draws the held item, and then the name tag. The border is
 * one of two sizes drawn from displayBlock slabs: renderBox is the full square used for filled
 * maps, and renderSimpleBox is the smaller square. Both use the icon that handlePacket stores in
 * texture as the back panel, so handlePacket must run before the first draw. The methods share the
 * StateFlags render state and the Entity render counter, which renderSimpleBox increments and
 * renderBox resets the state from. A static initializer splits one packed string into the three
 * resource names the class uses.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class HeldItemRenderer3 extends RenderEntity
{
    /**
     * Back-panel icon for both border sizes. It stays null until handlePacket registers
     * resourceNames[0].
     */
    public PointAccess texture;
    /**
     * One instance is shared by all draws, so each slab sets its own bounds and override icon and
     * clears them afterwards, or the next slab would inherit them.
     */
    public final BlockRendererDispatcher tessellator = new BlockRendererDispatcher();
    public static final ResourceLocation sharedTexture;
    public final Minecraft game = Minecraft.getInstance();
    private static final String modelKey;
    /**
     * Filled in the static initializer: index 0 is the panel icon name, 1 is modelKey and 2 is the
     * map background texture.
     */
    private static final String[] resourceNames;

    @Override
    public void handlePacket(final IIconRegister register) {
        this.texture = register.registerIcon(HeldItemRenderer3.resourceNames[0]);
    }

    public void renderHeldItem(final ItemFrame frame, final double x, final double y, final double z, final float yaw, final float partialTicks) {
        GL11.glPushMatrix();
        // Example: with posX 10.5, render x 2.0 and tileX 10, offsetX is 8.0 and the X translation
        // is 10 + L - 8.0 = 2 + L, where L is ROTATE_LEFT[facing]. The result is the render
        // origin's tile position plus a per-facing shift.
        final double offsetX = frame.posX - x - 0.5;
        final double offsetY = frame.posY - y - 0.5;
        final double offsetZ = frame.posZ - z - 0.5;
        final int[] renderState = StateFlags.getRenderState();
        GL11.glTranslated(frame.tileX + OrientationTables.ROTATE_LEFT[frame.facing] - offsetX, frame.tileY - offsetY, frame.tileZ + OrientationTables.ROTATE_RIGHT[frame.facing] - offsetZ);
        final int[] savedState = renderState;
        // A filled map gets the full-size border, with the small border drawn over it as well only
        // when the render state is null. Any other item, or an empty frame, gets only the small
        // border.
        if (frame.getItem() != null && frame.getItem().getItem() == Items.filledMap) {
            this.renderBox(frame);
            if (savedState == null) {
                this.renderSimpleBox(frame);
            }
        }
        else {
            this.renderSimpleBox(frame);
        }
        this.renderItemStack(frame);
        GL11.glPopMatrix();
        // Called after the pop, so the tag uses the caller's coordinates, moved 0.3 along the
        // facing offsets and 0.25 down.
        this.renderNameTag(frame, x + OrientationTables.ROTATE_LEFT[frame.facing] * 0.3f, y - 0.25, z + OrientationTables.ROTATE_RIGHT[frame.facing] * 0.3f);
    }

    /**
     * Returns no texture for any frame. The border and contents bind their own textures inside the
     * draw methods.
     */
    public ResourceLocation getEntityTexture(final ItemFrame frame) {
        return null;
    }

    /**
     * Draws five slabs 1/16 thick in X, each inside its own matrix push. The first is the back
     * panel, inset 1/16 from each edge (with halfSize 0.5 it spans 0.0625..0.9375 in Y and Z) and
     * using the registered icon. The other four are the bottom, top and two side strips, using
     * displayBlock's icon (1, 2). The top and bottom strips are 1.0E-4 thicker than the side
     * strips, so their outer faces are not coplanar.
     */
    public void renderBox(final ItemFrame frame) {
        GL11.glPushMatrix();
        GL11.glRotatef(frame.rotationYaw, 0.0f, 1.0f, 0.0f);
        ViewAngles.textureManager.bindTexture(TextureMap.missingTextureLocation);
        final Block displayBlock = Blocks.displayBlock;
        final float depth = 0.0625f;
        final float halfSize = 1.0f / 2.0f;
        GL11.glPushMatrix();
        this.tessellator.setRenderBounds(0.0, 0.5f - halfSize + 0.0625f, 0.5f - halfSize + 0.0625f, depth, 0.5f + halfSize - 0.0625f, 0.5f + halfSize - 0.0625f);
        this.tessellator.setOverrideIcon(this.texture);
        this.tessellator.renderBlockAsItem(displayBlock, 0, 1.0f);
        final int[] renderState = StateFlags.getRenderState();
        this.tessellator.clearOverrideIcon();
        this.tessellator.resetRenderBounds();
        GL11.glPopMatrix();
        this.tessellator.setOverrideIcon(Blocks.displayBlock.getIcon(1, 2));
        GL11.glPushMatrix();
        this.tessellator.setRenderBounds(0.0, 0.5f - halfSize, 0.5f - halfSize, depth + 1.0E-4f, depth + 0.5f - halfSize, 0.5f + halfSize);
        this.tessellator.renderBlockAsItem(displayBlock, 0, 1.0f);
        GL11.glPopMatrix();
        GL11.glPushMatrix();
        this.tessellator.setRenderBounds(0.0, 0.5f + halfSize - depth, 0.5f - halfSize, depth + 1.0E-4f, 0.5f + halfSize, 0.5f + halfSize);
        this.tessellator.renderBlockAsItem(displayBlock, 0, 1.0f);
        GL11.glPopMatrix();
        GL11.glPushMatrix();
        this.tessellator.setRenderBounds(0.0, 0.5f - halfSize, 0.5f - halfSize, depth, 0.5f + halfSize, depth + 0.5f - halfSize);
        this.tessellator.renderBlockAsItem(displayBlock, 0, 1.0f);
        GL11.glPopMatrix();
        GL11.glPushMatrix();
        this.tessellator.setRenderBounds(0.0, 0.5f - halfSize, 0.5f + halfSize - depth, depth, 0.5f + halfSize, 0.5f + halfSize);
        this.tessellator.renderBlockAsItem(displayBlock, 0, 1.0f);
        final int[] savedState = renderState;
        GL11.glPopMatrix();
        this.tessellator.resetRenderBounds();
        this.tessellator.clearOverrideIcon();
        GL11.glPopMatrix();
        // A non-zero render counter replaces the shared render state with a fresh two-element
        // array.
        if (Entity.getRenderCounter() != 0) {
            StateFlags.setRenderState(new int[2]);
        }
    }

    /**
     * Same slab layout as renderBox, but halfSize is 0.375, so the border covers 0.125..0.875. The
     * back panel is half as thick (1/32) and covers 0.1875..0.8125.
     */
    public void renderSimpleBox(final ItemFrame itemFrame) {
        final int[] renderState = StateFlags.getRenderState();
        GL11.glPushMatrix();
        final int[] savedState = renderState;
        GL11.glRotatef(itemFrame.rotationYaw, 0.0f, 1.0f, 0.0f);
        ViewAngles.textureManager.bindTexture(TextureMap.missingTextureLocation);
        final Block displayBlock = Blocks.displayBlock;
        final float depth = 0.0625f;
        final float halfSize = 0.75f / 2.0f;
        GL11.glPushMatrix();
        this.tessellator.setRenderBounds(0.0, 0.5f - halfSize + 0.0625f, 0.5f - halfSize + 0.0625f, depth * 0.5f, 0.5f + halfSize - 0.0625f, 0.5f + halfSize - 0.0625f);
        this.tessellator.setOverrideIcon(this.texture);
        this.tessellator.renderBlockAsItem(displayBlock, 0, 1.0f);
        this.tessellator.clearOverrideIcon();
        this.tessellator.resetRenderBounds();
        GL11.glPopMatrix();
        this.tessellator.setOverrideIcon(Blocks.displayBlock.getIcon(1, 2));
        GL11.glPushMatrix();
        this.tessellator.setRenderBounds(0.0, 0.5f - halfSize, 0.5f - halfSize, depth + 1.0E-4f, depth + 0.5f - halfSize, 0.5f + halfSize);
        this.tessellator.renderBlockAsItem(displayBlock, 0, 1.0f);
        GL11.glPopMatrix();
        GL11.glPushMatrix();
        this.tessellator.setRenderBounds(0.0, 0.5f + halfSize - depth, 0.5f - halfSize, depth + 1.0E-4f, 0.5f + halfSize, 0.5f + halfSize);
        this.tessellator.renderBlockAsItem(displayBlock, 0, 1.0f);
        GL11.glPopMatrix();
        GL11.glPushMatrix();
        this.tessellator.setRenderBounds(0.0, 0.5f - halfSize, 0.5f - halfSize, depth, 0.5f + halfSize, depth + 0.5f - halfSize);
        this.tessellator.renderBlockAsItem(displayBlock, 0, 1.0f);
        GL11.glPopMatrix();
        GL11.glPushMatrix();
        this.tessellator.setRenderBounds(0.0, 0.5f - halfSize, 0.5f + halfSize - depth, depth, 0.5f + halfSize, 0.5f + halfSize);
        this.tessellator.renderBlockAsItem(displayBlock, 0, 1.0f);
        GL11.glPopMatrix();
        this.tessellator.resetRenderBounds();
        this.tessellator.clearOverrideIcon();
        GL11.glPopMatrix();
        // The counter is raised only when the state read at entry was null.
        if (savedState == null) {
            int counter = Entity.getRenderCounter();
            ++counter;
            Entity.setRenderCounter(counter);
        }
    }

    /**
     * Wraps the frame's stack in an ItemDrop at the origin so the normal entity renderer can draw
     * it. The drop's stack size is set to 1 and its hover offset to 0, so a single item is shown
     * without bobbing.
     */
    public void renderItemStack(final ItemFrame frame) {
        final int[] renderState = StateFlags.getRenderState();
        final ItemStack item = frame.getItem();
        final int[] savedState = renderState;
        if (item != null) {
            final ItemDrop entity = new ItemDrop(frame.world, 0.0, 0.0, 0.0, item);
            final Item2 item2 = entity.getItemStack().getItem();
            entity.getItemStack().stackSize = 1;
            entity.hoverOffset = 0.0f;
            GL11.glPushMatrix();
            // Pulls the item toward the frame face along the facing offsets and 0.18 down, then
            // turns it with the frame's yaw and by -90 degrees per rotation step.
            GL11.glTranslatef(-0.453125f * OrientationTables.ROTATE_LEFT[frame.facing], -0.18f, -0.453125f * OrientationTables.ROTATE_RIGHT[frame.facing]);
            GL11.glRotatef(180.0f + frame.rotationYaw, 0.0f, 1.0f, 0.0f);
            GL11.glRotatef(-90 * frame.getRotation(), 0.0f, 0.0f, 1.0f);
            // With a non-null state, each case applies only its own shift: rotation 1 gives
            // (-0.16,-0.16), 2 gives (0,-0.32) and 3 gives (0.16,-0.16). With a null state, the
            // cases fall through, so rotation 1 sums all three to (0,-0.64) and rotation 2 sums to
            // (0.16,-0.48). Rotation 0 gets no shift.
            switch (frame.getRotation()) {
                case 1: {
                    GL11.glTranslatef(-0.16f, -0.16f, 0.0f);
                    if (savedState != null) {
                        break;
                    }
                }
                case 2: {
                    GL11.glTranslatef(0.0f, -0.32f, 0.0f);
                    if (savedState != null) {
                        break;
                    }
                }
                case 3: {
                    GL11.glTranslatef(0.16f, -0.16f, 0.0f);
                    break;
                }
            }
            renderContents:
            if (!Hooks.callBoolean(Hooks.itemFrameRenderHook, new Object[0])) {
                // Filled maps are flipped 180 degrees about Y and Z and scaled by 0.0078125, so
                // 128 map units span one block. They are then offset per rotation, with the same
                // fall-through pattern as above.
                if (item2 == Items.filledMap) {
                    ViewAngles.textureManager.bindTexture(HeldItemRenderer3.sharedTexture);
                    final VertexBatch instance = VertexBatch.instance;
                    GL11.glRotatef(180.0f, 0.0f, 1.0f, 0.0f);
                    GL11.glRotatef(180.0f, 0.0f, 0.0f, 1.0f);
                    final float scale = 0.0078125f;
                    GL11.glScalef(scale, scale, scale);
                    switch (frame.getRotation()) {
                        case 0: {
                            GL11.glTranslatef(-64.0f, -87.0f, -1.5f);
                            if (savedState != null) {
                                break;
                            }
                        }
                        case 1: {
                            GL11.glTranslatef(-66.5f, -84.5f, -1.5f);
                            if (savedState != null) {
                                break;
                            }
                        }
                        case 2: {
                            GL11.glTranslatef(-64.0f, -82.0f, -1.5f);
                            if (savedState != null) {
                                break;
                            }
                        }
                        case 3: {
                            GL11.glTranslatef(-61.5f, -84.5f, -1.5f);
                            break;
                        }
                    }
                    GL11.glNormal3f(0.0f, 0.0f, -1.0f);
                    final MapDataState mapData = Items.filledMap.getOrCreateMapData(entity.getItemStack(), frame.world);
                    GL11.glTranslatef(0.0f, 0.0f, -1.0f);
                    // Missing map data skips all remaining content drawing. With map data and a
                    // non-null state, the map alone is drawn. With a null state, control falls
                    // through to the generic item render below.
                    if (mapData == null) {
                        break renderContents;
                    }
                    this.game.entityRenderer.getMapRenderer().renderMap(mapData, true);
                    if (savedState != null) {
                        break renderContents;
                    }
                }
                // For the map item, its sprite's stored rotation and velocity are saved and
                // zeroed, rotateTowards is run for this frame's position and facing angle (facing
                // 1 gives 270 before wrapping), and the saved values are restored. The frame's
                // pose therefore leaves the sprite's own state unchanged.
                if (item2 == Items.mapItem) {
                    final ObjectCache textureCache = Minecraft.getInstance().getTextureManager();
                    if (ArrayUtils2.isActive()) {
                        TextureManager.bindTextures(TextureManager.activeMultiTexture, TextureMap.missingTextureLocation);
                        if (savedState == null) {
                            textureCache.bindTexture(TextureMap.defaultLocation);
                        }
                    }
                    else {
                        textureCache.bindTexture(TextureMap.defaultLocation);
                    }
                    final IdBlockState sprite = ((TextureMap)textureCache.getTexture(TextureMap.defaultLocation)).getSprite(Items.mapItem.getIconFromStack(entity.getItemStack()).getLabel());
                    if (sprite instanceof RotatingModelRenderer) {
                        final RotatingModelRenderer rotatingModelRenderer = (RotatingModelRenderer)sprite;
                        final double rotation = rotatingModelRenderer.rotation;
                        final double rotationVelocity = rotatingModelRenderer.rotationVelocity;
                        rotatingModelRenderer.rotation = 0.0;
                        rotatingModelRenderer.rotationVelocity = 0.0;
                        rotatingModelRenderer.rotateTowards(frame.world, frame.posX, frame.posZ, MathHelper2.wrapAngle((float)(180 + frame.facing * 90)), false, true);
                        rotatingModelRenderer.rotation = rotation;
                        rotatingModelRenderer.rotationVelocity = rotationVelocity;
                    }
                }
                // The flag is set only around this one render call and cleared right after, so
                // other item entities do not see it.
                RenderItemEntity.renderIn3D = true;
                RenderManager.instance.renderEntity(entity, 0.0, 0.0, 0.0, 0.0f, 0.0f);
                RenderItemEntity.renderIn3D = false;
                if (item2 == Items.mapItem) {
                    final IdBlockState sprite2 = ((TextureMap)Minecraft.getInstance().getTextureManager().getTexture(TextureMap.defaultLocation)).getSprite(Items.mapItem.getIconFromStack(entity.getItemStack()).getLabel());
                    // Advances the map item sprite by one frame after drawing, but only if it
                    // reports at least one frame.
                    if (sprite2.getFrameCount() > 0) {
                        sprite2.advanceFrame();
                    }
                }
            }
            GL11.glPopMatrix();
        }
        // Runs whether or not the frame held an item.
        if (ArrayUtils2.isActive()) {
            TextureManager.boundTexture = null;
        }
    }

    public void renderNameTag(final ItemFrame frame, final double x, final double y, final double z) {
        final int[] renderState = StateFlags.getRenderState();
        // A tag is drawn only when the GUI is enabled, the item has a custom name, and the viewer
        // is pointing at this exact frame.
        if (!Minecraft.isGuiEnabled() || frame.getItem() == null || !frame.getItem().hasDisplayName() || ViewAngles.pointedEntity != frame) {
            return;
        }
        // About 1/60 * 1.6 ≈ 0.0267 world units per font pixel.
        final float scale = 0.016666668f * 1.6f;
        final double distanceSq = frame.getDistanceSqToEntity(ViewAngles.viewer);
        float maxDistance;
        // The range check uses squared distance: sneaking allows 32 (1024 squared) and otherwise
        // 64 (4096 squared).
        if (frame.isSneaking()) {
            maxDistance = 32.0f;
        }
        else {
            maxDistance = 64.0f;
        }
        if (distanceSq < maxDistance * maxDistance) {
            final String displayName = frame.getItem().getDisplayName();
            if (frame.isSneaking()) {
                final GlyphTextRenderer fontRenderer = this.getFontRenderer();
                GL11.glPushMatrix();
                GL11.glTranslatef((float) x + 0.0f, (float) y + frame.height + 0.5f, (float) z);
                GL11.glNormal3f(0.0f, 1.0f, 0.0f);
                GL11.glRotatef(-ViewAngles.yaw, 0.0f, 1.0f, 0.0f);
                GL11.glRotatef(ViewAngles.pitch, 1.0f, 0.0f, 0.0f);
                GL11.glScalef(-scale, -scale, scale);
                // Standard OpenGL constants: 2896 is lighting, 3042 is blending, 770/771 are
                // source alpha and one-minus-source-alpha, and 3553 is 2D texturing. Lighting is
                // turned off and alpha blending on, and both are restored after the text.
                GL11.glDisable(2896);
                GL11.glTranslatef(0.0f, 0.25f / scale, 0.0f);
                GL11.glDepthMask(false);
                GL11.glEnable(3042);
                GL11.glBlendFunc(770, 771);
                final VertexBatch instance = VertexBatch.instance;
                GL11.glDisable(3553);
                instance.beginQuads();
                // Example: a name 40 pixels wide gives halfWidth 20 and a quad from x -21 to 21
                // and y -1 to 8, drawn 25% opaque black with texturing off.
                final int halfWidth = fontRenderer.getStringWidth(displayName) / 2;
                instance.setColor(0.0f, 0.0f, 0.0f, 0.25f);
                instance.addVertex(-halfWidth - 1, -1.0, 0.0);
                instance.addVertex(-halfWidth - 1, 8.0, 0.0);
                instance.addVertex(halfWidth + 1, 8.0, 0.0);
                instance.addVertex(halfWidth + 1, -1.0, 0.0);
                instance.flush();
                GL11.glEnable(3553);
                // Depth writes stay off while the background quad is drawn and are turned back on
                // before the text.
                GL11.glDepthMask(true);
                fontRenderer.drawString(displayName, -fontRenderer.getStringWidth(displayName) / 2, 0, 553648127);
                GL11.glEnable(2896);
                GL11.glDisable(3042);
                GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                GL11.glPopMatrix();
                // With a non-null state, the sneaking label is the only one drawn. With a null
                // state, renderLivingLabel also runs.
                if (renderState != null) {
                    return;
                }
            }
            this.renderLivingLabel(frame, displayName, x, y, z, 64);
        }
    }

    @Override
    public ResourceLocation getEntityTexture(final Entity entity) {
        // The cast throws ClassCastException for any entity that is not an ItemFrame, and doRender
        // below casts the same way.
        return this.getEntityTexture((ItemFrame) entity);
    }

    @Override
    public void doRender(final Entity entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
        this.renderHeldItem((ItemFrame) entity, x, y, z, yaw, partialTicks);
    }

    /**
     * A single-character string has its character XORed with 0x8 ^ 0x44. Longer strings pass
     * through unchanged.
     */
    private static char[] decodeChars(String encoded) {
        char[] chars = encoded.toCharArray();
        if (chars.length < 2) {
            int key = 0x8 ^ 0x44;
            chars[0] ^= key;
        }
        return chars;
    }

    /**
     * Same scheme as the other decoders: each char is XORed with seed ^ k, k comes from a
     * seven-entry table by offset mod 7, and the buffer is changed in place before being interned.
     * The length is re-read from buf after each step.
     */
    private static String decodeString(int seed, char[] chars) {
        int i = chars.length;
        char[] buf = chars;
        int key = seed;
        for (int offset = 0; ; i = buf.length) {
            if (i <= offset) {
                return new String(buf).intern();
            }
            char[] arr = buf;
            int keyHolder = key;
            int idx = offset;
            char ch = arr[idx];
            int k;
            switch (offset % 7) {
                case 0: {
                    k = 105;
                    break;
                }
                case 1: {
                    k = 36;
                    break;
                }
                case 2: {
                    k = 106;
                    break;
                }
                case 3: {
                    k = 17;
                    break;
                }
                case 4: {
                    k = 5;
                    break;
                }
                case 5: {
                    k = 115;
                    break;
                }
                default: {
                    k = 76;
                    break;
                }
            }
            int decoded = keyHolder ^ k;
            char[] result = arr;
            int pos = idx;
            int xored = ch ^ decoded;
            char decodedChar = (char) xored;
            result[pos] = decodedChar;
            buf = result;
            key = keyHolder;
            ++offset;
        }
    }

    static {
        // The packed string is a series of chunks: the first is 20 chars long, and each later
        // chunk is preceded by one char giving its length. Each chunk is decoded with seed 32 into
        // the next slot of parts, which has room for three.
        String[] parts = new String[3];
        int partIdx = 0;
        String data = "";
        int len = "".length();
        char delim = '\u0014';
        int end = -1;
        while (true) {
            end++;
            String chunk = data.substring(end, end + delim);
            String decoded = decodeString(32, decodeChars(chunk));
            parts[partIdx++] = decoded;
            end += delim;
            if (end >= len) {
                break;
            }
            delim = data.charAt(end);
        }
        resourceNames = parts;
        modelKey = HeldItemRenderer3.resourceNames[1];
        sharedTexture = new ResourceLocation(HeldItemRenderer3.resourceNames[2]);
    }
}
