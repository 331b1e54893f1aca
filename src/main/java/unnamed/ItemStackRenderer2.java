package unnamed;

import org.lwjgl.opengl.GL11;

public class ItemStackRenderer2 extends TileEntityRenderer {
	private static boolean rendering;

	private static final ResourceLocation model;
	private static final String texture;
	static {
		String[] strings = new String[2];
		int index = 0;
		String data = "";
		int length = "".length();
		char chunk = '\u000b';
		setRendering(false);
		int pos = -1;
		while (true) {
			pos++;
			String part = decrypt(68, data.substring(pos, pos + chunk));
			strings[index++] = part;
			if ((pos += chunk) >= length) {
				break;
			}
			chunk = data.charAt(pos);
		}

		texture = strings[0];
		model = new ResourceLocation(strings[1]);
	}

	private ModelCrystal innerRenderer = new ModelCrystal();

	public void renderItemStack(CustomNameHolder holder, double posX, double posY, double posZ, float partialTicks) {
		boolean renderingLoaded = isRendering();
		int meta = 0;
		if (holder.hasWorld()) {
			meta = holder.getBlockMetadata();
		}

		bindTexture(model);
		GL11.glPushMatrix();
		GL11.glEnable(32826);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glTranslatef((float) posX, (float) posY + 1.0F, (float) posZ + 1.0F);
		GL11.glScalef(1.0F, -1.0F, -1.0F);
		GL11.glTranslatef(0.5F, 0.5F, 0.5F);
		int angle = 0;
		if (meta == 2) {
			angle = 90;
		}

		if (meta == 3) {
			angle = -90;
		}

		if (meta == 4) {
			angle = 0;
		}

		if (meta == 5) {
			angle = -180;
		}

		GL11.glRotatef((float) angle, 0.0F, 1.0F, 0.0F);
		GL11.glTranslatef(-0.5F, -0.5F, -0.5F);
		innerRenderer.renderCrystal(null, posX, posY, posZ, partialTicks);
		GL11.glDisable(32826);
		GL11.glPopMatrix();
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

		if (renderingLoaded) {
			Entity.setRenderDepth(Entity.getRenderDepth() + 1);
		}
	}

	@Override
	public void render(TileEntity blockEntity, double posX, double posY, double posZ, float partialTicks) {
		boolean renderingLoaded = isRendering();

		renderItemStack((CustomNameHolder) blockEntity, posX, posY, posZ, partialTicks);

		if (Entity.getRenderDepth() == 0) {
			setRendering(!renderingLoaded);
		}
	}

	public static void setRendering(boolean rendering) {
		ItemStackRenderer2.rendering = rendering;
	}

	public static boolean isRendering() {
		return rendering;
	}

	public static boolean isNotRendering() {
		return !isRendering();
	}

	private static String decrypt(int seed, String string) {
		char[] data = decodeChars(string);
		int len = data.length;

		for (int i = 0; i < len; i++) {
			int s = i % 7;
			int k = (seed ^ (s == 0 ? 4 : s == 1 ? 14 : s == 2 ? 82 : (s == 3) ? 57 : (s == 4) ? 100 : (s == 5) ? 88 : 8));
			data[i] = (char) (data[i] ^ k);
		}
		return new String(data).intern();
	}

	private static char[] decodeChars(String str) {
		char[] data = str.toCharArray();
		if (data.length < 2) {
			data[0] = (char) (data[0] ^ 8);
		}
		return data;
	}
}
