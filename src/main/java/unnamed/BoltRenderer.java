/*
 * Draws a jagged vertical bolt for a BlockBurstSpawner as stacks of untextured, additively blended
 * square tubes. The shape comes from java.util.Random seeded with bolt.randomSeed, so every frame
 * redraws the same path for the same seed. renderBolt first builds a drift table, then draws four
 * passes of three branches each. Every segment is a triangle strip sent through
 * VertexBatch.instance, and the method restores the GL switches it changed at the end.
 */
package unnamed;

import java.util.Random;

import org.lwjgl.opengl.GL11;

public class BoltRenderer extends RenderEntity {
	private static final String label = decodeString(114, xorChars(""));

	public BoltRenderer() {
	}

	@Override
	public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
		this.renderBolt((BlockBurstSpawner) entity, x, y, z, yaw, partialTicks);
	}

	public void renderBolt(BlockBurstSpawner bolt, double x, double y, double z, float yaw, float partialTicks) {
		VertexBatch tessellator = VertexBatch.instance;
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glEnable(GL11.GL_BLEND);
		// SRC_ALPHA with ONE adds colour onto what is already drawn, so the overlapping passes
		// brighten toward the core.
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
		double[] offsetsX = new double[8];
		double[] offsetsZ = new double[8];
		int[] flags = RenderState.getFlags();
		double driftX = 0.0D;
		double driftZ = 0.0D;

		Random random = new Random(bolt.randomSeed);

		// The table is filled top-down from index 7, and each entry stores the drift before that
		// step is added. So offsetsX[7] is 0, and driftX ends as the sum of eight steps of -5 to
		// 5.
		for (int i = 7; i >= 0; --i) {
			offsetsX[i] = driftX;
			offsetsZ[i] = driftZ;
			driftX += (double)(random.nextInt(11) - 5);
			driftZ += (double)(random.nextInt(11) - 5);
		}

		int pass;
		int branch;

		for (pass = 0; pass < 4; ++pass) {
			// Re-seeded on every pass, so all four passes trace the identical path and only the
			// radius differs.
			Random branchRandom = new Random(bolt.randomSeed);

			for (branch = 0; branch < 3; ++branch) {
				int topSegment = 7;
				int bottomSegment = 0;

				// Branch 0 spans segments 7 down to 0, branch 1 spans 6 to 4 and branch 2 spans 5
				// to 3, so each side branch is three segments long.
				if (branch > 0) {
					topSegment = 7 - branch;
				}

				if (branch > 0) {
					bottomSegment = topSegment - 2;
				}

				// Subtracting the total drift makes the main branch start at -driftX.
				double offsetX = offsetsX[topSegment] - driftX;
				double offsetZ = offsetsZ[topSegment] - driftZ;
				int segment;

				for (segment = topSegment; segment >= bottomSegment; --segment) {
					double prevOffsetX = offsetX;
					double prevOffsetZ = offsetZ;

					if (branch == 0) {
						offsetX += (double)(branchRandom.nextInt(11) - 5);
						offsetZ += (double)(branchRandom.nextInt(11) - 5);

						// extra jitter on the main branch when the flags are present
						if (flags != null) {
							offsetX += (double)(branchRandom.nextInt(31) - 15);
							offsetZ += (double)(branchRandom.nextInt(31) - 15);
						}
					} else {
						offsetX += (double)(branchRandom.nextInt(31) - 15);
						offsetZ += (double)(branchRandom.nextInt(31) - 15);
					}

					// Mode 5 is GL_TRIANGLE_STRIP.
					tessellator.begin(5);
					float brightness = 0.5F;
					tessellator.setColor(0.9F * brightness, 0.9F * brightness, 1.0F * brightness, 0.3F);
					// The radius grows 0.1, 0.3, 0.5, 0.7 over the passes. On the main branch it
					// also widens with height: for example, pass 0 at segment 7 gives upper 0.1 ×
					// 1.7 = 0.17 and lower 0.1 × 1.6 = 0.16.
					double upperRadius = 0.1D + (double)pass * 0.2D;

					if (branch == 0) {
						upperRadius *= (double)segment * 0.1D + 1.0D;
					}

					double lowerRadius = 0.1D + (double)pass * 0.2D;

					if (branch == 0) {
						lowerRadius *= (double)(segment - 1) * 0.1D + 1.0D;
					}

					// Corners 0 to 3 walk the square (-r,-r), (+r,-r), (+r,+r), (-r,+r); corner 4
					// repeats corner 0, so the strip closes the tube.
					for (int corner = 0; corner < 5; ++corner) {
						double upperX = x + 0.5D - upperRadius;
						double upperZ = z + 0.5D - upperRadius;

						if (corner == 1 || corner == 2) {
							upperX += upperRadius * 2.0D;
						}

						if (corner == 2 || corner == 3) {
							upperZ += upperRadius * 2.0D;
						}

						double lowerX = x + 0.5D - lowerRadius;
						double lowerZ = z + 0.5D - lowerRadius;

						if (corner == 1 || corner == 2) {
							lowerX += lowerRadius * 2.0D;
						}

						if (corner == 2 || corner == 3) {
							lowerZ += lowerRadius * 2.0D;
						}

						// The lower end uses this segment's offset and the upper end uses the
						// previous one, so consecutive segments meet. Each segment is 16 units
						// tall.
						tessellator.addVertex(lowerX + offsetX, y + segment * 16, lowerZ + offsetZ);
						tessellator.addVertex(upperX + prevOffsetX, y + (segment + 1) * 16, upperZ + prevOffsetZ);
					}

					tessellator.flush();
				}
			}
		}

		GL11.glDisable(GL11.GL_BLEND);
		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}

	/**
	 * Returns the location of an entity's texture.
	 */
	protected ResourceLocation getTexture(BlockBurstSpawner bolt) {
		// No texture is supplied; texturing is switched off while the bolt is drawn.
		return null;
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getTexture((BlockBurstSpawner)entity);
	}

	private static char[] xorChars(String in) {
		char[] c = in.toCharArray();
		if (c.length < 2) {
			c[0] ^= 96;
		}
		return c;
	}

	private static String decodeString(int seed, char[] chars) {
		int len = chars.length;
		for (int i = 0; i < len; i++) {
			int mask = switch (i % 7) {
				case 0 -> 121;
				case 1 -> 62;
				case 2 -> 103;
				case 3 -> 60;
				case 4 -> 65;
				case 5 -> 57;
				default -> 96;
			};
			chars[i] ^= (char) (seed ^ mask);
		}
		return new String(chars).intern();
	}
}
