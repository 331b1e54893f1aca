package unnamed;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * Draws living entities with their model: it turns and scales the model to the entity's body and head, animates the
 * limbs, draws the extra passes a subclass asks for (armour, glow), tints a hurt or dying entity red and shows the name.
 * Subclasses change the hooks: texture, scale, rotations, passes, equipment, name.
 */
public abstract class RenderLivingBase extends RenderEntity {

    protected ModelBase mainModel;
    protected ModelBase renderPassModel;
    /** The main model under the name that some renderers use for it. */
    protected ModelBase model;

    public RenderLivingBase(ModelBase model, float shadowSize) {
        this.mainModel = model;
        this.model = model;
        this.shadowSize = shadowSize;
    }

    public void setRenderPassModel(ModelBase model) {
        this.renderPassModel = model;
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        this.renderLiving(entity, x, y, z, yaw, partialTicks);
    }

    public void renderLiving(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        this.renderBase((CreatureEntity) entity, x, y, z, yaw, partialTicks);
    }

    public void renderEntity(Monster entity, double x, double y, double z, float yaw, float partialTicks) {
        this.renderCore(entity, partialTicks, x, y, z);
    }

    public void renderBase(CreatureEntity entity, double x, double y, double z, float yaw, float partialTicks) {
        this.renderCore(entity, partialTicks, x, y, z);
    }

    /** The drawing itself: subclasses reach it through renderBase or renderEntity, whichever they override. */
    private void renderCore(CreatureEntity entity, float partialTicks, double x, double y, double z) {
        GL11.glPushMatrix();
        GL11.glDisable(GL11.GL_CULL_FACE);
        this.mainModel.swingProgress = entity.getSwingProgress(partialTicks);
        this.mainModel.isChild = entity.isChild();
        if (this.renderPassModel != null) {
            this.renderPassModel.swingProgress = this.mainModel.swingProgress;
            this.renderPassModel.isChild = this.mainModel.isChild;
        }
        float bodyYaw = interpolateRotation(entity.prevRenderYawOffset, entity.renderYawOffset, partialTicks);
        float headYaw = interpolateRotation(entity.prevRotationYawHead, entity.rotationYawHead, partialTicks);
        float pitch = entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks;
        this.renderSneakOffset(entity, x, y, z);
        float age = this.getAnimationValue(entity, partialTicks);
        this.applyRotations(entity, age, bodyYaw, partialTicks);
        float scale = 0.0625F;
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        GL11.glScalef(-1.0F, -1.0F, 1.0F);
        this.preRenderCallback(entity, partialTicks);
        GL11.glTranslatef(0.0F, -24.0F * scale - 0.0078125F, 0.0F);
        float swingAmount = entity.prevLimbSwingAmount + (entity.limbSwingAmount - entity.prevLimbSwingAmount) * partialTicks;
        float swing = entity.limbSwing - entity.limbSwingAmount * (1.0F - partialTicks);
        if (entity.isChild()) {
            swing *= 3.0F;
        }
        if (swingAmount > 1.0F) {
            swingAmount = 1.0F;
        }
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        this.mainModel.transform(entity, swing, swingAmount, partialTicks);
        this.renderModel(entity, swing, swingAmount, age, headYaw - bodyYaw, pitch, scale);
        for (int pass = 0; pass < 4; ++pass) {
            int result = this.getRenderPasses(entity, pass, partialTicks);
            if (result > 0 && this.renderPassModel != null) {
                this.renderPassModel.transform(entity, swing, swingAmount, partialTicks);
                this.renderPassModel.render(entity, swing, swingAmount, age, headYaw - bodyYaw, pitch, scale);
                if ((result & 16) != 0) {
                    // the overlay flag: the pass model once more over the first, such as dyed armour's undyed parts
                    this.setupOverlayPass(entity, pass, partialTicks);
                    this.renderPassModel.render(entity, swing, swingAmount, age, headYaw - bodyYaw, pitch, scale);
                }
                GL11.glDisable(GL11.GL_BLEND);
                GL11.glEnable(GL11.GL_ALPHA_TEST);
            }
        }
        GL11.glDepthMask(true);
        this.renderEquippedItems(entity, partialTicks);
        this.transformModel(entity, partialTicks);
        this.renderHurtEffect(entity, partialTicks);
        int overlay = this.computeAlpha(entity, entity.getBrightness(partialTicks), partialTicks);
        if (entity.hurtTime > 0 || entity.deathTime > 0) {
            overlay = 0x66FF0000;
        }
        if ((overlay >> 24 & 255) > 0) {
            this.renderColorOverlay(entity, overlay, partialTicks, swing, swingAmount, age, headYaw - bodyYaw, pitch, scale);
        }
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glPopMatrix();
        this.renderName(entity, x, y, z);
    }

