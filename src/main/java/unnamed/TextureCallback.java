/*
 * Receives a profile texture's type and location after it loads.
 */
package unnamed;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;

public interface TextureCallback {
    void onTextureLoaded(MinecraftProfileTexture.Type type, ResourceLocation location);
}
