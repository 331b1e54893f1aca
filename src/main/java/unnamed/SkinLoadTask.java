/*
 * Fetches a profile's textures through the loader's session service, then queues a
 * SkinDownloadTask on the Minecraft main thread. The first lookup honours requireSecure and drops
 * an insecure-texture failure. If that leaves nothing, profile properties are filled in and
 * textures are fetched again without the secure check.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.InsecureTextureException;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftProfileTexture.Type;

import java.util.HashMap;

class SkinLoadTask implements Runnable {
    final SkinTextureLoader loader;
    private final GameProfile profile;
    private final boolean requireSecure;
    private final String name;
    private final TextureCallback callback;

    SkinLoadTask(final SkinTextureLoader loader, GameProfile profile, boolean requireSecure, String name, TextureCallback callback) {
        this.loader = loader;
        this.profile = profile;
        this.requireSecure = requireSecure;
        this.name = name;
        this.callback = callback;
    }

    /**
     * Static accessor for the owning loader, reached through a task reference.
     */
    static SkinTextureLoader getOwner(SkinLoadTask task) {
        return task.loader;
    }

    @Override
    public void run() {
        HashMap<Type, MinecraftProfileTexture> map = Maps.newHashMap();
        try {
            map.putAll(SkinTextureLoader.getSessionService(loader).getTextures(this.profile, this.requireSecure));
        } catch (InsecureTextureException e) {
            // insecure textures are skipped here
        }
        try {
            // An empty map covers both a profile with no textures and a first lookup that was
            // dropped as insecure.
            if (map.isEmpty()) {
                map.putAll(SkinTextureLoader.getSessionService(loader).getTextures(
                        SkinTextureLoader.getSessionService(loader).fillProfileProperties(this.profile, false), false));
            }
        } catch (InsecureTextureException e) {
            // Rethrown unchanged, so a failure in the fallback ends run() before the download task
            // is queued.
            throw e;
        }
        // Reached only when neither lookup threw an uncaught failure.
        Minecraft.getMinecraft().addScheduledTask(new SkinDownloadTask(this, this.name, this.callback));
    }
}