    /** The model and its passes again in one flat colour (ARGB), blended over the textured ones: red when hurt. */
    private void renderColorOverlay(CreatureEntity entity, int color, float partialTicks, float swing, float swingAmount, float age, float headYaw, float pitch, float scale) {
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glDepthFunc(GL11.GL_EQUAL);
        GL11.glColor4f((color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F, (color >> 24 & 255) / 255.0F);
        this.mainModel.render(entity, swing, swingAmount, age, headYaw, pitch, scale);
        for (int pass = 0; pass < 4; ++pass) {
            if (this.skipPass(entity, pass, partialTicks) > 0 && this.renderPassModel != null) {
                GL11.glColor4f((color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F, (color >> 24 & 255) / 255.0F);
                this.renderPassModel.render(entity, swing, swingAmount, age, headYaw, pitch, scale);
            }
        }
        GL11.glDepthFunc(GL11.GL_LEQUAL);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /** The model, or only its pose where the entity is invisible to the player. */
    protected void renderModel(CreatureEntity entity, float swing, float swingAmount, float age, float headYaw, float pitch, float scale) {
        this.renderEntityTexture(entity);
        if (entity.isInvisibleToPlayer(Minecraft.getInstance().player)) {
            this.mainModel.setAngles(swing, swingAmount, age, headYaw, pitch, scale, entity);
        } else {
            this.mainModel.render(entity, swing, swingAmount, age, headYaw, pitch, scale);
        }
    }

    protected void renderSneakOffset(CreatureEntity entity, double x, double y, double z) {
        GL11.glTranslatef((float) x, (float) y, (float) z);
    }

    protected float getAnimationValue(CreatureEntity entity, float partialTicks) {
        return (float) entity.ticksExisted + partialTicks;
    }

    /** Turns the model to the body's yaw; a dying entity tips over onto its side. */
    protected void applyRotations(CreatureEntity entity, float age, float bodyYaw, float partialTicks) {
        GL11.glRotatef(180.0F - bodyYaw, 0.0F, 1.0F, 0.0F);
        if (entity.deathTime > 0) {
            float fall = ((float) entity.deathTime + partialTicks - 1.0F) / 20.0F * 1.6F;
            fall = (float) Math.sqrt(fall);
            if (fall > 1.0F) {
                fall = 1.0F;
            }
            GL11.glRotatef(fall * this.getDeathMaxRotation(entity), 0.0F, 0.0F, 1.0F);
        }
    }

    protected float getDeathMaxRotation(CreatureEntity entity) {
        return 90.0F;
    }

    protected void preRenderCallback(CreatureEntity entity, float partialTicks) {
    }

    /** Above zero when the pass model is to be drawn in this pass. */
    protected int getRenderPasses(CreatureEntity entity, int pass, float partialTicks) {
        return -1;
    }

    /** Sets up the second drawing of a pass that answered with the overlay flag (16); some renderers name it prepareArmorPass. */
    protected void setupOverlayPass(CreatureEntity entity, int pass, float partialTicks) {
        this.prepareArmorPass(entity, pass, partialTicks);
    }

    protected void prepareArmorPass(CreatureEntity entity, int pass, float partialTicks) {
    }

    /** Above zero where the pass model is tinted with the colour overlay too (by default where the pass is drawn); some renderers name it prepareOverlayPass. */
    protected int skipPass(CreatureEntity entity, int pass, float partialTicks) {
        return this.prepareOverlayPass(entity, pass, partialTicks);
    }

    protected int prepareOverlayPass(CreatureEntity entity, int pass, float partialTicks) {
        return this.getRenderPasses(entity, pass, partialTicks);
    }

    protected void renderEquippedItems(CreatureEntity entity, float partialTicks) {
    }

    /** Drawn after the equipment: the held item of models that hold it in a place of their own. */
    protected void transformModel(CreatureEntity entity, float partialTicks) {
    }

    /** Drawn after the model and its equipment: marks of damage such as stuck arrows. */
    public void renderHurtEffect(CreatureEntity entity, float partialTicks) {
    }

    /** A colour (ARGB) laid over the model at the given light, such as a flash; none when its alpha is 0. */
    protected int computeAlpha(CreatureEntity entity, float brightness, float partialTicks) {
        return 0;
    }

    /** The name over the head of a player or of an entity with a custom name, through the label hook that subclasses extend. */
    protected void renderName(CreatureEntity entity, double x, double y, double z) {
        if (this.shouldRenderBase(entity)) {
            this.renderLivingLabel(entity, x, y, z, entity.getName(), 0.02666667F, entity.getDistanceSqToEntity(this.renderManager.renderViewEntity));
        }
    }

    /** A label over the entity; the text scale and the viewer's squared distance let subclasses add lines to it. */
    protected void renderLivingLabel(CreatureEntity entity, double x, double y, double z, String text, float scale, double distanceSq) {
        this.renderLivingLabel(entity, text, x, y, z, 64);
    }

    public boolean shouldRenderBase(CreatureEntity entity) {
        return (entity.isHumanEntity() || entity instanceof Monster && ((Monster) entity).hasOwnerName()) && entity != this.renderManager.renderViewEntity;
    }

    private static float interpolateRotation(float previous, float current, float partialTicks) {
        float delta = current - previous;
        while (delta < -180.0F) {
            delta += 360.0F;
        }
        while (delta >= 180.0F) {
            delta -= 360.0F;
        }
        return previous + partialTicks * delta;
    }
}
