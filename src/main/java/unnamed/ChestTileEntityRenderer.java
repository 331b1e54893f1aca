package unnamed;

import java.util.Calendar;

import org.lwjgl.opengl.GL11;

public class ChestTileEntityRenderer extends TileEntityRenderer {
	private static final ResourceLocation normalChestTexture;
	private static final ResourceLocation christmasChestTexture;
	private static final ResourceLocation normalSideTexture;
	private static final ResourceLocation trappedChestTexture;
	private static final ResourceLocation christmasTrappedTexture;
	private static final ResourceLocation singleChestTexture;
	private HatModel singleModel;
	private HatModel largeModel;
	private boolean isChristmas;
	private static final String modelKey;

	static {
		final String[] strings = new String[7];
		int index = 0;
		String enc = "";
		int len = "".length();
		char k = '(';
		int i = -1;
		outer: while (true) {
			int decryptKey = 36;
			i += 1;
			String currentChunk = enc.substring(i, i + k);
			int phase = -1;
			while (true) {
				final int decryptPhase = phase;
				final String decrypted = decryptString(decryptKey, xorChars(currentChunk));
				switch (phase) {
				case 0: {
					strings[index++] = decrypted;
					i += k;
					if (i < len) {
						k = enc.charAt(i);
						break;
					}
					modelKey = strings[2];
					normalChestTexture = new ResourceLocation(strings[0]);
					christmasChestTexture = new ResourceLocation(strings[4]);
					normalSideTexture = new ResourceLocation(strings[6]);
					trappedChestTexture = new ResourceLocation(strings[1]);
					christmasTrappedTexture = new ResourceLocation(strings[5]);
					singleChestTexture = new ResourceLocation(strings[3]);
					break outer;
				}
				default: {
					strings[index++] = decrypted;
					i += k;
					if (i < len) {
						k = enc.charAt(i);
						continue outer;
					}
					enc = "";
					len = "".length();
					k = '#';
					i = -1;
					break;
				}
				}
				decryptKey = 36;
				i += 1;
				currentChunk = enc.substring(i, i + k);
				phase = 0;
			}
		}
	}

	public ChestTileEntityRenderer() {
		singleModel = new HatModel();
		largeModel = new WideHatModel();
		final Calendar calendar = Calendar.getInstance();
		if (calendar.get(2) + 1 == 12 && calendar.get(5) >= 24 && calendar.get(5) <= 26) {
			isChristmas = true;
		}
	}

	public void renderTileEntity(final ChestEntity chest, final double d0, final double d1, final double d2,
			final float f) {
		final int[] off = getRenderState();
		int num;
		metadata: {
			if (!chest.hasWorld()) {
				num = 0;
				if (off != null) {
					break metadata;
				}
			}
			final Block block = chest.getBlockType();
			num = chest.getBlockMetadata();
			if (block instanceof RedstoneWireBlock3 && num == 0) {
				final RedstoneWireBlock3 blockChestMP = (RedstoneWireBlock3) block;
				blockChestMP.updateConnections(chest.getWorld(), chest.x, chest.y, chest.z);
				num = chest.getBlockMetadata();
			}
			chest.findNeighbors();
		}
		if (chest.northChest == null && chest.westChest == null) {
			HatModel modelbook;
			texture: {
				if (chest.eastChest == null && chest.southChest == null) {
					modelbook = singleModel;
					if (chest.getChestType() == 1) {
						bindTexture(ChestTileEntityRenderer.trappedChestTexture);
						if (off != null) {
							break texture;
						}
					}
					if (isChristmas) {
						bindTexture(ChestTileEntityRenderer.christmasTrappedTexture);
						if (off != null) {
							break texture;
						}
					}
					bindTexture(ChestTileEntityRenderer.singleChestTexture);
					if (off != null) {
						break texture;
					}
				}
				modelbook = largeModel;
				if (chest.getChestType() == 1) {
					bindTexture(ChestTileEntityRenderer.normalChestTexture);
					if (off != null) {
						break texture;
					}
				}
				if (isChristmas) {
					bindTexture(ChestTileEntityRenderer.christmasChestTexture);
					if (off == null) {
						bindTexture(ChestTileEntityRenderer.normalSideTexture);
					}
				} else {
					bindTexture(ChestTileEntityRenderer.normalSideTexture);
				}
			}
			GL11.glPushMatrix();
			GL11.glEnable(32826);
			GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			GL11.glTranslatef((float) d0, (float) d1 + 1.0f, (float) d2 + 1.0f);
			GL11.glScalef(1.0f, -1.0f, -1.0f);
			GL11.glTranslatef(0.5f, 0.5f, 0.5f);
			int i2 = 0;
			if (num == 2) {
				i2 = 180;
			}
			if (num == 3) {
				i2 = 0;
			}
			if (num == 4) {
				i2 = 90;
			}
			if (num == 5) {
				i2 = -90;
			}
			if (num == 2 && chest.eastChest != null) {
				GL11.glTranslatef(1.0f, 0.0f, 0.0f);
			}
			if (num == 5 && chest.southChest != null) {
				GL11.glTranslatef(0.0f, 0.0f, -1.0f);
			}
			GL11.glRotatef(i2, 0.0f, 1.0f, 0.0f);
			GL11.glTranslatef(-0.5f, -0.5f, -0.5f);
			float f2 = chest.prevLidAngle + (chest.lidAngle - chest.prevLidAngle) * f;
			if (chest.northChest != null) {
				final float f3 = chest.northChest.prevLidAngle
						+ (chest.northChest.lidAngle - chest.northChest.prevLidAngle) * f;
				if (f3 > f2) {
					f2 = f3;
				}
			}
			if (chest.westChest != null) {
				final float f4 = chest.westChest.prevLidAngle
						+ (chest.westChest.lidAngle - chest.westChest.prevLidAngle) * f;
				if (f4 > f2) {
					f2 = f4;
				}
			}
			f2 = 1.0f - f2;
			f2 = 1.0f - f2 * f2 * f2;
			modelbook.brim.rotateAngleX = -(f2 * 3.1415927f / 2.0f);
			modelbook.renderParts();
			GL11.glDisable(32826);
			GL11.glPopMatrix();
			GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		}
	}

	@Override
	public void render(final TileEntity tileEntity, final double d0, final double d1, final double d2,
			final float f) {
		renderTileEntity((ChestEntity) tileEntity, d0, d1, d2, f);
	}

	private static char[] xorChars(final String s) {
		final char[] ac = s.toCharArray();
		if (ac.length < '\u0002') {
			final int n = 0;
			ac[n] ^= 'k';
		}
		return ac;
	}

	private static String decryptString(int key, final char[] ac) {
		for (int i = ac.length, j = 0; i > j; ++j) {
			switch (j % 7) {
			case 0: {
				ac[j] = (char) (ac[j] ^ (key ^ '\\'));
				break;
			}
			case 1: {
				ac[j] = (char) (ac[j] ^ (key ^ 'K'));
				break;
			}
			case 2: {
				ac[j] = (char) (ac[j] ^ (key ^ '1'));
				break;
			}
			case 3: {
				ac[j] = (char) (ac[j] ^ (key ^ 'Q'));
				break;
			}
			case 4: {
				ac[j] = (char) (ac[j] ^ (key ^ '8'));
				break;
			}
			case 5: {
				ac[j] = (char) (ac[j] ^ (key ^ ';'));
				break;
			}
			default: {
				ac[j] = (char) (ac[j] ^ (key ^ 'k'));
				break;
			}
			}
		}
		return new String(ac).intern();
	}
}
