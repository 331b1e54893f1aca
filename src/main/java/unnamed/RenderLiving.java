package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Draws living entities; holds the armour textures by material. */
public abstract class RenderLiving extends RenderLivingBase {

    private static final Map<String, ResourceLocation> armorTextures = new HashMap<>();

    public RenderLiving(ModelBase model, float shadowSize) {
        super(model, shadowSize);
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
}
