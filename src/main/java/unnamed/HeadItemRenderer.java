package unnamed;

import org.lwjgl.opengl.GL11;

//ClimbingMob
public class HeadItemRenderer extends RenderLivingBase {
	private final ModelHumanoid model = (ModelHumanoid) this.mainModel;
	private static final ResourceLocation texture;
	private static final String name;

	// Packed entries are length-prefixed; the first length is fixed.
	static {
		String[] decoded = new String[2];
		int count = 0;
		String packed = "";
		int length = packed.length();
		char chunkLength = '\u000b';
		int index = -1;
		while (true) {
			index++;
			decoded[count++] = decodeChars(94, prepareChars(packed.substring(index, index + chunkLength)));
			if ((index += chunkLength) >= length) {
				break;
			}
			chunkLength = packed.charAt(index);
		}
		name = decoded[0];
		texture = new ResourceLocation(decoded[1]);
	}
	
	public HeadItemRenderer() {
		super(new ModelHumanoid(), 0.5F);
	}
	
	public void render(ClimbingMob itemEntity, double x, double y, double z, float yaw, float partialTickTime) {
		super.renderEntity(itemEntity, x, y, z, yaw, partialTickTime);
	}
	
	protected ResourceLocation getHeadTexture(ClimbingMob itemEntity) {
		return texture;
	}
	
	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getHeadTexture((ClimbingMob) entity);
	}
	
	@Override
	protected void applyRotations(CreatureEntity entity, float p_77043_2_, float p_77043_3_, float p_77043_4_) {
		this.applyRotations((ClimbingMob) entity, p_77043_2_, p_77043_3_, p_77043_4_);
	}
	
	@Override
	protected void renderEquippedItems(CreatureEntity entity, float par2) {
		this.renderEquipped((ClimbingMob) entity, par2);
	}
	
	protected void applyRotations(ClimbingMob itemEntity, float p_77043_2_, float p_77043_3_, float p_77043_4_) {
		super.applyRotations(itemEntity, p_77043_2_, p_77043_3_, p_77043_4_);
		if ((double) itemEntity.limbSwingAmount >= 0.01D) {
			float f1 = 13.0F;
			float f2 = itemEntity.limbSwing - itemEntity.limbSwingAmount * (1.0F - p_77043_4_) + 6.0F;
			float f3 = (Math.abs(f2 % f1 - f1 * 0.5F) - f1 * 0.25F) / (f1 * 0.25F);
			GL11.glRotatef(6.5F * f3, 0.0F, 0.0F, 1.0F);
		}
	}
	
	protected void renderEquipped(ClimbingMob itemEntity, float par2) {
		super.renderEquippedItems(itemEntity, par2);
		
		if (itemEntity.getEnrageTimer() != 0) {
			GL11.glEnable(32826);
			GL11.glPushMatrix();
			GL11.glRotatef(5.0F + 180.0F * this.model.leftArm.rotateAngleX / (float) Math.PI, 1.0F, 0.0F, 0.0F);
			GL11.glTranslatef(-0.6875F, 1.25F, -0.9375F);
			GL11.glRotatef(90.0F, 1.0F, 0.0F, 0.0F);
			float f1 = 0.8F;
			GL11.glScalef(f1, -f1, f1);
			
			int i = itemEntity.getBrightnessForRender(par2);
			int j = i % 65536;
			int k = i / 65536;
			GlCompat.multiTexCoord2f(GlCompat.texture1Unit, (float) j / 1.0F, (float) k / 1.0F);
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			this.bindTexture(TextureMap.missingTextureLocation);
			
			this.blockRenderer.renderBlockAsItem(Blocks.rose, 0, 1.0F);
			GL11.glPopMatrix();
			
			GL11.glDisable(32826);
		}
	}

	@Override
	public void renderEntity(Monster par1Entity, double par2, double par4, double par6, float par8, float par9) {
		this.render((ClimbingMob)par1Entity, par2, par4, par6, par8, par9);
	}

	@Override
	public void renderBase(CreatureEntity ent, double x, double y, double z, float yaw, float pw) {
		this.render((ClimbingMob)ent, x, y, z, yaw, pw);
	}

	@Override
	public void renderLiving(Entity ent, double x, double y, double z, float yaw, float pw) {
		this.render((ClimbingMob)ent, x, y, z, yaw, pw);
	}

	private static char[] prepareChars(String packed) {
		char[] chars = packed.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x5f;
		}
		return chars;
	}

	private static String decodeChars(int seed, char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 7) {
			case 0:
				key = 13;
				break;
			case 1:
				key = 11;
				break;
			case 2:
				key = 88;
				break;
			case 3:
				key = 62;
				break;
			case 4:
				key = 7;
				break;
			case 5:
				key = 66;
				break;
			default:
				key = 95;
				break;
			}
			chars[i] = (char) (chars[i] ^ (seed ^ key));
		}
		return new String(chars).intern();
	}
}
