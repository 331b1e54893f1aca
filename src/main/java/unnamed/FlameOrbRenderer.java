package unnamed;

public class FlameOrbRenderer extends LeashRenderer {

    public FlameOrbRenderer(ModelBase model, float shadowSize) {
        super(model, shadowSize);
    }

    public void renderOrb(MonsterTypeC entity, double x, double y, double z, float yaw, float partialTicks) {
        super.renderEntity(entity, x, y, z, yaw, partialTicks);
    }

    protected ResourceLocation getOrbTexture(MonsterTypeC entity) {
        return orbTexture;
    }

    protected float computeOrbScale(MonsterTypeC entity, float partialTicks) {
        // Interpolate phase and amplitude between the previous and current tick
        float currentPhase = entity.prevWingRotation + (entity.wingRotation - entity.prevWingRotation) * partialTicks;
        float currentAmplitude = entity.prevWingFlap + (entity.wingFlap - entity.prevWingFlap) * partialTicks;
        return (MathHelper2.sinFast(currentPhase) + 1.0F) * currentAmplitude;
    }

    @Override
    public void renderEntity(Monster entity, double x, double y, double z, float yaw, float partialTicks) {
        renderOrb((MonsterTypeC) entity, x, y, z, yaw, partialTicks);
    }

    @Override
    protected float getAnimationValue(CreatureEntity entity, float partialTicks) {
        return computeOrbScale((MonsterTypeC) entity, partialTicks);
    }

    @Override
    public void renderBase(CreatureEntity entity, double x, double y, double z, float yaw, float partialTicks) {
        renderOrb((MonsterTypeC) entity, x, y, z, yaw, partialTicks);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return getOrbTexture((MonsterTypeC) entity);
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        renderOrb((MonsterTypeC) entity, x, y, z, yaw, partialTicks);
    }

    // --- Obfuscated string support: decodeString(int, char[]) ---
    private static final String textureKey;
    private static final ResourceLocation orbTexture;

    private static char[] decodeChars(String strBuf) {
        char[] tempCharArray = strBuf.toCharArray();
        if (tempCharArray.length < 2) {
            tempCharArray[0] ^= 0x14;
        }
        return tempCharArray;
    }

    private static String decodeString(int key, char[] chars) {
        for (int amount = chars.length, i = 0; i < amount; i++) {
            char c = chars[i];
            c ^= key ^ switch (i % 7) {
                case 0 -> 40;
                case 1 -> 99;
                case 2 -> 75;
                case 3 -> 86;
                case 4 -> 74;
                case 5 -> 88;
                default -> 20;
            };
            chars[i] = c;
        }
        return new String(chars).intern();
    }

    static {
        String[] strChunks = new String[2];
        int strCount = 0;
        String data = "";
        int dataLen = data.length();
        char chunkLen = '\u000b';
        int pos = -1;
        while (true) {
            pos++;
            String strBuf = decodeString(75, decodeChars(data.substring(pos, pos + chunkLen)));
            strChunks[strCount++] = strBuf;
            if ((pos += chunkLen) >= dataLen) {
                break;
            }
            chunkLen = data.charAt(pos);
        }
        String[] locals = strChunks;
        textureKey = locals[0];
        orbTexture = new ResourceLocation(locals[1]);
    }
}
