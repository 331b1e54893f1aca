package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.lwjgl.opengl.GL11;

public class ParticleManager {

	protected World2 world;
	private List[] particlesByLayer = new List[4];
	private ObjectCache renderStateManager;
	private Random random = new Random();
	private static final ResourceLocation stateKey;

	public ParticleManager(World2 world, ObjectCache renderStateManager) {
		Particle.getSharedName();
		if (world != null) try {
			this.world = world;
		} catch (ReportedException er) {
			throw rethrow(wrapException(er));
		}
		this.renderStateManager = renderStateManager;

		for (int i = 0; i < 4; ++i) try {
			particlesByLayer[i] = new ArrayList();
		} catch (ReportedException er) {
			throw rethrow(wrapException(er));
		}
	}

	public void addParticle(Particle particle) {
		int layer = particle.getFxLayer();
		try {
			if (particlesByLayer[layer].size() >= 4000) particlesByLayer[layer].remove(0);
		} catch (ReportedException er) {
			throw rethrow(wrapException(er));
		}

		particlesByLayer[layer].add(particle);
	}

	public void updateParticles() {
		String s = Particle.getSharedName();
		for (int i = 0; i < 4; ++i) {
			// a non-null shared name skips the size check before the first particle
			boolean skipCheck = s != null;
			for (int j = 0; skipCheck || j < particlesByLayer[i].size(); ++j) {
				skipCheck = false;
				Particle particle = (Particle) particlesByLayer[i].get(j);
				try {
					particle.onUpdate();
				} catch (java.lang.Throwable t) {
					CrashReport crashreport = CrashReport.wrap(t, strings[1]);
					CrashReportSection crashreportcategory = crashreport.addSection(strings[9]);
					crashreportcategory.addCallable(strings[5], new ToStringCallable(this, particle));
					crashreportcategory.addCallable(strings[3], new LabelCallable(this, i));
					throw new ReportedException(crashreport);
				}

				try {
					if (particle.isDead) particlesByLayer[i].remove(j--);
				} catch (java.lang.Throwable t) {
					throw rethrow(wrapException(t));
				}
			}
		}
	}

	public void renderParticles(Entity entity, float partialTicks) {
		String s = Particle.getSharedName();
		float f1 = ActiveRenderInfo.dirX;
		float f2 = ActiveRenderInfo.dirY;
		float f3 = ActiveRenderInfo.dirZ;
		float f4 = ActiveRenderInfo.dirHorizX;
		float f5 = ActiveRenderInfo.yawSin;
		Particle.cameraOffsetX = entity.prevPosX + (entity.posX - entity.prevPosX) * partialTicks;
		Particle.cameraOffsetY = entity.prevPosY + (entity.posY - entity.prevPosY) * partialTicks;
		Particle.cameraOffsetZ = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * partialTicks;

		for (int layer = 0; layer < 3; ++layer) if (!particlesByLayer[layer].isEmpty()) {
			// a non-null shared name also loads the states of the following layers
			switch (layer) {
			default:
				try {
					renderStateManager.bindTexture(stateKey);
				} catch (java.lang.Throwable t) {
					throw rethrow(wrapException(t));
				}
				if (s == null) break;

			case 1:
				try {
					renderStateManager.bindTexture(TextureMap.missingTextureLocation);
				} catch (java.lang.Throwable t) {
					throw rethrow(wrapException(t));
				}
				if (s == null) break;

			case 2:
				renderStateManager.bindTexture(TextureMap.defaultLocation);
			}

			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			GL11.glDepthMask(false);
			GL11.glEnable(3042);
			GL11.glBlendFunc(770, 771);
			GL11.glAlphaFunc(516, 0.003921569F);
			VertexBatch tessellator = VertexBatch.instance;
			tessellator.beginQuads();

			for (int j = 0; j < particlesByLayer[layer].size(); ++j) {
				Particle particle = (Particle) particlesByLayer[layer].get(j);
				tessellator.setBrightness(particle.getBrightnessForRender(partialTicks));

				try {
					particle.renderParticle(tessellator, partialTicks, f1, f5, f2, f3, f4);
				} catch (java.lang.Throwable t) {
					CrashReport crashreport = CrashReport.wrap(t, strings[2]);
					CrashReportSection crashreportcategory = crashreport.addSection(strings[0]);
					crashreportcategory.addCallable(strings[4], new ToStringCallable2(this, particle));
					crashreportcategory.addCallable(strings[7], new NamedCallable(this, layer));
					throw new ReportedException(crashreport);
				}
			}

			tessellator.flush();
			GL11.glDisable(3042);
			GL11.glDepthMask(true);
			GL11.glAlphaFunc(516, 0.1F);
		}
	}

