package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

public abstract class AbstractClientPlayer
extends AbstractPlayer
implements TextureCallback {

	private static final String[] strings;
	private static String[] stringCache;

	static {
		// Decodes the encoded string table chunk by chunk
		String[] decoded = new String[4];
		int decodedCount = 0;
		String encoded = "";
		int encodedLength = "".length();
		char chunkLength = '\u0019';
		String[] cache = new String[5];
		int offset = -1;
		setStringCache(cache);
		outer:
		while (true) {
			int key = 55;
			++offset;
			String chunk = encoded.substring(offset, offset + chunkLength);
			int stage = -1;
			while (true) {
				String plain = xorToString(key, toXorChars58(chunk));
				switch (stage) {
					case 0:
						decoded[decodedCount++] = plain;
						if ((offset += chunkLength) < encodedLength) {
							chunkLength = encoded.charAt(offset);
							break;
						}
						strings = decoded;
						cacheKey = strings[3];
						defaultSkin = new ResourceLocation(strings[0]);
						break outer;
					default:
						decoded[decodedCount++] = plain;
						if ((offset += chunkLength) < encodedLength) {
							chunkLength = encoded.charAt(offset);
							continue outer;
						}
						encoded = "";
						encodedLength = "".length();
						chunkLength = '\u0006';
						offset = -1;
						break;
				}
				key = 50;
				++offset;
				chunk = encoded.substring(offset, offset + chunkLength);
				stage = 0;
			}
		}
	}

	public static final ResourceLocation defaultSkin;
	public ResourceLocation skinTexture;
	private ResourceLocation capeTexture;
	private static final String cacheKey;

	public AbstractClientPlayer(World2 world, GameProfile gameProfile) {
		super(world, gameProfile);
		String key = this.getSkinKey();
		if (!key.isEmpty()) {
			Minecraft.getInstance().getSkinManager().fetchProfileTextures(key, gameProfile, this, true);
		}
	}

	public String getSkinKey() {
		return ChatColor.strip(this.getName());
	}

	public TextureSource getPlayerInfo() {
		if (Minecraft.getInstance().getTextureSources().containsKey(this.getName()) && Client.getInstance().isEnabled()) {
			return (TextureSource) Minecraft.getInstance().getTextureSources().get(this.getName());
		}
		return null;
	}

	public boolean hasCapeTexture() {
		if (this.capeTexture != null) {
			return true;
		}
		return false;
	}

	public boolean hasSkinTexture() {
		if (this.skinTexture != null) {
			return true;
		}
		return false;
	}

	public ResourceLocation getSkinTexture() {
		return this.skinTexture == null ? defaultSkin : this.skinTexture;
	}

	public ResourceLocation getCapeTexture() {
		return this.capeTexture;
	}

	public static RemoteImageTexture getOrCreateTexture(ResourceLocation resourcelocation, String string) {
		ObjectCache registry = Minecraft.getInstance().getTextureRegistry();
		PacketSerializer iTextureObject = registry.getTexture(resourcelocation);
		if (iTextureObject == null) {
			iTextureObject = new RemoteImageTexture(null, String.format(strings[1], TextFormatter2.stripFormatting(string)), defaultSkin, new PowerOfTwoPadder());
			registry.register(resourcelocation, iTextureObject);
		}
		return (RemoteImageTexture)iTextureObject;
	}

	public static ResourceLocation getLocationFor(String string) {
		return new ResourceLocation(new StringBuilder(strings[2]).append(TextFormatter2.stripFormatting(string)).toString());
	}

	@Override
	public void onTextureLoaded(MinecraftProfileTexture.Type type, ResourceLocation resourcelocation) {
		String[] flowKeys = GlyphTextRenderer.getStrings();
		switch (TextureTypeMap.typeIndex[type.ordinal()]) {
			case 1:
				this.skinTexture = resourcelocation;
				if (flowKeys == null) break;
				return;
			case 2:
				break;
			default:
				return;
		}
		this.capeTexture = resourcelocation;
	}

	public static void setStringCache(String[] arrstring) {
		AbstractClientPlayer.stringCache = arrstring;
	}

	public static String[] getStringCache() {
		return AbstractClientPlayer.stringCache;
	}

	private static char[] toXorChars58(String string) {
		char[] xorChars;
		xorChars = string.toCharArray();
		if (xorChars.length < 2) {
			int n = 0;
			xorChars[n] = (char)(xorChars[n] ^ 121);
		}
		return xorChars;
	}

	private static String xorToString(int xor, char[] xorChars) {
		int index = 0;
		int length = xorChars.length;
		while (length > index) {
			char c = xorChars[index];
			xorChars[index] = (char)(c ^ (xor ^ new int[] {20, 71, 85, 120, 110, 96, 121}[index % 7]));
			++index;
		}
		return new String(xorChars).intern();
	}

}
