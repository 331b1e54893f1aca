package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.lwjgl.opengl.GL11;

/** Draws living entities whose model may be scaled as a whole. */
public abstract class RenderLiving extends RenderLivingBase {

    private static final Map<String, ResourceLocation> armorTextures = new HashMap<>();
    protected final float scale;

    public RenderLiving(ModelBase model, float shadowSize) {
        this(model, shadowSize, 1.0F);
    }

    public RenderLiving(ModelBase model, float shadowSize, float scale) {
        super(model, shadowSize * scale);
        this.scale = scale;
        this.initRenderModels();
    }

    /** Makes the extra models (armour layers) of the renderer; called once, when it is made. */
    protected void initRenderModels() {
    }

    /** The armour texture of the item's material: layer 2 for the legs slot, layer 1 else. */
    public static ResourceLocation createArmorLayer(ItemArmor armor, int slot) {
        return createArmorLayer(armor, slot, null);
    }

    /** As {@link #createArmorLayer(ItemArmor, int)}, with the suffix of an overlay (such as a dyed layer). */
    public static ResourceLocation createArmorLayer(ItemArmor armor, int slot, String suffix) {
        String path = "textures/models/armor/" + armor.getMaterial().name().toLowerCase() + "_layer_" + (slot == 2 ? 2 : 1)
                + (suffix == null ? "" : "_" + suffix) + ".png";
        return armorTextures.computeIfAbsent(path, ResourceLocation::new);
    }

    @Override
    protected void preRenderCallback(CreatureEntity entity, float partialTicks) {
        GL11.glScalef(this.scale, this.scale, this.scale);
    }
}
