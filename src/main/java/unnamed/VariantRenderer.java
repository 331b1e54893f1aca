package unnamed;

import org.lwjgl.opengl.GL11;

public class VariantRenderer extends LeashRenderer {
	private static final ResourceLocation defaultTexture;
	private static final ResourceLocation variantTexture0;
	private static final ResourceLocation variantTexture1;
	private static final ResourceLocation variantTexture2;
	private static final ResourceLocation variantTexture3;
	private static final ResourceLocation variantTexture4;

   public VariantRenderer() {
      super(new ModelVillager(0.0F), 0.5F);
   }

   protected ModelVillager villagerModel = (ModelVillager)super.model;

   /**
    * > This renderer has no extra render passes.
    * 
    * @param villager The villager that is being rendered.
    * @param renderPass The current pass number.
    * @param partialTicks The partial ticks since the last update.
    */
   protected int renderPass(Villager villager, int renderPass, float partialTicks) {
      int ret = -1;
      
      return ret;
   }

   /**
    * Renders the villager through the parent renderer.
    * 
    * @param villager The entity being rendered.
    * @param d The x coordinate of the entity.
    * @param d1 The y coordinate of the entity.
    * @param d2 The z coordinate of the entity.
    * @param f The entity's yaw.
    * @param f1 The partial ticks since the last update.
    */
   public void renderEntity(Villager villager, double d, double d1, double d2, float f, float f1) {
      super.renderEntity(villager, d, d1, d2, f, f1);
   }

   /**
    * > Returns the texture for the given villager
    * 
    * @param villager The villager that is being rendered.
    */
   protected ResourceLocation selectTexture(Villager villager) {
      switch (villager.getVariant()) {
         case 0:
            return variantTexture0;

         case 1:
            return variantTexture1;

            
         case 2:
            return variantTexture2;

         case 3:
            return variantTexture3;

         case 4:
            return variantTexture4;
   	}
      return defaultTexture;
   }

   protected void prepareScale(Villager ageableentitysample, float f) {
      super.renderEquippedItems(ageableentitysample, f);
   }

   protected void applyScale(Villager ageableentitysample, float f) {
	  float f1 = 0.9375F;
      final int[] s = RenderEntity.getRenderStateArray();
      if (ageableentitysample.getGrowingAge() < 0) {
    	f1 = (float) (double) (f1 * 0.5);
    	shadowSize = 0.25F;
    	if (s != null) {
        	shadowSize = 0.5F;
    	}
    } 
    else {
      shadowSize = 0.5F;
    }
    GL11.glScalef(f1, f1, f1);
   }

	@Override
	public void renderEntity(Monster entity, double x, double y, double z, float yaw, float partialTicks) {
		renderEntity((Villager) entity, x, y, z, yaw, partialTicks);
	}

	@Override
	protected void preRenderCallback(CreatureEntity entity, float partialTicks) {
		applyScale((Villager) entity, partialTicks);		
	}

	@Override
	protected int getRenderPasses(CreatureEntity entity, int renderPass, float partialTicks) {
		return renderPass((Villager) entity, renderPass, partialTicks);
	}

	protected void renderEquippedItems(CreatureEntity entity, float partialTicks) {
		prepareScale((Villager) entity, partialTicks);
	}

	/*
	 * This renderer is compatible with three different types of definition. The following code is a wrapper
	 * around those types to make them all work together without ambiguity.
	 */	
	@Override
	public void renderBase(CreatureEntity entity, double x, double y, double z, float yaw, float partialTicks) {
		renderEntity((Villager) entity, x, y, z, yaw, partialTicks);			
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return selectTexture((Villager) entity);
	}

	@Override
	public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
		renderEntity((Villager) entity, x, y, z, yaw, partialTicks);
	}
	/*
	 * String obfuscation code.
	 */	
	private static char[] toCharArrayMasked (String s) {
		char[] c = s.toCharArray();
		if (c.length<2) {
			c[0] ^= '[';
		}
		return c;
	}
	private static String unmaskString(int key, char[] data) {
		for (int i = 0, j = data.length; i < j; i++){
			data[i] ^= key ^ mask[i % mask.length];
		}
		return new String(data).intern();
	}
	private static final int[] mask = { 86, 49, 18, 32, 123, 29, 91 };
	private static final String unusedConstant;
	static {
		String[] strName = new String[7];
		int strIndex = 0;

		// The first encoded block uses key 28, the second one key 54.
		String encodedString = "";
		int take = encodedString.length();
		int next = '%';
		int start = -1;
		while (true) {
			start++;
			strName[strIndex++] = unmaskString(28, toCharArrayMasked(encodedString.substring(start, start + next)));
			if ((start += next) >= take) {
				break;
			}
			next = encodedString.charAt(start);
		}

		encodedString = "";
		take = encodedString.length();
		next = '$';
		start = -1;
		while (true) {
			start++;
			strName[strIndex++] = unmaskString(54, toCharArrayMasked(encodedString.substring(start, start + next)));
			if ((start += next) >= take) {
				break;
			}
			next = encodedString.charAt(start);
		}

		unusedConstant = strName[6];
		defaultTexture = new ResourceLocation(strName[0]);
		variantTexture0 = new ResourceLocation(strName[3]);
		variantTexture1 = new ResourceLocation(strName[4]);
		variantTexture2 = new ResourceLocation(strName[2]);
		variantTexture3 = new ResourceLocation(strName[1]);
		variantTexture4 = new ResourceLocation(strName[5]);
	}
}
