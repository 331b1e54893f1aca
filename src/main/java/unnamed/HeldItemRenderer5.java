package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Special renderer that handles held items.
 */
public class HeldItemRenderer5 extends RenderLivingBase {

	/** The main model, cast to its concrete type */
	private final HatModel2 model = (HatModel2) this.mainModel;

	public HeldItemRenderer5() {
		super(new HatModel2(0.0F), 0.5F);
	}

	public void renderItem(AngeredMonster entity, double x, double y,
			double z, float yaw, float partialTicks) {
		ItemStack itemstack = entity.getMainHandItem();
		this.model.noseRaised = itemstack != null;
		super.renderEntity(entity, x, y, z, yaw, partialTicks);
	}

	protected ResourceLocation getTexture(AngeredMonster entity) {
		return texture;
	}

	protected void transformHeldItem(AngeredMonster entity, float transform) {
		GL11.glColor3f(1.0F, 1.0F, 1.0F);
		int[] startLoc = RenderState.getRenderStateArray();

		super.transformModel(entity, transform);
		ItemStack item = entity.getMainHandItem();

		if (item != null)
		{
			GL11.glPushMatrix();

			if (this.mainModel.visible) {
				float scale = 0.5F;
				GL11.glTranslatef(0.0F, 0.625F, 0.0F);
				GL11.glRotatef(-20.0F, -1.0F, 0.0F, 0.0F);
				GL11.glScalef(scale, scale, scale);
			}

			this.model.nose.postRender(0.0625F);
			GL11.glTranslatef(-0.0625F, 0.53125F, 0.21875F);

			loop:
			{
				if (item.getItem() instanceof BlockItem
						&& BlockRendererDispatcher.renderItemIn3d(Block
								.getBlockFromItem(item.getItem())
								.getRenderType())) {
					float size = 0.5F;
					GL11.glTranslatef(0.0F, 0.1875F, -0.3125F);
					size *= 0.75F;
					GL11.glRotatef(20.0F, 1.0F, 0.0F, 0.0F);
					GL11.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
					GL11.glScalef(size, -size, size);
				
					if(startLoc==null)break loop;
				}
				if (item.getItem() == Items.SPECIAL_ITEM) {
					float size = 0.625F;
					GL11.glTranslatef(0.0F, 0.125F, 0.3125F);
					GL11.glRotatef(-20.0F, 0.0F, 1.0F, 0.0F);
					GL11.glScalef(size, -size, size);
					GL11.glRotatef(-100.0F, 1.0F, 0.0F, 0.0F);
					GL11.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
					
					if(startLoc==null)break loop;
				}
				if (item.getItem().isHandheld()) {
					float size = 0.625F;

					if (item.getItem().hasSpecialBehavior()) {
						GL11.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
						GL11.glTranslatef(0.0F, -0.125F, 0.0F);
					}

					this.applyHandOffset();
					GL11.glScalef(size, -size, size);
					GL11.glRotatef(-100.0F, 1.0F, 0.0F, 0.0F);
					GL11.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
					
					if(startLoc==null)break loop;
				}
				float scale = 0.375F;
				GL11.glTranslatef(0.25F, 0.1875F, -0.1875F);
				GL11.glScalef(scale, scale, scale);
				GL11.glRotatef(60.0F, 0.0F, 0.0F, 1.0F);
				GL11.glRotatef(-90.0F, 1.0F, 0.0F, 0.0F);
				GL11.glRotatef(20.0F, 0.0F, 0.0F, 1.0F);
			}

			GL11.glRotatef(-15.0F, 1.0F, 0.0F, 0.0F);
			GL11.glRotatef(40.0F, 0.0F, 0.0F, 1.0F);
			ViewAngles.heldItemRenderer.renderLayer(entity, item, 0);

			if (item.getItem().isDyeable())
				ViewAngles.heldItemRenderer.renderLayer(entity, item, 1);

			GL11.glPopMatrix();
		}
	}

	protected void applyHandOffset() {
		GL11.glTranslatef(0.0F, 0.1875F, 0.0F);
	}

	protected void applyScale(AngeredMonster entity, float partialTicks) {
		float scale = 0.9375F;
		GL11.glScalef(scale, scale, scale);
	}
	
	@Override
	public void renderLiving(Entity entity, double x, double y, double z,
			float yaw, float partialTicks) {
		this.renderItem((AngeredMonster) entity, x, y, z, yaw, partialTicks);
	}

	@Override
	protected void preRenderCallback(CreatureEntity entity, float partialTicks) {
		this.applyScale((AngeredMonster) entity, partialTicks);
	}

	@Override
	protected void transformModel(CreatureEntity entity, float partialTicks) {
		this.transformHeldItem((AngeredMonster) entity, partialTicks);
	}

	@Override
	public void renderBase(CreatureEntity entity, double x, double y, double z,
			float yaw, float partialTicks) {
		this.renderItem((AngeredMonster) entity, x, y, z, yaw, partialTicks);
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getTexture((AngeredMonster) entity);
	}

	@Override
	public void renderEntity(Monster entity, double x, double y, double z,
			float yaw, float partialTicks) {
		renderItem((AngeredMonster) entity, x, y, z, yaw, partialTicks);
	}

	private static final ResourceLocation texture;
	private static final String label;
	 static {
		String[] strings = new String[2];
		int ssIndex = 0;

		String string = "";

		int stringLength = string.length();
		char currentChar = '\u000b';
		int stringIndex = -1;

		do {
			String _string;
			_string = string
					.substring(++stringIndex, stringIndex + currentChar);
			int sw = -1;
			switch (sw) {

			default:
				strings[ssIndex++] = decodeString(49, toCharArrayXor(_string));
			}
		} while (((stringIndex += currentChar) < stringLength)
				&& (currentChar = string.charAt(stringIndex)) != -1);

		label = strings[0];
		texture = new ResourceLocation(strings[1]);
	}

	private static char[] toCharArrayXor(String string) {
		char[] charArray = string.toCharArray();
		char c = '8';
		if (charArray.length < 2) {
			charArray[0] ^= c;
		}
		return charArray;
	}

	private static String decodeString(int xorMask, char[] text) {
		char[] chars = text;
		int key = xorMask;
		int length = chars.length;
		int i = 0;
		while (true) {
			int sw = 7;
			if (length <= i) {
				break;
			}

			char c = chars[i];
			int k = key;
			switch (i % sw) {
			case 0:
				k ^= 98;
				break;
			case 1:
				k ^= 60;
				break;
			case 2:
				k ^= 17;
				break;
			case 3:
				k ^= 42;
				break;
			case 4:
				k ^= 13;
				break;
			case 5:
				k ^= 93;
				break;
			default:
				k ^= 56;
				break;
			}
			chars[i] = (char) (c ^ k);
			i++;
		}
		return new String(chars).intern();
	}
}
