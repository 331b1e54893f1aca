package unnamed;

import java.nio.FloatBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class GlState2 {

    private static final FloatBuffer buffer = BufferUtils.createFloatBuffer(16);

    public static void begin() {
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glEnable(GL11.GL_LIGHT0);
        GL11.glEnable(GL11.GL_LIGHT1);
        GL11.glEnable(GL11.GL_COLOR_MATERIAL);
        GL11.glColorMaterial(GL11.GL_FRONT_AND_BACK, GL11.GL_AMBIENT_AND_DIFFUSE);
        setLight(GL11.GL_LIGHT0, 0.2F, 1.0F, -0.7F);
        setLight(GL11.GL_LIGHT1, -0.2F, 1.0F, 0.7F);
        GL11.glShadeModel(GL11.GL_FLAT);
        GL11.glLightModel(GL11.GL_LIGHT_MODEL_AMBIENT, put(0.4F, 0.4F, 0.4F, 1.0F));
    }

    public static void end() {
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_LIGHT0);
        GL11.glDisable(GL11.GL_LIGHT1);
        GL11.glDisable(GL11.GL_COLOR_MATERIAL);
    }

    public static void enableItemLighting() {
        GL11.glPushMatrix();
        GL11.glRotatef(-30.0F, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(165.0F, 1.0F, 0.0F, 0.0F);
        begin();
        GL11.glPopMatrix();
    }

    public static void disableItemLighting() {
        end();
    }

    private static void setLight(int light, float x, float y, float z) {
        float length = (float) Math.sqrt(x * x + y * y + z * z);
        GL11.glLight(light, GL11.GL_POSITION, put(x / length, y / length, z / length, 0.0F));
        GL11.glLight(light, GL11.GL_DIFFUSE, put(0.6F, 0.6F, 0.6F, 1.0F));
        GL11.glLight(light, GL11.GL_AMBIENT, put(0.0F, 0.0F, 0.0F, 1.0F));
        GL11.glLight(light, GL11.GL_SPECULAR, put(0.0F, 0.0F, 0.0F, 1.0F));
    }

    private static FloatBuffer put(float a, float b, float c, float d) {
        buffer.clear();
        buffer.put(a).put(b).put(c).put(d);
        buffer.flip();
        return buffer;
    }
}
