package unnamed;

import org.lwjgl.opengl.GL11;

public class OverlayRenderer2 extends LeashRenderer {
    private int cachedState;
    private static final ResourceLocation overlayTexture;
    private static final ResourceLocation baseTexture;

   /**
    * > Returns the texture for the given wither, based on its summon cooldown.
    * 
    * @param invulnerableWither The entity that is being rendered.
    */
   protected ResourceLocation selectTexture(final WitherEntity invulnerableWither) {
      final int summonCooldown = invulnerableWither.getSummonCooldown();
	  if (summonCooldown > 0 && (summonCooldown > 80 || summonCooldown / 5 % 2 != 1)) {
	      return overlayTexture;
	  }
      return baseTexture;
   }
   
    public OverlayRenderer2() {
	   super(new WitherModel(), 1.0F);
	   this.cachedState = ((WitherModel)this.mainModel).getSpan();
    }
   /**
    * > Recreates the model when its span has changed, then renders the wither.
    * 
    * @param wither The wither entity that is being rendered.
    * @param x The x coordinate of the entity.
    * @param y The y coordinate of the entity's position.
    * @param z The z coordinate of the wither.
    * @param yaw The yaw of the wither.
    * @param partialTicks The partial ticks since the last update.
    */
   public void renderEntity(final WitherEntity wither, final double x, final double y, final double z, final float yaw, final float partialTicks) {
      RenderStats.updateStats(wither, true);
      final int span = ((WitherModel) this.mainModel).getSpan();
      if (span != cachedState) {
    	  cachedState = span;
    	  this.mainModel = new WitherModel();
      }
      super.renderEntity(wither, x, y, z, yaw, partialTicks);
   }

   /**
    * > This function applies a scale transformation to the model based on the entity's summon cooldown
    * 
    * @param wither The wither entity.
    * @param partialTicks This is the time between frames.
    */
   protected void applyScale(final WitherEntity wither, final float partialTicks) {
      final int summonCooldown = wither.getSummonCooldown();
      final int[] renderStateArray = RenderEntity.getRenderStateArray();
      float sacStat;
      if (summonCooldown > 0) {
         sacStat = 2.0f - ((summonCooldown - partialTicks) / 220.0f * 0.5f);
         GL11.glScalef(sacStat, sacStat, sacStat);
         if (renderStateArray == null) {
        	 return;
         }
      }
      GL11.glScalef(2.0f, 2.0f, 2.0f);
   }

   /**
    * While the wither is wounded, pass 1 sets up the scrolling overlay texture and pass 2 resets the
    * texture matrix and the lighting and blending state.
    * 
    * @param wither The wither entity.
    * @param renderPass The current render pass.
    * @param partialTicks The partial tick interpolation factor.
    * @return 1 when the overlay pass was set up, otherwise -1.
    */
   protected int renderPass(final WitherEntity wither, final int renderPass, final float partialTicks) {
      final int[] renderStateArray = RenderEntity.getRenderStateArray();
      if (wither.isWounded()) {
    	  if (wither.isInvisible()) {
             GL11.glDepthMask(false);
             if (renderStateArray != null) {
                GL11.glDepthMask(true);
             }
          } else {
              GL11.glDepthMask(true);
          }
          if (renderPass == 1) {
             final float i = wither.ticksExisted + partialTicks;
             this.bindTexture(overlayTexture);
             GL11.glMatrixMode(5890);
             GL11.glLoadIdentity();
             GL11.glTranslatef(MathHelper2.cosFast(i * 0.02f) * 3.0f, i * 0.01f, 0.0f);
             this.setRenderPassModel(model);
             GL11.glMatrixMode(5888);
             GL11.glEnable(3042);
             final float f1 = 0.5f;
             GL11.glColor4f(f1, f1, f1, 1.0f);
             GL11.glDisable(2896);
             GL11.glBlendFunc(1, 1);
             GL11.glTranslatef(0.0f, -0.01f, 0.0f);
             GL11.glScalef(1.1f, 1.1f, 1.1f);
             return 1;
          }
          if (renderPass == 2) {
             GL11.glMatrixMode(5890);
             GL11.glLoadIdentity();
             GL11.glMatrixMode(5888);
             GL11.glEnable(2896);
             GL11.glDisable(3042);
          }
      }
      return -1;
   }

   /**
    * The wither sets up no further overlay pass.
    * 
    * @param wither The wither entity that is being rendered.
    * @param renderPass The current render pass.
    * @param partialTicks The partial tick interpolation factor.
    */
   protected int prepareOverlayPass(final WitherEntity wither, final int renderPass, final float partialTicks) {
      return -1;
   }

	@Override
	public void renderEntity(Monster entity, double x, double y, double z, float yaw, float partialTicks) {
		renderEntity((WitherEntity) entity, x, y, z, yaw, partialTicks);
	}

	@Override
	protected void preRenderCallback(CreatureEntity entity, float partialTicks) {
		applyScale((WitherEntity) entity, partialTicks);		
	}

	@Override
	protected int getRenderPasses(CreatureEntity entity, int renderPass, float partialTicks) {
		return renderPass((WitherEntity) entity, renderPass, partialTicks);
	}

	protected int prepareOverlayPass(CreatureEntity entity, int arg1, float arg2) {
		return prepareOverlayPass((WitherEntity) entity, arg1, arg2);
	}

	/*
	 * This renderer is compatible with three different types of definition. The following code is a wrapper
	 * around those types to make them all work together without ambiguity.
	 */	
	@Override
	public void renderBase(CreatureEntity entity, double x, double y, double z, float yaw, float partialTicks) {
		renderEntity((WitherEntity) entity, x, y, z, yaw, partialTicks);			
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return selectTexture((WitherEntity) entity);
	}

	@Override
	public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
		renderEntity((WitherEntity) entity, x, y, z, yaw, partialTicks);
	}
	/*
	 * String obfuscation code.
	 */	
	private static char[] toCharArrayMasked (String s) {
		char[] c = s.toCharArray();
		if (c.length<2) {
			c[0] ^= 0x6f;
		}
		return c;
	}
	private static String unmaskString(int key, char[] data) {
		for (int i = 0, j = data.length; i < j; i++){
			data[i] ^= key ^ mask[i % mask.length];
		}
		return new String(data).intern();
	}
	private static final int[] mask = { 51, 106, 77, 14, 125, 81, 111 };
	private static final String unusedConstant;
	static {
		String[] strName = new String[3];
		int strIndex = 0;
		String encodedString = "";
		int take = encodedString.length();
		int next = '!';
		int start = -1;
		while (true) {
			start++;
			strName[strIndex++] = unmaskString(52, toCharArrayMasked(encodedString.substring(start, start + next)));
			if ((start += next) >= take) {
				break;
			}
			next = encodedString.charAt(start);
		}
		unusedConstant = strName[1];
		overlayTexture = new ResourceLocation(strName[2]);
		baseTexture = new ResourceLocation(strName[0]);
	}
}
