package unnamed;

import org.lwjgl.opengl.ARBShaderObjects;

/**
 * Abstract class handles uniform location and program binding.
 * <p>
 * Provides a uniform location and notifies the subclass when the program
 * binding changes, so values can be reset.
 *
 */
public abstract class UniformBase {
    public String name;
    public int program = -1;
    public int location = -1;

    /**
     * Constructs a new UniformBase with the given uniform name.
     *
     * @param name the name of the uniform
     */
    public UniformBase(String name) {
        this.name = name;
    }

    /**
     * Must set the uniform values when the program changes.
     */
    public abstract void onProgramChanged();

    /**
     * Binds a new shader program and retrieves the uniform location.
     * Calls onProgramChanged() if the program is different.
     *
     * @param program the new shader program ID
     */
    public void bindProgram(int program) {
        if (this.program != program) {
            this.program = program; // Update the program ID
            this.location = ARBShaderObjects.glGetUniformLocationARB(this.program, this.name);
            onProgramChanged(); // Notify that the program has changed
        }
    }

    /**
     * Gets the uniform name.
     */
    public String getName() {
        return this.name;
    }

    /**
     * Gets the current shader program.
     */
    public int getProgram() {
        return this.program;
    }

    /**
     * Gets the uniform location.
     */
    public int getLocation() {
        return this.location;
    }

    /**
     * Checks if the uniform is located in the shader program.
     *
     * @return true if the location is valid, false otherwise
     */
    public boolean isLocated() {
        return this.location >= 0;
    }
}
