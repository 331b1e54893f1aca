/*
 * Renders a damage-tracking entity through a fixed model. It places and turns the GL matrix from
 * position and yaw, adds a tilt while the entity was recently hit, binds the texture, draws the
 * model and then restores the matrix. doRender and getEntityTexture are the renderer entry points
 * and both cast to DamageTrackingEntity, so any other entity type fails with ClassCastException.
 * The texture location is set by the static initializer.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class MobRenderer
extends RenderEntity {
    /**
     * Created as a ChestModel in the constructor; it is protected, so subclasses may replace it.
     */
    protected ModelBase model;
    private static final String textureName;
    private static final ResourceLocation texture;

    public MobRenderer() {
        this.shadowSize = 0.5f;
        this.model = new ChestModel();
    }

    public void render(DamageTrackingEntity livingEntity, double x, double y, double z, float yaw, float partialTicks) {
        // Every transform below is undone by the matching glPopMatrix, so nothing carries over
        // into later draws.
        GL11.glPushMatrix();
        GL11.glTranslatef((float) x, (float) y, (float) z);
        GL11.glRotatef(180.0f - yaw, 0.0f, 1.0f, 0.0f);
        // Both timers are interpolated back by partialTicks, and damage is clamped at zero so it
        // can never reverse the tilt.
        float hitTime = livingEntity.getTimeSinceHit() - partialTicks;
        float damage = livingEntity.getDamageTaken() - partialTicks;
        if (damage < 0.0f) {
            damage = 0.0f;
        }
        if (hitTime > 0.0f) {
            // Tilt around X. With hitTime 4.5 and damage 9.5, the angle is sinFast(4.5) * 4.5 *
            // 0.95 times the forward direction.
            GL11.glRotatef(MathHelper2.sinFast(hitTime) * hitTime * damage / 10.0f * livingEntity.getForwardDirection(), 1.0f, 0.0f, 0.0f);
        }
        float scale = 0.75f;
        GL11.glScalef(scale, scale, scale);
        GL11.glScalef(1.0f / scale, 1.0f / scale, 1.0f / scale);
        this.renderEntityTexture((Entity) livingEntity);
        // Mirrors X and Y before the model draws; 0.0625 is 1/16, the scale handed to the model.
        GL11.glScalef(-1.0f, -1.0f, 1.0f);
        this.model.render(livingEntity, 0.0f, 0.0f, -0.1f, 0.0f, 0.0f, 0.0625f);
        GL11.glPopMatrix();
    }

    /**
     * Protected hook that getEntityTexture routes through, so a subclass overriding it changes the
     * texture for every render.
     */
    protected ResourceLocation getModelTexture(DamageTrackingEntity livingEntity) {
        return texture;
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return this.getModelTexture((DamageTrackingEntity) entity);
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        this.render((DamageTrackingEntity) entity, x, y, z, yaw, partialTicks);
    }

    private static char[] toKeyChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x20;
        }
        return chars;
    }

    private static String decode(int key, char[] chars) {
        int index = 0;
        while (chars.length > index) {
            int mask;
            switch (index % 7) {
                case 0: {
                    mask = 106;
                    break;
                }
                case 1: {
                    mask = 63;
                    break;
                }
                case 2: {
                    mask = 16;
                    break;
                }
                case 3: {
                    mask = 117;
                    break;
                }
                case 4: {
                    mask = 87;
                    break;
                }
                case 5: {
                    mask = 59;
                    break;
                }
                default: {
                    mask = 32;
                }
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            ++index;
        }
        return new String(chars).intern();
    }

    // Decodes the scrambled texture strings.
    static {
        String[] table = new String[2];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        int chunkLength = 24;
        int position = -1;
        while (true) {
            ++position;
            table[count++] = MobRenderer.decode(7, MobRenderer.toKeyChars(data.substring(position, position + chunkLength)));
            if ((position += chunkLength) >= dataLength) {
                break;
            }
            // The character after each chunk holds the next chunk's length, and the pre-increment
            // at the top of the loop steps past it.
            chunkLength = data.charAt(position);
        }
        textureName = table[1];
        texture = new ResourceLocation(table[0]);
    }
}
