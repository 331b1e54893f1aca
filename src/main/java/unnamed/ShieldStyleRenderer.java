package unnamed;

import java.util.Random;

import org.lwjgl.opengl.GL11;

public class ShieldStyleRenderer extends RenderLivingBase {

	public static final ResourceLocation hurtTexture;
	public static final ResourceLocation beamTexture;
	public static final ResourceLocation glintTexture;
	public static final ResourceLocation mainTexture;
	public BipedModel model = (BipedModel) this.mainModel;
	
	private static final String label;
	
	static {
		String[] strings = new String[5];
		int stringCount = 0;
		String fragment = "";
		int segmentLength = fragment.length();
		char borderIndex = '\u000b';
		int index = -1;
		
		outer:
		while (true) {
			int secretKey = 22;
			index++;
			
			String groupedChars = fragment.substring(index, index + borderIndex);
			int switchCase = -1;
			
			while (true) {
				String processedString = decodeChars(secretKey, splitChars(groupedChars));
				
				switch (switchCase) {
				case 0:
					strings[stringCount++] = processedString;
					
					if ((index += borderIndex) < segmentLength) {
						borderIndex = fragment.charAt(index);
						break;
					}
					String[] stringFragments = strings;
					label = stringFragments[0];
					hurtTexture = new ResourceLocation(stringFragments[2]);
					beamTexture = new ResourceLocation(stringFragments[3]);
					glintTexture = new ResourceLocation(stringFragments[1]);
					mainTexture = new ResourceLocation(stringFragments[4]);
					break outer;
					
				default:
					strings[stringCount++] = processedString;
					
					if ((index += borderIndex) < segmentLength) {
						borderIndex = fragment.charAt(index);
						continue outer;
					}
					
					fragment = "";
					segmentLength = fragment.length();
					borderIndex = '2';
					index = -1;
					break;
				}
				
				secretKey = 81;
				index++;
				groupedChars = fragment.substring(index, index + borderIndex);
				switchCase = 0;
			}
		}
	}


	public ShieldStyleRenderer() {
		super(new BipedModel(0.0F), 0.5F);
		setRenderPassModel(this.mainModel);
	}
	
	/**
	 * Converts the fragment to a char array; a one-char fragment gets its char XOR-ed with 127.
	 */
	private static char[] splitChars(final String fragment) {
		char[] chars = fragment.toCharArray();
		
		if (chars.length < 2)
			chars[0] = (char) (chars[0] ^ 127);
		
		return chars;
	}

	/**
	 * Applies the given key and a position-dependent mask to the input, returning the interned result.
	 */
	private static String decodeChars(final int secretKey, final char[] inputChars) {
		for (int index = 0, length = inputChars.length; index < length; index++) {
			// Gets a character from the char array, and applies xor
			int charToDecode = inputChars[index];
			inputChars[index] = (char) (charToDecode ^ (secretKey ^ (index % 7 != 0 ? index % 7 != 1 ? index % 7 != 2
					? index % 7 != 3 ? index % 7 != 4 ? index % 7 != 5 ? 127 : 6 : 73 : 115 : 69 : 109 : 105)));
		}

		return new String(inputChars).intern();
	}

	public void applyRotation(LivingEntity entity, float swing, float yaw, float partialTicks) {
		float 
			yawOffset = (float)entity.getMovementOffsets(7, partialTicks)[0],
			pitchOffset = (float)(entity.getMovementOffsets(5, partialTicks)[1] - entity.getMovementOffsets(10, partialTicks)[1]);
		GL11.glRotatef(-yawOffset, 0.0F, 1.0F, 0.0F);
		GL11.glRotatef(pitchOffset * 10.0F, 1.0F, 0.0F, 0.0F);
		GL11.glTranslatef(0.0F, 0.0F, 1.0F);

		if (entity.deathTime > 0) {
			float deathProgress = (entity.deathTime + partialTicks - 1.0F) / 20.0F * 1.6F;
			deathProgress = MathHelper.sqrt(deathProgress);

			if (deathProgress > 1.0F) {
				deathProgress = 1.0F;
			}

			GL11.glRotatef(deathProgress * this.getDeathMaxRotation((CreatureEntity) entity), 0.0F, 0.0F, 1.0F);
		}
	}

