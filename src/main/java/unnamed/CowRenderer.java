/*
 * Renders a mob with an OrbitingRodModel and watches the model's segment count between frames;
 * when the count changes, a fresh model is swapped in before drawing. The three entity render
 * overrides all cast to FireballShooterMob and funnel into render. The texture comes from a static
 * initializer that decodes a length-prefixed packed string, with a fixed first length of 25, into
 * a texture location and a name.
 */
package unnamed;

// FireballShooterMob
public class CowRenderer extends RenderLivingBase {
	private static final ResourceLocation texture;
	private static final String name;
   /**
    * Instance initializers run after the super constructor returns, so this reads the count from
    * the model as the superclass constructor left it.
    */
   private int modelVariant = ((OrbitingRodModel) mainModel).getSegmentCount();

	// Packed entries are length-prefixed; the first length is fixed.
	static {
		String[] decoded = new String[2];
		int count = 0;
		String packed = "";
		int length = packed.length();
		char chunkLength = '\u0019';
		int index = -1;
		while (true) {
			index++;
			decoded[count++] = decodeChars(120, prepareChars(packed.substring(index, index + chunkLength)));
			if ((index += chunkLength) >= length) {
				break;
			}
			chunkLength = packed.charAt(index);
		}
		name = decoded[1];
		texture = new ResourceLocation(decoded[0]);
	}
    
    public CowRenderer() {
        super(new OrbitingRodModel(), 0.5F);
    }
    
    @Override
    public void renderEntity(Monster entity, double x, double y, double z, float yaw, float pw) {
        this.render((FireballShooterMob) entity, x, y, z, yaw, pw);
    }

	@Override
    public void renderBase(CreatureEntity entity, double x, double y, double z, float yaw, float pw) {
        this.render((FireballShooterMob) entity, x, y, z, yaw, pw);
    }
    
    @Override
    public void renderLiving(Entity entity, double x, double y, double z, float yaw, float pw) {
        this.render((FireballShooterMob) entity, x, y, z, yaw, pw);
    }

    public void render(FireballShooterMob entity, double x, double y, double z, float yaw, float pw) {
        int rodCount = ((OrbitingRodModel) mainModel).getSegmentCount();
        // The stored count is updated before mainModel is replaced, so the next frame compares
        // against the new value; an unchanged count reuses the existing model.
        if(rodCount != modelVariant) {
            modelVariant = rodCount;
            mainModel = new OrbitingRodModel();
        }
        super.renderEntity(entity, x, y, z, yaw, pw);
    }
    
    protected ResourceLocation getCowTexture(FireballShooterMob entity) {
        return this.texture;
    }
    
    @Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getCowTexture((FireballShooterMob) entity);
	}

	/**
	 * Only single-character entries get the extra XOR with 0x5a before the positional pass in
	 * decodeChars.
	 */
	private static char[] prepareChars(String packed) {
		char[] chars = packed.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x5a;
		}
		return chars;
	}

	private static String decodeChars(int seed, char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 7) {
			case 0:
				key = 29;
				break;
			case 1:
				key = 83;
				break;
			case 2:
				key = 100;
				break;
			case 3:
				key = 65;
				break;
			case 4:
				key = 73;
				break;
			case 5:
				key = 65;
				break;
			default:
				key = 90;
				break;
			}
			chars[i] = (char) (chars[i] ^ (seed ^ key));
		}
		return new String(chars).intern();
	}
}
