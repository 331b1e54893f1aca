/*
 * Maps skin and other profile textures to resource locations backed by a local file cache.
 * loadSkin reuses a texture already registered under the location. Otherwise it registers a
 * RemoteImageTexture that uses defaultSkin as its fallback and reports through a SkinLoadCallback.
 * fetchProfileTextures hands profile lookups to a shared background executor. getProfileTextures
 * reads a Guava cache filled by TextureCacheLoader. getSessionService exposes the session service
 * to helper classes that receive this loader.
 */
package unnamed;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftSessionService;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FilenameUtils;

public class SkinTextureLoader {
	private static final String storedString;
	
	public static final ResourceLocation defaultSkin;
	
	private static final ExecutorService downloadExecutor;
	
	private final ObjectCache textureManager;
	private final File cacheDirectory;
	private final MinecraftSessionService sessionService;
	private final LoadingCache<GameProfile, Map> profileCache;
	
	private static final String[] stringTable;
	
	public SkinTextureLoader(final ObjectCache texMgr, final File f, final MinecraftSessionService svc) {
		this.textureManager = texMgr;
		this.cacheDirectory = f;
		this.sessionService = svc;
		
		// Entries are dropped 15 seconds after they were last read, so a profile looked up again
		// later goes back through TextureCacheLoader.
		this.profileCache = CacheBuilder.newBuilder().expireAfterAccess(15L, TimeUnit.SECONDS).build(new TextureCacheLoader(this));
	}
	
	public ResourceLocation getSkin(final String url, final String skin, final MinecraftProfileTexture.Type prof) {
		return this.loadSkin(url, skin, prof, null);
	}
	
	public ResourceLocation loadSkin(final String url, final String skin, final MinecraftProfileTexture.Type prof, final TextureCallback callback) {
		Entity[] providers = Translations.getProviders();
		// The location is the table's entry 2 followed by the skin string, so equal skin strings
		// map to one texture.
		ResourceLocation rs = new ResourceLocation(stringTable[2] + skin);
		
		// With no callback an existing texture is returned at once. With a callback, it is
		// notified first, and the method returns only when providers is non-null; otherwise it
		// falls through and registers a new texture under the same location.
		if (this.textureManager.getTexture(rs) != null) {
			if (callback == null) {
				return rs;
			}
			callback.onTextureLoaded(prof, rs);
			if (providers == null) {
				return rs;
			}
		}

		// Files are sharded by the first two characters of the URL's base name. A URL whose last
		// segment is abcdef.png is stored at cacheDirectory/ab/abcdef, and a base name shorter
		// than two characters makes substring throw.
		File path = new File(this.cacheDirectory, this.getFileName(url).substring(0, 2));
		File file = new File(path, this.getFileName(url));
		// Only the SKIN type gets a PowerOfTwoPadder; every other texture type passes null.
		PowerOfTwoPadder padder = prof == MinecraftProfileTexture.Type.SKIN ? new PowerOfTwoPadder() : null;

		final RemoteImageTexture remTexture = new RemoteImageTexture(file, url, SkinTextureLoader.defaultSkin, new SkinLoadCallback(this,padder, callback, prof, rs));

		this.textureManager.register(rs, remTexture);

		return rs;
	}
	
	private String getFileName(final String url) {
		return FilenameUtils.getBaseName(url);
	}
	
	public void fetchProfileTextures(final String url, final GameProfile profile, final TextureCallback callback, final boolean bypassCache) {
		// bypassCache is forwarded to the task. submit returns immediately and the work runs on a
		// pool thread.
		SkinTextureLoader.downloadExecutor.submit(new SkinLoadTask(this, profile, bypassCache, url, callback));
	}
	
	public Map getProfileTextures(final GameProfile prof) {
		// getUnchecked loads on a miss and wraps a checked exception from the loader in Guava's
		// UncheckedExecutionException.
		return this.profileCache.getUnchecked(prof);
	}
	
	static {
		// Decodes the packed string table
		String[] table = new String[3];
		
		String packed = "";
		final int packedLength = packed.length();
		
		int index = 0;
		int chunkLength = 25;
		
		int position = -1;
		int key = 13;
		
		while (true) {
			position++;
			
			char[] chars = packed.substring(position, position + chunkLength).toCharArray();
			if (chars.length < 2) {
				chars[0] ^= 0x6a;
			}

			int charCount = chars.length;
			int j = 0;
			
			while(true) {
				if (charCount <= j) break;
				
				switch (j % 7) {
				case 0:
					chars[j] ^= key ^ 14;
					break;
				case 1:
					chars[j] ^= key ^ 87;
					break;
				case 2:
					chars[j] ^= key ^ 92;
					break;
				case 3:
					chars[j] ^= key ^ 120;
					break;
				case 4:
					chars[j] ^= key ^ 28;
					break;
				case 5:
					chars[j] ^= key ^ 71;
					break;
				default:
					chars[j] ^= key ^ 106;
				}
				
				j++;
			}
			
			String decoded = new String(chars).intern();
			table[index++] = decoded;
			
			position += chunkLength;
			
			if (position < packedLength) {
				chunkLength = packed.charAt(position);
				continue;
			}
			
			break;
		}
		
		stringTable = table;
		// Entry 1 goes to storedString and entry 0 names defaultSkin. Both are set in this block,
		// so defaultSkin is ready before any constructor or loadSkin runs.
		storedString = stringTable[1];
		defaultSkin = new ResourceLocation(stringTable[0]);
	}
	
	static {
		// With zero core threads and an unbounded queue, tasks wait in the queue rather than
		// starting a second thread. One worker serves the queue and exits after a minute idle.
		downloadExecutor = new ThreadPoolExecutor(0, 2, 1L, TimeUnit.MINUTES, new LinkedBlockingQueue());
	
	}
	
	/**
	 * A static accessor that lets helper classes such as the cache loader reach the private
	 * session service.
	 */
	static MinecraftSessionService getSessionService(final SkinTextureLoader skinTextureLoader) {
		return skinTextureLoader.sessionService;
	}
}
