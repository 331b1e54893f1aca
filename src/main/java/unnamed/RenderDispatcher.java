package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Draws the block entities that have a renderer of their own (signs, chests, skulls, beacons, pistons, ...). */
public class RenderDispatcher {

    public static RenderDispatcher instance = new RenderDispatcher();

    private final Map<Class, TileEntityRenderer> renderers = new HashMap<>();
    public ObjectCache textureManager;
    public GlyphTextRenderer fontRenderer;
    public World2 world;

    private RenderDispatcher() {
        this.register(SignBlockEntity.class, new SignRenderer());
        this.register(SkullBlockEntity.class, new SkullRenderer());
        this.register(AnimatedBlockEntity.class, new EntityFireRenderer());
        this.register(BeaconTileEntity.class, new EntityShadowRenderer());
        this.register(ChestEntity.class, new ChestTileEntityRenderer());
        this.register(DoubleChestEntity.class, new ArrowRenderer());
        this.register(LidTileEntity.class, new ChestRenderer());
        this.register(ChestTileEntity.class, new ChestRenderer2());
        this.register(WanderingEntity.class, new EntityModelRenderer());
        this.register(LockableTile.class, new HeldItemRenderer());
    }

    private void register(Class type, TileEntityRenderer renderer) {
        this.renderers.put(type, renderer);
        renderer.setDispatcher(this);
    }

    /** The renderer of the block entity's class, or of its nearest registered superclass. */
    public TileEntityRenderer getRenderer(TileEntity tileEntity) {
        if (tileEntity == null) {
            return null;
        }
        for (Class type = tileEntity.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            TileEntityRenderer renderer = this.renderers.get(type);
            if (renderer != null) {
                return renderer;
            }
        }
        return null;
    }

    public boolean hasRenderer(TileEntity tileEntity) {
        return this.getRenderer(tileEntity) != null;
    }

    /** Takes the world, textures and font that the renderers use this frame. */
    public void setup(World2 world, ObjectCache textureManager, GlyphTextRenderer fontRenderer) {
        if (this.world != world) {
            this.world = world;
            for (TileEntityRenderer renderer : this.renderers.values()) {
                renderer.setWorld(world);
            }
        }
        this.textureManager = textureManager;
        this.fontRenderer = fontRenderer;
    }

    public void render(TileEntity tileEntity, double x, double y, double z, float partialTicks) {
        TileEntityRenderer renderer = this.getRenderer(tileEntity);
        if (renderer != null) {
            renderer.render(tileEntity, x, y, z, partialTicks);
        }
    }

    public GlyphTextRenderer getFontRenderer() {
        return this.fontRenderer;
    }
}
