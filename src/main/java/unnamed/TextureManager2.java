package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Draws held and framed maps: one {@link MapRenderer} with its own texture per map. */
public class TextureManager2 {

    private static final ResourceLocation markerTexture = new ResourceLocation("textures/map/map_icons.png");
    private final ObjectCache textureManager;
    private final Map<String, MapRenderer> renderers = new HashMap<>();

    public TextureManager2(ObjectCache textureManager) {
        this.textureManager = textureManager;
    }

    public void renderMap(MapDataState mapData, boolean inFrame) {
        MapRenderer renderer = this.renderers.get(mapData.name);
        if (renderer == null) {
            renderer = new MapRenderer(this, mapData, null);
            this.renderers.put(mapData.name, renderer);
        }
        MapRenderer.refresh(renderer);
        MapRenderer.render(renderer, inFrame);
    }

    static ObjectCache getTextureManager(TextureManager2 owner) {
        return owner.textureManager;
    }

    static ResourceLocation getMarkerTexture() {
        return markerTexture;
    }
}
