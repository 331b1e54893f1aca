package unnamed;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

/**
 * Sets up each frame's view: the camera's projection and place at the viewer's eyes, the flat projection the
 * screens and the HUD draw in, and the held item; it hands the frame's world, viewer and textures to the entity
 * and block-entity renderers.
 */
public class EntityRenderer {

    private static final float NEAR_PLANE = 0.05F;

    public final Minecraft context;
    public int frameCount;
    /** Set while a held-item renderer draws the hand; nothing in the tree reads it. */
    public boolean renderingHand;
    private final ItemInHandRenderer itemRenderer;
    private TextureManager2 mapRenderer;

    public EntityRenderer(Minecraft context) {
        this.context = context;
        this.itemRenderer = new ItemInHandRenderer(context);
    }

    /** Each tick the held item follows the player's chosen slot, lowered and raised again when it changes. */
    public void updateRenderer() {
        this.itemRenderer.updateEquipProgress();
    }

    public TextureManager2 getMapRenderer() {
        if (this.mapRenderer == null) {
            this.mapRenderer = new TextureManager2(this.context.textureManager);
        }
        return this.mapRenderer;
    }

    /** The flat projection the HUD and screens draw in, in scaled units, with the depth range they use. */
    public void setupOverlayRendering() {
        ScaledResolution resolution = new ScaledResolution(this.context, this.context.displayWidth, this.context.displayHeight);
        GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0.0D, (double) resolution.getWidth(), (double) resolution.getHeight(), 0.0D, 1000.0D, 3000.0D);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0.0F, 0.0F, -2000.0F);
    }

    /**
     * The camera at the viewer's eyes for this frame; pass 2 (the shadow pass) keeps the projection that the
     * shader pipeline sets. The entity and block-entity renderers take the frame's viewer and world from here.
     */
    public void setupCamera(float partialTicks, int pass) {
        CreatureEntity viewer = this.context.renderViewEntity;
        float farPlane = 256.0F;
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        if (pass != 2) {
            GL11.glLoadIdentity();
            // the client player's speed, flight and drawn bow widen or narrow the view
            float fov = this.context.gameSettings.getOptionFloatValue(GameOption.FOV) * (viewer != null && viewer == this.context.player ? this.context.player.getSpeedMultiplier() : 1.0F);
            GLU.gluPerspective(fov, (float) this.context.displayWidth / (float) Math.max(1, this.context.displayHeight), NEAR_PLANE, farPlane);
        }
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        if (viewer == null) {
            return;
        }
        float pitch = viewer.prevRotationPitch + (viewer.rotationPitch - viewer.prevRotationPitch) * partialTicks;
        float yaw = viewer.prevRotationYaw + (viewer.rotationYaw - viewer.prevRotationYaw) * partialTicks;
        GL11.glRotatef(pitch, 1.0F, 0.0F, 0.0F);
        GL11.glRotatef(yaw + 180.0F, 0.0F, 1.0F, 0.0F);
        if (viewer instanceof AbstractPlayer) {
            ActiveRenderInfo.updateCamera((AbstractPlayer) viewer, this.context.gameSettings.thirdPersonView == 2);
        }
        RenderManager.instance.cacheActiveRenderInfo(this.context.world, this.context.textureManager, this.context.fontRenderer, viewer, this.itemRenderer, this.context.gameSettings, partialTicks);
        RenderDispatcher.instance.setup(this.context.world, this.context.textureManager, this.context.fontRenderer);
    }

    /** The held item in its own projection, so that it never sinks into the world. */
    public void renderHand(float partialTicks, int pass, boolean renderItem, boolean clearDepth, boolean depthOnly) {
        if (clearDepth) {
            GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
        }
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glPushMatrix();
        GL11.glLoadIdentity();
        GLU.gluPerspective(this.context.gameSettings.getOptionFloatValue(GameOption.FOV), (float) this.context.displayWidth / (float) Math.max(1, this.context.displayHeight), NEAR_PLANE, 10.0F);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glPushMatrix();
        GL11.glLoadIdentity();
        if (depthOnly) {
            GL11.glColorMask(false, false, false, false);
        }
        if (renderItem && this.context.gameSettings.thirdPersonView == 0) {
            this.itemRenderer.renderHand(partialTicks);
            this.itemRenderer.renderOverlay(partialTicks);
        }
        if (depthOnly) {
            GL11.glColorMask(true, true, true, true);
        }
        GL11.glPopMatrix();
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glPopMatrix();
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
    }
}