	public void renderLayers(LivingEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale) {
		if (entity.deathTicks > 0) {
			float alphaThreshold = entity.deathTicks / 200.0F;
			
			GL11.glDepthFunc(515);
			GL11.glEnable(3008);
			GL11.glAlphaFunc(516, alphaThreshold);
			bindTexture(hurtTexture);
			this.mainModel.render(entity, limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale);
			GL11.glAlphaFunc(516, 0.1F);
			GL11.glDepthFunc(514);
		}
		bindEntityTexture((Entity) entity);
		this.mainModel.render(entity, limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale);

		if (entity.hurtTime > 0) {
			GL11.glDepthFunc(514);
			GL11.glDisable(3553);
			GL11.glEnable(3042);
			GL11.glBlendFunc(770, 771);
			GL11.glColor4f(1.0F, 0.0F, 0.0F, 0.5F);
			this.mainModel.render(entity, limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale);
			GL11.glEnable(3553);
			GL11.glDisable(3042);
			GL11.glDepthFunc(515);
		}
	}

	/**
	 * Renders the entity and, while a healing crystal is linked, the beam towards it.
	 */
	public void renderShadow(LivingEntity entity, double x, double y, double z, float yaw,
			float partialTicks) {
		int[] oldStates = RenderState.getStateFlags();
		
		RenderStats.updateStats(entity, false);
		
		super.renderEntity(entity, x, y, z, yaw, partialTicks);
		
		if ((entity.nearestCrystal != null)) {
			float bob = MathHelper.sin((entity.nearestCrystal.innerRotation + partialTicks) * 0.2F) / 2.0F + 0.5F;
			bob = (bob * bob + bob) * 0.2F;
			
			float dx = (float) (entity.nearestCrystal.posX - entity.posX - (entity.prevPosX - entity.posX) * (1.0F - partialTicks));
			float dy = (float) (bob + entity.nearestCrystal.posY - 1.0D - entity.posY - (entity.prevPosY - entity.posY) * (1.0F - partialTicks));
			float dz = (float) (entity.nearestCrystal.posZ - entity.posZ - (entity.prevPosZ - entity.posZ) * (1.0F - partialTicks));
			
			float horizontalDist = MathHelper.sqrt(dx * dx + dz * dz);
			float dist = MathHelper.sqrt(dx * dx + dy * dy + dz * dz);
			GL11.glPushMatrix();
			GL11.glTranslatef((float) x, (float) y + 2.0F, (float) z);
			GL11.glRotatef((float) -Math.atan2(dz, dx) * 180.0F / 3.1415927F - 90.0F, 0.0F, 1.0F, 0.0F);
			GL11.glRotatef((float) -Math.atan2(horizontalDist, dy) * 180.0F / 3.1415927F - 90.0F, 1.0F, 0.0F, 0.0F);
			VertexBatch localTessellator = VertexBatch.instance;
			GlState.disableLighting();
			GL11.glDisable(2884);
			bindTexture(beamTexture);
			GL11.glShadeModel(7425);
			float farV = 0.0F - (entity.ticksExisted + partialTicks) * 0.01F;
			float nearV = MathHelper.sqrt(dx * dx + dy * dy + dz * dz) / 32.0F - (entity.ticksExisted + partialTicks) * 0.01F;
			localTessellator.begin(5);
			int segments = 8;
			
			// pass: the bound check is skipped on this iteration
			boolean pass = (oldStates != null);
			
			for (int segment = 0;; segment++) {
				if (!pass && segment > segments) {
					break;
				}
				
				float ringX = MathHelper.sin(segment % segments * 3.1415927F * 2.0F / segments) * 0.75F;
				float ringY = MathHelper.cos(segment % segments * 3.1415927F * 2.0F / segments) * 0.75F;
				float ringU = segment % segments * 1.0F / segments;
				localTessellator.setColorRgb(0);
				localTessellator.addVertexUV(ringX * 0.2F, ringY * 0.2F, 0.0D, ringU, nearV);
				localTessellator.setColorRgb(16777215);
				localTessellator.addVertexUV(ringX, ringY, dist, ringU, farV);
				
				pass = false;
			}
			
			localTessellator.flush();
			GL11.glEnable(2884);
			GL11.glShadeModel(7424);
			GlState.enableLighting();
			GL11.glPopMatrix();
		}
	}

	public ResourceLocation getEntityTexture(LivingEntity entity) {
		return mainTexture;
	}

