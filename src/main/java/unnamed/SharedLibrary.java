/*
 * Loads shader source from a resource whose path is built from a prefix, the given name and the
 * archive's suffix. The source is compiled as the archive's shader type, and the result is cached
 * by name in the archive's cache. load returns the cached instance when one exists. Callers then
 * balance acquire and release calls: acquire increments a count and attaches the shader to the
 * reference's program, and release decrements it. When the count drops to zero or below, release
 * deletes the GL shader and removes the cache entry, so the next load compiles it again.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.lwjgl.BufferUtils;

/**
 * Shader objects compiled from resources and shared through their owner's cache.
 */
public class SharedLibrary {

	/**
	 * Owns the cache this instance is stored in and removed from.
	 */
	private final CacheOwner archive;
	private final String cacheKey;

	private int handle;

	/**
	 * load does not increment this count, so a freshly loaded shader has a count of 0 until
	 * acquire is called.
	 */
	private int refCount = 0;

	private SharedLibrary(CacheOwner archive, int handle, String name) {
		this.archive = archive;
		this.handle = handle;
		this.cacheKey = name;
	}

	public void acquire(Reference reference) {
		++refCount;
		GlCompat.attachShader(reference.getProgramId(), handle);
	}

	public void release(Reference reference) {
		--refCount;
		// A release with no matching acquire also deletes the shader, because the count goes from
		// 0 to -1.
		if (refCount <= 0) {
			GlCompat.deleteShader(handle);
			archive.getCache().remove(cacheKey);
		}
	}

	/** Attaches the shader to a program that is linked next. */
	public void unregister(Reference reference) {
		// Raises the count exactly as acquire does.
		this.acquire(reference);
	}

	/** Lets go of the shader for a program that is deleted next. */
	public void register(Reference reference) {
		// Lowers the count exactly as release does, so it can delete the shader.
		this.release(reference);
	}

	public String getName() {
		return this.cacheKey;
	}

	public String getCacheKey() {
		return cacheKey;
	}

	private static final String[] decodedStrings;

	private static final String separator;

	/*
	 * Decodes the string constants, which come in two encoded blocks
	 * decoded with the keys 79 and 98.
	 */
	static {
		String[] strings = new String[4];
		int index = 0;
		String encoded = "";
		int i = encoded.length();
		int k = 17;
		int j = -1;
		int n = 79;
		boolean secondBlock = false;

		while (true)
		{
			j++;
			String part = encoded.substring(j, j + k);
			String decoded = decodeString(n, decodeChars(part));
			strings[index++] = decoded;

			j += k;

			if (j < i)
			{
				k = encoded.charAt(j);
				continue;
			}

			if (secondBlock)
				break;

			encoded = "";
			i = encoded.length();
			// The second block's first entry is 11 chars long and is decoded with key 98. Its
			// entries continue filling the same four-slot array.
			k = 11;
			j = -1;
			n = 98;
			secondBlock = true;
		}

		decodedStrings = strings;
		// Slot 2 comes from the second block, since the first block fills slots 0 and 1.
		separator = decodedStrings[2];
	}

	public static SharedLibrary load(ResourceSource manager, CacheOwner archive, String name) throws IOException {
		// On a cache hit, the instance is returned as is, with no new compile and no change to the
		// count.
		SharedLibrary lib = (SharedLibrary) archive.getCache().get(name);
		if (lib == null) {
			String[] strings = decodedStrings;
			ResourceLocation id = new ResourceLocation(strings[1] + String.valueOf(name) + archive.getSuffix());
			byte[] bytes = IOUtils.toByteArray(new BufferedInputStream(manager.getResource(id).openStream()));
			// Direct buffer sized to the file. After put, the position sits at the end, so it is
			// reset to 0 for shaderSource to read the whole source.
			ByteBuffer buf = BufferUtils.createByteBuffer(bytes.length);
			buf.put(bytes);
			buf.position(0);
			int handle = GlCompat.createShader(archive.getShaderType());
			GlCompat.shaderSource(handle, buf);
			GlCompat.compileShader(handle);
			// A compile status of 0 means failure. The log, capped at 32768 characters and
			// trimmed, goes into the exception message along with the archive name.
			if (GlCompat.getShaderParam(handle, GlCompat.compileStatusParam) == 0) {
				String info = StringUtils.trim(GlCompat.getShaderInfoLog(handle, 32768));
				LayoutException ex = new LayoutException(strings[0] + String.valueOf(archive.getName()) + strings[3] + info);
				// The exception carries the resource path. The failed handle is not cached.
				ex.setPath(id.getPath());
				throw ex;
			}
			lib = new SharedLibrary(archive, handle, name);
			// Cached only after a successful compile, so later loads of the same name share this
			// instance.
			archive.getCache().put(name, lib);
		}
		return lib;
	}

	private static char[] decodeChars(String encoded) {
		char[] chars = encoded.toCharArray();
		if (chars.length < 2)
			chars[0] ^= 0x6D;
		return chars;
	}

	private static String decodeString(int key, char[] input) {
		char[] chars = input;
		int j = chars.length;
		for (int i = 0; j > i; i++) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 72;
					break;
				case 1:
					mask = 106;
					break;
				case 2:
					mask = 16;
					break;
				case 3:
					mask = 78;
					break;
				case 4:
					mask = 118;
					break;
				case 5:
					mask = 79;
					break;
				default:
					mask = 109;
					break;
			}
			// Each char is XORed with key ^ mask, with the mask picked by position modulo 7.
			chars[i] = (char)(chars[i] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}
