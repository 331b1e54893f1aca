package unnamed;

import org.lwjgl.opengl.ARBShaderObjects;

/**
 * 4 value uniform
 *
 */
public class Uniform4f extends UniformBase {
    public float[] values = new float[4];

    /**
     * Constructs a new Uniform4f with the given name.
     *
     * @param name The uniform name.
     */
    public Uniform4f(String name) {
        super(name);
    }


    @Override
    public void onProgramChanged() {
        this.values[0] = 0.0F;
        this.values[1] = 0.0F;
        this.values[2] = 0.0F;
        this.values[3] = 0.0F;
    }

    /**
     * Sets new values for the uniform if they have changed.
     *
     * @param x The first value.
     * @param y The second value.
     * @param z The third value.
     * @param w The fourth value.
     */
    public void setValues(float x, float y, float z, float w) {
        if (this.getLocation() >= 0) {
            if (this.values[0] != x || this.values[1] != y || this.values[2] != z || this.values[3] != w) {
                ARBShaderObjects.glUniform4fARB(this.getLocation(), x, y, z, w);
                Config2.checkGlError(this.getName());
                this.values[0] = x;
                this.values[1] = y;
                this.values[2] = z;
                this.values[3] = w;
            }
        }

    }

    /**
     * Gets the current values of the uniform.
     *
     * @return An array of the four uniform values.
     */
    public float[] getValues() {
        return this.values;
    }
}