	public void renderLitParticles(Entity entity, float partialTicks) {
		float f1 = 0.017453292F;
		float f2 = MathHelper.cosFast(entity.rotationYaw * 0.017453292F);
		float f3 = MathHelper.sinFast(entity.rotationYaw * 0.017453292F);
		Particle.getSharedName();
		float f4 = -f3 * MathHelper.sinFast(entity.rotationPitch * 0.017453292F);
		float f5 = f2 * MathHelper.sinFast(entity.rotationPitch * 0.017453292F);
		float f6 = MathHelper.cosFast(entity.rotationPitch * 0.017453292F);
		List list = particlesByLayer[3];
		if (!list.isEmpty()) {
			VertexBatch tessellator = VertexBatch.instance;

			for (int i = 0; i < list.size(); ++i) {
				Particle particle = (Particle) list.get(i);
				tessellator.setBrightness(particle.getBrightnessForRender(partialTicks));
				particle.renderParticle(tessellator, partialTicks, f2, f6, f3, f4, f5);
			}

		}
	}

	public void setWorld(World2 world) {
		Particle.getSharedName();
		this.world = world;

		for (int i = 0; i < 4; ++i) try {
			particlesByLayer[i].clear();
		} catch (ReportedException er) {
			throw rethrow(wrapException(er));
		}
	}

	public void addBlockDigParticles(int x, int y, int z, Block block, int side) {
		Particle.getSharedName();
		int radius = 4;
		if (block.getMaterial() != Material.MATERIAL_STONE) for (int i = 0; i < radius; ++i) {
			for (int j = 0; j < radius; ++j) {
				for (int k = 0; k < radius; ++k) {
					double sx = x + (i + 0.5D) / radius;
					double sy = y + (j + 0.5D) / radius;
					double sz = z + (k + 0.5D) / radius;
					addParticle(new DiggingParticle(world, sx, sy, sz, sx - x - 0.5D, sy - y - 0.5D, sz - z - 0.5D, block, side).setBlockPos(x, y, z));
				}
			}
		}
	}

	public void addBlockBreakParticles(int x, int y, int z, int side) {
		Block block = world.getBlock(x, y, z);
		float offset = 0.1F;
		if (block.getMaterial() != Material.MATERIAL_STONE) {
			double sx = (double) x + random.nextDouble() * (block.getMaxX() - block.getMinX() - (offset * 2.0F)) + (double) offset + block.getMinX();
			double sy = (double) y + random.nextDouble() * (block.getMaxY() - block.getMinY() - (offset * 2.0F)) + (double) offset + block.getMinY();
			double sz = (double) z + random.nextDouble() * (block.getMaxZ() - block.getMinZ() - (offset * 2.0F)) + (double) offset + block.getMinZ();
			if (side == 0) sy = (double) y + block.getMinY() - (double) offset;
			if (side == 1) sy = (double) y + block.getMaxY() + (double) offset;
			if (side == 2) sz = (double) z + block.getMinZ() - (double) offset;
			if (side == 3) sz = (double) z + block.getMaxZ() + (double) offset;
			if (side == 4) sx = (double) x + block.getMinX() - (double) offset;
			if (side == 5) sx = (double) x + block.getMaxX() + (double) offset;
			addParticle(new DiggingParticle(world, sx, sy, sz, 0.0D, 0.0D, 0.0D, block, world.getBlockMetadata(x, y, z)).setBlockPos(x, y, z).scaleMotion(0.2F).setScale(0.6F));
		}
	}

	public String getParticleCountString() {
		return new StringBuilder().append(particlesByLayer[0].size() + particlesByLayer[1].size() + particlesByLayer[2].size()).toString();
	}

	private static final String keyName;
	private static final String[] strings;

	private static Throwable wrapException(Throwable e) {
		return e;
	}

	// throws the given throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private static char[] prepareChars(String string) {
		char[] abc = string.toCharArray();
		if (abc.length < 2) abc[0] = (char) (abc[0] ^ 26);
		return abc;
	}

	private static String decryptString(int key, char[] charSource) {
		char[] result = charSource;
		int keyIndex = key;
		int cursor = 0;
		int len = result.length;

		while (len > cursor) {
			int codeChar = 26;
			switch (cursor % 7) {
				case 0: codeChar = 116; break;
				case 1: codeChar = 126; break;
				case 2: codeChar = 61; break;
				case 3: codeChar = 96; break;
				case 4: codeChar = 39; break;
				case 5: codeChar = 12; break;
			}

			result[cursor] = (char) (result[cursor] ^ (keyIndex ^ codeChar));
			++cursor;
		}

		return new String(result).intern();
	}

	static {
		// each chunk is prefixed by its length; the second packed string uses another key
		String[] decoded = new String[10];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0017';
		int index = -1;
		int key = 46;
		while (true) {
			index++;
			String chunk = packed.substring(index, index + chunkLength);
			decoded[count++] = decryptString(key, prepareChars(chunk));
			if ((index += chunkLength) < packedLength) {
				chunkLength = packed.charAt(index);
				continue;
			}
			if (key == 32) break;
			packed = "";
			packedLength = "".length();
			chunkLength = '\u000b';
			index = -1;
			key = 32;
		}
		strings = decoded;
		keyName = strings[8];
		stateKey = new ResourceLocation(strings[6]);
	}
}
