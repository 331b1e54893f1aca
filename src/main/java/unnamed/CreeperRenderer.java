/*
 * Draws a timed entity as a block model that swells and flashes as its tick counter runs out.
 * render pushes a matrix, moves to the entity and scales up over the last ten ticks. It then draws
 * the lit block and, on alternating five-tick spans, draws a blended white copy on top before
 * popping the matrix. The texture hook always returns the missing-texture location.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

// SmokeCloudEntity
public class CreeperRenderer extends RenderEntity {
	private BlockRendererDispatcher glowModel;
	private static final String texturePath = decodeChars(35, prepareChars(""));
    
    static {
        String texturePathCopy = texturePath;
    }
	
	public CreeperRenderer() {
		super();
		this.glowModel = new BlockRendererDispatcher();
		this.shadowSize = 0.5F;
	}
	
	@Override
	public void doRender(Entity par1Entity, double par2, double par4, double par6, float par8, float par9) {
		this.render((SmokeCloudEntity) par1Entity, par2, par4, par6, par8, par9);
	}
	
	public void render(SmokeCloudEntity entity, double par2, double par4, double par6, float par8, float par9) {
		GL11.glPushMatrix();
		GL11.glTranslatef((float) par2, (float) par4, (float) par6);
		// ticksLeft - par9 + 1 is the interpolated count left, and scaling starts once it drops
		// below 10. Example: ticksLeft 5 and par9 0.5 give 5.5, so f = 0.45, f to the fourth is
		// about 0.041 and the scale is about 1.012.
		if(entity.ticksLeft-par9+1.0F < 10.0F) {
			float f = 1.0F - (entity.ticksLeft-par9 + 1.0F) / 10.0F;

	        if(f < 0.0f) {
	            f = 0.0f;
	        }
	        if(f > 1.0f) {
	            f = 1.0f;
	        }

	        f *= f;
	        f *= f;
	        float f1 = 1.0F + f * 0.3F;
	        GL11.glScalef(f1, f1, f1);
	    }
		// Alpha falls from 0.8 as the count nears zero; with 5.5 left it is (1 - 0.055) * 0.8,
		// about 0.756.
		float alpha = (1.0F - (entity.ticksLeft-par9 + 1.0F) / 100F) * 0.8F;
		this.renderEntityTexture(entity);
		this.glowModel.renderBlockAsItem(Blocks.tnt, 0, entity.getBrightness(par9));
		
		// Integer division shows the overlay for ticksLeft 0-4, hides it for 5-9, shows it again
		// for 10-14, and so on.
		if((entity.ticksLeft/5)%2 == 0) {
				GL11.glDisable(GL11.GL_TEXTURE_2D);
				GL11.glDisable(GL11.GL_LIGHTING);
				GL11.glEnable(GL11.GL_BLEND);
				GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_DST_ALPHA);
				GL11.glColor4f(1.0F, 1.0F, 1.0F, alpha);
				this.glowModel.renderBlockAsItem(Blocks.tnt, 0, 1.0F);
				// States are restored in reverse order, so later renders see white colour, no
				// blending, and lighting and textures turned on.
				GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
				GL11.glDisable(GL11.GL_BLEND);
				GL11.glEnable(GL11.GL_LIGHTING);
				GL11.glEnable(GL11.GL_TEXTURE_2D);
		}
		
		GL11.glPopMatrix();
	}
	
	protected ResourceLocation getCreeperTexture(SmokeCloudEntity entity) {
		return TextureMap.missingTextureLocation;
	}
	
	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getCreeperTexture((SmokeCloudEntity) entity);
	}

	private static char[] prepareChars(String packed) {
		char[] chars = packed.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x4d;
		}
		return chars;
	}

	private static String decodeChars(int seed, char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 7) {
			case 0:
				key = 43;
				break;
			case 1:
				key = 93;
				break;
			case 2:
				key = 5;
				break;
			case 3:
				key = 41;
				break;
			case 4:
				key = 40;
				break;
			case 5:
				key = 45;
				break;
			default:
				key = 77;
				break;
			}
			chars[i] = (char) (chars[i] ^ (seed ^ key));
		}
		return new String(chars).intern();
	}
}
