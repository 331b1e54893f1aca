/*
 * Renders a small flying mob with a FlyingCreatureModel, shrunk to 0.35 scale and bobbing
 * vertically while it is not resting. Every entry point casts to PerchingFlyer and funnels into
 * render, which rebuilds the model when its getModelOffset value differs from the last one seen.
 * Before the superclass rotations, applyBobbing adds a vertical offset chosen by resting state and
 * by whether RenderEntity.getRenderStateArray returns an array. A static initializer decodes a
 * length-prefixed packed string, with a first length of 23, into the texture location and a name.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

//PerchingFlyer
public class ItemEntityRenderer extends RenderLivingBase {
	 private static final ResourceLocation texture;
	 /**
	  * Read after the super constructor has run; this is the starting value that render compares
	  * against.
	  */
	 private int modelVariant = ((FlyingCreatureModel) mainModel).getModelOffset();
	 private static final String name;

	 // Packed entries are length-prefixed; the first length is fixed.
	 static {
		 String[] decoded = new String[2];
		 int count = 0;
		 String packed = "";
		 int length = packed.length();
		 char chunkLength = '\u0017';
		 int index = -1;
		 while (true) {
			 // Skips the length character before each entry. The first entry has no prefix and
			 // spans 0 to 22, and the char at 23 gives the next length.
			 index++;
			 decoded[count++] = decodeChars(91, prepareChars(packed.substring(index, index + chunkLength)));
			 if ((index += chunkLength) >= length) {
				 break;
			 }
			 chunkLength = packed.charAt(index);
		 }
		 name = decoded[1];
		 texture = new ResourceLocation(decoded[0]);
	 }
	    
	    public ItemEntityRenderer() {
	        super(new FlyingCreatureModel(), 0.25F);
	    }

	    @Override
	    public void renderEntity(Monster entity, double x, double y, double z, float yaw, float partialTick) {
	        this.render((PerchingFlyer) entity, x, y, z, yaw, partialTick);
	    }

	    @Override
	    public void renderBase(CreatureEntity entity, double x, double y, double z, float yaw, float partialTick) {
	    	this.render((PerchingFlyer) entity, x, y, z, yaw, partialTick);
	    }

	    @Override
	    public void renderLiving(Entity entity, double x, double y, double z, float yaw, float partialTick) {
	        this.render((PerchingFlyer) entity, x, y, z, yaw, partialTick);
	    }

	    public void render(PerchingFlyer entity, double x, double y, double z, float yaw, float partialTick) {
	        int rodCount = ((FlyingCreatureModel) mainModel).getModelOffset();
	        // Recording the new offset before the swap limits the rebuild to one frame per change;
	        // an equal value reuses the model.
	        if(rodCount != modelVariant) {
	            modelVariant = rodCount;
	            this.mainModel = new FlyingCreatureModel() ;
	        }
	        super.renderEntity(entity, x, y, z, yaw, partialTick);
	    }
	    
	    protected ResourceLocation getItemTexture(PerchingFlyer entityItem) {
	        return this.texture;
	    }

	    @Override
	    protected ResourceLocation getEntityTexture(Entity entity) {
	        return this.getItemTexture((PerchingFlyer) entity);
	    }

	    @Override
	    protected void preRenderCallback(CreatureEntity entityitem, float par2) {
	    	this.applyScale((PerchingFlyer) entityitem, par2);
	    }
	    
	    protected void applyScale(PerchingFlyer entityItem, float par2) {
	        // Uniform scaling keeps proportions, so a model one block tall draws about 0.35 tall.
	        GL11.glScalef(0.35F, 0.35F, 0.35F);
	    }
	    @Override
	    protected void renderName(CreatureEntity entity, double x, double y, double z) {
	    	this.renderName((PerchingFlyer) entity, x, y, z);
	    }
	    
	    protected void renderName(PerchingFlyer entity, double par2, double par4, double par6) {
	        super.renderName(entity, par2, par4, par6);
	    }
	    
	    @Override
	    protected void applyRotations(CreatureEntity entity, float pw, float cv, float pr) {
	    	this.applyBobbing((PerchingFlyer) entity, pw, cv, pr);
	    }

	    protected void applyBobbing(PerchingFlyer entity, float partialTickTime, float cumulativeOffset, float partialRotation) {
	    	int[] renderStates = RenderEntity.getRenderStateArray();
	        // When flying, the offset is cosFast(arg * 0.3) * 0.1, so a cosFast result of 1 lifts
	        // the model by 0.1 and -1 lowers it by 0.1; a non-null state array lowers it a further
	        // 0.1. When resting, the drop is a fixed 0.1.
	        if(!entity.isResting()) {
	            GL11.glTranslatef(0.0F, MathHelper2.cosFast(partialTickTime * 0.3F) * 0.1F, 0.0F);
		        if(renderStates != null) {
		            GL11.glTranslatef(0.0F, -0.1F, 0.0F);
		        }
	        } else {
	           GL11.glTranslatef(0.0F, -0.1F, 0.0F);
	        }
	        // The translations come before the superclass rotations, so the offset runs along the
	        // frame as it stood before rotating.
	        super.applyRotations(entity, partialTickTime, cumulativeOffset, partialRotation);
	    }

	    private static char[] prepareChars(String packed) {
	        char[] chars = packed.toCharArray();
	        if (chars.length < 2) {
	            chars[0] ^= 0x5b;
	        }
	        return chars;
	    }

	    private static String decodeChars(int seed, char[] chars) {
	        for (int i = 0; i < chars.length; i++) {
	            int key;
	            // Keys repeat every seven chars, and each char is XORed with seed ^ key; with seed
	            // 91, char 7 therefore gets the same mask as char 0.
	            switch (i % 7) {
	            case 0:
	                key = 42;
	                break;
	            case 1:
	                key = 7;
	                break;
	            case 2:
	                key = 106;
	                break;
	            case 3:
	                key = 32;
	                break;
	            case 4:
	                key = 25;
	                break;
	            case 5:
	                key = 92;
	                break;
	            default:
	                key = 91;
	                break;
	            }
	            chars[i] = (char) (chars[i] ^ (seed ^ key));
	        }
	        return new String(chars).intern();
	    }
}
