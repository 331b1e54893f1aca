/*
 * Integer shader uniform that caches the last uploaded value to skip repeated uploads of the same
 * value. -1 marks an empty cache, and onProgramChanged resets to it, so after a program change the
 * next set uploads any value other than -1.
 */
package unnamed;

import org.lwjgl.opengl.ARBShaderObjects;

public class ShaderIntUniform extends UniformBase
{
    public int cachedValue = -1;

    public ShaderIntUniform(String name)
    {
        super(name);
    }

    @Override
    public void onProgramChanged()
    {
        this.cachedValue = -1;
    }

    public void setUniformValue(int value)
    {
        // Uploads only when the location is zero or more and the value differs from the cache; the
        // error check is labelled with the uniform's name, and the cache updates only after an
        // upload.
        if (this.getLocation() >= 0 && this.cachedValue != value)
        {
            ARBShaderObjects.glUniform1iARB(this.getLocation(), value);
            GLCapabilities.checkError(this.getName());
            this.cachedValue = value;
        }
    }

    public int getUniformValue()
    {
        return this.cachedValue;
    }
}