	public void renderHurtEffect(LivingEntity entity, float partialTicks) {
		int[] oldState = RenderState.getStateFlags();
		
		super.renderHurtEffect(entity, partialTicks);
		
		VertexBatch tesselator = VertexBatch.instance;
		
		if (entity.deathTicks > 0) {
			GlState.disableLighting();
			
			float strength = (entity.deathTicks + partialTicks) / 200.0F;
			float fade = 0.0F;
			
			if (strength > 0.8F) {
				fade = (strength - 0.8F) / 0.2F;
			}
			
			Random rnd = new Random(432L);
			GL11.glDisable(3553);
			GL11.glShadeModel(7425);
			GL11.glEnable(3042);
			GL11.glBlendFunc(770, 1);
			GL11.glDisable(3008);
			GL11.glEnable(2884);
			GL11.glDepthMask(false);
			GL11.glPushMatrix();
			GL11.glTranslatef(0.0F, -1.0F, -2.0F);
			
			// run: the bound check is done on this iteration
			boolean run = oldState == null;
			
			for (int ray = 0;; ++ray) {
				if (run && ray >= (strength + strength * strength) / 2.0F * 60.0F) {
					break;
				}
				
				GL11.glRotatef(rnd.nextFloat() * 360.0F, 1.0F, 0.0F, 0.0F);
				GL11.glRotatef(rnd.nextFloat() * 360.0F, 0.0F, 1.0F, 0.0F);
				GL11.glRotatef(rnd.nextFloat() * 360.0F, 0.0F, 0.0F, 1.0F);
				GL11.glRotatef(rnd.nextFloat() * 360.0F, 1.0F, 0.0F, 0.0F);
				GL11.glRotatef(rnd.nextFloat() * 360.0F, 0.0F, 1.0F, 0.0F);
				GL11.glRotatef(rnd.nextFloat() * 360.0F + strength * 90.0F, 0.0F, 0.0F, 1.0F);
				tesselator.begin(6);
				float frustrum = rnd.nextFloat() * 20.0F + 5.0F + fade * 10.0F;
				float clip = rnd.nextFloat() * 2.0F + 1.0F + fade * 2.0F;
				tesselator.setColorAlpha(16777215, (int) (255.0F * (1.0F - fade)));
				tesselator.addVertex(0.0D, 0.0D, 0.0D);
				tesselator.setColorAlpha(16711935, 0);
				tesselator.addVertex(-0.866D * clip, frustrum, -0.5F * clip);
				tesselator.addVertex(0.866D * clip, frustrum, -0.5F * clip);
				tesselator.addVertex(0.0D, frustrum, 1.0F * clip);
				tesselator.addVertex(-0.866D * clip, frustrum, -0.5F * clip);
				tesselator.flush();
				run = true;
			}
			
			GL11.glPopMatrix();
			GL11.glDepthMask(true);
			GL11.glDisable(2884);
			GL11.glDisable(3042);
			GL11.glShadeModel(7424);
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			GL11.glEnable(3553);
			GL11.glEnable(3008);
			GlState.enableLighting();
		}
	}

	public int renderGlint(LivingEntity entity, int pass, float partialTicks) {
		if (pass == 1) {
			GL11.glDepthFunc(515);
		}

		if (pass != 0) {
			return -1;
		}

		bindTexture(glintTexture);
		GL11.glEnable(3042);
		GL11.glDisable(3008);
		GL11.glBlendFunc(1, 1);
		GL11.glDisable(2896);
		GL11.glDepthFunc(514);
		int brightness = 61680;
		int lightU = brightness % 65536;
		int lightV = brightness / 65536;
		GlCompat.multiTexCoord2f(GlCompat.texture1Unit, lightU / 1.0F, lightV / 1.0F);
		GL11.glEnable(2896);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		if (GLCapabilities.shadersEnabled) {
			GLCapabilities.endPass();
		}
		return 1;
	}
	
	@Override
	public void renderEntity(Monster agent, double posX, double posY, double posZ, float rotation, float prtialTicks) {
		this.renderShadow((LivingEntity) agent, posX, posY, posZ, rotation, prtialTicks);
	}
	
	@Override
	public int getRenderPasses(CreatureEntity entity, int pass, float partialTicks) {
		return this.renderGlint((LivingEntity) entity, pass, partialTicks);
	}
	
	@Override
	public void renderHurtEffect(CreatureEntity entity, float partialTicks) {
		this.renderHurtEffect((LivingEntity) entity, partialTicks);
	}

	@Override
	public void applyRotations(CreatureEntity entity, float swing, float yaw, float partialTicks) {
		this.applyRotation((LivingEntity) entity, swing, yaw, partialTicks);
	}

	@Override
	public void renderModel(CreatureEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale) {
		this.renderLayers((LivingEntity) entity, limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale);
	}

	@Override
	public void renderBase(CreatureEntity entity, double x, double y, double z, float yaw, float partialTicks) {
		this.renderShadow((LivingEntity) entity, x, y, z, yaw, partialTicks);
	}

	@Override
	public ResourceLocation getEntityTexture(Entity entity) {
		return this.getEntityTexture((LivingEntity) entity);
	}

	@Override
	public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
		this.renderShadow((LivingEntity) entity, x, y, z, yaw, partialTicks);
	}
}
